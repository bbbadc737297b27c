/*
 * Interface for an indicator bound to a ViewPager. It is itself a page-change listener, accepts
 * another listener through setOnPageChangeListener, and can be refreshed through
 * notifyDataSetChanged.
 */
package com.hn.oversea.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    public void setViewPager(ViewPager view);

    public void setViewPager(ViewPager view, int initialPosition);

    public void setCurrentItem(int item);

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

    public void notifyDataSetChanged();

}
