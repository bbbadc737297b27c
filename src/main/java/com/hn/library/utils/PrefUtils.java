/*
 * Reads and writes string and boolean values in the private preferences file "config", through the
 * application context that HnUiUtils holds. HnUiUtils.init must have run first.
 */
package com.hn.library.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class PrefUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp() {
        // The file is looked up on every call, but Android caches one SharedPreferences instance
        // per name, so this stays cheap.
        return HnUiUtils.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following
        // getString already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }
}
