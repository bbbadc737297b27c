/*
 * Adds to BaseResponseModel a payload d holding a page of blacklisted users, each row with id,
 * avatar, nick, intro, sex and VIP level as read-only strings.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class BlacklistModel extends BaseResponseModel {
    /**
     * Null until a response or setD assigns it; getD().getItems() would then throw
     * NullPointerException.
     */
    private BlackList d;

    public BlackList getD() {
        return d;
    }

    public void setD(BlackList d) {
        this.d = d;
    }

    public static class BlackList {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String id;
            private String avatar;
            private String nick;
            private String intro;
            private String sex;
            /**
             * Rows here carry viplvl, while fan and search rows carry richlvl.
             */
            private String viplvl;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public String getIntro() {
                return intro;
            }

            public String getSex() {
                return sex;
            }

            public String getViplvl() {
                return viplvl;
            }
        }
    }
}
