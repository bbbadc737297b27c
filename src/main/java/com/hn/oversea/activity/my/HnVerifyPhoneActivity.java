/*
 * Runs the first step of changing the account's phone number, in which the user proves control of
 * the number currently bound. A tap on the SMS button checks the typed number and puts the digits
 * of the chosen area code in front of it. It then asks the server to send a code and starts a
 * 60-second countdown on that button once the request succeeds. A tap on next posts the typed
 * code; on success it opens HnVerifyPhoneSecondActivity with that code and closes this screen. The
 * area code starts as CN+86, and any non-empty code carried by an HnPhoneCodeEvent over EventBus
 * replaces it while the screen is registered, from initView to onDestroy.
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
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.HnPhoneCodeEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnVerifyPhoneActivity extends BaseFragmentActivity {
    @Bind(R.id.rg_areaphone_tv)
    TextView rgAreaphoneTv;
    @Bind(R.id.cet_oldMobile)
    ClearEditText cetOldMobile;
    @Bind(R.id.cet_capture)
    ClearEditText cetCapture;
    @Bind(R.id.btn_capture)
    Button btnCapture;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * 网络请求倒计时
     */
    private final int MILLIS_IN_FUTURE = 60 * 1000;
    /**
     * The countdown runs MILLIS_IN_FUTURE = 60 * 1000 = 60000 ms in steps of this many
     * milliseconds, which gives 60 one-second ticks.
     */
    private final int COUNT_DOWN_INTERVAL = 1000;
    private TimeCount mTimeCount;
    /**
     * Area code in the form shown on the label, region then '+' then digits; only the part after
     * '+' is sent to the server.
     */
    private String mAreaCode = "CN+86";

    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so getEventData only receives area-code
        // events while the screen exists.
        EventBus.getDefault().register(this);
        setTitleText(R.string.verify_title);
        // Built once and handed btnCapture, so the button must already be bound. It is started
        // only by a successful SMS request and is cancelled in onDestroy.
        mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL, btnCapture);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.btn_capture, R.id.tv_next, R.id.rg_areaphone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rg_areaphone_tv:
                Intent intent = new Intent(mActivity, HnSelectAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_capture:
                requestSendSmsNet(cetOldMobile.getText()
                                              .toString()
                                              .trim());
                break;
            case R.id.tv_next:
                requestFirstBind(cetCapture.getText().toString().trim());
                break;
        }

    }

    /**
     * 发送验证码
     *
     * @param phone
     */
    private void requestSendSmsNet(String phone) {


        // Empty or invalid numbers never reach the server; they only show the phone_tip message.
        if (!HnUtil.isEmpty(phone) && HnUtil.isMobileNo(phone)) {
            RequestParam params = RequestParam.builder(HnUiUtils.getContext());
            // Keeps the digits after '+', so "CN+86" becomes "86". The result is stored back, so a
            // later call on "86" finds no '+': indexOf gives -1, substring starts at 0, and the
            // value stays "86".
            mAreaCode = mAreaCode.substring(mAreaCode.indexOf("+") + 1, mAreaCode.length());
            // The server receives the country digits followed directly by the local number, with
            // no separator.
            String phoneFlag = mAreaCode + phone;
            params.put("phone", phoneFlag);
            // Marks the SMS as type unbind; the second screen uses change_bind for the new number.
            params.put("type", "unbind");

            HnHttpUtils.request(mActivity, "/app/1/sendSms", params, mActivity.getClass()
                                                                              .getName(), new HnResponseHandler
                    <BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // The countdown starts only after the server accepted the request. A failed
                    // send starts none and toasts the server message instead.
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
     * 校验验证码
     *
     * @param code
     */

    private void requestFirstBind(final String code) {
        // Only emptiness is checked here; whether the code is correct is decided by the
        // changeMobile response.
        if (HnUtil.isEmpty(code)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.capture_tip));
        }
        else {
            RequestParams params = new RequestParams();
            params.put("code", code);
            HnHttpUtils.requestPost("/app/1/changeMobile", params, mActivity.getClass()
                                                                            .getName(), new HnResponseHandler
                    <BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // The verified code goes to the second screen under the extra key "code",
                    // which that screen reads into oldcode and sends as old_code.
                    ActivityUtil.switchTo(mActivity, HnVerifyPhoneSecondActivity.class, "code", code);
                    HnAppManager.getInstance()
                                .finishActivity(HnVerifyPhoneActivity.this);
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });

        }
    }


    @Override
    protected void onDestroy() {
        // Stops the countdown started by a successful send before the screen is torn down. The
        // null check covers destruction before initView created it.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
        EventBus.getDefault()
                .unregister(this);
    }


    @Subscribe
    public void getEventData(HnPhoneCodeEvent data) {

        // Events with an empty area code are ignored, so the previous code and label stay.
        if (!HnUtil.isEmpty(data.getAreaCode())) {
            mAreaCode = data.getAreaCode();
            // The label shows the full code, such as "CN+86", while requests send only its digits.
            rgAreaphoneTv.setText(mAreaCode);
        }
    }

}
