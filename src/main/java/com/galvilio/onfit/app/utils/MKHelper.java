/*
 * Static access to two key-value stores: MMKV's default instance for most settings and session
 * values, and SPUtils preferences for a few others such as the privacy flag, PIN, language map,
 * customer branding maps and some dialog flags. Most methods are a getter/setter pair on a fixed
 * key, and a key must be read from the same store it was written to. Several answers come from
 * substring checks on the stored language string, which also force unit and theme defaults.
 * Structured values (user, measure items, standard flags, customer maps) are held as JSON through
 * Gson or GsonUtil, and clearUserData resets session keys and database tables before returning to
 * the login screen.
 */
package com.galvilio.onfit.app.utils;

import android.text.TextUtils;

import app.metrics.WeightDataUtils;

import com.galvilio.onfit.app.base.EventMessage;
import com.galvilio.onfit.app.constant.AppConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.dao.GreenDaoManager;
import com.galvilio.onfit.mvp.model.entity.CustomerPics;
import com.galvilio.onfit.mvp.model.entity.RegisterStandard;
import com.galvilio.onfit.mvp.model.entity.User;
import com.galvilio.onfit.mvp.model.MeasureItems;
import com.galvilio.onfit.mvp.ui.activity.HomeActivity;
import com.galvilio.onfit.mvp.ui.activity.LoginActivity;
import com.galvilio.onfit.mvp.ui.activity.SecondActivity;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import com.galvilio.onfit.R;

public abstract class MKHelper {

    /**
     * Substring checks on the stored language, so any value containing one of these six fragments
     * matches; the default empty language gives false.
     */
    public static boolean isCjkLanguage() {
        String language = getLanguage();
        return language.contains("zh_hans")
                || language.contains("zh_hant")
                || language.contains("ja")
                || language.contains("th")
                || language.contains("vi")
                || language.contains("ko");
    }

    public static int getTranslation() {
        return MMKV.defaultMMKV().getInt("Translation", 0);
    }

    public static void setTranslation(int val) {
        MMKV.defaultMMKV().putInt("Translation", val);
    }

    public static int getCalStandardWtType() {
        return MMKV.defaultMMKV().getInt("CalStandartWtType", 1);
    }

    public static void setCalStandardWtType(int val) {
        MMKV.defaultMMKV().putInt("CalStandartWtType", val);
    }

    public static void setEleHelpHidden(boolean hidden) {
        MMKV.defaultMMKV().putBoolean("isHideEleHelp", hidden);
    }

    public static boolean isEleHelpHidden() {
        return MMKV.defaultMMKV().getBoolean("isHideEleHelp", false);
    }

    public static boolean isChinese() {
        return getLanguage().contains("zh_hans") || getLanguage().contains("zh_hant");
    }

    public static boolean isEnglish() {
        // A plain substring test, so any language string containing "en" counts.
        return getLanguage().contains("en");
    }


    public static void setThemeColor(int color) {
        MMKV.defaultMMKV().putInt("themecolor", color);
    }

    public static int getThemeColor() {
        // Goes through getThemeColorRes, so an unknown stored id is replaced before it is resolved
        // to a color.
        return ColorUtils.getColor(getThemeColorRes());
    }

    public static int getThemeColorPref() {
        // Reads themecolor from SPUtils with colorPrimary as default; this store is separate from
        // the MMKV entry that setThemeColor writes and getThemeColorRes checks.
        return SPUtils.getInstance().getInt("themecolor", R.color.colorPrimary);
    }

    /**
     * Caches for the four customer maps; each save method resets its cache to null so the next
     * read goes back to SPUtils. Only getCustomerImageMap assigns its parsed result here, so the
     * other three getters parse JSON on every call.
     */
    private static HashMap colorMapCache = null;
    private static HashMap iconMapCache = null;
    private static HashMap codeMapCache = null;
    private static HashMap imageMapCache = null;


