package com.hn.oversea.enentbus;

/**
 * <p><b>Package</b> com.hn.oversea.enentbus </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> GiftClickEvent </p>
 */
public class GiftClickEvent {
    /**
     * Immutable; receivers read the flag through isClickable() only.
     */
    public GiftClickEvent(boolean clickable){
        this.clickable = clickable;
    }

    private final boolean clickable;

    public boolean isClickable() {
        return clickable;
    }
}
