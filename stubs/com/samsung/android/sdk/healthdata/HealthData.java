// Stand-in for the Samsung Health Data SDK's HealthData: one record's values by property name and
// the device it came from.
package com.samsung.android.sdk.healthdata;

import android.content.ContentValues;

import java.util.UUID;

public class HealthData {

    private final ContentValues values = new ContentValues();
    private String sourceDevice;
    private final String uuid = UUID.randomUUID().toString();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public int getInt(String key) {
        Integer value = values.getAsInteger(key);
        return value == null ? 0 : value;
    }

    public long getLong(String key) {
        Long value = values.getAsLong(key);
        return value == null ? 0L : value;
    }

    public float getFloat(String key) {
        Float value = values.getAsFloat(key);
        return value == null ? 0f : value;
    }

    public String getString(String key) {
        return values.getAsString(key);
    }

    public void setSourceDevice(String deviceUuid) {
        this.sourceDevice = deviceUuid;
    }

    public String getSourceDevice() {
        return sourceDevice;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "HealthData{uuid=" + uuid + ", sourceDevice=" + sourceDevice + ", values=" + values + "}";
    }
}
