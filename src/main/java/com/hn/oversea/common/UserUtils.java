/*
 * Keeps the current user's data in two places: the full user object in the application instance,
 * and the user id and user type in preferences. Reads prefer the in-memory object and fall back to
 * preferences, so the id is still found when only the preferences hold it.
 */
package com.hn.oversea.common;

import com.hn.library.utils.PrefUtils;
import com.hn.oversea.application.BaseApplication;
import com.hn.oversea.bean.model.HnUserInfo;

import static com.hn.oversea.config.Constants.USERID_KEY;
import static com.hn.oversea.config.Constants.USER_TYPE;

public class UserUtils {

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(HnUserInfo hnUserInfo) {
        // hnUserInfo must be non-null, since getId is called on it right after it is stored.
        getApplication().setHnUserInfo(hnUserInfo);
        PrefUtils.setString(USERID_KEY, hnUserInfo.getId());
    }

    /**
     * 获取的application,便于修改用户信息
     */
    public static BaseApplication getApplication() {
        return BaseApplication.getmApplication();
    }

    public static void saveUserType(String mUserType) {
        PrefUtils.setString(USER_TYPE, mUserType);
    }

    public static String getUserType() {
        return PrefUtils.getString(USER_TYPE, "");
    }

    /**
     * 获取用户信息
     */
    public static HnUserInfo getUserInfo() {
        return getApplication().getHnUserInfo();
    }

    /**
     * 获取用户id信息
     */
    public static String getUserId() {

        // When the in-memory user is null, the stored id is read with null as the default; after
        // clearUserInfo this returns an empty string rather than null, because that method writes
        // "".
        return getApplication().getHnUserInfo() != null ? getApplication().getHnUserInfo().getId() : PrefUtils.getString(USERID_KEY, null);
    }

    /**
     * 清空用户信息
     */
    public static void clearUserInfo() {
        // Clears memory and both preference keys, so getUserInfo then returns null and getUserType
        // returns an empty string.
        getApplication().setHnUserInfo(null);
        PrefUtils.setString(USERID_KEY, "");
        PrefUtils.setString(USER_TYPE, "");
    }

}
