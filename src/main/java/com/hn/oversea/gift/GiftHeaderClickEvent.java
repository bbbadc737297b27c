package com.hn.oversea.gift;

/**
 * Posted when the sender's avatar on a gift animation is tapped; the room opens that user's card.
 */
public class GiftHeaderClickEvent {

    private GiftModel gift;

    public GiftHeaderClickEvent(GiftModel gift) {
        this.gift = gift;
    }

    public GiftModel getGift() {
        return gift;
    }
}
