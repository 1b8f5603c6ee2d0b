/*
 * Process-wide wrapper around one SharedPreferences file chosen by init. getInstance returns null
 * until init runs, and a later init replaces the instance. Writes use apply, so memory updates at
 * once and the disk write happens later without reporting failure.
 */
package com.torrimex.zhang.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 工具
 */
public class PreferenceUtils {

    private static PreferenceUtils instance;

    private final SharedPreferences preferences;

    private PreferenceUtils(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    public static void init(Context context, String name, int mode) {
        instance = new PreferenceUtils(context, name, mode);
    }

    public static PreferenceUtils getInstance() {
        return instance;
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
