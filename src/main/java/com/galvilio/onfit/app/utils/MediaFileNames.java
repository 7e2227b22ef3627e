/*
 * Builds relative names under vscale/ by joining uid and millis with no separator: uid 42 at 1000
 * ms gives vscale/421000_android_video.mp4.
 */
package com.galvilio.onfit.app.utils;

public abstract class MediaFileNames {
    // 视频名字
    public static String buildVideoFileName(long uid) {
        return "vscale/"+uid+ System.currentTimeMillis()+ "_android_video.mp4";
    }
    // 图片名字
    public static String buildImageFileName(long uid) {
        return "vscale/"+uid+ System.currentTimeMillis()+ "_android_image.jpg";
    }
}
