/*
 * Holds withdrawal info. WithDrawD has the total and withdrawable coins as Strings, a fee as a
 * double, and a list of currencies. Each currency has a money value and a rate per 1000 coins.
 */
package com.hn.oversea.bean.model;

import com.hn.library.http.BaseResponseModel;

import java.util.List;

public class WithDrawReceive extends BaseResponseModel {
    private WithDrawD d;

    public WithDrawD getD() {
        return d;
    }

    public void setD(WithDrawD d) {
        this.d = d;
    }

    public static class WithDrawD {
        private String total_coin;
        private String can_do_coin;
        /**
         * Fraction kept as the fee, e.g. 0.1 for 10%.
         */
        private double fee;
        private List<CurrencyListBean> currency_list;

        public String getTotal_coin() {
            return total_coin;
        }

        public String getCan_do_coin() {
            return can_do_coin;
        }

        /**
         * fee is the only numeric field in this class, so it needs no parsing, and it reads 0.0
         * when the response never set it.
         */
        public double getFee() {
            return fee;
        }

        public List<CurrencyListBean> getCurrency_list() {
            return currency_list;
        }

        public static class CurrencyListBean {
            private String change_money;
            /**
             * Money paid per 1000 coins.
             */
            private String change_thousand_coin;

            public String getChange_money() {
                return change_money;
            }

            /**
             * The rate is a String and must be parsed first. At a rate of "7", 2500 coins come to
             * 2500 / 1000 × 7 = 17.5.
             */
            public String getChange_thousand_coin() {
                return change_thousand_coin;
            }
        }
    }
}
