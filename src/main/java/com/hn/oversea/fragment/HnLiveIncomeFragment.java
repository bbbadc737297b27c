/*
 * Shows an anchor's balance in one of two units and offers withdrawal for one of them. initData
 * reads user info from the hosting wallet activity and shows the anchor coin count. LiveIncome
 * events from EventBus then switch between the coin count, with the withdraw button shown, and the
 * dot count, with it hidden. onClick checks the current type and balance before opening the
 * withdrawal screen. The registration made in initView is undone in onDestroyView.
 */
package com.hn.oversea.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.my.HnAnchorWalletActivity;
import com.hn.oversea.activity.my.HnIncomeithdrawalActivity;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.enentbus.LiveIncome;
import com.hn.oversea.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnLiveIncomeFragment extends BaseFragment {

    private static String ARGS_PAGE = "argsPage";
    @Bind(R.id.tv_LePointCount)TextView tvLePointCount;
    @Bind(R.id.tv_reflect)TextView tvReflect;
    /**
     * 1 means anchor coins are shown and any other value means dots; both fillData and each
     * LiveIncome event set it.
     */
    private int mDataType;
    private HnUserInfo mHnUserInfoInfo;
    @Override
    public int getContentViewId() {
        return R.layout.fragment_myliveincome;
    }

    public static HnLiveIncomeFragment newInstance() {
        Bundle args = new Bundle();
        HnLiveIncomeFragment fragment = new HnLiveIncomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
    }
    @Override
    protected void initData() {
        fillData();
    }
    private void fillData() {
            // Under any other host activity the user info stays null, the count keeps its layout
            // text and every click is ignored.
            if (getActivity() instanceof HnAnchorWalletActivity){
                HnAnchorWalletActivity activity = (HnAnchorWalletActivity) getActivity();
                mHnUserInfoInfo = activity.getHnUserInfoInfo();
               if (mHnUserInfoInfo!=null){
                   tvLePointCount.setText(""+mHnUserInfoInfo.getAnchor_coin());
                   mDataType=1;
               }
            }
    }

    @Subscribe
    public void FlushData(LiveIncome data) {
        // The type is stored even while the user info is null, so a later click follows the last
        // event.
        mDataType = data.getType();
        if (data.getType()==1){
            if (mHnUserInfoInfo!=null)
                tvLePointCount.setText(""+mHnUserInfoInfo.getAnchor_coin());
            tvReflect.setVisibility(View.VISIBLE);
        }else {
            if (mHnUserInfoInfo!=null)
            tvLePointCount.setText(""+mHnUserInfoInfo.getDot());
            tvReflect.setVisibility(View.GONE);

        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This pairs with the register call in initView; without it the bus would keep delivering
        // events to a fragment whose views ButterKnife.unbind has just set to null.
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
    }
    @Override
    protected void initEvent() {
    }

    @OnClick(R.id.tv_reflect)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reflect:
                // user info may not be loaded yet
                if (mHnUserInfoInfo == null) {
                    break;
                }
                if (1==mDataType){
                    // A coin balance of 0 shows a toast instead of opening the withdrawal screen;
                    // a balance of 50 goes on to the screen.
                    if (mHnUserInfoInfo.getAnchor_coin()==0){
                        HnToast.showToastShort(HnUiUtils.getString(R.string.joy_money));
                    }else {
                        goToIncomeithdrawal();
                    }
                }else {
                    if (mHnUserInfoInfo.getDot()==0){
                        HnToast.showToastShort(HnUiUtils.getString(R.string.joy_money));
                    }
                }


                break;
            default:
                break;
        }
    }

    private void goToIncomeithdrawal() {
        // getContext is cast to Activity, and the extra marks the withdrawal type as anchor.
        ActivityUtil.switchTo((Activity) getContext(), HnIncomeithdrawalActivity.class,"withdraw_type","anchor");
    }
}