    /**
     * Returns the stored theme color resource id; an unknown value is replaced by the default and stored.
     */
    public static int getThemeColorRes() {
        // Defaults to 0, which matches no case below and so falls through to the default choice.
        int resId = MMKV.defaultMMKV().getInt("themecolor", 0);
        switch (resId) {
            case R.color.colorPrimary:
            case R.color.theme_color10:
            case R.color.theme_color11:
            case R.color.theme_color12:
            case R.color.theme_color13:
            case R.color.theme_color14:
            case R.color.theme_color15:
            case R.color.theme_color2:
            case R.color.theme_color3:
            case R.color.theme_color4:
            case R.color.theme_color5:
            case R.color.theme_color6:
            case R.color.theme_color7:
            case R.color.theme_color8:
            case R.color.theme_color9:
                return resId;
        }

        // For example, with nothing stored and a language containing "en", theme_color9 is chosen;
        // any other language gets colorPrimary.
        int themeRes = R.color.colorPrimary;
        if (getLanguage().contains("en")) themeRes = R.color.theme_color9;

        // Writing the choice back means later calls return it straight from the switch.
        MMKV.defaultMMKV().putInt("themecolor", themeRes);
        return themeRes;
    }

    public static int getHeightUnit() {
        // Korean or Japanese language forces unit 0 whatever setHeightUnit stored; otherwise the
        // stored value, default 0, is returned.
        if (getLanguage().contains("ko")
                || getLanguage().contains("ja")
        )
            return 0;
        return MMKV.defaultMMKV().getInt("height_unit", 0);
    }

    public static void setHeightUnit(int val) {
        MMKV.defaultMMKV().putInt("height_unit", val);

    }

    public static int getWeightUnit() {
        // Same rule as getHeightUnit: ko or ja forces 0, otherwise the stored weightUnit, default
        // 0.
        if (getLanguage().contains("ko")
                || getLanguage().contains("ja")
        )
            return 0;
        return MMKV.defaultMMKV().getInt("weightUnit", 0);
    }

    public static void setWeightUnit(int val) {
        MMKV.defaultMMKV().putInt("weightUnit", val);

    }

    public static boolean isKorean() {
        return getLanguage().contains("ko");
    }

    public static boolean isTraditionalChinese() {
        return getLanguage().contains("zh_hant");
    }

    public static boolean isSimplifiedChinese() {
        return getLanguage().contains("zh_hans");
    }


    public static void putBooleanValue(String key, boolean value) {
        MMKV.defaultMMKV().putBoolean(key, value);
    }

