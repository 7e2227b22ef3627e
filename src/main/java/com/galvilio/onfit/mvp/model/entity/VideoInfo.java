/*
 * Serializable holder for media references: four strings (avatar, h264, video, img) and two ints
 * (type, hidden), each set and read through a plain accessor pair with no checks.
 */
package com.galvilio.onfit.mvp.model.entity;

import java.io.Serializable;

public class VideoInfo implements Serializable{
    private String avatar;
    private String h264;
    private String video;
    private String img;
    private int type;
    /**
     * An int rather than a boolean, so any value is accepted; it reads 0 until setHidden runs.
     */
    private int hidden;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getH264() {
        return h264;
    }

    public void setH264(String h264) {
        this.h264 = h264;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getHidden() {
        return hidden;
    }

    public void setHidden(int hidden) {
        this.hidden = hidden;
    }

    /**
     * Builds a one-line summary of h264, video, img, type and hidden; null strings print as 'null'
     * inside the quotes.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                ", h264='" + h264 + '\'' +
                ", video='" + video + '\'' +
                ", img='" + img + '\'' +
                ", type=" + type +
                ", hidden=" + hidden +
                '}';
    }
}
