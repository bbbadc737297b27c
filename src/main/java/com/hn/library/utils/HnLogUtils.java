/*
 * Thin wrappers over android.util.Log. The one-argument d and i variants log under the fixed tag
 * HnLog; the others take the caller's tag.
 */
package com.hn.library.utils;

import android.util.Log;

public class HnLogUtils {
    private static final String TAG = "HnLog";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
