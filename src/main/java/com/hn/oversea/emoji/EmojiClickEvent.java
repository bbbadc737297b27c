package com.hn.oversea.emoji;

/**
 * Posted by FaceFragment when a face is tapped; the chat screens append its code to the input.
 */
public class EmojiClickEvent {
    private final Emoji emoji;

    public EmojiClickEvent(Emoji emoji) {
        this.emoji = emoji;
    }

    public Emoji getEmoji() {
        return emoji;
    }
}
