/*
 * Static helpers that start Glide requests into an ImageView, each building its own
 * RequestOptions, with no shared state. toImageUrl turns relative paths into full URLs by
 * prefixing Hosts.media(), and the signed and first circle-avatar loaders run it first. The avatar
 * loaders show a bundled default picture without any request when the url is blank. The other
 * loaders differ mainly in caching: full disk and memory caching, a signature-keyed resource
 * cache, or none.
 */
package com.galvilio.onfit.app.utils;

import app.network.Hosts;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.ObjectKey;
import com.galvilio.onfit.R;
import com.blankj.utilcode.util.StringUtils;

public abstract class GlideImageLoader {
    /**
     * Any string containing "http" anywhere is returned unchanged. Anything else, including an
     * empty string, gets the media host prepended, so "img/a.png" becomes Hosts.media() +
     * "img/a.png".
     */
    public static String toImageUrl(String url) {
        if (TextUtils.isEmpty(url) || !url.contains("http")) {
            url = Hosts.media() + url;
        }
        return url;
    }

    public static void loadGif(Context context, Object object, ImageView view) {
        // Both callbacks return false, which tells Glide the event is not consumed, so it still
        // sets the GIF or error drawable on the target itself.
        RequestBuilder<GifDrawable> builder = Glide.with(context).asGif().listener(new RequestListener<GifDrawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        });
        try {
            builder.load(object).into(view);
        } catch (Exception e) {
            builder.load(object).into(view);
        }
    }

    public static void loadSignedBitmap(Context context, String url, ImageView view) {
        // The signature becomes part of the cache key, so a new value from
        // MKHelper.getVideoImgSign() makes cached RESOURCE entries for the same url miss and
        // reload. Only the decoded, transformed resource is kept on disk.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .signature(new ObjectKey(MKHelper.getVideoImgSign()));
        Glide.with(context).asBitmap().load(toImageUrl(url)).apply(options).into(view);
    }

    public static void loadBitmapNoCache(Context context, Object object, ImageView view) {
        // Memory and disk caches are both skipped, so each call fetches and decodes the source
        // again.
        RequestOptions options = new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(context).asBitmap().load(object).apply(options).load(object).into(view);

    }

    public static void loadBitmapNoTransform(Context context, String url, ImageView view) {
        // The suffix is added only to strings containing "http"; other values are loaded as given,
        // without toImageUrl.
        if (!TextUtils.isEmpty(url) && (url.contains("http"))) {
            url += "#url_ignore";
        }
        // Using the view's current drawable as placeholder, together with dontAnimate, keeps the
        // old picture visible until the new bitmap replaces it with no fade.
        RequestOptions options = RequestOptions.noTransformation()
                .placeholder(view.getDrawable())
                .skipMemoryCache(false).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asBitmap().apply(options).load(url).into(view);
    }

    public static void loadBitmapWithTint(Context context, String url, ImageView view, final int color) {
        if (!TextUtils.isEmpty(url) && (url.contains("http"))) {
            url += "#url_ignore";
        }
        RequestOptions options = RequestOptions.noTransformation()
                .placeholder(view.getDrawable())
                .skipMemoryCache(false).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context).asBitmap().apply(options).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                // The filter is set just before returning false, so the bitmap Glide then puts
                // into the view is already drawn tinted. A failed load leaves the filter
                // unchanged.
                view.setColorFilter(color);
                return false;
            }
        }).load(url).into(view);
    }

    // 加载圆形头像
    public static void loadCircleImage(Context context, String url, AppCompatImageView view, int whichImage) {
        // isTrimEmpty also treats whitespace-only urls as blank, so they get the default image
        // without a request.
        if (StringUtils.isTrimEmpty(url)) {
            // Only 0 selects the male default here, while the error image below picks the other
            // default only for 1. So whichImage 2 shows the other default when the url is blank
            // but the male one on a failed load.
            if (whichImage == 0)
                view.setImageResource(R.mipmap.icon_default_male_head);
            else view.setImageResource(R.mipmap.icon_default_reb_head);
            return;
        }
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .placeholder(view.getDrawable())
                .skipMemoryCache(false).dontAnimate()
                .error(whichImage == 1 ? R.mipmap.icon_default_reb_head : R.mipmap.icon_default_male_head)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 使用Glide加载图片
        Glide.with(context).asBitmap()
                .apply(requestOptions)
                .load(toImageUrl(url))
                .into(view);
    }

    /**
     * @param whichImage 0 male 1 female
     */
    public static void loadCircleImageNoCache(Context context, String url, AppCompatImageView view, int whichImage) {
        if (StringUtils.isTrimEmpty(url)) {
            if (whichImage == 0)
                view.setImageResource(R.mipmap.icon_default_male_head);
            else view.setImageResource(R.mipmap.icon_default_reb_head);
            return;
        }
        // The disk cache and the memory cache are both skipped. The url is loaded as given,
        // without toImageUrl, so relative paths get no prefix here.
        RequestOptions requestOptions = RequestOptions.circleCropTransform()
                .skipMemoryCache(true)
                .placeholder(R.mipmap.avatar_default)
                .error(R.mipmap.avatar_default).diskCacheStrategy(DiskCacheStrategy.NONE);

        // 使用Glide加载图片
        Glide.with(context).asBitmap()
                .apply(requestOptions)
                .load(url)
                .into(view);
    }
}
