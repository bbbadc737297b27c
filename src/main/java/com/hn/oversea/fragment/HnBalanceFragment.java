/*
 * Shows a wallet balance screen in one of two modes chosen by the type argument: 0 for an anchor,
 * 1 for a plain user. initView reads the arguments and toggles the matching layout sections, then
 * initData fetches the wallet. Its answer fills the balance texts, is kept in mD for the click
 * handlers, and in anchor mode sets up a pull-to-refresh invite list. That list loads the invite
 * totals and items from a second request. View fields are null-checked before network callbacks
 * touch them, since unbind clears them.
 */
package com.hn.oversea.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.my.HnAnchorWalletActivity;
import com.hn.oversea.activity.my.HnCommissionDetailActivity;
import com.hn.oversea.activity.my.HnReselActivity;
import com.hn.oversea.activity.my.HnTopUpActivity;
import com.hn.oversea.adapter.HnInviteAdapter;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.model.HnWalletModel;
import com.hn.oversea.bean.model.MyInviteModel;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnZsDialog;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.CustomHeader;
import com.hn.oversea.widget.HnRecyclerLine;

import java.util.ArrayList;
import java.util.List;

public class HnBalanceFragment extends BaseFragment {
    @Bind(R.id.tv_recharge)
    TextView mTvRecharge;
    @Bind(R.id.tv_commision)
    TextView mTvCommision;
    @Bind(R.id.tv_resell)
    TextView mTvResell;
    @Bind(R.id.tv_back)
    TextView mTvBack;
    @Bind(R.id.tv_live)
    TextView mTvLive;
    @Bind(R.id.tv_private)
    TextView mTvPrivate;
    @Bind(R.id.tv_gift)
    TextView mTvGift;
    @Bind(R.id.tv_reward)
    TextView mTvReward;
    @Bind(R.id.tv_invi_num)
    TextView mTvInvNum;
    @Bind(R.id.tv_zs)
    TextView mTvZs;
    /**
     * Mode read from the arguments; only 0 and 1 change the layout or fill totals, any other value
     * keeps the layout's own visibility and fills only the balance.
     */
    private int mType;
    /**
     * Invite number shown in anchor mode; an empty or missing value leaves the label as the layout
     * has it.
     */
    private String mInvId;

