package com.galvilio.onfit.app.constant;

/**
 * Mixes capability states with change events; reordering shifts ordinal() values.
 */
public enum VideoSatus {
    Status_Img,        ///支持图片
    Status_ViDeo,       ///支持视频
    Status_None,        ///不支持任何东西
    Status_ImgHide,        ///image支持，不显示
    Status_ImgVis,        ///image支持，显示
    Status_VideoHide,        ///video支持，不显示
    Status_VideoVis,        ///video支持，显示
    Status_ImgChange ,      ///换了图片
    Status_VideoChange,    ///换了video
    Status_ImgDel,    ///删除了图片
    Status_VideoDel ,   ///删除了video



}
