/*
 * Adds to BaseResponseModel a payload d holding a list of rows with create_time, from_user_nick,
 * to_user_nick and fee.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class HnRewardModel extends BaseResponseModel {
    private WithDraw d;

    public WithDraw getD() {
        return d;
    }

    public void setD(WithDraw d) {
        this.d = d;
    }

    public static class WithDraw {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Fields are public with no getters, so callers read them directly, e.g. item.fee.
         */
        public static class ItemsBean {
            public String create_time;
            public String from_user_nick;
            public String to_user_nick;
            public String fee;
        }
    }
}
