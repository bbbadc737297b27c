package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> HnLogoutEvent </p>
 */
public class HnLogoutEvent {
    /**
     * No payload; posting this type is the whole logout signal.
     */
    public HnLogoutEvent(){

    }
}
