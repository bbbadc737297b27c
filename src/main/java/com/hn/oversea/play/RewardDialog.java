/*
 * A dialog fragment for sending a number of points to the user whose uid is passed to newInstance.
 * Building the dialog binds its views and requests the current profile, whose coin value is shown
 * as the balance. On a reward tap the entered amount is compared with that balance, and the code
 * either offers a recharge prompt or posts the reward request. A static field tracks the live
 * instance so a successful reward closes whichever instance is current.
 */
package com.hn.oversea.play;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.activity.my.HnWalletActivity;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.base.BaseDialogFragment;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.HnUserInfoModel;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;

/**
 * 打赏点数的对话框
 */
public class RewardDialog extends BaseDialogFragment {

    /**
     * Tags both HTTP requests made here.
     */
    private String TAG=RewardDialog.class.getSimpleName();
    /**
     * Set in onCreate by casting the host activity, and used for inflation, the Dialog itself and
     * the response handlers.
     */
    private BaseActivity mActivity;
    /**
     * Holds the instance most recently built or re-created until it is destroyed; a successful
     * reward dismisses through this field, not through this, so that a dialog re-created while the
     * request ran is the one closed.
     */
    private static RewardDialog sDialog;
    /**
     * Read from the "uid" argument and sent as "rid" in the reward request.
     */
    private String mUid;
    @Bind(R.id.iv_close)
    ImageView mIbClose;
    @Bind(R.id.et_input_num)
    EditText mEtInputNum;
    @Bind(R.id.tv_reward)
    TextView mTvReward;
    /**
     * The trimmed input text, sent as "money".
     */
    private String mRewardNum;
    @Bind(R.id.tv_coin)
    TextView mTvCoin;
    /**
     * The coin string from the profile response. While it is null or empty, a reward tap does
     * nothing.
     */
    private String mUserCoin;

    /**
     * The uid goes into the arguments so that a re-created instance can read it again in onCreate.
     */
    public static RewardDialog newInstance(String uid) {
        sDialog = new RewardDialog();
        Bundle b = new Bundle();
        b.putString("uid", uid);
        sDialog.setArguments(b);
        return sDialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUid = getArguments().getString("uid");
        mActivity = (BaseActivity) getActivity();
        // A re-created instance replaces the one stored by newInstance, so sDialog follows the
        // fragment the system keeps.
        sDialog = this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = View.inflate(mActivity, R.layout.dialog_rewaed, null);
        // Binding happens before requestUserInfo, so mTvCoin exists by the time the response can
        // arrive.
        ButterKnife.bind(this, view);
        Dialog dialog = new Dialog(mActivity, R.style.PXDialog);
        dialog.setContentView(view);//填充布局
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The profile is requested again each time the dialog is built, which refreshes the
        // balance.
        requestUserInfo();

        return dialog;
    }

    /**
     * 获取个人信息
     */
    private void requestUserInfo() {
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getProfile", null, TAG,
                new HnResponseHandler<HnUserInfoModel>(mActivity, HnUserInfoModel.class) {
                    @Override
                    public void hnSuccess(String responseInfo) {
                        HnUserInfo hnUserInfo = model.getD();
                        // If the response carries no user data, mUserCoin keeps its earlier value.
                        if (hnUserInfo != null) {
                            mUserCoin = hnUserInfo.getCoin();
                        }
                        // The null check covers a response that arrives after onDestroyView has
                        // unbound the views. For example, a coin value of "120" is shown as
                        // "120>".
                        if (!TextUtils.isEmpty(mUserCoin) && mTvCoin != null) {
                            mTvCoin.setText(mUserCoin + ">");//显示用户的资金
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {

                    }
                });
    }


    @OnClick({R.id.iv_close, R.id.tv_reward,R.id.tv_coin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_coin:
                toRecharge();
                break;
            case R.id.tv_reward:
                //赏送点数
                mRewardNum = mEtInputNum.getText().toString().trim();
                if (TextUtils.isEmpty(mRewardNum)) {
                    HnToast.showToastShort(R.string.reward_point_no_input);
                } else {
                    if (!TextUtils.isEmpty(mUserCoin)) {
                        // Both strings are parsed as long. With a balance of "50", an input of
                        // "80" gives 50 < 80 and shows the recharge prompt through the base
                        // class's dialog helper, while an input of "30" sends the request.
                        if (Long.parseLong(mUserCoin) < Long.parseLong(mRewardNum)) {
                            //余额不足
                            dialog(R.string.topup, R.string.cancel,
                                    R.color.main_color, R.color.black_tran,
                                    R.string.ph_dialog_point, R.string.reward_blance_not_enough, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            toRecharge();
                                        }
                                    });
                        } else {
                            requestReward();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    private void toRecharge() {
        // The wallet opens only when HnMainActivity holds user info; otherwise the tap has no
        // effect.
        HnUserInfo mUserInfo = HnMainActivity.getUserInfo();
        if (mUserInfo != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("userInfo",mUserInfo);
            ActivityUtil.switchTo(mActivity, HnWalletActivity.class, bundle);
        }
    }

    //网络请求
    private void requestReward() {
        RequestParam param = RequestParam.builder(getActivity());
        param.put("rid", mUid);
        param.put("money", mRewardNum);
        HnHttpUtils.request(getActivity(), "/app/1/reward", param, TAG, new HnResponseHandler<BaseResponseModel>(mActivity,BaseResponseModel.class) {
            @Override
            public void hnSuccess(String responseInfo) {
                HnToast.showToastShort(R.string.reward_success);
                // The dialog is dismissed through sDialog, not this, so the current instance
                // closes even if this one was replaced while the request ran.
                if (sDialog != null) {
                    sDialog.dismiss();
                    sDialog = null;
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // Only codes 5 and 6 produce a toast, and code 6 shows the server's own message.
                // Any other code fails silently.
                if (errCode == 5) {
                    HnToast.showToastShort(R.string.request_failure);
                }
                if (errCode == 6) {
                    HnToast.showToastShort(msg);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The static is cleared only when it still points here. A stale instance destroyed after
        // its replacement was created therefore leaves the new reference in place.
        if (sDialog == this) {
            sDialog = null;
        }
    }
}
