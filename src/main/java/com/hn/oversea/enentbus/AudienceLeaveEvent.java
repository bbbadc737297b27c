package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> AudienceLeaveEvent </p>
 */
public class AudienceLeaveEvent {
    /**
     * Has no fields; the event type alone is the message.
     */
    public AudienceLeaveEvent(){

    }
}
