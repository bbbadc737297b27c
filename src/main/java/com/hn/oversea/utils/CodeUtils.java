/*
 * Renders a given code string into a fixed 200x70 bitmap on light grey. Each character gets its
 * own random dark colour, skew and small offset, and four random lines are then drawn across the
 * image. One lazily created instance holds the single Random that every call shares.
 */
package com.hn.oversea.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Draws the captcha text the server issued (getCaptcha) as a noisy image.
 */
public class CodeUtils {

    private static final int WIDTH = 200;
    private static final int HEIGHT = 70;
    private static final int FONT_SIZE = 44;
    private static final int LINES = 4;

    private static CodeUtils sInstance;
    private final Random mRandom = new Random();

    public static CodeUtils getInstance() {
        if (sInstance == null) {
            sInstance = new CodeUtils();
        }
        return sInstance;
    }

    public Bitmap createBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.rgb(238, 238, 238));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        paint.setFakeBoldText(true);
        // Splits the width into length + 1 slots. For a 4-character code, step is 200 / 5 = 40, so
        // character i starts between 40i + 20 and 40i + 40 and stays clear of the right edge.
        int step = WIDTH / (code.length() + 1);
        for (int i = 0; i < code.length(); i++) {
            paint.setColor(randomColor());
            paint.setTextSkewX(mRandom.nextFloat() - 0.5f);
            canvas.drawText(String.valueOf(code.charAt(i)), step * i + step / 2 + mRandom.nextInt(step / 2 + 1),
                    HEIGHT / 2 + FONT_SIZE / 3 + mRandom.nextInt(11) - 5, paint);
        }
        paint.setTextSkewX(0);
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINES; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), mRandom.nextInt(WIDTH), mRandom.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    private int randomColor() {
        // Each channel is capped below 160, so every colour stays darker than the 238 grey
        // background.
        return Color.rgb(mRandom.nextInt(160), mRandom.nextInt(160), mRandom.nextInt(160));
    }
}
