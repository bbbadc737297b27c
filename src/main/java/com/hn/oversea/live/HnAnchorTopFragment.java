/*
 * Hosts a two-page pager for the anchor: page 0 shows room info, page 1 an empty top page.
 * newInstance stores the room data, chat URL and notice as arguments, onCreate reads them back,
 * and initData installs an adapter that builds each page from those fields.
 */
package com.hn.oversea.live;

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
import com.hn.oversea.bean.StartLive;

public class HnAnchorTopFragment extends BaseFragment {
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.root_view)
    RelativeLayout mRootView;
    private StartLive roomInfo;
    private String mChaturl;
    private String mNotice;
    /**
     * getCount returns this value, and getItem builds pages only for positions 0 and 1, matching
     * the count of 2. Being static, it is shared by every instance.
     */
    private static int page = 2;
    
    /**
     * The keys here must match those read in onCreate; roomInfo travels as a Serializable.
     */
    public static HnAnchorTopFragment newInstance(StartLive roomInfo, String chatUrl, String notice) {
        HnAnchorTopFragment fragment = new HnAnchorTopFragment();
        Bundle args = new Bundle();
        args.putSerializable("roomInfo", roomInfo);
        args.putString("chaturl", chatUrl);
        args.putString("notice", notice);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomInfo = (StartLive) getArguments().getSerializable("roomInfo");
        mChaturl = getArguments().getString("chaturl");
        mNotice = getArguments().getString("notice");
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
        // Uses the child fragment manager so both pages are nested under this fragment;
        // FragmentPagerAdapter calls getItem only when no fragment exists yet for a position.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return HnAnchorInfoFragment.newInstance(roomInfo, mChaturl, mNotice);
                } else if (position == 1) {
                    return HnAnchorTopEmptyFragment.newInstance("anchor");
                }
                return null;
            }
            
            @Override
            public int getCount() {
                return page;
            }
        });
        // Opens on the room info page.
        mViewPager.setCurrentItem(0);
    }
    
    @Override
    protected void initEvent() {
    
    }
}
