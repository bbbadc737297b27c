/*
 * Hosts four topic pages in a view pager under a tab strip, plus an edit button that leads to
 * topic release. initData calls initTab, which builds tab entries from a string array and creates
 * the four page fragments in order. initTab then attaches the pager adapter and the tab data, and
 * links tabs and pager through setListener. The adapter serves pages from mFragments and titles
 * from mTitle by the same index, so both must stay in the same order. The edit button checks for a
 * stored user id before opening the release screen.
 */
package com.hn.oversea.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnReleaseActivity;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.TabBean;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.listener.CustomTabEntity;
import com.hn.oversea.listener.OnTabSelectListener;
import com.hn.oversea.widget.CommonStaTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 话题
 */
public class HnDiscoverFragment extends BaseFragment {


    @Bind(R.id.dis_edit_img)
    ImageView mDisEditImg;
    @Bind(R.id.topic_tab)
    CommonStaTabLayout mTopicTab;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.topic_viewpager)
    ViewPager mTopicViewpager;

    /**
     * One entry per title in discover_bar_title, in array order; these set the tab count.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String[] mTitle;

    /**
     * Page order here is the tab order: index 0 is the hot list, 1 the focus list, then two
     * further pages.
     */
    private List<Fragment> mFragments;
    private HnDisHotFragment mUserFragment;
    private HnDisFocusFragment mLiveFragment;
    private HnAgentTrainFragment mBackFragment;
    private HnAnchorTrainFragment mAnchorFragment;
    private HnVisitorLoginDialog mVisitorLoginDialog;

    public static HnDiscoverFragment newInstance() {
        Bundle args = new Bundle();
        HnDiscoverFragment fragment = new HnDiscoverFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        initTab();
    }


    /**
     * 初始化Tab
     */
    private void initTab() {
        //导航栏
        mTitle = getResources().getStringArray(R.array.discover_bar_title);
        for (int i = 0; i < mTitle.length; i++) {
            mTabEntities.add(new TabBean(mTitle[i], 0, 0));
        }

        //fragment
        mFragments = new ArrayList<>();
        mUserFragment = HnDisHotFragment.newInstance();//发现热门
        mFragments.add(mUserFragment);
        mLiveFragment = HnDisFocusFragment.newInstance();//发现关注
        mFragments.add(mLiveFragment);
        mBackFragment = HnAgentTrainFragment.newInstance();//代理培训
        mFragments.add(mBackFragment);
        mAnchorFragment = HnAnchorTrainFragment.newInstance();//主播培训
        mFragments.add(mAnchorFragment);
        // The child fragment manager is used because the pages live inside this fragment.
        mTopicViewpager.setAdapter(new HnDiscoverFragment.MyTabPagerAdapter(getChildFragmentManager()));
        mTopicTab.setTabData(mTabEntities);
        setListener();
    }


    @Override
    protected void initEvent() {


    }

    @OnClick({R.id.dis_edit_img, R.id.search_line})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dis_edit_img://发布话题

                String userId = UserUtils.getUserId();
                // With no stored user id a login dialog is shown instead of the release screen;
                // the field is nulled first, so a new dialog is created on each such click.
                if (HnUtil.isEmpty(userId)) {//登录
                    mVisitorLoginDialog = null;
                    if (mVisitorLoginDialog == null) {
                        mVisitorLoginDialog = new HnVisitorLoginDialog();
                    }
                    mVisitorLoginDialog.show(mActivity.getFragmentManager(), "longin");
                } else {
                    openActivity(HnReleaseActivity.class);
                }

                break;
        }
    }


    private void setListener() {
        // The two listeners keep tabs and pager in step: a swipe selects the matching tab, and a
        // tab tap switches the page.
        mTopicViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //点击翻页
                mTopicTab.setCurrentTab(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mTopicTab.setOnTabSelectListener(new OnTabSelectListener() {


            @Override
            public void onTabSelect(int position) {

                //点击切换Tab
                mTopicViewpager.setCurrentItem(position);


            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    /**
     * getCount comes from mFragments and getPageTitle from mTitle, so the title array needs at
     * least as many entries as there are pages (four), or a title lookup goes out of range.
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

            // Returns the instance built in initTab; the adapter asks for it only when that page's
            // fragment is not already in the fragment manager.
            return mFragments.get(position);
        }
    }
}
