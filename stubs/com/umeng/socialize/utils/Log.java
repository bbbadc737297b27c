// Stand-in for the unavailable Umeng share SDK (com.umeng.socialize): its debug log helper.
package com.umeng.socialize.utils;

public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
