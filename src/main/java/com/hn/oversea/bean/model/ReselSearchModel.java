/*
 * Holds a user search result. SearchReselData lists ItemsBean entries, and each entry holds an id,
 * avatar, nick, VIP level, intro and sex as Strings.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.io.Serializable;
import java.util.List;

public class ReselSearchModel extends BaseResponseModel {
    private SearchReselData d;

    public SearchReselData getD() {
        return d;
    }

    public void setD(SearchReselData d) {
        this.d = d;
    }

    public static class SearchReselData {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Only ItemsBean is Serializable, so a single found user can be put in an Intent or Bundle
         * extra, while the list wrappers above it cannot.
         */
        public static class ItemsBean implements Serializable {
            private String id;
            private String avatar;
            private String nick;
            private String viplvl;
            private String intro;
            private String sex;

            public String getId() {
                return id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNick() {
                return nick;
            }

            public String getViplvl() {
                return viplvl;
            }

            public String getIntro() {
                return intro;
            }

            public String getSex() {
                return sex;
            }
        }
    }
}
