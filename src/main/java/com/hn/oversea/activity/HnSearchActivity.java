/*
 * Hosts three search result pages (users, live and replays) in a ViewPager whose tab strip is kept
 * in step with it in both directions. getInitData builds the pages and tabs, then attaches the
 * text watcher. From then on the watcher sets isSearch and the button label on every edit. onClick
 * reads isSearch to choose between two actions. It either posts the trimmed keyword as a
 * SearchKeyWordEvent on the default EventBus or closes the screen, so the keyword reaches the
 * pages only through that event.
 */
package com.hn.oversea.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.TabBean;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.SearchKeyWordEvent;
import com.hn.oversea.fragment.HnSearchBackFragment;
import com.hn.oversea.fragment.HnSearchLiveFragment;
import com.hn.oversea.fragment.HnSearchUserFragment;
import com.hn.oversea.listener.CustomTabEntity;
import com.hn.oversea.listener.OnTabSelectListener;
import com.hn.oversea.widget.CommonStaTabLayout;
import com.hn.oversea.widget.HnEditText;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Search screen with a user tab, a live tab and a replay tab. The button beside the input reads "search" while
 * the input has text and "cancel" while it is empty, and its action follows that label.
 */
public class HnSearchActivity extends BaseActivity {

    @Bind(R.id.search_state_tv)
    TextView mSearchStateTv;
    @Bind(R.id.search_info_et)
    HnEditText mSearchInfoEt;
    @Bind(R.id.topic_tab)
    CommonStaTabLayout mTopicTab;
    @Bind(R.id.search_line)
    View mSearchLine;
    @Bind(R.id.topic_viewpager)
    ViewPager mTopicViewpager;
    //自定义tab
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private String TAG = getClass().getSimpleName();

    private String[] mTitle;
    private List<Fragment> mFragments;
    private HnSearchUserFragment mUserFragment;
    private HnSearchBackFragment mBackFragment;
    private HnSearchLiveFragment mLiveFragment;
    /**
     * Written only by mTextWatcher. It is true while the untrimmed input has at least one
     * character, so it can be true for input that is only spaces.
     */
    private boolean isSearch = false;
    /**
     * Refreshed from the trimmed input on every click of the state button.
     */
    private String mSearchInfoStr;

    @Override
    public int getContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    public void getInitData() {
        initTab();
        // Until the first edit isSearch stays false, so a click before any typing closes the
        // screen.
        mSearchInfoEt.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    private void initTab() {
        mTitle = getResources().getStringArray(R.array.search_title);
        for (int i = 0; i < mTitle.length; i++) {
            // One tab entity per title in the resource array. getPageTitle indexes this array by
            // pager position, so it needs at least as many entries as mFragments (three).
            mTabEntities.add(new TabBean(mTitle[i], 0, 0));
        }
        mFragments = new ArrayList<>();
        mUserFragment = HnSearchUserFragment.newInstance();
        mFragments.add(mUserFragment);
        mLiveFragment = HnSearchLiveFragment.newInstance();
        mFragments.add(mLiveFragment);
        mBackFragment = HnSearchBackFragment.newInstance();
        mFragments.add(mBackFragment);
        // The pages are added in the order user, live, replay, and getPageTitle takes titles by
        // the same index, so the title array must list them in that order.
        mTopicViewpager.setAdapter(new MyTabPagerAdapter(getSupportFragmentManager()));
        //缓存页面数量
        mTopicViewpager.setOffscreenPageLimit(mTitle.length);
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
                // Moves the tab strip to the page the user swiped to. onTabSelect below moves the
                // pager the other way, so the tab and the page stay matched.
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

    @OnClick({R.id.search_state_tv})
    public void onClick(View view) {
        // Read before the switch, so input made only of spaces becomes an empty string here.
        mSearchInfoStr = mSearchInfoEt.getText().toString().trim();
        switch (view.getId()) {
            case R.id.search_state_tv://搜索 取消
                // Example: input "  " has length 2, so the watcher set isSearch to true, but it
                // trims to "". The toast then asks for a keyword and nothing is posted.
                if (isSearch) {
                    if (HnUtil.isEmpty(mSearchInfoStr))
                        HnToast.showToastShort(HnUiUtils.getString(R.string.input_keyword));
                    else {
                        EventBus.getDefault().post(new SearchKeyWordEvent(mSearchInfoStr));
                        // The keyboard is hidden only after a keyword is actually posted.
                        HnUtil.hideSoftKeyBoard(this);
                    }
                } else {
                    // An empty input means the button reads cancel, so the click closes the screen
                    // through the app's activity manager.
                    HnAppManager.getInstance().finishActivity(this);
                }
                break;
        }
    }

    /**
     * Serves the prebuilt fragments in list order. The page count comes from mFragments and each
     * title from mTitle at the same position.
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
            // Hands out the same stored instance for a position. FragmentPagerAdapter asks for it
            // only when it has no fragment for that position yet.
            return mFragments.get(position);
        }
    }

    /**
     * 监听输入内容，切换搜索/取消
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        // Holds the text from the last onTextChanged so afterTextChanged can check its length.
        private CharSequence temp;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            temp = s;
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Typing any character, a space included, turns the button into search. Deleting the
            // last character turns it back into cancel.
            if (temp.length() > 0) {
                mSearchStateTv.setText(HnUiUtils.getString(R.string.search));
                isSearch = true;
            } else {
                mSearchStateTv.setText(HnUiUtils.getString(R.string.cancel));
                isSearch = false;
            }
        }
    };

}
