package com.hn.oversea.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnWalletModel;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.HnReadRessellEvent;
import com.hn.oversea.enentbus.HnReselFinisEvent;
import com.hn.oversea.fragment.HnBalanceFragment;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的钱包
 *
 */
public class HnWalletActivity extends BaseFragmentActivity {
    /**
     * Also used as the tag of the balance fragment.
     */
    public static final String TAG = "HnWalletActivity";
    private HnUserInfo mHnUserInfoInfo;
    private String mMessageNumber;

    @Override
    public void initView(Bundle savedInstanceState) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault()
                .register(this);
        setTitleText(HnUiUtils.getString(R.string.my_wallet));

        // Requires extras on the intent. A missing "userInfo" leaves no right text and no
        // fragment.
        mHnUserInfoInfo = (HnUserInfo) getIntent().getExtras()
                                                  .getSerializable("userInfo");
        if (mHnUserInfoInfo != null) {

            // Anchors skip the wallet request and get their right text at once. Others get it once
            // the unread count loads.
            if (mHnUserInfoInfo.getIs_anchor() != 1) {
                requestWallet();
            }
            else {
                setRightText(HnUiUtils.getString(R.string.income_detail));
            }
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        setHnRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHnUserInfoInfo.getIs_anchor() == 1) {
                    ActivityUtil.switchTo(mActivity, HnAnchorAccountDetailActivity.class);
                }
                else {
                    Intent intent = new Intent(HnWalletActivity.this, HnUserAccountDetailActivity.class);
                    if (!TextUtils.isEmpty(mMessageNumber)) {
                        // "number" is true only when the loaded unread count is above zero.
                        if (Long.parseLong(mMessageNumber) > 0) {
                            intent.putExtra("number", true);
                            startActivity(intent);
                        }
                        else {
                            intent.putExtra("number", false);
                            startActivity(intent);
                        }
                    }
                    else {
                        intent.putExtra("number", false);
                        startActivity(intent);
                    }
                }
            }
        });

        if (mHnUserInfoInfo != null) {
            if (mHnUserInfoInfo.getIs_anchor() == 1) {
                // Fragment mode 0 is for anchors, 1 for everyone else.
                ft.replace(R.id.fl_content, HnBalanceFragment.newInstance(0, mHnUserInfoInfo.getId()), TAG);
            }
            else {
                ft.replace(R.id.fl_content, HnBalanceFragment.newInstance(1, mHnUserInfoInfo.getId()), TAG);
            }
            // Committed only when user info is present.
            ft.commit();
        }
    }

    private void requestWallet() {
        // No parameters are sent; "pay" is passed as the request tag.
        HnHttpUtils.request(mActivity, "/app/2/wallet-v2", null, "pay", new HnResponseHandler
                <HnWalletModel>(HnWalletModel.class) {


            @Override
            public void hnSuccess(String response) {
                HnWalletModel.HnWallet wallet = model.d;
                if (wallet != null) {
                    mMessageNumber = wallet.resell_message_number;
                    // A null or non-numeric count throws inside this block and is swallowed,
                    // leaving the right text unset.
                    try {
                        if (mHnUserInfoInfo != null) {
                            if (Long.parseLong(mMessageNumber) > 0) {
                                setRightTextWithUnRead(HnUiUtils.getString(R.string.account_info));
                            }
                            else {
                                setRightText(HnUiUtils.getString(R.string.account_info));
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {


            }
        });
    }


    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Subscribe
    public void reselMoneyEvent(HnReselFinisEvent event) {
        // Closes the wallet only when the event asks for it.
        if (event.isClose) {
            HnAppManager.getInstance()
                        .finishActivity(this);
        }
    }

    /**
     * 已读消息
     *
     */
    @Subscribe
    public void readResellEvent(HnReadRessellEvent event) {
        // Acts only once a count has loaded. Setting it to "0" makes later clicks send
        // number=false.
        if (!TextUtils.isEmpty(mMessageNumber)) {
            setRightText(HnUiUtils.getString(R.string.account_info));
            mMessageNumber = "0";
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }
}
