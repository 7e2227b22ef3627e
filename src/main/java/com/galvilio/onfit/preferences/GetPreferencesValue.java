/*
 * Reads the user's stored settings and profile from the shared preferences, each under a key from
 * PreferencesKey. Each getter supplies its own default when the key is missing, often taken from
 * DefParamValue. A few getters combine other getters, such as height depending on sex and birthday
 * or target weight being put together from stored parts.
 */
package com.galvilio.onfit.preferences;

import java.util.Locale;

public class GetPreferencesValue {
    /**
     * 判断是否是第一次进入App
     * @return true 第一次进入App
     */
    public static boolean isFirst() {
        return GetPreferences.getPreferences().getBoolean(PreferencesKey.FIRST, true);
    }

    /**
     * @return token, if not exist, return "";
     */
    public static String getToken() {
        return GetPreferences.getPreferences().getString(PreferencesKey.TOKEN, "");
    }

    /**
     * @return 性别
     */
    public static int getSex() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.SEX, DefParamValue.WOMAN);
    }

    /**
     * @return 身高
     */
    public static int getHeight() {
        // The default height follows the stored sex, and sex itself defaults to WOMAN, so a fresh
        // install reads 165.
        int defHeight = getSex() == DefParamValue.WOMAN ? DefParamValue.WOMAN_HEIGHT : DefParamValue.MAN_HEIGHT;
        return GetPreferences.getPreferences().getInt(PreferencesKey.HEIGHT, defHeight);
    }

    /**
     * 获取生日年份
     * @return 年份
     */
    public static int getBirthdayYear() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.YEAR, DefParamValue.YEAR);
    }

    /**
     * 获取生日月份
     * @return 月份
     */
    public static int getBirthdayMonth() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.MONTH, DefParamValue.MONTH);
    }

    /**
     * 获取生日天数
     * @return 天数
     */
    public static int getBirthdayDay() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.DAY, DefParamValue.DAY);
    }
    /**
     * 获取生日
     */
    public static String getBirthday() {
        // Month and day are zero-padded; with all defaults this gives "1990-01-01".
        return getBirthdayYear() + "-" + String.format(Locale.CHINA, "%02d", getBirthdayMonth()) + "-" + String.format(Locale.CHINA, "%02d", getBirthdayDay());
    }


    /**
     * 获取目标整数部分
     * @return 体重整数部分
     */
    public static int getTargetInteger() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.TARGET_INTEGER, 0);
    }

    /**
     * 获取目标小数部分
     * @return 小数部分
     */
    public static int getTargetDecimal() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.TARGET_DECIMAL, 0);
    }

    /**
     * 获取目标体重
     * @return 体重
     */
    public static float getTargetWeight() {
        // The weight is stored as two ints and joined as text, so the decimal part is read digit
        // for digit: 60 and 5 give 60.5, 60 and 50 also give 60.5, and 60 and 25 give 60.25.
        String integer = getTargetInteger() + "";
        String decimal = getTargetDecimal() + "";
        // With nothing stored, both parts are 0 and "0.0" parses to 0.0.
        return Float.valueOf(integer + "." + decimal);
    }

    /**
     * 获取手机号
     * @return 手机号
     */
    public static String getPhone() {
        return GetPreferences.getPreferences().getString(PreferencesKey.PHONE, "");
    }

    /**
     * 体重单位
     */
    public static int getWeightUnit() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.W_UNIT, 0);
    }

    /**
     * 围度单位
     */

    public static int getGirthUnit() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.G_UNIT, 0);
    }

    /**
     * 获取主用户id
     * @return -1不存在
     */
    public static int getMainUserId() {
        // Both user-id getters return -1 when no id has been stored.
        return GetPreferences.getPreferences().getInt(PreferencesKey.MAIN_ID, -1);
    }

    /**
     * 获取当前用户id
     */
    public static int getCurrentId() {
        return GetPreferences.getPreferences().getInt(PreferencesKey.CURRENT_ID, -1);
    }

    /**
     * 获取进入主界面
     */
    public static int getPage() {
        // Returns -1 when no page has been stored.
        return GetPreferences.getPreferences().getInt(PreferencesKey.PAGE, -1);
    }

    /**
     * These refresh flags default to false, so a screen is refreshed only when its flag has been
     * set to true.
     */
    public static boolean mainReportIsNeedRefresh() {
        return GetPreferences.getPreferences().getBoolean(PreferencesKey.MAIN_REPORT, false);
    }

    public static boolean friendListIsNeedRefresh() {
        return GetPreferences.getPreferences().getBoolean(PreferencesKey.FRIEND_LIST, false);
    }

    public static boolean myDeviceIsNeedRefresh() {
        return GetPreferences.getPreferences().getBoolean(PreferencesKey.MY_DEVICE, false);
    }

    /**
     * 第三方平台
     * @return 1 QQ  2 微信   3 微博
     */
    public static int getThirdPlatform() {
        // Returns -1 when no platform is stored; the values 1 to 3 match QQ, WECHAT and WEI_BO in
        // DefParamValue.
        return GetPreferences.getPreferences().getInt(PreferencesKey.THIRD_PLATFORM, -1);
    }

    public static String getThirdUserId() {
        // Unlike the other string getters, this one returns null rather than "" when nothing is
        // stored.
        return GetPreferences.getPreferences().getString(PreferencesKey.THIRD_USER_ID, null);
    }

    /**
     * 获取拍照时间
     * @return 拍照时间
     */
    public static String getPhotoTime() {
        return GetPreferences.getPreferences().getString(PreferencesKey.PHOTO_TIME, "");
    }
}
