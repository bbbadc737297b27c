/*
 * Holds the six strings of a created payment order: two keys, currency, description, order id and
 * amount. All are read-only; amount stays text, so any arithmetic on it needs parsing by the
 * caller.
 */
package com.hn.oversea.bean;

/**
 * createpay d: the values handed to the Payssion SDK.
 */
public class PayssionBean {

    private String api_key;
    private String secret_key;
    private String currency;
    private String description;
    private String order_id;
    private String amount;

    public String getApi_key() {
        return api_key;
    }

    public String getSecret_key() {
        return secret_key;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getAmount() {
        return amount;
    }
}
