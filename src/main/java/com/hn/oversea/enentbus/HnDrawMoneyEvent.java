package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> HnDrawMoneyEvent </p>
 */
public class HnDrawMoneyEvent {
    /**
     * The amount is kept as the caller's text, and nothing here parses it.
     */
    public  String money;
    public HnDrawMoneyEvent(String money){
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
