package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> HnPhoneCodeEvent </p>
 */
public class HnPhoneCodeEvent {
    /**
     * Stores the area code text exactly as passed, null included.
     */
    public HnPhoneCodeEvent(String areaCode){
        this.areaCode = areaCode;
    }
    public String areaCode;

    public String getAreaCode() {
        return areaCode;
    }
}
