/*
 * Builds the tab titles from the home_title array, pairs them with three fixed child fragments in
 * a FragmentPagerAdapter, and opens on tabPosition. initEvent links the two controls both ways:
 * swiping the pager moves the tab highlight, and selecting a tab moves the pager. The search icon
 * starts HnSearchActivity.
 */
package com.hn.oversea.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnSearchActivity;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.TabBean;
import com.hn.oversea.listener.CustomTabEntity;
import com.hn.oversea.listener.OnTabSelectListener;
import com.hn.oversea.widget.CommonTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen: a tab strip over a ViewPager whose pages are the new, hot and replay lists.
 */
public class HnHomeFragment extends BaseFragment {

    /**
     * viewpager初始显示的页面
     */
    private static int tabPosition = 1;

    @Bind(R.id.home_tab_line)
    View mHomeTabLine;
    @Bind(R.id.hm_tab_layout)
    CommonTabLayout mHmTabLayout;
    @Bind(R.id.hm_search_img)
    ImageView mHmSearchImg;
    @Bind(R.id.home_tab_title)
    RelativeLayout mHomeTabTitle;
    @Bind(R.id.home_viewpager)
    ViewPager mHomeViewpager;

    /**
     * tab_title
    */
    private String[] mTitles;
    /**
     * tab_title_view
    */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    /**
     * Pages in order: HnHomeNewFragment, HnHomeHotFragment, HnHomeBackFragment; getCount follows
     * this list's size.
     */
    private List<Fragment> mFragments;

    public static HnHomeFragment newInstance() {
        Bundle args = new Bundle();
        HnHomeFragment fragment = new HnHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        HnLogUtils.i("首页数据初始化");

        mTitles = getResources().getStringArray(R.array.home_title);

        // Cleared first so that running initData again does not double the tabs.
        mTabEntities.clear();
        for (int i=0;i<mTitles.length;i++){
            // One tab entry per title in array order, so tab i and page i line up when the array
            // lists the pages in mFragments order.
            mTabEntities.add(new TabBean(mTitles[i], 0, 0));
        }
        mFragments = new ArrayList<>();
        mFragments.add(HnHomeNewFragment.getInstance());
        mFragments.add(HnHomeHotFragment.getInstance());
        mFragments.add(HnHomeBackFragment.getInstance());
        // With three titles the limit is 3, above the two neighbours any page can have, so every
        // child fragment stays created while the user switches tabs.
        mHomeViewpager.setOffscreenPageLimit(mTitles.length);
        mHomeViewpager.setAdapter(new MyTabPagerAdapter(getChildFragmentManager()));
        mHmTabLayout.setTabData(mTabEntities);
        // Both are set to tabPosition, 1, so the strip and the pager start together on
        // HnHomeHotFragment.
        mHmTabLayout.setCurrentTab(tabPosition);
        mHomeViewpager.setCurrentItem(tabPosition);
    }

    @Override
    protected void initEvent() {

        mHomeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Keeps the highlighted tab in step with swipes.
                mHmTabLayout.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mHmTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tab taps drive the pager; together with onPageSelected this keeps both on the
                // same index.
                mHomeViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @OnClick({R.id.hm_search_img, R.id.home_tab_title})
    public void onClick(View view) {
        // Only the search image opens a screen; home_tab_title is bound to this method too but
        // falls through to default and does nothing.
        switch (view.getId()) {
            case R.id.hm_search_img:
                Intent intent = new Intent(getContext(), HnSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    private class MyTabPagerAdapter extends FragmentPagerAdapter {

        public MyTabPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from mTitles by position, so the array needs at least as many entries as
            // mFragments for every page to get one.
            return mTitles[position];
        }
        @Override
        public Fragment getItem(int position) {

            // Returns the instance built in initData rather than a new one.
            return mFragments.get(position);
        }
    }
}
