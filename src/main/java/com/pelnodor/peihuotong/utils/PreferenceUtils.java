package com.pelnodor.peihuotong.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * String values kept in the app's default SharedPreferences (user_id, the cached profile, ...).
 */
public class PreferenceUtils {

    /** The stored value of key, or defaultValue when none is stored. */
    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /** Stores value under key; a null value removes the key. */
    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }
}
