package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> PrivateApplyReadedEvent </p>
 */
public class PrivateApplyReadedEvent {
    /**
     * Carries no data; the event type is the entire message.
     */
    public PrivateApplyReadedEvent(){
    }
}
