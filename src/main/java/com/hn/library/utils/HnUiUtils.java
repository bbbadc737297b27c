/*
 * Static holder for the application Context and a main-thread Handler, plus resource lookups and
 * small time formatters. init must run before any resource getter, because they all dereference
 * sContext.
 */
package com.hn.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局 Context、资源与主线程 Handler，BaseApplication 启动时调用 init
 */
public class HnUiUtils {
    private static Context sContext;
    /**
     * Bound to the main looper when the class loads, so posts from any thread run on the UI
     * thread.
     */
    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Keeping the application context rather than the caller's avoids holding on to an
        // Activity.
        sContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return sContext;
    }

    public static Handler getMainThreadHandler() {
        return sHandler;
    }

    public static Resources getResources() {
        // Throws NullPointerException if init has not been called yet.
        return sContext.getResources();
    }

    public static String getString(int id) {
        return getResources().getString(id);
    }

    public static String[] getStrings(int id) {
        return getResources().getStringArray(id);
    }

    public static int getColor(int id) {
        return getResources().getColor(id);
    }

    public static void setFullScreen(Activity activity) {
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 秒数转时长 HH:mm:ss，如 "3661" -> 01:01:01
     */
    public static String getDateFromSeconds(String seconds) {
        long s = Long.parseLong(seconds);
        // Hours are not wrapped at 24: "90061" gives 25:01:01. A non-numeric string throws
        // NumberFormatException.
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }

    /**
     * 秒级时间戳转 yyyy-MM-dd HH:mm
     */
    public static String timestamp2Date(String seconds) {
        // Seconds are multiplied by 1000 to get milliseconds. The result is in the device's
        // default time zone, so the same timestamp prints differently on devices in different
        // zones.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
                .format(new Date(Long.parseLong(seconds) * 1000));
    }
}
