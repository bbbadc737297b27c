// Stand-in for the unavailable XRefreshView SDK (com.andview.refreshview): its debug log helper.
package com.andview.refreshview.utils;

import android.util.Log;

public class LogUtils {

    public static void d(String msg) {
        Log.d("XRefreshView", msg);
    }
}
