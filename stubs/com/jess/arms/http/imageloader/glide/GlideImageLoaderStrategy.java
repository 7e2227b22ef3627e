// Stand-in for MVPArms (me.jessyan:arms) http.imageloader.glide.GlideImageLoaderStrategy: the
// Glide strategy; the framework passes Glide's builder through applyGlideOptions when it sets Glide
// up (see AppComponent).
package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;
import com.jess.arms.http.imageloader.BaseImageLoaderStrategy;

public class GlideImageLoaderStrategy implements BaseImageLoaderStrategy, GlideAppliesOptions {
    @Override
    public void applyGlideOptions(Context context, GlideBuilder builder) {
    }
}
