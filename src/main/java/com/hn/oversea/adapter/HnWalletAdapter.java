/*
 * Supplies the wallet ViewPager pages, one for each entry of the my_wallet string array, with
 * matching titles.
 */
package com.hn.oversea.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.fragment.HnBalanceFragment;
import com.hn.oversea.fragment.HnLiveIncomeFragment;

/**
 * function:我的钱包的adapter
 * <p>
 */

public class HnWalletAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private String[] titles = HnUiUtils.getStrings(R.array.my_wallet);

    public HnWalletAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Index 0 is the live income page and every other index gets a balance page built with 2
        // and an empty string, so an array with more than two titles repeats the balance page.
        return position == 0 ? HnLiveIncomeFragment.newInstance() : HnBalanceFragment.newInstance(2, "");
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return titles[position];
    }
}
