/*
 * Dialog for asking an anchor to switch to a private live: it shows the price and the viewer's
 * coin balance, and sends the request. onCreate reads uid, price and the already-applied flag from
 * the arguments, and onCreateDialog shows the price and sets the apply button to either its normal
 * or its waiting state. requestUserInfo loads the balance into mUserCoin. Pressing apply compares
 * balance with price and either offers a top-up or calls requestApplyPrivateLive, whose success
 * marks the request as sent, posts ApplyPrivateLiveEvent and switches the button to waiting.
 * newInstance keeps the instance in a static field, which onDismiss clears.
 */
package com.hn.oversea.play;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.base.BaseDialogFragment;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnUserInfoModel;
import com.hn.oversea.enentbus.ApplyPrivateLiveEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请私密直播弹窗
 */

public class ApplyPrivateLiveDialog extends BaseDialogFragment {

    @Bind(R.id.iv_close)
    ImageView mIvClose;
    @Bind(R.id.tv_need_pay)
    TextView mTvNeedPay;
    @Bind(R.id.tv_ledian_bala)
    TextView mTvLedianBala;
    @Bind(R.id.tv_apply)
    TextView mTvApply;
    private String TAG = ApplyPrivateLiveDialog.class.getSimpleName();
    /**
     * Holds the instance most recently built by newInstance; onDismiss sets it back to null.
     */
    private static ApplyPrivateLiveDialog sDialog;
    private String mUid;
    private String mPrivatePrice;
    private BaseActivity mActivity;
    private String mUserCoin;
    /**
     * True once a request has been sent: the apply button then shows the waiting text and is
     * disabled.
     */
    private boolean isApply = false;

    public static ApplyPrivateLiveDialog newInstance(String uid, String privateLivePrice, boolean isApply) {
        sDialog = new ApplyPrivateLiveDialog();
        Bundle b = new Bundle();
        b.putString("uid", uid);
        b.putString("privatePrice", privateLivePrice);
        b.putBoolean("isApply", isApply);
        sDialog.setArguments(b);
        return sDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle b = getArguments();
        mUid = b.getString("uid");
        mPrivatePrice = b.getString("privatePrice");
        // Defaults to false when the argument is absent, so the button starts in its normal apply
        // state.
        isApply = b.getBoolean("isApply", false);
        mActivity = (BaseActivity) getActivity();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_apply_private, null);
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The price string is shown as given, without formatting; an empty price leaves the text
        // from the layout.
        if (!TextUtils.isEmpty(mPrivatePrice)) {
            mTvNeedPay.setText(mPrivatePrice);
        }

        if (mTvApply != null) {
            // This waiting state matches the one set after a successful request, so the button
            // looks the same whether the dialog is reopened or the request has just succeeded.
            if (isApply) {
                mTvApply.setText(R.string.private_wait_anchor);
                mTvApply.setBackgroundResource(R.drawable.apply_private_wait_shape);
                mTvApply.setEnabled(false);
            } else {
                mTvApply.setText(R.string.apply);
                mTvApply.setBackgroundResource(R.drawable.bg_send_shape);
                mTvApply.setEnabled(true);
            }
        }
        requestUserInfo();
        return dialog;
    }

    private void requestUserInfo() {
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getProfile", null, TAG, new HnResponseHandler<HnUserInfoModel>(mActivity, HnUserInfoModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnUserInfo hnUserInfoInfo = model.getD();
                if (hnUserInfoInfo != null) {
                    // If the response carries no user data, mUserCoin keeps its previous value. A
                    // loaded balance of 120 is shown as "120>".
                    mUserCoin = hnUserInfoInfo.getCoin();
                }
                if (!TextUtils.isEmpty(mUserCoin) && mTvLedianBala != null) {
                    mTvLedianBala.setText(mUserCoin + ">");
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }

    @OnClick({R.id.iv_close, R.id.tv_ledian_bala, R.id.tv_apply})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_ledian_bala:
                toRecharge();
                break;
            case R.id.tv_apply:
                // Apply does nothing until both price and balance are known, so presses made
                // before the profile response arrives are ignored. Both are parsed as whole
                // numbers. For example, a balance of 80 against a price of 100 opens the top-up
                // prompt, while 100 against 100 goes on to the request.
                if (!TextUtils.isEmpty(mPrivatePrice) && !TextUtils.isEmpty(mUserCoin)) {
                    if (Long.parseLong(mUserCoin) < Long.parseLong(mPrivatePrice)) {
                        HnLogUtils.d(TAG, "申请私密直播余额不足");
                        // The click listener given here sends the user to the wallet through
                        // toRecharge; return skips the application request.
                        dialog(R.string.topup, R.string.cancel, R.color.main_color, R.color.black_tran, R.string.ph_dialog_point,
                                R.string.apply_private_blance_not_enough, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        toRecharge();
                                    }
                                });
                        return;
                    }
                    requestApplyPrivateLive();
                }


                break;
        }

    }

    private void toRecharge() {
        // The wallet opens only when HnMainActivity has user info to pass it; otherwise the tap
        // does nothing.
        HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
        if (mUserInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo", mUserInfo);
            ActivityUtil.switchTo(mActivity, HnWalletActivity.class, bundle);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the static reference so the dismissed instance is not held after it closes.
        if (sDialog != null) {
            sDialog = null;
        }
    }

    private void requestApplyPrivateLive() {
        // An empty uid sends nothing. Otherwise the uid goes to the server as "rid".
        if (!TextUtils.isEmpty(mUid)) {
            RequestParam param = RequestParam.builder(mActivity);
            param.put("rid", mUid);
            HnHttpUtils.request(mActivity, "/app/1/applyAnchorChangePriLive", param, TAG, new HnResponseHandler<BaseResponseModel>(mActivity, BaseResponseModel.class) {
                @Override
                public void hnErr(int errCode, String msg) {
                    // Only error codes 5 and 6 show a toast (a fixed failure text and the server
                    // message); other codes are silent.
                    if (errCode == 5) {
                        HnToast.showToastShort(R.string.request_failure);
                    }
                    if (errCode == 6) {
                        HnToast.showToastShort(msg);
                    }

                }

                @Override
                public void hnSuccess(String response) {
                    // Code 1 marks the request as sent, tells subscribers through EventBus and
                    // disables the button. Code 40000 only shows the server message, and other
                    // codes change nothing.
                    if (model.getC() == 1) {
                        HnToast.showToastShort(model.getM());
                        isApply = true;
                        EventBus.getDefault().post(new ApplyPrivateLiveEvent(isApply));
                        if (mTvApply != null) {
                            mTvApply.setText(R.string.private_wait_anchor);
                            mTvApply.setBackgroundResource(R.drawable.apply_private_wait_shape);
                            mTvApply.setEnabled(false);
                        }
                    } else if (model.getC() == 40000) {
                        HnToast.showToastShort(model.getM());
                    }
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; this is why the callbacks above check mTvApply and mTvLedianBala
        // first.
        ButterKnife.unbind(this);
    }


}