    public HnBalanceFragment() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mybalance;
    }

    @Override
    protected void initEvent() {

    }

    /**
     * The fragment must be created here, because initView reads these two arguments without
     * checking that any arguments exist.
     */
    public static HnBalanceFragment newInstance(int type, String invId) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("invId", invId);
        HnBalanceFragment fragment = new HnBalanceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is null for an instance made with the bare constructor, and the next line
        // would then throw.
        Bundle bundle = getArguments();
        mType = bundle.getInt("type");
        mInvId = bundle.getString("invId");

        changeLayout(mType);

    }

    @Bind(R.id.ll_anchor)
    LinearLayout mLlAnchor;
    @Bind(R.id.ll_user)
    LinearLayout mLlUser;
    @Bind(R.id.ll_anchor_bot)
    LinearLayout mLlAnchorBot;
    @Bind(R.id.ll_user_bot)
    LinearLayout mLlUserBot;
    /**
     * The top and bottom sections switch as pairs, so each mode shows exactly one summary block
     * and one matching bottom block.
     */
    private void changeLayout(int mType) {
        switch (mType) {//anchor
            case 0:
                mLlAnchor.setVisibility(View.VISIBLE);
                mLlUser.setVisibility(View.GONE);
                mLlAnchorBot.setVisibility(View.VISIBLE);
                mLlUserBot.setVisibility(View.GONE);
                break;
            case 1://user
                mLlAnchor.setVisibility(View.GONE);
                mLlUser.setVisibility(View.VISIBLE);
                mLlAnchorBot.setVisibility(View.GONE);
                mLlUserBot.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected void initData() {
        // requestWallet reads mType in its callback, so it depends on initView having read the
        // arguments.
        requestWallet();
    }

    /**
     * Last wallet payload; onClick ignores every click while this is still null, that is, before
     * the first successful answer.
     */
    private HnWalletModel.HnWallet mD;
    private void requestWallet() {

        HnHttpUtils.request(mActivity, "/app/2/wallet-v2", null, "pay", new HnResponseHandler<HnWalletModel>(HnWalletModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                // model is filled by the response handler from the parsed body; a null payload
                // leaves every text as it was.
                mD = model.d;
                if (null != mD){
                    if (null != tvLePointCount){
                        tvLePointCount.setText(mD.fund);
                    }
                    if (mType == 0) {//anchor
                        // Empty totals are skipped so the layout's placeholder text stays instead
                        // of being blanked.
                        if (null != mTvBack && !TextUtils.isEmpty(mD.total_playback_fund)) {
                            mTvBack.setText(mD.total_playback_fund);
                        }
                        if (null != mTvLive && !TextUtils.isEmpty(mD.total_live_fund)) {
                            mTvLive.setText(mD.total_live_fund);
                        }
                        if (null != mTvPrivate && !TextUtils.isEmpty(mD.total_private_space_fund)) {
                            mTvPrivate.setText(mD.total_private_space_fund);
                        }
                        if (null != mTvGift && !TextUtils.isEmpty(mD.total_receiving_gifts_fund)) {
                            mTvGift.setText(mD.total_receiving_gifts_fund);
                        }
                        if (null != mTvReward && !TextUtils.isEmpty(mD.total_reward_fund)) {
                            mTvReward.setText(mD.total_reward_fund);
                        }
                        // The invite list is only set up for anchors and only after a wallet
                        // answer arrives, so a failed wallet request leaves the list unconfigured.
                        initAnchorLayout();
                    } else if (mType == 1) {//user
                        if (null != mTvRecharge && !TextUtils.isEmpty(mD.total_recharge_fund)) {
                            mTvRecharge.setText(mD.total_recharge_fund);
                        }
                        if (null != mTvCommision && !TextUtils.isEmpty(mD.total_commission_fund)) {
                            mTvCommision.setText(mD.total_commission_fund);
                        }
                        if (null != mTvResell && !TextUtils.isEmpty(mD.total_resell_fund)) {//resell money
                            mTvResell.setText(mD.total_resell_fund);
                        }
                        // Any exception leaves tv_zs as it was: a broker_id of 12 shows it, 0
                        // hides it, and a null or non-numeric id is caught here.
                        try{
                            String brokerId = mD.broker_id;
                            if (Long.parseLong(brokerId) > 0){
                                mTvZs.setVisibility(View.VISIBLE);
                            }else{
                                mTvZs.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }


            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                // The server message is shown as is; mD keeps its earlier value, null if nothing
                // has loaded yet.
                HnToast.showToastShort(errMsg);
            }
        });
    }

    @Bind(R.id.tv_LePointCount)
    TextView tvLePointCount;

    private void initAnchorLayout() {
        // The label text is the localized prefix followed directly by the id, with no separator
        // added.
        if (null != mTvInvNum && !TextUtils.isEmpty(mInvId)) {
            mTvInvNum.setText(HnUiUtils.getString(R.string.my_inv_num) + mInvId);
        }
        initRecyclerView();
    }

    @Bind(R.id.tv_invationCount)
    TextView tvInvationCount;
    @Bind(R.id.tv_addEarns)
    TextView tvAddEarns;
    @Bind(R.id.xRrefrechview)
    XRefreshView xRrefrechview;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerview;
    private HnInviteAdapter mAdapter;
    /**
     * One value drives both the custom header and setPinnedTime so the two stay in step.
     */
    private final int mPinnedTime = 1000;
    /**
     * The adapter is built on this same list, so requestInvation changes it in place and then
     * notifies the adapter.
     */
    private List<MyInviteModel.InviteModelList.ItemsBean> mData = new ArrayList<>();
    private void initRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mActivity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(mLayoutManager);
        mRecyclerview.setHasFixedSize(true);
        //刷新
        xRrefrechview.setCustomHeaderView(new CustomHeader(mActivity, mPinnedTime));
        xRrefrechview.setPinnedTime(mPinnedTime);
        xRrefrechview.setMoveForHorizontal(true);
        xRrefrechview.setPullRefreshEnable(true);
        xRrefrechview.setAutoRefresh(true);
        mRecyclerview.addItemDecoration(new HnRecyclerLine(mActivity, LinearLayoutManager.VERTICAL));
        mAdapter = new HnInviteAdapter(mData);
        mRecyclerview.setAdapter(mAdapter);


        // The first load is started directly, even though auto refresh is also switched on above.
        requestInvation();

        configXrefreshView(xRrefrechview, new XRefreshView.SimpleXRefreshListener() {

            @Override
            public void onRefresh() {
                super.onRefresh();
                // A refresh replaces the list.
                requestInvation();
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                super.onLoadMore(isSilence);
                // The invite request takes no page, so load-more only ends the footer. No request
                // is started from this branch.
                stopRefreshAndLoadMore();
            }
        });

        // This must run after configXrefreshView, which creates the empty view; with no empty view
        // set, no click listener is attached.
        setEmptyViewListener(xRrefrechview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestInvation();
            }
        });
    }

    /**
     * The empty view shown when the list has no items is inflated here, with its own text and
     * image; the refresh listener is attached last.
     */
    private void configXrefreshView(XRefreshView xRefreshView, XRefreshView.SimpleXRefreshListener simpleXRefreshListener) {
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(true);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.empty_focuson, null, false);
        TextView tv_emptyDesc = (TextView) view.findViewById(R.id.tv_emptyDesc);
        tv_emptyDesc.setText(HnUiUtils.getString(R.string.friend_empty_data));
        ImageView iv_pic = (ImageView)view.findViewById(R.id.iv_pic);
        iv_pic.setImageResource(R.mipmap.fans_blank);
        xRrefrechview.setEmptyView(view);

        xRefreshView.setXRefreshViewListener(simpleXRefreshListener);
    }

    /**
     * Tapping the empty view retries the invite request.
     */
    private void setEmptyViewListener(XRefreshView xRefreshView, View.OnClickListener onClickListener) {
        if (xRefreshView.getEmptyView() != null) {
            xRefreshView.getEmptyView().setOnClickListener(onClickListener);
        }
    }

    /**
     * 网络请求我的邀请
     */
    private void requestInvation() {
        // Each answer replaces the whole list, so refresh, empty-view retry and the first load all
        // use this one request.
        HnHttpUtils.request(mActivity, "/app/2/invite-v2", null, mActivity.getClass().getName(), new HnResponseHandler<MyInviteModel>(MyInviteModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                MyInviteModel.InviteModelList d = model.getD();
                // With no payload the spinner still has to stop, and the current items stay on
                // screen.
                if (d == null) {
                    stopRefreshAndLoadMore();
                    return;
                }
                // Both lists are cleared because the adapter was built around mData; every answer
                // replaces the list.
                mData.clear();
                mAdapter.clear();
                fillData(d);
                // items is added as sent; fillData has already written the totals.
                List<MyInviteModel.InviteModelList.ItemsBean> items = d.items;
                mData.addAll(items);
                mAdapter.notifyDataSetChanged();
                stopRefreshAndLoadMore();
            }

            @Override
            public void hnErr(int errCode, String errMsg) {
                com.hn.oversea.utils.HnToast.showToastShort(errMsg);
                // Stopping here as well keeps the header and footer from spinning after a failed
                // request.
                stopRefreshAndLoadMore();
            }
        });
    }

    private void fillData(MyInviteModel.InviteModelList d) {
        if (d != null) {
            if (null != tvInvationCount) {
                // String concatenation turns the totals into text, so an invite total of 25 shows
                // as 25.
                tvInvationCount.setText("" + d.total_invite);
            }

            if (null != tvAddEarns) {
                tvAddEarns.setText("" + d.commission_fund_total);
            }
        }
    }


    /**
     * Ends both the header and the footer animation whichever one started it; the null check
     * covers callbacks that arrive after unbind.
     */
    private void stopRefreshAndLoadMore() {
        if (xRrefrechview != null) {
            xRrefrechview.stopRefresh();
            xRrefrechview.stopLoadMore();
        }
    }

    /**
     * Holds the most recently opened contact dialog; broker and customer service both reuse this
     * field and the tag zs.
     */
    private HnZsDialog mZsDialog;
    @OnClick({R.id.tv_detail, R.id.tv_zs, R.id.tv_pt, R.id.tv_topup, R.id.tv_resel, R.id.tv_withdraw})
    public void onClick(View view) {
        // Every button depends on wallet data, so nothing happens until the wallet request has
        // succeeded once.
        if (null != mD) {
            HnWalletModel.HnWallet.RechagreInfo rechargeInfo = mD.recharge_info;
            switch (view.getId()) {
                case R.id.tv_detail:
                    ActivityUtil.switchTo(mActivity, HnCommissionDetailActivity.class);
                    break;
                case R.id.tv_topup:
                    // The current balance text goes to the top-up screen under the USER_MONEY key.
                    ActivityUtil.switchTo(mActivity, HnTopUpActivity.class, Constants.SP.USER_MONEY, mD.fund);
                    break;
                case R.id.tv_resel://the wallet's "userInfo" extra
                    // The hosting activity's own extras are passed on unchanged.
                    ActivityUtil.switchTo(mActivity, HnReselActivity.class, mActivity.getIntent().getExtras());
                    break;
                case R.id.tv_withdraw:
                    ActivityUtil.switchTo(mActivity, HnAnchorWalletActivity.class, mActivity.getIntent().getExtras());
                    break;
                case R.id.tv_zs://broker
                    if (null != rechargeInfo) {
                        HnWalletModel.HnWallet.RechagreInfo.BrokerBean broker = rechargeInfo.broker;
                        if (null != broker) {
                            // true selects the broker form of the dialog; a missing recharge_info
                            // or broker makes the tap do nothing.
                            mZsDialog = HnZsDialog.newInstance(true, broker.wechat_account, broker.ali_account, broker.phone_account);
                            mZsDialog.show(mActivity.getSupportFragmentManager(), "zs");
                        }
                    }
                    break;
                case R.id.tv_pt://customer service
                    if (null != rechargeInfo) {
                        HnWalletModel.HnWallet.RechagreInfo.KefuBean kefu = rechargeInfo.kefu;
                        if (null != kefu) {
                            // false selects the customer service form, using the kefu accounts in
                            // the same order as the broker branch.
                            mZsDialog = HnZsDialog.newInstance(false, kefu.wechat_account, kefu.ali_account, kefu.phone_account);
                            mZsDialog.show(mActivity.getSupportFragmentManager(), "zs");
                        }
                    }
                    break;
            }
        }
    }
}
