/*
 * Holds coin transfer history. ReselRecordsList holds items, and each item pairs a ResellLogBean
 * (time and coin amount) with the transfer direction and the names of both sides, all as Strings.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class ReselRecordsModel extends BaseResponseModel {
    private ReselRecordsList d;

    public ReselRecordsList getD() {
        return d;
    }

    public void setD(ReselRecordsList d) {
        this.d = d;
    }

    public static class ReselRecordsList {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private ResellLogBean resellLog;
            /**
             * "pay" when the current user sent the coins, "get" when they received them.
             */
            private String sell_type;
            /**
             * Both names are present on each item, and sell_type tells which one is the current
             * user: with "pay" the other side is get_name, with "get" the other side is pay_name.
             */
            private String get_name;
            private String pay_name;

            public ResellLogBean getResellLog() {
                return resellLog;
            }

            public String getSell_type() {
                return sell_type;
            }

            public String getGet_name() {
                return get_name;
            }

            public String getPay_name() {
                return pay_name;
            }

            /**
             * The log carries only the time and the amount; who was involved and which way the
             * coins went live on the enclosing item.
             */
            public static class ResellLogBean {
                private String add_time;
                private String coin;

                public String getAdd_time() {
                    return add_time;
                }

                public String getCoin() {
                    return coin;
                }
            }
        }
    }
}
