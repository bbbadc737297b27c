/*
 * Adds to BaseResponseModel a payload d with two totals and a list of invited users, each with
 * avatar, intro, level, nick, richlvl and sex.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class MyInviteModel extends BaseResponseModel {
    private InviteModelList d;

    public InviteModelList getD() {
        return d;
    }

    public void setD(InviteModelList d) {
        this.d = d;
    }

    /**
     * These fields are public with no getters, so callers read total_invite, commission_fund_total
     * and items directly; the totals are strings.
     */
    public static class InviteModelList {
        public String total_invite;
        public String commission_fund_total;
        public List<ItemsBean> items;

        /**
         * Unlike its parent, this row keeps private fields behind getters; level is an int and
         * reads 0 when never set, which the level rule counts as second level.
         */
        public static class ItemsBean {
            private String avatar;
            private String intro;
            /**
             * 1 = invited directly, anything else = second level.
             */
            private int level;
            private String nick;
            private String richlvl;
            private String sex;

            public String getAvatar() {
                return avatar;
            }

            public String getIntro() {
                return intro;
            }

            public int getLevel() {
                return level;
            }

            public String getNick() {
                return nick;
            }

            public String getRichlvl() {
                return richlvl;
            }

            public String getSex() {
                return sex;
            }
        }
    }
}
