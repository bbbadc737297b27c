package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> ApplyEditEvent </p>
 */
public class ApplyEditEvent {
    /**
     * Carries no data; only its type matters to receivers.
     */
    public ApplyEditEvent(){

    }
}
