/*
 * Builds relative paths for video, image and H.264 files from a user id plus the current time in
 * milliseconds, so repeated calls give different paths.
 */
package com.galvilio.onfit.app.utils;

public class PathUtil {

    public static String getVideoMp4Path(long userId){
        // The id and the time are joined with no separator: user 7 at time T gives
        // vscale/7T_android_video.mp4.
        String path = "vscale/"+userId+System.currentTimeMillis()+"_android_video.mp4";
        return path;
    }

    public static String getVideoH264Path(long userId){
        long nowTime =System.currentTimeMillis();
        String path = "app/"+GetDateUtil.getYearMonth(nowTime)+"/"+nowTime+"/"+userId+".H264";
        return path;
    }

    public static String getVideoImgPath(long userId){
        String path = "vscale/"+userId+System.currentTimeMillis()+"_android_image.jpg";
        return path;
    }
}
