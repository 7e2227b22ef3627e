/*
 * Holds shared constants: the signing salt, the OSS host, default profile values and numeric codes
 * for sex, measurement kinds, content kinds and third-party platforms. Its static helpers salt and
 * MD5-hash request bodies and passwords, and build upload paths from the clock and the stored
 * phone number.
 */
package com.galvilio.onfit.preferences;

import com.galvilio.onfit.app.utils.DateUtils;
import com.galvilio.onfit.app.utils.MD5Util;

public class DefParamValue {
    /**
    * 密码签名
    */
    public static final String SIGN = "YOUR_SIGN_SALT";
    /**
     * OSS域名
     */
    public static final String OSS = "http://oss-bucket.example/";

    /**
     * The timestamp's decimal digits, then the body, then SIGN are joined and hashed, and the hex
     * result is lowercased, so both sides must join them in this same order.
     */
    public static String getSign(long t, String body) {
        return MD5Util.getMD5String(t + body + SIGN).toLowerCase();
    }

    /**
     * The password is followed by SIGN before hashing; unlike getSign, the result is not
     * lowercased here.
     */
    public static String getPwd(String pwd) {
        return MD5Util.getMD5String(pwd + SIGN);
    }

    /**
     * Builds "app/<date>/<millis><phone>.jpg"; for t = 123 and no stored phone, the name part is
     * "123.jpg".
     */
    public static String getOssUploadPath(){
        // One reading of the clock feeds both the date folder and the file name, so the two always
        // agree.
        long t = System.currentTimeMillis();
        return "app/" + DateUtils.formatFullDateShort(t) + "/" + t + GetPreferencesValue.getPhone() + ".jpg";
    }

    /**
     * 男性
     */
    public static final int MAN = 0;
    /**
     * 女性
     */
    public static final int WOMAN = 1;
    /**
     * 男性默认身高
     */
    public static final int MAN_HEIGHT = 175;
    /**
     * 女性默认身高
     */
    public static final int WOMAN_HEIGHT = 165;
    /**
     * 默认年份
     */
    public static final int YEAR = 1990;
    /**
     * 默认月份
     */
    public static final int MONTH = 1;
    /**
     * 默认日期
     */
    public static final int DAY = 1;
    /**
     * SCALES, GIRTH and BABY_AGE share a number range with the other code groups, so a code only
     * has meaning next to the field it is stored in.
     */
    public static final int SCALES = 1;
    /**
     * 周长
     */
    public static final int GIRTH = 2;
    /**
     * 婴儿年龄
     */
    public static final int BABY_AGE = 2;
    //视频
    public final static int VIDEO = 0;
    //网页
    public final static int WEBPAGE = 1;
    // QQ
    public final static int QQ = 1;
    // wechat
    public final static int WECHAT = 2;
    // sina weibo
    public final static int WEI_BO = 3;
}
