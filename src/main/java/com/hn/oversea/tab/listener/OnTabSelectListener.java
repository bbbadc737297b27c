/*
 * Receives the position of a tapped tab through onTabSelect or onTabReselect.
 */
package com.hn.oversea.tab.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);
    void onTabReselect(int position);
}
