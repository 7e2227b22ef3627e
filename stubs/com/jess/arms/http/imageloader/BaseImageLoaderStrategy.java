// Stand-in for MVPArms (me.jessyan:arms) http.imageloader.BaseImageLoaderStrategy: the image
// loading engine that ImageLoader holds (the app loads its images through its own Glide helper).
package com.jess.arms.http.imageloader;

public interface BaseImageLoaderStrategy {
}
