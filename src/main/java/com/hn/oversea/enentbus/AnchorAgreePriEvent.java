package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> AnchorAgreePriEvent </p>
 */
public class AnchorAgreePriEvent {
    /**
     * Carries no data; posting an instance is the whole signal.
     */
    public AnchorAgreePriEvent(){

    }
}
