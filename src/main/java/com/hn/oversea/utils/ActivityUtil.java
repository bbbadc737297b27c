/*
 * Starts another activity from an Activity through an explicit Intent to cls. The Intent can be
 * bare, carry a whole Bundle of extras, carry one string extra, or be started for a result under a
 * request code.
 */
package com.hn.oversea.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts screens from an activity, with or without extras.
 */
public class ActivityUtil {

    public static void switchTo(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }

    public static void switchTo(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Passes one string extra under key.
     */
    public static void switchTo(Activity activity, Class<?> cls, String key, String value) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(key, value);
        activity.startActivity(intent);
    }

    /**
     * The result comes back to activity.onActivityResult with this same requestCode.
     */
    public static void switchToForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }
}
