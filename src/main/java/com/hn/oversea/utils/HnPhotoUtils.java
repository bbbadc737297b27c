package com.hn.oversea.utils;

import android.graphics.Bitmap;

import com.hn.library.utils.HnUiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves picked or processed photos as JPEG files ready for upload.
 */
public class HnPhotoUtils {

    private static final int JPEG_QUALITY = 90;

    /**
     * Writes bitmap to fileName in the app's cache folder and returns that file. A file that
     * could not be written is deleted, so uploading it fails.
     */
    public static File bitmapToFile(Bitmap bitmap, String fileName) {
        File file = new File(HnUiUtils.getContext().getCacheDir(), fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean written = bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            out.close();
            if (!written) {
                file.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return file;
    }
}
