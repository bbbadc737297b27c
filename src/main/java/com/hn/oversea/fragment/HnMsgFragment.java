/*
 * Hosts two ranking lists as child fragments in one container and switches between them with two
 * text tabs. initData shows the gift-giving list first. Each tab click opens a transaction, hides
 * whichever children exist, adds the chosen child on first use or shows it later, and commits.
 * Each child is created at most once and kept in its field, so switching back reuses it. The
 * selected tab gets white text and the other gets black.
 */
package com.hn.oversea.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragment;

public class HnMsgFragment extends BaseFragment {

    @Bind(R.id.tv_Giftgivinglist)
    TextView tvGiftgivinglist;
    @Bind(R.id.tv_host_rich_list)
    TextView tvHostRichList;
    @Bind(R.id.fl_list_layout)
    FrameLayout flListLayout;

    private BaseFragment mGifiGivingFrament;//礼物赠送排行榜
    private BaseFragment mHostofWealthFragment;//主播富豪榜
    private FragmentManager fragmentManager;    //初始化帧管理类
    /**
     * Holds the latest transaction; each method that uses it begins a new one and commits it
     * before returning.
     */
    private FragmentTransaction fragmentTransaction;    //初始化帧事务类

    @Override
    public int getContentViewId() {
        return R.layout.fragment_center;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    public static HnMsgFragment newInstance() {
        Bundle args = new Bundle();
        HnMsgFragment fragment = new HnMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        HnLogUtils.i("第二个Fragment数据初始化");
        initChildren();
    }


    /**
     * 初始化子列表
     */
    private void initChildren() {
        // Children are managed by this fragment's own child manager, not the activity's.
        fragmentManager = getChildFragmentManager();//获取Fragment帧管理者
        tvHostRichList.setTextColor(Color.parseColor("#000000"));
        tvGiftgivinglist.setTextColor(Color.parseColor("#ffffff"));
        fragmentTransaction = fragmentManager.beginTransaction();
        // Hiding first keeps a single child visible; on the first call neither child exists, so
        // nothing is hidden.
        hideFragments(fragmentTransaction);
        if (mGifiGivingFrament == null) {
            mGifiGivingFrament = GiftGivingListFragment.newInstance();
            fragmentTransaction.add(R.id.fl_list_layout, mGifiGivingFrament);
        } else {
            fragmentTransaction.show(mGifiGivingFrament);
        }
        //提交事务
        fragmentTransaction.commit();
    }
    @Override
    protected void initEvent() {

    }

    /**
     * Either tab starts a new transaction, hides both lists, then shows or lazily adds the list
     * for the clicked id and commits.
     */
    @OnClick({R.id.tv_Giftgivinglist, R.id.tv_host_rich_list})
    public void onClick(View view) {
        fragmentTransaction = fragmentManager.beginTransaction();//开启一个Fragment事务
        hideFragments(fragmentTransaction);
        switch (view.getId()) {
            case R.id.tv_Giftgivinglist:
                tvHostRichList.setTextColor(Color.parseColor("#000000"));
                tvGiftgivinglist.setTextColor(Color.parseColor("#ffffff"));
                if (mGifiGivingFrament == null) {
                    mGifiGivingFrament = GiftGivingListFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_list_layout, mGifiGivingFrament);
                } else {
                    fragmentTransaction.show(mGifiGivingFrament);
                }
                break;
            case R.id.tv_host_rich_list:
                tvHostRichList.setTextColor(Color.parseColor("#ffffff"));
                tvGiftgivinglist.setTextColor(Color.parseColor("#000000"));
                // The wealth list is created only on its first selection, never in initChildren.
                if (mHostofWealthFragment == null) {
                    mHostofWealthFragment = HnHostofWealthFragment.newInstance();
                    fragmentTransaction.add(R.id.fl_list_layout, mHostofWealthFragment);
                } else {
                    fragmentTransaction.show(mHostofWealthFragment);
                }
                break;
        }
        fragmentTransaction.commit();//提交事务
    }

    /**
     * The null checks let this run before either child has been created.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {
        if (mGifiGivingFrament != null)
            fragmentTransaction.hide(mGifiGivingFrament);
        if (mHostofWealthFragment != null)
            fragmentTransaction.hide(mHostofWealthFragment);
    }
}
