/*
 * handlerEmojiText scans content with CODE for every bracketed token and looks each one up in
 * EMOJIS by exact text. For a match, faceBitmap draws the glyph into a square bitmap, and that
 * image is spanned over the token. Tokens that match no face stay as plain text. EMOJIS is
 * package-visible, so other code in this package reads the same list.
 */
package com.hn.oversea.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Faces travel in message text as bracketed codes such as "[smile]"; this turns each known code into
 * an image of its face.
 */
public class EmojiUtil {

    /**
     * Matches one bracket pair with at least one non-bracket character inside. It finds "[smile]"
     * in "hi [smile]!" but never "[]", and in "[[smile]" it matches only the inner "[smile]".
     */
    private static final Pattern CODE = Pattern.compile("\\[[^\\[\\]]+\\]");

    /**
     * This fixed-size list is also the lookup order for find. Codes should stay unique, because
     * find returns the first match.
     */
    static final List<Emoji> EMOJIS = Arrays.asList(
            new Emoji("[smile]", "\uD83D\uDE0A"), new Emoji("[laugh]", "\uD83D\uDE02"),
            new Emoji("[grin]", "\uD83D\uDE01"), new Emoji("[wink]", "\uD83D\uDE09"),
            new Emoji("[love]", "\uD83D\uDE0D"), new Emoji("[kiss]", "\uD83D\uDE18"),
            new Emoji("[cool]", "\uD83D\uDE0E"), new Emoji("[shy]", "\u263A"),
            new Emoji("[think]", "\uD83E\uDD14"), new Emoji("[surprise]", "\uD83D\uDE2E"),
            new Emoji("[sleepy]", "\uD83D\uDE34"), new Emoji("[cry]", "\uD83D\uDE22"),
            new Emoji("[sob]", "\uD83D\uDE2D"), new Emoji("[angry]", "\uD83D\uDE20"),
            new Emoji("[sweat]", "\uD83D\uDE13"), new Emoji("[tongue]", "\uD83D\uDE1B"),
            new Emoji("[thumbsup]", "\uD83D\uDC4D"), new Emoji("[clap]", "\uD83D\uDC4F"),
            new Emoji("[ok]", "\uD83D\uDC4C"), new Emoji("[heart]", "\u2764"),
            new Emoji("[rose]", "\uD83C\uDF39"), new Emoji("[gift]", "\uD83C\uDF81"),
            new Emoji("[fire]", "\uD83D\uDD25"), new Emoji("[party]", "\uD83C\uDF89"));

    /**
     * Shows content in tv with every known code drawn as its face, sized to the text. In an
     * EditText the cursor is put back at the end.
     */
    public static void handlerEmojiText(TextView tv, String content, Context context) throws IOException {
        // The builder is built over the raw content so the matcher's offsets line up with span
        // positions.
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // The face side is 1.3 times the text size in pixels, rounded, e.g. 40 px text gives a 52
        // px square.
        int size = Math.round(tv.getTextSize() * 1.3f);
        Matcher matcher = CODE.matcher(content);
        while (matcher.find()) {
            Emoji emoji = find(matcher.group());
            if (emoji != null) {
                // Each match gets its own bitmap, so a message with ten faces draws ten bitmaps.
                // The span covers the code's characters on screen, but the text itself still holds
                // the code.
                builder.setSpan(new ImageSpan(context, faceBitmap(emoji, size), ImageSpan.ALIGN_BOTTOM),
                        matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv.setText(builder);
        if (tv instanceof EditText) {
            ((EditText) tv).setSelection(builder.length());
        }
    }

    private static Emoji find(String code) {
        for (Emoji emoji : EMOJIS) {
            // This is an exact, case-sensitive match, so "[Smile]" is not found and stays as text.
            if (emoji.getContent().equals(code)) {
                return emoji;
            }
        }
        return null;
    }

    static Bitmap faceBitmap(Emoji emoji, int size) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The glyph is drawn at 80% of the square, e.g. 41.6 px in a 52 px bitmap, which leaves a
        // margin.
        paint.setTextSize(size * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // ascent is negative, so a baseline of (size - ascent - descent) / 2 puts the middle of
        // the glyph's ascent-to-descent box at size / 2. x is the centre because the paint uses
        // Align.CENTER.
        new Canvas(bitmap).drawText(emoji.getGlyph(), size / 2f, (size - metrics.ascent - metrics.descent) / 2f, paint);
        return bitmap;
    }
}
