/*
 * Converts between JSON text and app objects with Gson, using one static helper for each target
 * shape. Most methods build a fresh Gson on every call, while fromJson2 and toMap use the shared
 * static instance. The methods handle failure in different ways: some return null, some return an
 * empty or default object, and others, such as toList, toMap and toLinkedHashMap, let parse
 * exceptions reach the caller. Generic targets are written as anonymous TypeToken subclasses so
 * their element types survive erasure.
 */
package com.galvilio.onfit.app.utils;

import android.text.TextUtils;

import cn.galvilio.icdevicemanager.model.data.ICScaleSoundSettingData;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.blankj.utilcode.util.StringUtils;
import com.galvilio.onfit.mvp.model.entity.RegisterStandard;
import com.galvilio.onfit.mvp.model.entity.SoundsLanguageInfo;
import com.galvilio.onfit.mvp.model.entity.UserAccess;
import com.galvilio.onfit.mvp.model.entity.WeightExtInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class GsonUtil {
    /**
     * Shared instance, used only by fromJson2 and toMap; every other method creates its own Gson.
     */
    private static Gson gson = new Gson();

    public GsonUtil() {
    }

    public static Object fromJson2(String json, Class clazz) {
        return gson != null ? gson.fromJson(json, clazz) : null;
    }

    /**
     * Because the value type is Object, Gson returns JSON numbers as Double, so {"a":1} gives "a"
     * mapped to 1.0.
     */
    public static Map toMap(String json) {
        if (gson != null) {
            return gson.fromJson(json, (new TypeToken<Map<String, Object>>() {
            }).getType());
        } else {
            return null;
        }
    }

    public static String toJson2(Object object) {
        Gson gson = new Gson();
        return gson.toJson(object);
    }

    /**
     * An empty string returns null, and a parse exception is caught and also returns null.
     */
    public static UserAccess toUserAccess(String json) {
        if (json.length() <= 0) {
            return null;
        } else {
            Gson gson = new Gson();

            UserAccess access;
            try {
                access = gson.fromJson(json, UserAccess.class);
            } catch (Exception e) {
                access = null;
            }

            return access;
        }
    }

    /**
     * Null or empty input and any parse exception all return null; the exception is only logged
     * under the tag jsonToJavaBean.
     */
    public static Object fromJsonSafe(String json, Class clazz) {
        if (json != null && json.length() > 0) {
            Gson gson = new Gson();

            Object result;
            try {
                result = gson.fromJson(json, clazz);
            } catch (Exception e) {
                AppLogger.logVerbose("jsonToJavaBean", "Exception");
                result = null;
            }

            return result;
        } else {
            return null;
        }
    }

    /**
     * Parses the text as a JSON array and converts each element with clazz, keeping array order;
     * input that is not an array throws.
     */
    public static List toList(String json, Class clazz) {
        Gson gson = new Gson();
        ArrayList list = new ArrayList();
        JsonArray array = (new JsonParser()).parse(json).getAsJsonArray();
        Iterator iterator = array.iterator();

        while (iterator.hasNext()) {
            JsonElement element = (JsonElement) iterator.next();
            Object item = gson.fromJson(element, clazz);
            list.add(item);
        }

        return list;
    }

    /**
     * Gson turns the object's string keys into Long and its values into Integer, so {"5":2}
     * becomes 5L mapped to 2.
     */
    public static HashMap toHashMapLong(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, (new TypeToken<HashMap<Long, Integer>>() {
        }).getType());
    }


    /**
     * Blank input returns a new empty map; on a parse exception the empty map created below is
     * returned unchanged, because the assignment never runs.
     */
    public static HashMap toSoundSettingMap(String jsonStr) {
        if (StringUtils.isTrimEmpty(jsonStr)) {
            return new HashMap();
        }
        Gson gson = new Gson();
        HashMap<String, ICScaleSoundSettingData> map = new HashMap();
        try {
            Type type = new TypeToken<HashMap<String, ICScaleSoundSettingData>>() {
            }.getType();
            map = gson.fromJson(jsonStr, type);
        } catch (Exception ex) {

        }
        return map;
    }

    /**
     * Blank or malformed input gives an empty list instead of null.
     */
    public static List toSoundsLanguageList(String jsonStr) {
        if (StringUtils.isTrimEmpty(jsonStr)) {
            return new ArrayList<SoundsLanguageInfo>();
        }
        List<SoundsLanguageInfo> resultArray = new ArrayList<SoundsLanguageInfo>();
        try {
            Gson gson = new Gson();
            resultArray = gson.fromJson(jsonStr, new TypeToken<List<SoundsLanguageInfo>>() {
            }.getType());
        } catch (Exception ex) {
            resultArray = new ArrayList<>();
        }

        return resultArray;
    }

    /**
     * LinkedHashMap keeps the key order of the JSON object; blank input gives an empty map, and
     * malformed input throws.
     */
    public static LinkedHashMap toLinkedHashMap(String jsonStr) {
        if (StringUtils.isTrimEmpty(jsonStr)) {
            return new LinkedHashMap<String, String>();
        }
        Gson gson = new Gson();
        return gson.fromJson(jsonStr, new TypeToken<LinkedHashMap<String, String>>() {
        }.getType());
    }

    /**
     * Blank or malformed input gives a new default WeightExtInfo rather than null.
     */
    public static WeightExtInfo toWeightExtInfo(String jsonStr) {
        if (StringUtils.isTrimEmpty(jsonStr)) {
            return new WeightExtInfo();
        }
        try {
            return new Gson().fromJson(jsonStr, new TypeToken<WeightExtInfo>() {
            }.getType());
        } catch (Exception exception) {
            return new WeightExtInfo();
        }
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, and those return null; parse failures
     * also return null.
     */
    public static RegisterStandard toEntity(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        } else {
            Gson gson = new Gson();

            RegisterStandard entity;
            try {
                entity = gson.fromJson(value, RegisterStandard.class);
            } catch (Exception e) {
                entity = null;
            }

            return entity;
        }
    }

    /**
     * Produces the same output as mapToJsonString, since both serialize with a fresh default Gson.
     */
    public static String mapToJson(HashMap map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }

    public static String mapToJsonString(HashMap map) {
        Gson gson = new Gson();
        return gson.toJson(map);
    }
}
