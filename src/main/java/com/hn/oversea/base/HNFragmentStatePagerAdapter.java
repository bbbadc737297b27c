package com.hn.oversea.base;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * State pager with one page per title; the titles also name the tabs.
 */
public abstract class HNFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    private final String[] mTitles;

    public HNFragmentStatePagerAdapter(FragmentManager fm, String[] titles) {
        super(fm);
        mTitles = titles;
    }

    @Override
    public abstract Fragment getItem(int position);

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }
}
