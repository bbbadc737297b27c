package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> PrivateReadedEvent </p>
 */
public class PrivateReadedEvent {
    /**
     * No payload; receivers only need the type to arrive.
     */
    public PrivateReadedEvent(){
    }
}
