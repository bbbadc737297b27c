package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> RadioNoSelectedEvent </p>
 */
public class RadioNoSelectedEvent {
    /**
     * Has no fields; the event type alone is the signal.
     */
    public RadioNoSelectedEvent(){

    }
}
