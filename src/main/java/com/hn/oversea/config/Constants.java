/*
 * Central table of fixed values: the logger level, preference and intent key names, the default
 * area code and the verification-code countdown. Nested classes group the keys by kind, so the
 * same text, such as "USER_ID" in SP and in Intent, is used for separate stores without clashing.
 * Many fields in the nested classes are static but not final, so any code can reassign them at
 * runtime.
 */
package com.hn.oversea.config;

import com.orhanobut.logger.LogLevel;

public class Constants {
    //用语显示Log日志，Debug模式下是Log.VERBOSE 正常环境下Log.NONE,
    public static final LogLevel LOGGER_CIF = LogLevel.NONE;

    /**
     * 是否登录成功
     */
    public static final String user_login_sucess = "login_key";

    //アカウントセキュリティ邮箱绑定手机修改密码
    public static final String bind_mobile_email = "bind_mobile_email";

    /**
     * Preference key under which UserUtils stores the user type; clearUserInfo resets it to an
     * empty string.
     */
    public static final String USER_TYPE  = "user_type";

    /**
     * Preference key for the user id, which UserUtils writes on save and reads when no user object
     * is in memory.
     */
    public static final String USERID_KEY = "userid_key";

    //默认区号标识
    public static final String SET_AREA_CODE = "CN+86";

    /**
     * COUNTDOWN is not final, so unlike the top-level constants its value can be changed at
     * runtime.
     */
    public static final class TIME {
        //获取验证码间隔时间
        public static int COUNTDOWN = 120000;

    }
    /**
     * As with most keys in this class, the string equals its field name, so the key in storage
     * reads the same as the constant.
     */
    public static final class PAY {
        public static final String WEIXINPAY_APPID = "WEIXINPAY_APPID";
    }

    /**
     * Preference key names; none of them are final.
     */
    public static final class SP{
        public static String SET_LANGUAGE ="SET_LANGUAGE";
        public static String USER_ID = "USER_ID";
        public static String USER_PHONE = "USER_PHONE";
        public static String PASSWORD= "PASSWORD";
        public static String USER_MONEY = "USER_MONEY";

    }


    //三级地址选择以及保存的键名名字
    public static class ProvinceWheel {

        /**
         * Key names under which the three levels of a province, city and county selection are
         * saved.
         */
        public static String provinceItem = "provinceItem";
        public static String cityItem = "cityItem";
        public static String countyItem = "countyItem";
    }
    

    /**
     * Extra keys for passing values between screens; USER_ID and USER_MONEY repeat text used in
     * SP, which does not clash because extras and preferences are separate stores.
     */
    public static final class Intent{
        public static String STAR_ROOM_ID = "STAR_ROOM_ID";

        public static String TOPIC_INFO="TOPIC_INFO";
        public static String TOPIC_INFO_ID="TOPIC_INFO_ID";
        //进入个人页面或者热门图片的ID
        public static String ANCHOR_ID="ANCHOR_ID";

        public static String USER_ID="USER_ID";
        public static String USER_NAME="USER_NAME";
        public static String USER_SEX="USER_SEX";
        public static String USER_INTRO="USER_INTRO";
        public static String USER_HEADIMG="USER_HEADIMG";
        public static String USER_MONEY="USER_MONEY";
        public static String USER_SILVER="USER_SILVER";
        public static String USER_SEARCH="USER_SEARCH";

        public static String ROOM_ID="ROOM_ID";
        public static String WEB_URL="WEB_URL";
        public static String CATOUSE_URL="CATOUSE_URL";
        public static String CATOUSE_TITLE="CATOUSE_TITLE";
        public static String WEB_TITLE="WEB_TITLE";
        public static String TOPIC_ID="TOPIC_ID";
        public static String TOPIC_NAME="TOPIC_NAME";
        public static String TOPIC_TWO_LIST="TOPIC_TWO_LIST";
    //下面是热门显示的图片跳转
        public static String DIS_HOT_IMG_LIST="DIS_HOT_IMG_LIST";
        public static String DIS_HOT_IMG_POSITION="DIS_HOT_IMG_POSITION";
        public static String DIS_HOT_TOPIC_ID="DIS_HOT_TOPIC_ID";
        public static String DIS_TRAIN_URL="DIS_TRAIN_URL";
        public static String DIS_TRENDS_DATA="DIS_TRENDS_DATA";
    }

    /**
     * 保存登录后用户返回信息
     */
    public static final class LOG_INFO {

        /**
         * Keys for values returned at login; all of them are non-final.
         */
        public static String USERNAME = "USERNAME";
        public static String HEAD_IMG = "HEAD_IMG";
        public static String OPENID = "OPENID";
        public static String ACCESSTOKEN = "ACCESSTOKEN";
        public static String PLATFORMNAME = "PLATFORMNAME";
        public static String USER_PHONE = "USER_PHONE";
        /**
         * Unlike its neighbours, this value is lowercase and does not equal the field name, so
         * code must use the constant rather than typing the key.
         */
        public static String USER_PASSWORD= "user_password";
    }

    /**
     *  设置相关的键名
     */
    public static final class SETTING{
        /**
         * Setting key; final, unlike the keys in SP and Intent.
         */
        public static final String SPLASH_FIRST_USE = "SPLASH_FIRST_USE";

    }
}
