/*
 * Hands out one shared default SharedPreferences instance, created on first use through a lazy
 * holder class.
 */
package com.galvilio.onfit.preferences;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.core.AppContextHolder;

/**
 * 获取SharedPreferences
 */
 
public class GetPreferences {
    public static SharedPreferences getPreferences() {
        return PreferencesHolder.PREFERENCES;
    }

    /**
     * The JVM initializes this holder once, on the first getPreferences call, so AppContextHolder
     * must already return a context at that point.
     */
    private static final class PreferencesHolder {
        private static final SharedPreferences PREFERENCES = PreferenceManager.getDefaultSharedPreferences(AppContextHolder.getContext());
    }
}
