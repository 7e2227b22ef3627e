// Stand-in for MVPArms (me.jessyan:arms) http.imageloader.ImageLoader: holds the configured
// BaseImageLoaderStrategy.
package com.jess.arms.http.imageloader;

/**
 * Unlike MVPArms, offers no loadImage or clear calls.
 */
public final class ImageLoader {
    private BaseImageLoaderStrategy mStrategy;

    public ImageLoader(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    public void setLoadImgStrategy(BaseImageLoaderStrategy strategy) {
        this.mStrategy = strategy;
    }

    public BaseImageLoaderStrategy getLoadImgStrategy() {
        return mStrategy;
    }
}
