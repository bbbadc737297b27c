/*
 * Carries a live type and two prices, all fixed at construction and read back through getters.
 */
package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> TypeSettingEvent </p>
 */
public class TypeSettingEvent {
    public TypeSettingEvent(String liveType, String ledianPrice, String privatePrice){
        this.liveType = liveType;
        this.ledianPrice = ledianPrice;
        this.privatePrice = privatePrice;
    }

    /**
     * All three are kept as strings, prices included, with no parsing or checks on the way in.
     */
    private final String liveType;
    private final String ledianPrice;
    private final String privatePrice;

    public String getLiveType() {
        return liveType;
    }

    public String getLedianPrice() {
        return ledianPrice;
    }

    public String getPrivatePrice() {
        return privatePrice;
    }
}
