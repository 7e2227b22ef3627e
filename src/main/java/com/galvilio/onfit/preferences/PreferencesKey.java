/*
 * Names the SharedPreferences keys read by GetPreferencesValue. Changing a string here means
 * values already stored under the old key are no longer found.
 */
package com.galvilio.onfit.preferences;

/**
 * SharedPreferences的键
 */
 
public class PreferencesKey {
    //第一次进入App
    public static final String FIRST = "first";
    //token
    public static final String TOKEN = "token";
    //性别
    public static final String SEX = "sex";
    //身高
    public static final String HEIGHT = "height";
    //年，月，日
    public static final String YEAR = "year";
    public static final String MONTH = "month";
    public static final String DAY = "day";
    //目标体重整数，小数部分
    public static final String TARGET_INTEGER = "integer";
    /**
     * Together with TARGET_INTEGER, holds the two int parts that GetPreferencesValue joins into
     * the target weight.
     */
    public static final String TARGET_DECIMAL = "decimal";
    //手机号码
    public static final String PHONE = "phone";
    //体重单位
    public static final String W_UNIT = "wUnit";
    //围度单位
    public static final String G_UNIT = "gUnit";
    //主用户id
    public static final String MAIN_ID = "main";
    //当前用户id
    public static final String CURRENT_ID = "current";
    //获取进入主界面
    public static final String PAGE = "page";
    //首页面
    public static final String MAIN_REPORT = "mainReport";
    //亲友管理
    public static final String FRIEND_LIST = "friendList";
    //我的设备
    public static final String MY_DEVICE = "myDevice";

    /**
     * Holds the platform code 1, 2 or 3.
     */
    public static final String THIRD_PLATFORM = "platform";

    /**
     * Stored as a string, read with a null default.
     */
    public static final String THIRD_USER_ID = "third_id";

    /**
     * 拍照时间
     */
    public static final String PHOTO_TIME = "photo_time";
}
