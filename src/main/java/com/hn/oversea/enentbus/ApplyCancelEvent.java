package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> ApplyCancelEvent </p>
 */
public class ApplyCancelEvent {
    /**
     * Has no fields; the event type is the entire message.
     */
    public ApplyCancelEvent(){

    }
}