    public static void encodeString(String key, String value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    public static String getStoredString(String key) {
        return MMKV.defaultMMKV().decodeString(key);
    }

    public static boolean getStoredBool(String key) {
        return MMKV.defaultMMKV().decodeBool(key);
    }

    public static String getStoredStringOr(String key, String defaultValue) {
        return MMKV.defaultMMKV().decodeString(key, defaultValue);
    }

    public static int getStoredInt(String key) {
        return MMKV.defaultMMKV().decodeInt(key);
    }


    public static void encodeInt(String key, int value) {
        MMKV.defaultMMKV().encode(key, value);
    }

    /**
     * 0 when unset; AccountHelper compares member suids against this to decide whether to refresh
     * the stored user JSON.
     */
    public static long getActiveSuid() {
        return MMKV.defaultMMKV().getLong("ActiveSuid", 0L);
    }

    public static void setActiveSuid(long val) {
        MMKV.defaultMMKV().putLong("ActiveSuid", val);
    }


    public static long getUid() {
        // 0 when unset; clearUserData writes 0 here, and AccountHelper uses this value to find the
        // active account.
        return MMKV.defaultMMKV().getLong("uid", 0);
    }

    public static void setUid(long val) {
        MMKV.defaultMMKV().putLong("uid", val);
    }


    public static boolean isPrivacySigned() {
        // Kept in SPUtils, not MMKV, so clearing the MMKV instance alone would not reset it.
        return SPUtils.getInstance().getBoolean("PrivacySign1", false);
    }

    public static void setPrivacySigned(boolean val) {
        SPUtils.getInstance().put("PrivacySign1", val);
    }


    public static String getWifiPassword() {
        return MMKV.defaultMMKV().getString("wifi_psw", "");
    }

    public static void setWifiPassword(String val) {
        MMKV.defaultMMKV().putString("wifi_psw", val);
    }


    public static String getWifiSsid() {
        return MMKV.defaultMMKV().getString("wifi_ssid", "");
    }

    public static void setWifiSsid(String val) {
        MMKV.defaultMMKV().putString("wifi_ssid", val);
    }


    public static String getCountry() {
        // Defaults to "EN" when no country is stored; the value is trimmed on read.
        return MMKV.defaultMMKV().getString("country", "EN").trim();
    }

    public static void setCountry(String val) {
        MMKV.defaultMMKV().putString("country", val);
    }


    public static String getEmail() {
        return MMKV.defaultMMKV().getString("email", "").trim();
    }

    public static void setEmail(String val) {
        // A null email is ignored and the previous value is kept.
        if (val != null) {
            MMKV.defaultMMKV().putString("email", val);
        }
    }


    public static String getPassword() {
        return MMKV.defaultMMKV().getString("password", "").trim();
    }

    public static void setPassword(String val) {
        // Null is ignored; clearUserData passes an empty string, which does overwrite the stored
        // value.
        if (val != null) {
            MMKV.defaultMMKV().putString("password", val);
        }
    }

    public static String getToken() {
        return MMKV.defaultMMKV().getString("token", "").trim();
    }

    public static void setToken(String val) {
        MMKV.defaultMMKV().putString("token", val);
    }

    public static String getRefreshToken() {
        return MMKV.defaultMMKV().getString("refresh_token", "");
    }

    public static void setRefreshToken(String val) {
        MMKV.defaultMMKV().putString("refresh_token", val);
    }

    public static User getUser() {
        // With no stored user the string is empty, and Gson returns null for empty input, so
        // callers can receive null.
        return new Gson().fromJson(MMKV.defaultMMKV().getString("UserJson", "").trim(), User.class);
    }

    public static void setUser(User user) {
        Gson gson = new Gson();
        MMKV.defaultMMKV().putString("UserJson", gson.toJson(user));
    }

    public static String getLanguage() {
        // Defaults to an empty string, so every language substring check in this class is false
        // until a language is set.
        return MMKV.defaultMMKV().getString("language", "").trim();
    }

    public static void setLanguage(String val) {
        MMKV.defaultMMKV().putString("language", val);
    }

    public static void setLanguageMap(String val) {
        SPUtils.getInstance().put("SP_LANGUAGE_MAP", val);

    }

    public static LinkedHashMap getLanguageMap() {
        String strVal = SPUtils.getInstance().getString("SP_LANGUAGE_MAP", "");
        // When nothing is stored, the map is built by WeightDataUtils instead of being read from
        // storage.
        if (StringUtils.isEmpty(strVal)) {
            return WeightDataUtils.buildLanguageMap();
        } else {
            return com.galvilio.onfit.app.utils.GsonUtil.toLinkedHashMap(strVal);
        }
    }


    public static String getAppUuid() {
        return MMKV.defaultMMKV().getString("app_uuid", "").trim();
    }

    public static void setAppUuid(String val) {
        MMKV.defaultMMKV().putString("app_uuid", val);
    }

    public static String getConfigMap() {
        return MMKV.defaultMMKV().getString("configMap", "").trim();
    }

    public static void setConfigMap(String val) {

        MMKV.defaultMMKV().putString("configMap", val);
    }

    public static void setWeightUnitStr(String val) {
        MMKV.defaultMMKV().putString("WEIGHT_UNIT_STR", val);
    }


    public static void setFitBitToken(String val) {
        MMKV.defaultMMKV().putString("FitBitToken", val);
    }

    public static String getFitBitToken() {
        return MMKV.defaultMMKV().decodeString("FitBitToken", "");
    }

    public static void setFitBitRefreshToken(String val) {
        MMKV.defaultMMKV().putString("FitBitRefreshToken", val);
    }

    public static String getFitBitRefreshToken() {
        return MMKV.defaultMMKV().decodeString("FitBitRefreshToken", "");
    }

    public static void setFitBitUid(String val) {
        MMKV.defaultMMKV().putString("FitBitUid", val);
    }

    public static String getFitBitUid() {
        return MMKV.defaultMMKV().decodeString("FitBitUid", "");
    }


    public static void setFitbitExpTime(long val) {
        MMKV.defaultMMKV().putLong("FitbitExpTime", val);
    }

    public static String getFitBitInfo() {
        return MMKV.defaultMMKV().decodeString("FitBitInfo", "");
    }

    public static void setFitBitInfo(String val) {
        MMKV.defaultMMKV().putString("FitBitInfo", val);
    }

    public static boolean isLogined() {
        return MMKV.defaultMMKV().getBoolean("logined", false);
    }

    public static void setLogined(boolean val) {
        MMKV.defaultMMKV().putBoolean("logined", val);
    }

    public static void setLogin(boolean val) {
        MMKV.defaultMMKV().putBoolean("isLogin", val);
    }

    public static String getVideoImgSign() {
        return MMKV.defaultMMKV().getString("VideoImgSign", "");
    }

    public static void setVideoImgSign(String sign) {
        MMKV.defaultMMKV().putString("VideoImgSign", sign);
    }

    public static void setGoogleBindType(int type) {
        MMKV.defaultMMKV().putInt("GoogleBindType", type);
    }

    public static int getGoogleBindType() {
        return MMKV.defaultMMKV().getInt("GoogleBindType", 0);
    }


    public static String getCapabilities() {
        return MMKV.defaultMMKV().getString("Capabilities", "");
    }

    public static void setCapabilities(String val) {
        MMKV.defaultMMKV().putString("Capabilities", val);
    }


    public static MeasureItems getMeasureInfo() {
        String meInfoStr = MMKV.defaultMMKV().getString("SETTING_USER_MEASURE_INFO", "");

        // A blank or missing value yields a fresh MeasureItems rather than null.
        if (StringUtils.isTrimEmpty(meInfoStr))
            return new MeasureItems();

        MeasureItems measureItem = null;
        // A parse failure is swallowed and, like a null parse result, replaced below by a fresh
        // MeasureItems, so this method never returns null.
        try {
            measureItem = new Gson().fromJson(meInfoStr, MeasureItems.class);
        } catch (Exception e) {
        }
        if (measureItem == null)
            measureItem = new MeasureItems();
        return measureItem;
    }

    public static List getMeasureHeartList() {
        MeasureItems measureInfo = getMeasureInfo();
        // A missing list gives a new empty list that is not written back, so changes to it are not
        // stored.
        if (measureInfo.getMeasureHeart() == null) {
            return new ArrayList<String>();
        }
        return measureInfo.getMeasureHeart();
    }
    public static List getOnlyMeasureWeightList() {
        MeasureItems measureInfo = getMeasureInfo();
        if (measureInfo.getOnlyMeasureWeight() == null) {
            return new ArrayList<String>();
        }
        return measureInfo.getOnlyMeasureWeight();
    }

    public static boolean containsHeartMeasure(Long uid) {
        // Null or non-positive uids always give false; uids are kept in the list as decimal
        // strings, so 42 is looked up as "42".
        if (uid != null && uid > 0) {
            return getMeasureHeartList().contains(String.valueOf(uid));
        }
        return false;
    }


    public static boolean containsOnlyMeasureWeight(Long uid) {
        if (uid != null && uid > 0) {
            return getOnlyMeasureWeightList().contains(String.valueOf(uid));
        }
        return false;
    }

    public static void addOnlyMeasureWeight(Long uid) {
        if (uid != null && uid > 0) {
            String key = String.valueOf(uid);
            MeasureItems measureInfo = getMeasureInfo();
            // If the parsed list is null nothing is added or saved; an existing uid is skipped so
            // each uid string appears at most once.
            if (measureInfo.getOnlyMeasureWeight() != null) {
                if (!measureInfo.getOnlyMeasureWeight().contains(key)) {
                    measureInfo.getOnlyMeasureWeight().add(key);
                    // The whole MeasureItems object is serialized again and written back under the
                    // same key.
                    MKHelper.encodeString("SETTING_USER_MEASURE_INFO", GsonUtil.toJson2(measureInfo));
                }
            }
        }
    }

    public static void removeOnlyMeasureWeight(Long uid) {
        if (uid != null && uid > 0) {
            String key = String.valueOf(uid);
            MeasureItems measureInfo = getMeasureInfo();
            if (measureInfo.getOnlyMeasureWeight() != null) {
                if (measureInfo.getOnlyMeasureWeight().contains(key)) {
                    // remove(Object) with a String removes the first matching uid entry, not an
                    // index.
                    measureInfo.getOnlyMeasureWeight().remove(key);
                    MKHelper.encodeString("SETTING_USER_MEASURE_INFO", GsonUtil.toJson2(measureInfo));
                }
            }
        }
    }


    public static void setLocalMp4Url(String url) {
        MMKV.defaultMMKV().putString("LocalMp4Url", url);
    }

    public static void saveLocalMp4Url(String url) {
        // Writes the same key as setLocalMp4Url, so either setter can be used.
        MMKV.defaultMMKV().putString("LocalMp4Url", url);
    }


    public static void setPinNum(String val) {
        SPUtils.getInstance().put("PINNUM", val);
    }

    public static String getPinNum() {
        return SPUtils.getInstance().getString("PINNUM");
    }

    public static String getLocalMp4Url() {
        return MMKV.defaultMMKV().getString("LocalMp4Url", "");
    }

    public static String loadLocalMp4Url() {
        // Reads the same key as getLocalMp4Url.
        return MMKV.defaultMMKV().getString("LocalMp4Url", "");
    }


    public static String getSortUserMap() {
        return MMKV.defaultMMKV().getString("sortUserMap", "").trim();
    }

    public static void setSortUserMap(String sortUserMap) {
        MMKV.defaultMMKV().putString("sortUserMap", sortUserMap);
    }

    /**
     * Marks that the member list changed (a member was added) since the sort order was saved.
     */
    public static void setUserListChanged(boolean changed) {
        MMKV.defaultMMKV().putBoolean("userListChanged", changed);
    }


    public static void setMeasureStandard(boolean isStandard, boolean isRegister) {
        // Read-modify-write: other fields already stored in the RegisterStandard JSON are kept,
        // and only the two flags are replaced with 1 or 0.
        String measureStandard = getStoredStringOr("SETTING_MEASURE_STANDARD", "");
        RegisterStandard registerStandard = GsonUtil.toEntity(measureStandard);
        if (registerStandard == null) {
            registerStandard = new RegisterStandard();
        }
        registerStandard.setStandard(isStandard ? 1 : 0);
        registerStandard.setIs_new_register(isRegister ? 1 : 0);
        encodeString("SETTING_MEASURE_STANDARD", GsonUtil.toJson2(registerStandard));
    }

    public static boolean isStandardMeasure() {
        String measureStandard = getStoredStringOr("SETTING_MEASURE_STANDARD", "");
        RegisterStandard registerStandard = GsonUtil.toEntity(measureStandard);
        if (registerStandard == null) {
            registerStandard = new RegisterStandard();
        }
        // Only an exact 1 counts as standard; a blank or unparseable value falls back to a fresh
        // RegisterStandard's default.
        return registerStandard.getStandard() == 1;
    }

    public static boolean isNotNewRegister() {
        String measureStandard = getStoredStringOr("SETTING_MEASURE_STANDARD", "");
        RegisterStandard registerStandard = GsonUtil.toEntity(measureStandard);
        if (registerStandard == null) {
            registerStandard = new RegisterStandard();
        }
        // True when the stored is_new_register flag is 0; setMeasureStandard(…, true) makes this
        // false.
        return registerStandard.getIs_new_register() == 0;
    }


    /**
     * Clears the stored login data and local database tables, then returns to the login screen.
     */
    public static void clearUserData() {
        // A zero uid makes AccountHelper's active-account lookup resolve against uid 0 from here
        // on.
        setUid(0L);
        setPinNum("");
        setPassword("");
        setLastBindCustomerDevice("");

        setFitBitToken("");
        setFitBitRefreshToken("");
        setFitBitUid("");
        setFitBitInfo("");
        // Email, language, unit, theme and wifi keys are left untouched by this reset.
        setFitbitExpTime(0);
        setToken("");
        setRefreshToken("");
        // Clears the isLogin key; the separate logined flag read by isLogined is not changed here.
        setLogin(false);
        setSortUserMap("");

        // Clears the stored account first, then the other tables.
        GreenDaoManager.clearSessionCache();
        GreenDaoManager.clearDeviceInfos();
        GreenDaoManager.clearUsers();
        GreenDaoManager.clearBindInfos();
        // Weight and bust records are deleted through the DAO session directly.
        GreenDaoManager.getInstance().getDaoSession().getWeightInfoDao().deleteAll();
        GreenDaoManager.getInstance().getDaoSession().getBustInfoDao().deleteAll();

        // The logout event is posted before the screens are closed, so subscribers receive it
        // while those activities still exist; the login screen is started last.
        EventBus.getDefault().post(new EventMessage(AppConstant.EventLogout, -1L));
        ActivityUtils.finishActivity(HomeActivity.class);
        ActivityUtils.finishActivity(SecondActivity.class);
        ActivityUtils.startActivity(LoginActivity.class);
    }


    public static void setLastBindCustomerDevice(String sn) {
        SPUtils.getInstance().put("last_bind_customer_device", sn);
    }

    public static String getLastBindCustomerDevice() {
        return SPUtils.getInstance().getString("last_bind_customer_device", "");
    }

    public static String getMarsLogPath() {
        return MMKV.defaultMMKV().getString("onfit_mars_log_Path", "").trim();
    }

    public static void setMarsLogPath(String value) {
        MMKV.defaultMMKV().putString("onfit_mars_log_Path", value);
    }

    public static boolean containsCustomerInfo(String sn) {
        // Logs the icon and color maps before checking; each getter call may parse its JSON again.
        AppLogger.logVerbose("getCustomerIconMap", getCustomerIconMap() + "");
        AppLogger.logVerbose("getCustomerColorMap", getCustomerColorMap() + "");
        // True when the serial number is a key in any of the four customer maps.
        return getCustomerIconMap().containsKey(sn) ||
                getCustomerColorMap().containsKey(sn) || getCustomerCodeMap().containsKey(sn) || getCustomerImageMap().containsKey(sn);
    }

    public static void saveCustomerCodeMap(HashMap<String, String> codeMap) {
        // A null map leaves both the stored JSON and the cache as they were.
        if (codeMap == null) return;
        String maps = GsonUtil.mapToJsonString(codeMap);
        SPUtils.getInstance().put("customer_code_maps", maps);
        // Clearing the cache forces the next getCustomerCodeMap call to read the new JSON.
        codeMapCache = null;
    }

    public static void saveCustomerColorMap(HashMap<String, String> colorMap) {
        if (colorMap == null) return;
        String maps = GsonUtil.mapToJsonString(colorMap);
        SPUtils.getInstance().put("customer_color_maps", maps);
        colorMapCache = null;
    }

    public static void saveCustomerIconMap(HashMap<String, String> iconMap) {
        if (iconMap == null) return;
        String maps = GsonUtil.mapToJsonString(iconMap);
        SPUtils.getInstance().put("customer_icon_maps", maps);
        iconMapCache = null;
    }

    public static void saveCustomerImageMap(HashMap<String, CustomerPics> ImageMap) {
        if (ImageMap == null) return;
        Gson gson = new Gson();
        // Plain Gson is used here because the values are CustomerPics objects, not strings.
        String maps = gson.toJson(ImageMap);
        SPUtils.getInstance().put("customer_image_maps", maps);
        imageMapCache = null;
    }


    public static HashMap getCustomerColorMap() {
        if (colorMapCache != null)
            return colorMapCache;
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        String colorMap = SPUtils.getInstance().getString("customer_color_maps");
        // An empty store gives a new empty map, which is not cached.
        if (TextUtils.isEmpty(colorMap)) {
            return map;
        } else {
            HashMap<String, String> map2 = gson.fromJson(colorMap, new TypeToken<HashMap<String, String>>() {
            }.getType());
            // A JSON value that parses to null also yields an empty map.
            return map2 == null ? map : map2;
        }
    }

    public static HashMap getCustomerIconMap() {
        if (iconMapCache != null)
            return iconMapCache;
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        String colorMap = SPUtils.getInstance().getString("customer_icon_maps");
        if (TextUtils.isEmpty(colorMap)) {
            return map;
        } else {
            HashMap<String, String> map2 = gson.fromJson(colorMap, new TypeToken<HashMap<String, String>>() {
            }.getType());
            return map2 == null ? map : map2;
        }
    }

    public static HashMap getCustomerCodeMap() {
        if (codeMapCache != null)
            return codeMapCache;
        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        String colorMap = SPUtils.getInstance().getString("customer_code_maps");
        if (TextUtils.isEmpty(colorMap)) {
            return map;
        } else {
            HashMap<String, String> map2 = gson.fromJson(colorMap, new TypeToken<HashMap<String, String>>() {
            }.getType());
            return map2 == null ? map : map2;
        }
    }

    public static HashMap<String, CustomerPics> getCustomerImageMap() {
        if (imageMapCache != null)
            return imageMapCache;
        HashMap<String, CustomerPics> map = new HashMap();
        Gson gson = new Gson();
        String imageMap = SPUtils.getInstance().getString("customer_image_maps");
        if (TextUtils.isEmpty(imageMap)) {
            return map;
        } else {
            map = gson.fromJson(imageMap, new TypeToken<HashMap<String, CustomerPics>>() {
            }.getType());
            // The cache is assigned even when parsing returns null; in that case a new empty map
            // is returned and the next call parses again.
            imageMapCache = map;
            return map == null ? new HashMap<>() : map;
        }
    }

    public static void setSamsungHealth(boolean enabled) {
        SPUtils.getInstance().put("SamsungHealth", enabled);
    }

    public static boolean isSamsungHealthEnabled() {
        return SPUtils.getInstance().getBoolean("SamsungHealth");
    }


    public static boolean isNoBfrDialogHidden() {
        return SPUtils.getInstance().getBoolean("hideNoBfrDialog", false);
    }

    public static void setNoBfrDialogHidden(boolean show) {
        // The value is stored under hideNoBfrDialog and read back unchanged by
        // isNoBfrDialogHidden.
        SPUtils.getInstance().put("hideNoBfrDialog", show);
    }


    /**
     * Maps a theme color hex string to its color resource id.
     */
    public static int colorHexToThemeRes(String hex) {
        // Null or empty input gives colorPrimary; matching below is exact and case-sensitive, so
        // "#006BAF" in upper case falls to the default.
        if (TextUtils.isEmpty(hex)) {
            return R.color.colorPrimary;
        } else {
            switch (hex) {
                case "#006baf":
                    return R.color.theme_color4;
                case "#00c99d":
                    return R.color.theme_color8;
                case "#0fbfef":
                    return R.color.theme_color3;
                case "#2f2f89":
                    return R.color.theme_color13;
                case "#584f60":
                    return R.color.theme_color14;
                case "#5d7dac":
                    return R.color.theme_color15;
                case "#8582a4":
                    return R.color.theme_color10;
                case "#89ce5c":
                    return R.color.theme_color2;
                case "#9b539c":
                    return R.color.theme_color7;
                case "#d14683":
                    return R.color.theme_color5;
                case "#f093bc":
                    return R.color.theme_color12;
                case "#f64b73":
                    return R.color.theme_color11;
                case "#ee5b45":
                    return R.color.theme_color6;
                case "#ffa827":
                    return R.color.theme_color9;
                default:
                    return R.color.colorPrimary;
            }
        }
    }
}
