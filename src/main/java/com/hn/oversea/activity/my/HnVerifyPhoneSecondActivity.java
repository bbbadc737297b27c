/*
 * Runs the second step of changing the account's phone number: entering the new number, receiving
 * a code on it and submitting both codes. It starts with the code verified by
 * HnVerifyPhoneActivity, read from the "code" extra into oldcode. The SMS button sends a
 * change_bind code to the typed new number and starts a 60-second countdown on success. The bind
 * label checks the inputs and then posts three values: the new code, the new number with its area
 * digits, and the old code. On success it updates the cached user phone and closes the screen.
 * While the screen is registered on EventBus, from initView to onDestroy, area-code events update
 * the prefix.
 */
package com.hn.oversea.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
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
import com.hn.oversea.activity.HnSelectAreaActivity;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.common.TimeCount;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.HnPhoneCodeEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnVerifyPhoneSecondActivity extends BaseFragmentActivity {
    @Bind(R.id.rg_areaphone_tv)
    TextView rgAreaphoneTv;
    @Bind(R.id.cet_newMobile)
    ClearEditText cet_newMobile;
    @Bind(R.id.cet_capture)
    ClearEditText cetCapture;
    @Bind(R.id.btn_capture)
    Button btnCapture;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_bind)
    TextView tvBind;
    /**
     * 网络请求倒计时
     */
    private final int MILLIS_IN_FUTURE = 60 * 1000;
    /**
     * 60000 ms counted in 1000 ms steps gives 60 one-second ticks on btnCapture.
     */
    private final int COUNT_DOWN_INTERVAL = 1000;
    private TimeCount mTimeCount;
    /**
     * Code from the first step; requestCompleteBind refuses to submit without it.
     */
    private String oldcode;
    /**
     * Area code in its shown form; requests use only the digits after '+'.
     */
    private String mAreaCode = "CN+86";


    @Override
    public void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL, btnCapture);
        setTitleText(R.string.verify_title);
        // The first screen passes its verified code under "code"; it is kept for the final
        // changeMobile2 request.
        oldcode = getIntent().getExtras()
                             .getString("code");

    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindsecondphone;
    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    private void requestSendSmsNet(String phone) {


        if (!HnUtil.isEmpty(phone) && HnUtil.isMobileNo(phone)) {
            RequestParam params = RequestParam.builder(HnUiUtils.getContext());
            // "CN+86" becomes "86" and is stored back. On later calls "86" has no '+', so indexOf
            // gives -1, substring starts at 0, and the value stays "86".
            mAreaCode = mAreaCode.substring(mAreaCode.indexOf("+") + 1, mAreaCode.length());
            String phoneFlag = mAreaCode + phone;
            params.put("phone", phoneFlag);
            // change_bind marks this SMS as going to the new number, unlike unbind on the first
            // screen.
            params.put("type", "change_bind");
            HnHttpUtils.request(mActivity, "/app/1/sendSms", params, mActivity.getClass()
                                                                              .getName(), new HnResponseHandler
                    <BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // The countdown starts only after a successful request; on failure the server
                    // message is toasted instead.
                    mTimeCount.start();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }

            });
        }
        else {
            HnToast.showToastShort(HnUiUtils.getString(R.string.phone_tip));
        }
    }

    /**
     * 提交完成绑定
     *
     * @param code
     * @param newPhone
     * @param oldCode
     */
    private void requestCompleteBind(String code, final String newPhone, String oldCode) {
        // Checks run in order and stop at the first failure, writing the message into tvTip rather
        // than a toast. The order is: a missing code from either step, then an empty new number,
        // then an invalid one.
        if (HnUtil.isEmpty(code) || HnUtil.isEmpty(oldCode)) {
            tvTip.setText(HnUiUtils.getString(R.string.capture_tip));
        }
        else if (HnUtil.isEmpty(newPhone)) {
            tvTip.setText(HnUiUtils.getString(R.string.null_phone_tip));
        }
        else if (!HnUtil.isMobileNo(newPhone)) {
            tvTip.setText(HnUiUtils.getString(R.string.phone_tip));
        }
        else {
            RequestParams params = new RequestParams();
            // Same stripping as in requestSendSmsNet, so new_phone gets the digits even if no code
            // was sent first; a value already stripped to "86" stays "86".
            mAreaCode = mAreaCode.substring(mAreaCode.indexOf("+") + 1, mAreaCode.length());
            // For area "CN+86" the number is sent as "86" followed directly by the typed digits.
            String phoneFlag = mAreaCode + newPhone;
            params.put("code", code);
            params.put("new_phone", phoneFlag);
            params.put("old_code", oldCode);
            HnHttpUtils.requestPost("/app/1/changeMobile2", params, mActivity.getClass()
                                                                            .getName(), new HnResponseHandler
                    <BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.change_bindSucess));
                    // The cached user info gets the bare typed number, without the area digits
                    // that were sent to the server.
                    UserUtils.getUserInfo()
                             .setPhone(newPhone);
                    HnAppManager.getInstance()
                                .finishActivity(HnVerifyPhoneSecondActivity.this);
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });

        }

    }

    @OnClick({R.id.btn_capture, R.id.tv_bind, R.id.rg_areaphone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rg_areaphone_tv:
                Intent intent = new Intent(mActivity, HnSelectAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_capture:
                requestSendSmsNet(cet_newMobile.getText()
                                               .toString()
                                               .trim());
                break;
            case R.id.tv_bind:
                // Passes the typed code, the typed new number and the code from the first step, in
                // the order requestCompleteBind takes them.
                requestCompleteBind(cetCapture.getText()
                                              .toString()
                                              .trim(), cet_newMobile.getText()
                                                                    .toString()
                                                                    .trim(), oldcode);
                break;
        }

    }


    @Subscribe
    public void getEventData(HnPhoneCodeEvent data) {

        // Empty area codes are ignored, keeping the previous prefix and label.
        if (!HnUtil.isEmpty(data.getAreaCode())) {
            mAreaCode = data.getAreaCode();
            rgAreaphoneTv.setText(mAreaCode);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before the screen goes away; the null check covers destruction
        // before initView created it.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
        // Pairs with the register call in initView, ending event delivery to this screen.
        EventBus.getDefault()
                .unregister(this);
    }


}
