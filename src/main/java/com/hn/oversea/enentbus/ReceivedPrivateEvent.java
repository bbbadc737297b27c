/*
 * Wraps one PrivateMsgSocket, fixed at construction and returned unchanged by getPrivateMsg, so a
 * received message travels as a single event object.
 */
package com.hn.oversea.enentbus;

import com.hn.oversea.bean.PrivateMsgSocket;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> ReceivedPrivateEvent </p>
 */
public class ReceivedPrivateEvent {
    public ReceivedPrivateEvent(PrivateMsgSocket privateMsgSocket){
        this.privateMsg = privateMsgSocket;
    }

    private final PrivateMsgSocket privateMsg;

    public PrivateMsgSocket getPrivateMsg() {
        return privateMsg;
    }
}
