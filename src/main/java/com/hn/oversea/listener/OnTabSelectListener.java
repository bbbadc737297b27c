/*
 * Callback for a tab at a given position being newly selected or tapped again.
 */
package com.hn.oversea.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
