/*
 * Keeps small app settings in one private SharedPreferences file named "WLCACHEFILE", reached
 * through a lazily created process-wide instance. initWithAppContext must run first: it opens the
 * file and creates the single Editor that the setters reuse. Before it runs, every setter does
 * nothing and every getter returns a fallback. Strings, ints and floats are stored directly. Maps
 * and lists are serialized to JSON strings and parsed back on read by json2map and json2list,
 * which turn nested JSON objects and arrays into Map and List.
 */
package com.galvilio.onfit.common;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WLUserDefaults {


    private static WLUserDefaults instance;


    /**
     * A boxed Integer used only as the monitor guarding creation of instance.
     */
    private static final Integer LOCK = 1;


    /**
     * The null check and the construction both happen inside the lock, so concurrent first calls
     * create one instance; the read at return happens after the lock is released.
     */
    public static WLUserDefaults shared() {
        synchronized (LOCK) {
            if (null == instance)
                instance = new WLUserDefaults();
        }
        return instance;
    }

    private Context app_context;


    /**
     * Calling this again replaces the stored context, preferences and editor with ones from the
     * new context.
     */
    public void initWithAppContext(Context app_context) {
        this.app_context = app_context;

        sharedPreferences = app_context.getSharedPreferences("WLCACHEFILE", Context.MODE_PRIVATE);
        if (null != sharedPreferences)
            editor = sharedPreferences.edit();
    }

    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    public void setStringValue(String key, String value) {
        if (null == editor) return;
        editor.putString(key, value);
        // commit writes synchronously on the calling thread, once per setter call.
        editor.commit();
    }

    public void setIntValue(String key, Integer value) {
        if (null == editor) return;
        editor.putInt(key, value);
        editor.commit();
    }

    public void setFloatValue(String key, float value) {
        if (null == editor) return;
        editor.putFloat(key, value);
        editor.commit();
    }

    public void setDictValue(String key, Map<String, Object> value) {
        if (null == editor) return;
        JSONObject jsonObject = new JSONObject(value);
        // The value is stored as a JSON string, so getStringValue on the same key returns the raw
        // JSON text.
        editor.putString(key, jsonObject.toString());
        editor.commit();
    }

    public void setArrayValue(String key, List<Object> value) {
        if (null == editor) return;
        JSONArray jsonArray = new JSONArray(value);
        editor.putString(key, jsonArray.toString());
        editor.commit();
    }

    public String getStringValue(String key, String defValue) {
        if (null == sharedPreferences) return defValue;
        return sharedPreferences.getString(key, defValue);
    }

    public Integer getIntValue(String key, Integer defValue) {
        // Before initialization this returns 0 rather than defValue; getFloatValue does the same
        // with 0f.
        if (null == sharedPreferences) return 0;
        return sharedPreferences.getInt(key, defValue);
    }

    public float getFloatValue(String key, float defValue) {
        if (null == sharedPreferences) return 0f;
        return sharedPreferences.getFloat(key, defValue);
    }

    public Map<String, Object> getDictValue(String key, Map<String, Object> defDict) {
        if (null == sharedPreferences) return defDict;
        String jsonString = sharedPreferences.getString(key, "");
        // A missing key and a stored empty string both give defDict, while text that fails to
        // parse gives a new empty map instead.
        if (jsonString.length() == 0) {
            return defDict;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            return WLUserDefaults.json2map(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
            return new HashMap<String, Object>(16);
        }
    }

    public List<Object> getArrayValue(String key, List<Object> defArray) {
        if (null == sharedPreferences) return defArray;
        String jsonString = sharedPreferences.getString(key, "");
        // Same fallbacks as getDictValue: defArray when the key is absent or empty, and an empty
        // list when parsing fails.
        if (jsonString.length() == 0) {
            return defArray;
        }

        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            return WLUserDefaults.json2list(jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
            return new ArrayList<Object>();
        }
    }


    /**
     * Rebuilds a JSONObject as a HashMap, recursing so that nested objects become Maps and nested
     * arrays become Lists. A key whose lookup throws is logged and left out rather than stored as
     * null.
     */
    private static Map<String, Object> json2map(JSONObject jsonObject) {
        Map<String, Object> map = new HashMap<String, Object>(16);
        if (null == jsonObject) return map;


        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();

            Object value = null;
            try {
                value = jsonObject.get(key);
                //格式转换
                if (value instanceof JSONObject) {
                    value = json2map((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = json2list((JSONArray) value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != value)
                map.put(key, value);
        }

        return map;
    }


    /**
     * Applies the same conversion to arrays and keeps element order. An element whose get throws
     * is logged and skipped, so the list can be shorter than the array.
     */
    private static List<Object> json2list(JSONArray jsonArray) {
        List<Object> list = new ArrayList<Object>();

        for (int i = 0; i < jsonArray.length(); i++) {
            Object value = null;
            try {
                value = jsonArray.get(i);
                //格式转换
                if (value instanceof JSONObject) {
                    value = json2map((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = json2list((JSONArray) value);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (null != value)
                list.add(value);
        }

        return list;
    }
}
