/*
 * Second step of password recovery. The user enters the code that was sent, a new password and its
 * confirmation, and submits them to forgetPwd2 with the account held in data. type, read from the
 * arguments in initEvent, chooses email (0) or SMS (1) for resending the code, and "email" or
 * "phone" as the account type on submit. A one-minute TimeCount tied to the send button is created
 * in initView, started in initData, restarted after each successful resend and cancelled in
 * onDestroy. A successful submit finishes the host activity.
 */
package com.hn.oversea.fragment.forgetpwd;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.common.TimeCount;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

public class FindPwdByEmailTwoFragment extends BaseFragment {
    /**
     * Public tag, passed by the first step as the back-stack tag when this fragment is pushed.
     */
    public static String Tag = FindPwdByEmailTwoFragment.class.getSimpleName();
    @Bind(R.id.cet_capture)
    ClearEditText cetCapture;
    @Bind(R.id.bt_send_verify)
    Button btSendVerify;
    @Bind(R.id.cet_newPwd)
    ClearEditText cetNewPwd;
    @Bind(R.id.cet_surepwd)
    ClearEditText cetSurepwd;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    /**
     * TimeCount gets 60000 ms with a 1000 ms step, so the countdown runs for one minute in 60
     * steps.
     */
    private final int MILLIS_IN_FUTURE = 60000;
    private final int COUNT_DOWN_INTERVAL = 1000;
    /**
     * 0表示邮箱方式的验证码
     * 1表示手机短信的方式的验证码
     */
    private int type;
    /**
     * The account the code goes to, an email address or a phone number, read from the "data"
     * argument. newInstance stores only "type", so data stays null unless the arguments also carry
     * a "data" string.
     */
    private String data;
    /**
     * Countdown shared by initData, both resend handlers and onDestroy. It is null until initView
     * runs.
     */
    private TimeCount mTimeCount;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_findpwd_two;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Created here because initData calls start on it and needs it to exist already.
        mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL,
                btSendVerify);
    }

    @Override
    protected void initData() {
        mTimeCount.start();
    }

    @Override
    protected void initEvent() {
        Bundle bundle = getArguments();
        // Bundle.getInt returns 0 when "type" is missing, so a fragment without that argument
        // follows the email flow.
        type = bundle.getInt("type");
        data = bundle.getString("data");

    }

    public static FindPwdByEmailTwoFragment newInstance(int type) {
        FindPwdByEmailTwoFragment fragment = new FindPwdByEmailTwoFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.bt_send_verify, R.id.tv_complete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send_verify:
                // Any type other than 0 or 1 makes this button do nothing.
                if (type == 0)
                    requestSendEmailSmsNet(data);
                else if (1 == type)
                    requestSmsNet(data);
                break;
            case R.id.tv_complete:
                String accountType;
                // Every non-zero type is submitted as "phone", not only 1. For example, type 2
                // sends phone with data as the number.
                if (type == 0)
                    accountType = "email";
                else
                    accountType = "phone";

                String cetCapTureEt = cetCapture.getText().toString()
                        .trim();
                String cetNewPadEt = cetNewPwd.getText().toString()
                        .trim();
                String cetSurepWdEt = cetSurepwd.getText().toString()
                        .trim();
                // Validation stops at the first failing rule: empty code, empty new password, new
                // password shorter than 6, empty confirmation, confirmation shorter than 6, then a
                // mismatch. For example, "abc123" and "abc124" pass the length checks and fail
                // only on the mismatch.
                if (HnUtil.isEmpty(cetCapTureEt)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string
                            .psss_code_empty));
                } else if (HnUtil.isEmpty(cetNewPadEt)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string
                            .psss_word_empty));
                } else if (cetNewPwd.length() < 6) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string
                            .pass_prompt));
                } else if (HnUtil.isEmpty(cetSurepWdEt)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string
                            .psss_word_empty));
                } else if (cetSurepWdEt.length() < 6) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string
                            .pass_prompt));
                } else if (!cetNewPadEt.equals(cetSurepWdEt)) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string
                            .pass_error));
                } else {
                    requestPost(accountType, cetCapTureEt, cetNewPadEt, cetSurepWdEt);//提交修改
                }
                break;
        }

    }

    /**
     * 发送手机短信
     */
    private void requestSmsNet(String phone) {
        // An empty or non-mobile number shows a toast and returns before any request is made.
        if (HnUtil.isEmpty(phone) || !HnUtil.isMobileNo(phone)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string
                    .phone_tip));
            return;
        }
        RequestParam param = RequestParam.builder(HnUiUtils.getContext());
        param.put("phone", phone);
        param.put("type", "forget_pwd");
        HnHttpUtils.request(mActivity, "/app/1/sendSms", param, mActivity
                .getClass().getName(), new
                HnResponseHandler<BaseResponseModel>
                        (BaseResponseModel.class) {
                    @Override
                    public void hnSuccess(String response) {
                        // Only success restarts the countdown, and unlike the email path it shows
                        // no confirmation toast. On error the countdown keeps its current state.
                        mTimeCount.start();
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort(msg);
                    }
                });
    }

    /**
     * 修改密码提交请求
     */
    private void requestPost(String type, String code, String new_pwd,
                             String confirm_pwd) {
        // Both passwords are sent even though they were already checked to be equal in onClick.
        RequestParams param = new RequestParams();
        param.put("code", code);//验证码
        param.put("new_pwd", new_pwd);//密码
        param.put("confirm_pwd", confirm_pwd);//密码
        param.put("type", type);
        // The caller only passes "email" or "phone", so exactly one of these keys is added, and it
        // carries data.
        if ("phone".equals(type)) {
            param.put("phone", data);//手机号码
        } else if ("email".equals(type)) {
            param.put("email", data);//邮箱号码
        }
        HnHttpUtils.requestPost("/app/1/forgetPwd2",
                param, mActivity
                        .getClass().getName(), new
                        HnResponseHandler<BaseResponseModel>
                                (BaseResponseModel.class) {
                            @Override
                            public void hnSuccess(String response) {
                                HnToast.showToastShort(HnUiUtils.getString(R.string
                                        .find_sucess));
                                // Success closes the whole host activity, not just this step,
                                // which ends the recovery flow.
                                getActivity().finish();
                            }

                            @Override
                            public void hnErr(int errCode, String msg) {
                                // The server message is dropped here, and the user always sees the
                                // generic find_error text.
                                HnToast.showToastShort(HnUiUtils.getString(R.string
                                        .find_error));
                            }
                        });

    }

    /**
     * 发送验证码邮件的请求
     */
    private void requestSendEmailSmsNet(String email) {
        // An invalid email shows a toast and sends nothing. On success the countdown restarts.
        // Errors show the server message and leave the countdown as it was.
        if (!HnUtil.isEmail(email)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string
                    .please_inputsure_email));
        } else {
            RequestParams param = new RequestParams();
            param.put("email", email);
            param.put("type", "forget_pwd");
            HnHttpUtils
                    .requestPost("/app/1/sendMail", param, mActivity
                            .getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                        @Override
                        public void hnSuccess(String response) {
                            mTimeCount.start();
                            HnToast.showToastShort(HnUiUtils.getString(R.string
                                    .send_email_capture));
                        }

                        @Override
                        public void hnErr(int errCode, String msg) {
                            HnToast.showToastShort(msg);
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops the countdown from running on after the fragment is destroyed. The null
        // check covers the case where the fragment is destroyed before initView created the
        // countdown.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}
