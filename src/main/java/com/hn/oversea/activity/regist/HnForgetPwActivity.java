/*
 * Shows password recovery as two swipeable tabs, phone first and email second. getInitData builds
 * the tab labels from the forget_pwd_title string array, creates one fragment per tab and attaches
 * a FragmentPagerAdapter to the ViewPager. Two listeners keep the pager and the CommonStaTabLayout
 * in step: a swipe selects the matching tab, and a tab tap moves the pager.
 */
package com.hn.oversea.activity.regist;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.TabBean;
import com.hn.oversea.fragment.HnFotPwdMailFragment;
import com.hn.oversea.fragment.HnFotPwdPhoneFragment;
import com.hn.oversea.listener.CustomTabEntity;
import com.hn.oversea.listener.OnTabSelectListener;
import com.hn.oversea.widget.CommonStaTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HnForgetPwActivity extends BaseActivity {
    @Bind(R.id.iv_back_img)
    ImageView mIvBackImg;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.rg_title_rl)
    RelativeLayout mRgTitleRl;
    @Bind(R.id.rg_tab)
    CommonStaTabLayout mRgTab;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.rg_viewpager)
    ViewPager mRgViewpager;

    private HnFotPwdPhoneFragment mPhoneFragment;
    private HnFotPwdMailFragment mMailFragment;
    private List<Fragment> mFragments;
    private String[] mTitle;
    /**
     * Filled in initTab with one TabBean per title, in array order.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    @Override
    public void getInitData() {
        initTab();
    }

    private void initTab() {
        mTitle = getResources().getStringArray(R.array.forget_pwd_title);
        // Each TabBean gets the title and zero for both of its other arguments.
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new TabBean(mTitle[i], 0, 0));
        }

        // Fragment order fixes page order: index 0 is the phone fragment and index 1 the email
        // fragment, and the titles must line up with these indexes.
        mFragments = new ArrayList<>();
        mPhoneFragment = HnFotPwdPhoneFragment.newInstance();
        mFragments.add(mPhoneFragment);

        mMailFragment = HnFotPwdMailFragment.newInstance();
        mFragments.add(mMailFragment);

        // The adapter reads mFragments and mTitle, so both are filled before it is set.
        mRgViewpager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager()));
        mRgTab.setTabData(mTabEntities);
        setListener();
    }

    private void setListener() {

        mRgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors a swipe in the tab strip so the highlighted tab matches the page.
                mRgTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mRgTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Mirrors a tab tap in the pager.
                mRgViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * Serves the fragments built in initTab by position. getCount comes from mFragments, so mTitle
     * needs at least as many entries, or getPageTitle throws ArrayIndexOutOfBoundsException.
     */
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
            return mTitle[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
