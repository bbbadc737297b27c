/*
 * Supplies the anchor's income-bill pages to a ViewPager. The page count and titles both come from
 * the anchor_account_detail string array, and FragmentFactory builds each page from its position.
 * getTabView gives a custom tab view with the title and the unread dot hidden.
 */
package com.hn.oversea.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.common.FragmentFactory;

/**
 * Pages of the anchor's income bills: gifts received, rewards received, tickets
 * (FragmentFactory.ANCHOR_*).
 */
public class HnAnchorAccountDetailAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    /**
     * Its length fixes getCount, so this array and FragmentFactory's anchor positions must stay in
     * step.
     */
    private final String[] titles = HnUiUtils.getStrings(R.array.anchor_account_detail);

    public HnAnchorAccountDetailAdapter(FragmentManager fm, Context context) {
        super(fm);
        mContext = context;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createAnchorAccountFragment(position);
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    public View getTabView(int position) {
        // Inflated with no parent because the TabLayout attaches it later as the tab's custom
        // view.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_tv);
        view.findViewById(R.id.tv_unread).setVisibility(View.GONE);
        tv.setText(titles[position]);
        return view;
    }
}
