/*
 * Creates a new anonymous engine on each call; every method starts a Glide request bound to the
 * given context, so the load follows that context's lifecycle. The four methods differ only in how
 * the image is decoded and cropped.
 */
package com.galvilio.onfit.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * Supplies the image engine the picture selector uses to show pictures: Glide loads each local
 * path or URL into the given view.
 */
public abstract class ImageEngineFactory {

    public static ImageEngine createEngine() {
        return new ImageEngine() {
            @Override
            public void loadImage(Context context, String url, ImageView imageView) {
                // A plain load keeps whatever scale type the view already has.
                Glide.with(context).load(url).into(imageView);
            }

            @Override
            public void loadFolderImage(Context context, String url, ImageView imageView) {
                // Decoding as a bitmap shows only the first frame of an animated image, and
                // centerCrop fills the folder cover.
                Glide.with(context).asBitmap().load(url).centerCrop().into(imageView);
            }

            @Override
            public void loadAsGifImage(Context context, String url, ImageView imageView) {
                Glide.with(context).asGif().load(url).into(imageView);
            }

            @Override
            public void loadGridImage(Context context, String url, ImageView imageView) {
                // Grid cells are cropped to fill the view, not scaled to fit.
                Glide.with(context).load(url).centerCrop().into(imageView);
            }
        };
    }
}
