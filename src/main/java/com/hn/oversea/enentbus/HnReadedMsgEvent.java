package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> HnReadedMsgEvent </p>
 * 阅读消息
 */
public class HnReadedMsgEvent {
    /**
     * Has no fields; receivers react only to its type.
     */
    public HnReadedMsgEvent(){

    }
}
