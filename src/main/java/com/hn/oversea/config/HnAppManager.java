package com.hn.oversea.config;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Stack of the open activities. The base activities push themselves on create and pop on destroy.
 */
public class HnAppManager {

    private static HnAppManager sInstance;
    private final Stack<Activity> mActivities = new Stack<>();

    private HnAppManager() {
    }

    public static HnAppManager getInstance() {
        if (sInstance == null) {
            sInstance = new HnAppManager();
        }
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    public void finishActivity(Activity activity) {
        mActivities.remove(activity);
        activity.finish();
    }

    /**
     * Finishes every open activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
            }
        }
    }

    /**
     * Finishes every open activity, which ends the app's screens.
     */
    public void exit() {
        while (!mActivities.isEmpty()) {
            mActivities.pop().finish();
        }
    }
}
