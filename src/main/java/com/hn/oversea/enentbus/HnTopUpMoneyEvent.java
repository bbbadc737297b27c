package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> HnTopUpMoneyEvent </p>
 */
public class HnTopUpMoneyEvent {
    /**
     * The amount stays text; nothing here converts it to a number.
     */
    public String money;

    public HnTopUpMoneyEvent(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
