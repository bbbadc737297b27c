/*
 * Carries the gift chosen on a gift page through EventBus; GiftDialog keeps it as the gift to
 * send.
 */
package com.hn.oversea.gift;

public class GiftItemSelectedEvent {

    public GiftItemSelectedEvent(Gift giftItem) {
        this.giftItem = giftItem;
    }

    private Gift giftItem;

    public Gift getGiftItem() {
        return giftItem;
    }

    public void setGiftItem(Gift giftItem) {
        this.giftItem = giftItem;
    }
}
