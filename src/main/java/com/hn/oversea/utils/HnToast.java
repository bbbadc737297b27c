/*
 * Shows short or long toasts without a caller Context; every overload resolves its text and calls
 * showToast with the one context stored at class load.
 */
package com.hn.oversea.utils;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import com.hn.library.utils.HnUiUtils;

public class HnToast {
    /**
     * Read once, when the class loads, from HnUiUtils.getContext(); later calls never refresh it.
     */
    private static Context context = HnUiUtils.getContext();
    /**
     * 显示Toast
     * @param msg 要显示的内容
     */
    public static void showToastShort(String msg) {
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     * @param msg 要显示的内容
     */
    public static void showToastLong(String msg) {
        showToast(context, msg, Toast.LENGTH_LONG);
    }

    /**
     * 显示Toast
     * @param strRes 要显示的内容
     */
    public static void showToastShort(@StringRes int strRes) {
        // The resource id is resolved with the stored context before the toast is shown.
        String msg = context.getString(strRes);
        showToast(context, msg, Toast.LENGTH_SHORT);
    }

    /**
     * 显示Toast
     * @param strRes 要显示的内容
     */
    public static void showToastLong(@StringRes int strRes) {
        String msg = context.getString(strRes);
        showToast(context, msg, Toast.LENGTH_LONG);
    }


    /**
     * Public so callers can pass their own context; every other method here calls it with the
     * stored one.
     */
    public static void showToast(Context context, String msg, int duration) {
        Toast.makeText(context, msg, duration).show();
    }
}
