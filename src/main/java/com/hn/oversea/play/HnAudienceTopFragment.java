/*
 * Hosts a two-page ViewPager for an audience room. Page 0 is an info fragment built from the room
 * and first-visit flag given to newInstance, and page 1 is an empty fragment created with
 * "audience". The arguments are read in onCreate and used later, when the adapter creates its
 * pages.
 */
package com.hn.oversea.play;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.RoomInfo;
import com.hn.oversea.live.HnAnchorTopEmptyFragment;

public class HnAudienceTopFragment extends BaseFragment {

    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.root_view)
    RelativeLayout mRootView;
    /**
     * Returned by getCount and must match the positions getItem handles, because any other
     * position yields null. It is static, so all instances share it.
     */
    private static int page = 2;
    private RoomInfo roomInfo;
    private int mIsFirst;

    public static HnAudienceTopFragment newInstance(RoomInfo roomInfo, int isFirst) {
        HnAudienceTopFragment hnFragment = new HnAudienceTopFragment();
        Bundle b = new Bundle();
        b.putSerializable("roomInfo", roomInfo);
        b.putInt("isFirst", isFirst);
        hnFragment.setArguments(b);
        return hnFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
        // Falls back to 1 when the "isFirst" key is absent.
        mIsFirst = getArguments().getInt("isFirst", 1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.layout_info_fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Uses the child fragment manager so the pages belong to this fragment;
        // FragmentPagerAdapter calls getItem only for a page it has not already created.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return HnAudienceInfoFragment.newInstance(roomInfo, mIsFirst);
                } else if (position == 1) {
                    return HnAnchorTopEmptyFragment.newInstance("audience");
                }
                return null;
            }

            @Override
            public int getCount() {
                return page;
            }
        });
        mViewPager.setCurrentItem(0);
    }

    @Override
    protected void initEvent() {

    }

}
