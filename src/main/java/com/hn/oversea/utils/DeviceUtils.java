package com.hn.oversea.utils;

import android.os.Build;

import java.util.UUID;

/**
 * Device id sent with login/register, built from build properties only (no permission needed).
 */
public class DeviceUtils {

    public static String getPseudoUniqueId() {
        String shortId = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10
                + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        return new UUID(shortId.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }
}
