package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> AllAgreeEvent </p>
 */
public class AllAgreeEvent {
    /**
     * Has no fields; receivers react only to the type being posted.
     */
    public AllAgreeEvent(){

    }
}
