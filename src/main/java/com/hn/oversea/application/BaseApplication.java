package com.hn.oversea.application;

import android.app.Application;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.bean.model.HnUserInfo;
import com.orhanobut.logger.Logger;

/**
 * The app's Application: sets up the shared libraries and keeps the logged-in user in memory.
 */
public class BaseApplication extends Application {

    private static BaseApplication mApplication;
    private HnUserInfo mHnUserInfo;

    public static BaseApplication getmApplication() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        HnUiUtils.init(this);
        Logger.init("oversea");
        Fresco.initialize(this);
    }

    public HnUserInfo getHnUserInfo() {
        return mHnUserInfo;
    }

    public void setHnUserInfo(HnUserInfo hnUserInfo) {
        mHnUserInfo = hnUserInfo;
    }
}
