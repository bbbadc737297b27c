package com.hn.oversea.emoji;

/**
 * <p><b>Package</b> com.hn.oversea.emoji </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> EmojiDeleteEvent </p>
 */
public class EmojiDeleteEvent {
    /**
     * Carries no fields; the event type alone tells receivers what happened.
     */
    public EmojiDeleteEvent(){
    }
}
