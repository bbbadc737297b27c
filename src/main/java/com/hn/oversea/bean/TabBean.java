/*
 * Supplies a tab's title and its selected and unselected icon values through the CustomTabEntity
 * getters.
 */
package com.hn.oversea.bean;

import com.hn.oversea.listener.CustomTabEntity;

/**
 * One tab of a CommonTabLayout / CommonStaTabLayout.
 */
public class TabBean implements CustomTabEntity {

    private String title;
    private int selectedIcon;
    private int unSelectedIcon;

    /**
     * Stores all three values as given; there are no setters, so a tab is fixed once built.
     */
    public TabBean(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
