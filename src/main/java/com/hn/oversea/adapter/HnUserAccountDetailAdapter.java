/*
 * Feeds the account bill pages to a ViewPager: the page count and titles come from the
 * user_account_detail string array, and each page fragment comes from FragmentFactory by index.
 * getTabView builds a custom tab whose unread dot shows only on the tab at index 3 while hasMsg is
 * true.
 */
package com.hn.oversea.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.common.FragmentFactory;

/**
 * function:用户模块中的账单详情的viewPager适配器
 * <p>
 */

public class HnUserAccountDetailAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private String[] titles = HnUiUtils.getStrings(R.array.user_account_detail);
    /**
     * Holds the dot of the most recently built tab, whichever index that was.
     */
    private ImageView mIvUnread;
    private boolean hasMsg;

    public HnUserAccountDetailAdapter(FragmentManager fm,Context mContext,boolean hasMsg) {
        super(fm);
        this.mContext = mContext;
        this.hasMsg = hasMsg;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentFactory.createUserAccountFragment(position);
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
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item, null);
        TextView tv = (TextView) view.findViewById(R.id.tab_tv);
        mIvUnread = (ImageView) view.findViewById(R.id.tv_unread);
        // Index 3 is the only tab whose dot can appear; every other tab hides it.
        if (position == 3){
            if (hasMsg){
                mIvUnread.setVisibility(View.VISIBLE);
            }else {
                mIvUnread.setVisibility(View.GONE);
            }
        }else {
            mIvUnread.setVisibility(View.GONE);
        }
        tv.setText(titles[position]);
        return view;
    }

    /**
     * Only changes the flag that later getTabView calls read; tabs already built keep their dot
     * until they are rebuilt.
     */
    public void setMsh(boolean hasMsh){
        this.hasMsg = hasMsh;
    }
}
