package com.hn.oversea.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hn.oversea.fragment.HnGiftGivingImplFragment;
import com.hn.oversea.fragment.HnHostofWealthImplFragment;

/**
 * The four ranking periods (day, week, month, total = pages 1 to 4) of the rich list (type 0) or
 * the anchor list (type 1).
 */
public class HnGiftGivingListAdapter extends FragmentPagerAdapter {
    private static final int PERIODS = 4;
    private final int mType;

    public HnGiftGivingListAdapter(FragmentManager fm, int type) {
        super(fm);
        mType = type;
    }

    @Override
    public Fragment getItem(int position) {
        if (mType == 0) {
            return HnGiftGivingImplFragment.newInstance(position + 1);
        }
        return HnHostofWealthImplFragment.newInstance(position + 1);
    }

    @Override
    public int getCount() {
        return PERIODS;
    }
}
