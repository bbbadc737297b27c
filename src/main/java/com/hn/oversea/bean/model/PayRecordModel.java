/*
 * Holds top-up history. PayRecordList holds items, and each item has an order number, a creation
 * time, coin and money amounts and a status, all as Strings.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class PayRecordModel extends BaseResponseModel {
    private PayRecordList d;

    public PayRecordList getD() {
        return d;
    }

    public void setD(PayRecordList d) {
        this.d = d;
    }

    public static class PayRecordList {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean {
            private String orderno;
            private String ctime;
            /**
             * coin and money are two separate values of one order; no rate between them is kept
             * here, so neither can be derived from the other.
             */
            private String coin;
            private String money;
            /**
             * "1" means the top-up went through.
             */
            private String status;

            public String getOrderno() {
                return orderno;
            }

            public String getCtime() {
                return ctime;
            }

            public String getCoin() {
                return coin;
            }

            public String getMoney() {
                return money;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
