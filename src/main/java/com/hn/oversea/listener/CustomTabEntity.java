/*
 * Describes one tab by its title and the drawable resources for its selected and unselected icons.
 */
package com.hn.oversea.listener;

import android.support.annotation.DrawableRes;

public interface CustomTabEntity {
    @DrawableRes
    int getTabSelectedIcon();

    String getTabTitle();

    @DrawableRes
    int getTabUnselectedIcon();
}
