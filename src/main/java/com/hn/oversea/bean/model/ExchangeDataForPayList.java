/*
 * Serializable value holder for one pay-list row made of a currency sign, a coin amount and a
 * monery amount. It is not a response model.
 */
package com.hn.oversea.bean.model;

import java.io.Serializable;

public class ExchangeDataForPayList implements Serializable {
    /**
     * All three values are kept as Strings exactly as given, so any number formatting or parsing
     * is left to the caller.
     */
    private String currency_sign;
    private String coin;
    private String monery;

    /**
     * Fills every field at once; no argument is checked, so null values are stored as they are.
     */
    public ExchangeDataForPayList(String currency_sign, String coin, String monery) {
        this.currency_sign = currency_sign;
        this.coin = coin;
        this.monery = monery;
    }

    public String getCurrency_sign() {
        return currency_sign;
    }

    public void setCurrency_sign(String currency_sign) {
        this.currency_sign = currency_sign;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getMonery() {
        return monery;
    }

    public void setMonery(String monery) {
        this.monery = monery;
    }
}
