package com.hn.oversea.emoji;

/**
 * One face of the panel: its text code, e.g. "[smile]", which is what messages carry, and the glyph
 * it is drawn with.
 */
public class Emoji {
    private final String content;
    private final String glyph;

    public Emoji(String content, String glyph) {
        this.content = content;
        this.glyph = glyph;
    }

    public String getContent() {
        return content;
    }

    public String getGlyph() {
        return glyph;
    }
}
