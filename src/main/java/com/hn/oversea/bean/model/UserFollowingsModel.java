package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class UserFollowingsModel extends BaseResponseModel {
    private Followings d;

    public Followings getD() {
        return d;
    }

    public void setD(Followings d) {
        this.d = d;
    }

    public static class Followings {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String id;
            private String avatar;
            private String nick;
            private String sex;
            private String richlvl;
            private String intro;
            /**
             * "1" when the row's user is followed back, "0" otherwise.
             */
            private String is_both_follow;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public String getSex() {
                return sex;
            }

            public String getRichlvl() {
                return richlvl;
            }

            public String getIntro() {
                return intro;
            }

            public String getIs_both_follow() {
                return is_both_follow;
            }

            public void setIs_both_follow(String is_both_follow) {
                this.is_both_follow = is_both_follow;
            }
        }
    }
}
