package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> HnReselFinisEvent </p>
 */
public class HnReselFinisEvent {
    /**
     * The public field and the getter return the same value.
     */
    public boolean isClose;

    public boolean isClose() {
        return isClose;
    }

    public HnReselFinisEvent(boolean isClose) {
        this.isClose = isClose;
    }
}
