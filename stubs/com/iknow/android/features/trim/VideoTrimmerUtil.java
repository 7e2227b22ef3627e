// Stand-in for the video trimmer's VideoTrimmerUtil (com.iknow.android.features.trim): the sizes
// of the thumbnail strip and the loading of its thumbnails, taken with MediaMetadataRetriever on
// a background thread.
package com.iknow.android.features.trim;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.TypedValue;

import iknow.android.utils.callback.SingleCallback;

public final class VideoTrimmerUtil {

    public static final int RECYCLER_VIEW_PADDING = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
            Resources.getSystem().getDisplayMetrics());
    public static final int VIDEO_FRAMES_WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels - RECYCLER_VIEW_PADDING * 2;
    private static final int THUMB_HEIGHT = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
            Resources.getSystem().getDisplayMetrics());

    private VideoTrimmerUtil() {
    }

    /**
     * Takes totalThumbsCount frames evenly between startPosition and endPosition (ms) and hands each
     * (scaled to the strip's height) with its time to the callback, on a background thread.
     */
    public static void shootVideoThumbInBackground(Context context, Uri videoUri, int totalThumbsCount,
                                                   long startPosition, long endPosition,
                                                   SingleCallback<Bitmap, Integer> callback) {
        Context appContext = context.getApplicationContext();
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(appContext, videoUri);
                long interval = totalThumbsCount <= 0 ? 0 : (endPosition - startPosition) / totalThumbsCount;
                for (int i = 0; i < totalThumbsCount; ++i) {
                    long frameTime = startPosition + interval * i;
                    Bitmap bitmap = retriever.getFrameAtTime(frameTime * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (bitmap != null && bitmap.getHeight() > 0) {
                        int width = Math.max(1, bitmap.getWidth() * THUMB_HEIGHT / bitmap.getHeight());
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, THUMB_HEIGHT, false);
                    }
                    callback.onSingleCallback(bitmap, (int) interval);
                }
            } catch (RuntimeException ignored) {
                // no thumbnails for media that cannot be read
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to release
                }
            }
        }, "VideoThumbs").start();
    }
}
