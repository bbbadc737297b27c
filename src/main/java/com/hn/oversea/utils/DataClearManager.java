/*
 * Measures and empties the app's internal cache directory, and also its external cache directory
 * when external storage is mounted. Both public methods walk the folders recursively. Measuring
 * sums file lengths and formats the total. Clearing deletes children depth-first and reports one
 * combined result to the listener on the calling thread.
 */
package com.hn.oversea.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal, and external when mounted).
 */
public class DataClearManager {

    private static DataClearManager sInstance;

    public interface OnClearListener {
        void deleteComplete(boolean success);
    }

    public static DataClearManager getmInstancs() {
        if (sInstance == null) {
            sInstance = new DataClearManager();
        }
        return sInstance;
    }

    /**
     * Total size as text, e.g. "0K", "12.50KB", "3.20MB".
     */
    public String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir());
        if (isExternalMounted()) {
            size += folderSize(context.getExternalCacheDir());
        }
        return formatSize(size);
    }

    /**
     * Deletes everything in the cache folders, then reports whether all of it went.
     */
    public void clearAllCache(Context context, OnClearListener listener) {
        boolean success = deleteContents(context.getCacheDir());
        if (isExternalMounted()) {
            // The &= keeps a failure from the internal folder even if the external folder clears
            // fully, and the external folder is still attempted.
            success &= deleteContents(context.getExternalCacheDir());
        }
        listener.deleteComplete(success);
    }

    private static boolean isExternalMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private static long folderSize(File file) {
        // A null or missing folder counts as zero bytes, so an unavailable external cache adds
        // nothing to the total.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += folderSize(child);
            }
        }
        return size;
    }

    private static boolean deleteContents(File dir) {
        boolean success = true;
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    // Subfolders are emptied first because File.delete fails on a non-empty
                    // directory. The top cache folders themselves are never deleted, only their
                    // contents.
                    success &= deleteContents(child);
                }
                success &= child.delete();
            }
        }
        return success;
    }

    private static String formatSize(long bytes) {
        double kb = bytes / 1024d;
        if (kb < 1) {
            return "0K";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        int unit = 0;
        // Divides by 1024 up to TB. For example, 3,355,443 bytes gives 3276.8 KB, then 3.2 MB,
        // printed as 3.20MB. Anything under 1024 bytes returns 0K with no decimals.
        while (kb >= 1024 && unit < units.length - 1) {
            kb /= 1024;
            unit++;
        }
        return new BigDecimal(kb).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
