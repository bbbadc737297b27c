package com.hn.oversea.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Blurred backgrounds made from avatars: a separable box blur run twice (rows, then columns).
 */
public class BitmapBlur {

    private static final int URL_BLUR_RADIUS = 8;

    /**
     * Downloads the image, shrinks it by scaleRatio and blurs it. Null when it cannot be loaded.
     * Blocks, so call it off the main thread.
     */
    public static Bitmap GetUrlBitmap(String url, int scaleRatio) {
        Bitmap source;
        try {
            InputStream in = new URL(url).openStream();
            source = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            return null;
        }
        if (source == null) {
            return null;
        }
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / scaleRatio),
                Math.max(1, source.getHeight() / scaleRatio), true);
        return createBlurBitmap(small, URL_BLUR_RADIUS);
    }

    /**
     * Returns a new bitmap where every pixel is the mean of the (2 * radius + 1)^2 square around it.
     */
    public static Bitmap createBlurBitmap(Bitmap source, int radius) {
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        int[] turned = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        blurRows(pixels, turned, w, h, radius);
        blurRows(turned, pixels, h, w, radius);
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    /**
     * Box-blurs each row of in (w x h) and writes the result transposed into out (h x w).
     */
    private static void blurRows(int[] in, int[] out, int w, int h, int radius) {
        int div = 2 * radius + 1;
        for (int y = 0; y < h; y++) {
            int row = y * w;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + clamp(i, w)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < w; x++) {
                out[x * h + y] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
                int pIn = in[row + clamp(x + radius + 1, w)];
                int pOut = in[row + clamp(x - radius, w)];
                a += (pIn >>> 24) - (pOut >>> 24);
                r += ((pIn >> 16) & 0xff) - ((pOut >> 16) & 0xff);
                g += ((pIn >> 8) & 0xff) - ((pOut >> 8) & 0xff);
                b += (pIn & 0xff) - (pOut & 0xff);
            }
        }
    }

    private static int clamp(int i, int size) {
        return i < 0 ? 0 : (i >= size ? size - 1 : i);
    }
}
