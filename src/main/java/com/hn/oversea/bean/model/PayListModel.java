/*
 * Holds a top-up price table. d is a list of PayListD, and each entry holds money-to-coin packages
 * (ListBean) plus a custom ratio, a custom minimum amount and a currency, all kept as Strings.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class PayListModel extends BaseResponseModel {
    /**
     * This is a list rather than one object, so a reader must pick an entry, and an empty list
     * yields no packages at all.
     */
    private List<PayListD> d;

    public List<PayListD> getD() {
        return d;
    }

    public void setD(List<PayListD> d) {
        this.d = d;
    }

    public static class PayListD {
        private List<ListBean> list;
        private String custom_ratio;
        private String custom_min_money;
        private String currency;

        public List<ListBean> getList() {
            return list;
        }

        public String getCustom_ratio() {
            return custom_ratio;
        }

        public String getCustom_min_money() {
            return custom_min_money;
        }

        public String getCurrency() {
            return currency;
        }

        public static class ListBean {
            private String money;
            private String coin;

            public String getMoney() {
                return money;
            }

            public String getCoin() {
                return coin;
            }
        }
    }
}
