/*
 * Plain Serializable holder with a getter and setter for each of its four fields. A screen can
 * fill it one field at a time and then pass the whole request on as a single Intent extra.
 */
package com.hn.oversea.bean.model;

import java.io.Serializable;

/**
 * A withdrawal request filled in on the withdrawal screen and passed to the phone check screen.
 */
public class WithDraw implements Serializable {
    private String withdraw_type;
    private String account;
    private String account_type;
    /**
     * coin is an int, unlike the String amounts in the response models, so text input must be
     * parsed before it is set; a request that never had it set carries 0.
     */
    private int coin;

    public String getWithdraw_type() {
        return withdraw_type;
    }

    public void setWithdraw_type(String withdraw_type) {
        this.withdraw_type = withdraw_type;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount_type() {
        return account_type;
    }

    public void setAccount_type(String account_type) {
        this.account_type = account_type;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
