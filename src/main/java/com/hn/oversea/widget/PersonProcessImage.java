/*
 * Writes a bitmap as a JPEG at quality 90 into the app-specific external Pictures directory, names
 * the file by the current time in milliseconds, and records its absolute path in pathPicture.
 */
package com.hn.oversea.widget;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.hn.library.utils.HnUiUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves a processed picture as a JPEG in the app's pictures folder; pathPicture is the saved file.
 */
public class PersonProcessImage {

    public String pathPicture;

    public PersonProcessImage(Bitmap bitmap) {
    }

    public Uri loadBitmap(Bitmap bitmap) throws IOException {
        File dir = HnUiUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, "process" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        // The stream is closed even if compress throws, and pathPicture is set only once the close
        // returns without an exception.
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } finally {
            out.close();
        }
        pathPicture = file.getAbsolutePath();
        return Uri.fromFile(file);
    }
}
