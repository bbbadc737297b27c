/*
 * Hosts registration as two pages, a phone fragment and a mail fragment, in a ViewPager with a
 * CommonStaTabLayout above it. getInitData builds tab entries from a string array, creates both
 * fragments and attaches the pager adapter. It then links pager and tabs both ways, so swiping
 * moves the tab and tapping a tab moves the page. The back image closes this activity through
 * HnAppManager.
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
import butterknife.OnClick;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.TabBean;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.fragment.HnRgMailFragment;
import com.hn.oversea.fragment.HnRgPhoneFragment;
import com.hn.oversea.listener.CustomTabEntity;
import com.hn.oversea.listener.OnTabSelectListener;
import com.hn.oversea.widget.CommonStaTabLayout;

import java.util.ArrayList;
import java.util.List;

public class HnRegisterActivity extends BaseActivity {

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
    /**
     * Tab titles come from R.array.rg_type_title, and the pager adapter also reads them as page
     * titles, indexed by page position.
     */
    private String[] mTitle;
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    /**
     * Page order is fixed by initTab: index 0 is the phone fragment and index 1 is the mail
     * fragment.
     */
    private List<Fragment> mFragments;
    private HnRgPhoneFragment mPhoneFragment;
    private HnRgMailFragment mMailFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_register;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    @Override
    public void getInitData() {
        initTab();
    }

    private void initTab() {
        mTitle = getResources().getStringArray(R.array.rg_type_title);
        for (int i = 0; i < mTitle.length; i++) {
            // One tab entry is made per title, so the tab count follows the array length, not the
            // fragment count.
            mTabEntities.add(new TabBean(mTitle[i], 0, 0));
        }

        mFragments = new ArrayList<>();
        mPhoneFragment = HnRgPhoneFragment.newInstance();
        mFragments.add(mPhoneFragment);
        mMailFragment = HnRgMailFragment.newInstance();
        mFragments.add(mMailFragment);
        // Needs the bound pager and tab fields to be set before initTab runs.
        mRgViewpager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager()));
        mRgTab.setTabData(mTabEntities);

        // Listeners are added after the adapter and tab data are in place, so the first callbacks
        // see a filled pager and tab row.
        setListener();

    }

    private void setListener() {
        mRgViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight on the page the user swiped to.
                mRgTab.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mRgTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Tapping a tab moves the pager; reselecting the current tab does nothing.
                mRgViewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @OnClick({R.id.iv_back_img, R.id.tv_title})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_img:
                HnAppManager.getInstance().finishActivity(HnRegisterActivity.class);
                break;
            case R.id.tv_title:
                // Title clicks are bound here but trigger no action.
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
            // Expects mTitle to have an entry for every fragment position.
            return mTitle[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }
}
