/*
 * Pairs a four-button radio group with a four-page ViewPager, so that picking a button shows its
 * page and swiping to a page checks its button. In both directions the buttons day, week, month
 * and all map to pages 0 to 3. initView builds the pager adapter over the child fragment manager,
 * checks the day button, and only then registers both listeners.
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

/**
 * <p><b>Package</b> com.hn.oversea.fragment </p>
 * <p><b>Project</b> HnOverSea </p>
 * <p><b>Classname</b> GiftGivingListFragment </p>
 */
public class GiftGivingListFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener {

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

    public GiftGivingListFragment() {

    }

    public static GiftGivingListFragment newInstance() {
        Bundle args = new Bundle();
        GiftGivingListFragment fragment = new GiftGivingListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HnGiftGivingListAdapter mAdapter = new HnGiftGivingListAdapter(getChildFragmentManager(), 0);
        // Checked before the listener is registered, so this first check does not reach
        // onCheckedChanged.
        mRadioGroup.check(R.id.rb_content_fragment_day);
        mViewpager.setAdapter(mAdapter);

        // Registered last: the two handlers drive each other, each moving the other side to the
        // matching index.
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
        // An id outside the four buttons matches no case and leaves the page as it is.
        switch (checkedId) {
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


    /**
     * Required by OnPageChangeListener; only onPageSelected keeps the two sides in step.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Only positions 0 to 3 have a button; any other position leaves the checked button
        // unchanged.
        switch (position) {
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
