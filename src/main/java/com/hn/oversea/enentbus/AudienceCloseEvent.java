package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> AudienceCloseEvent </p>
 */
public class AudienceCloseEvent {
    /**
     * Carries no data; receiving the type is the whole signal.
     */
    public AudienceCloseEvent(){

    }
}
