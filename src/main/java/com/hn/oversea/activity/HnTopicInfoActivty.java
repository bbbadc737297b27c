/*
 * Shows one topic across four pages held in a ViewPager, with a tab strip kept in step in both
 * directions. initView reads the topic id and name from the launching intent, sets the name as the
 * title and calls initTab. initTab creates each page fragment with that same id and wires the
 * listeners. initData does nothing, so all setup happens in initView.
 */
package com.hn.oversea.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.Bind;

import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.TabBean;
import com.hn.oversea.config.Constants;
import com.hn.oversea.fragment.HnMassesFragment;
import com.hn.oversea.fragment.HnNicheFragment;
import com.hn.oversea.fragment.HnSecretFragment;
import com.hn.oversea.fragment.HnThemeFragment;
import com.hn.oversea.listener.CustomTabEntity;
import com.hn.oversea.listener.OnTabSelectListener;
import com.hn.oversea.widget.CommonStaTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题详情
 */
public class HnTopicInfoActivty extends BaseFragmentActivity {


    @Bind(R.id.topic_tab)
    CommonStaTabLayout mTopicTab;
    @Bind(R.id.topic_viewpager)
    ViewPager mTopicViewpager;
    //自定义tab
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    private String mTopicId;
    private String mTopicName;

    private String[] mTitle;
    private List<Fragment> mFragments;
    private HnThemeFragment mThemeFragment;
    private HnMassesFragment mMassesFragment;
    private HnNicheFragment mTopicFragment;
    private HnSecretFragment mSecretFragment;


    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mTopicId = intent.getStringExtra(Constants.Intent.TOPIC_ID);
        mTopicName = intent.getStringExtra(Constants.Intent.TOPIC_NAME);
        // The screen is left with no title or pages only when both extras are empty. If just the
        // name is present, the pages are still built with whatever id was passed, possibly null.
        if (HnUtil.isEmpty(mTopicId) && HnUtil.isEmpty(mTopicName))
            return;
        //标题
        setTitleText(mTopicName);
        initTab();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topicinfo;
    }

    private void initTab() {
        // getPageTitle indexes this array by pager position, so it needs at least four entries,
        // one for each fragment.
        mTitle = getResources().getStringArray(R.array.home_newest_title);
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new TabBean(mTitle[i], 0, 0));
        }
        mFragments = new ArrayList<>();
         // The order in which fragments are added is the pager order, and it must line up with the
         // title order in the array.
         mThemeFragment = HnThemeFragment.newInstance(mTopicId);
        mFragments.add(mThemeFragment);
        mMassesFragment = HnMassesFragment.newInstance(mTopicId);
        mFragments.add(mMassesFragment);
        mTopicFragment = HnNicheFragment.newInstance(mTopicId);
        mFragments.add(mTopicFragment);
        mSecretFragment = HnSecretFragment.newInstance(mTopicId);
        mFragments.add(mSecretFragment);
        // No offscreen limit is set, so the ViewPager default of one page on each side applies.
        // Pages further away can have their views destroyed and rebuilt.
        mTopicViewpager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager()));
        mTopicTab.setTabData(mTabEntities);
        setListener();
    }

    private void setListener() {
        //ViewPager的滑动事件
        mTopicViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab strip on the page the user swiped to. onTabSelect below drives the
                // pager the other way.
                mTopicTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //Tab的选择事件
        mTopicTab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                mTopicViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    /**
     * Serves the four prebuilt fragments in list order. The count comes from mFragments and each
     * title from mTitle at the same index.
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
            // Returns the stored instance. FragmentPagerAdapter calls this only when it has no
            // fragment for that position yet.
            return mFragments.get(position);
        }
    }

}
