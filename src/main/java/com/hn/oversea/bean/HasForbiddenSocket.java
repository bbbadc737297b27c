/*
 * Public-field holder of a type String plus data, which wraps one user with six String fields;
 * there are no accessors, so callers read the fields directly.
 */
package com.hn.oversea.bean;

public class HasForbiddenSocket {

    public String type;
    public DataBean data;

    public static class DataBean {

        public UserBean user;

        public static class UserBean {

            public String id;
            public String logintype;
            public String nick;
            public String avatar;
            public String richlvl;
            public String sex;
        }

    }
}
