// Stand-in for MVPArms (me.jessyan:arms) http.imageloader.glide.GlideAppliesOptions: lets the
// image strategy adjust Glide's builder before Glide is set up.
package com.jess.arms.http.imageloader.glide;

import android.content.Context;

import com.bumptech.glide.GlideBuilder;

public interface GlideAppliesOptions {
    void applyGlideOptions(Context context, GlideBuilder builder);
}
