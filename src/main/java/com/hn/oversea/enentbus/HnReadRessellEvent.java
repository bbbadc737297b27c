package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> HnReadRessellEvent </p>
 * 阅读消息
 */
public class HnReadRessellEvent {
    /**
     * Carries no data; only the event type is delivered.
     */
    public HnReadRessellEvent(){

    }
}
