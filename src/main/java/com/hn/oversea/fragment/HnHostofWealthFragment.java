/*
 * Shows a four-page ranking pager with day, week, month and all tabs, kept in step in both
 * directions. initView builds the pager adapter and checks the day tab before it attaches either
 * listener, so nothing fires during setup. Tapping a tab moves the pager through onCheckedChanged,
 * and swiping checks the matching tab through onPageSelected. Each reaction triggers the other
 * once, and that echo stops because the tab or page is already current.
 */
package com.hn.oversea.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.hn.oversea.R;
import com.hn.oversea.adapter.HnGiftGivingListAdapter;
import com.hn.oversea.base.BaseFragment;

public class HnHostofWealthFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {


    @Bind(R.id.rb_content_fragment_day)
    RadioButton rbContentFragmentDay;
    @Bind(R.id.rb_content_fragment_week)
    RadioButton rbContentFragmentWeek;
    @Bind(R.id.rb_content_fragment_month)
    RadioButton rbContentFragmentMonth;
    @Bind(R.id.rb_content_fragment_all)
    RadioButton rbContentFragmentAll;
    @Bind(R.id.rg_content_fragment)
    RadioGroup mRadioGroup;
    @Bind(R.id.vp_GiftList)
    ViewPager mViewpager;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_giftlist;
    }

    public static HnHostofWealthFragment newInstance() {

        Bundle args = new Bundle();
        HnHostofWealthFragment fragment = new HnHostofWealthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The child fragment manager is passed because the pager's pages are fragments nested
        // inside this one.
        HnGiftGivingListAdapter mAdapter = new HnGiftGivingListAdapter(getChildFragmentManager(), 1);
        mRadioGroup.check(R.id.rb_content_fragment_day);
        mViewpager.setAdapter(mAdapter);
        mRadioGroup.setOnCheckedChangeListener(this);
        mViewpager.addOnPageChangeListener(this);

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initEvent() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Tab ids map in order to page indexes 0 to 3; for example, tapping week calls
        // setCurrentItem(1), which reports page 1 back to onPageSelected.
        switch (checkedId){
            case R.id.rb_content_fragment_day:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.rb_content_fragment_week:
                mViewpager.setCurrentItem(1);

                break;
            case R.id.rb_content_fragment_month:
                mViewpager.setCurrentItem(2);

                break;
            case R.id.rb_content_fragment_all:
                mViewpager.setCurrentItem(3);

                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // This reverses the tab mapping, and any index outside 0 to 3 leaves the checked tab
        // unchanged, so a new page needs a case here and in onCheckedChanged.
        switch (position){
            case 0:
                mRadioGroup.check(R.id.rb_content_fragment_day);
                break;
            case 1:
                mRadioGroup.check(R.id.rb_content_fragment_week);

                break;
            case 2:
                mRadioGroup.check(R.id.rb_content_fragment_month);

                break;
            case 3:
                mRadioGroup.check(R.id.rb_content_fragment_all);

                break;
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
