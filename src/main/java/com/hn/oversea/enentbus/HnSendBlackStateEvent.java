/*
 * Carries one boolean flag, set in the constructor and read through the public field or its
 * getter.
 */
package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Classname</b> HnSendBlackStateEvent </p>
 */
public class HnSendBlackStateEvent {
    public boolean isBlakc;

    public HnSendBlackStateEvent(boolean isBlakc) {
        this.isBlakc = isBlakc;
    }

    public boolean isBlakc() {
        return isBlakc;
    }
}
