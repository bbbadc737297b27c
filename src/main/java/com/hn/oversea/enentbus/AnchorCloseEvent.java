package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> AnchorCloseEvent </p>
 */
public class AnchorCloseEvent {
    /**
     * No payload; receivers only need to know the type arrived.
     */
    public AnchorCloseEvent(){

    }
}
