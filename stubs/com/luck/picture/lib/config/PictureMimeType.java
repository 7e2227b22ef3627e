// Stand-in for PictureSelector 2.x PictureMimeType: the kinds of media a selector chooses and format filters.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static String ofPNG() {
        return "image/png";
    }

    public static String ofMP4() {
        return "video/mp4";
    }
}
