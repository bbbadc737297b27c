/*
 * Lets the user attach a phone number to the account. The area code starts as "CN+86" and is
 * replaced whenever an HnPhoneCodeEvent with a non-empty code arrives over EventBus; registration
 * happens in initView and unregistration in onDestroy. A tap on the area label opens
 * HnSelectAreaActivity. The send button checks the number and asks for a code for the area digits
 * joined to it, starting the countdown on success. The bind button sends the same joined number
 * with the typed code; on success it stores the number in the cached user info and finishes.
 */
package com.hn.oversea.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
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
import com.hn.oversea.enentbus.HnPhoneCodeEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnBindMobileActivity extends BaseFragmentActivity {

    @Bind(R.id.rg_areaphone_tv)
    TextView rgAreaphoneTv;
    @Bind(R.id.rg_phone_et)
    ClearEditText rgPhoneEt;
    @Bind(R.id.rg_phone_lr)
    LinearLayout rgPhoneLr;
    @Bind(R.id.et_capture)
    ClearEditText etCapture;
    @Bind(R.id.btn_bind)
    Button btnBind;
    @Bind(R.id.bt_send_verify)
    Button btSendVerify;
    private TimeCount mTimeCount;
    private final int MILLIS_IN_FUTURE = 60000;
    private final int COUNT_DOWN_INTERVAL = 1000;
    /**
     * This holds a label such as "CN+86" until the first send or bind request cuts it down to the
     * digits after the plus sign.
     */
    private String mAreaCode = "CN+86";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registering here, before any tap, lets an area code posted while this screen is alive
        // reach getEventData.
        EventBus.getDefault().register(this);

        setTitleText(R.string.bind_mobile);
        // Same countdown as on the email screen: 60 ticks of one second each, tied to the send
        // button.
        mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL, btSendVerify);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }


    @OnClick({R.id.rg_areaphone_tv, R.id.bt_send_verify, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rg_areaphone_tv:
                // This only opens the picker; a new area code comes back through getEventData, not
                // through an activity result.
                Intent intent = new Intent(mActivity, HnSelectAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.bt_send_verify:
                requestSendSmsNet(rgPhoneEt.getText().toString().trim());
                break;
            case R.id.btn_bind:
                requestBindPhone(rgPhoneEt.getText().toString().trim(),
                        etCapture.getText().toString().trim());
                break;
        }
    }

    private void requestSendSmsNet(String phone) {
        // Empty input and anything HnUtil.isMobileNo rejects both get the same toast, and no
        // request is sent.
        if (HnUtil.isEmpty(phone) || !HnUtil.isMobileNo(phone)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.phone_tip));
            return;
        }
        RequestParam params = RequestParam.builder(HnUiUtils.getContext());

        // Overwrites the field with the digits after "+", so "CN+86" becomes "86". A later call
        // finds no "+", indexOf returns -1, and substring(0) keeps "86" as it is.
        mAreaCode = mAreaCode.substring(mAreaCode.indexOf("+") + 1, mAreaCode.length());
        // The parts are joined with no separator: "86" and "13800000000" give "8613800000000".
        String phoneFlgag = mAreaCode + phone;
        params.put("phone", phoneFlgag);
        params.put("type", "bind");
        HnHttpUtils.request(mActivity, "/app/1/sendSms", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Unlike the email screen, no toast is shown on success; starting the countdown is
                // the only response.
                mTimeCount.start();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }


    private void requestBindPhone(final String phone, String mcode) {

        if (HnUtil.isEmpty(phone) || !HnUtil.isMobileNo(phone)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.phone_tip));
            return;
        }

        // The code is only checked for being non-empty; its format is left to the server.
        if (HnUtil.isEmpty(mcode)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.capture_tip));
            return;
        }

        RequestParams params = new RequestParams();

        // The stripping is the same as in requestSendSmsNet, so if the area code has not changed
        // in between, the number sent here matches the one the code was requested for.
        mAreaCode = mAreaCode.substring(mAreaCode.indexOf("+") + 1, mAreaCode.length());
        String phoneFlgag = mAreaCode + phone;
        params.put("phone", phoneFlgag);
        params.put("mcode", mcode);

        HnHttpUtils.requestPost("/app/1/bindMobile", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.bind_sucess));
                // Stores the number as the user typed it, without the area digits.
                UserUtils.getUserInfo().setPhone(phone);
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });


    }

    @Subscribe
    public void getEventData(HnPhoneCodeEvent data) {
        // Events with an empty code are ignored and the current code is kept. The label shows the
        // full value, for example "US+1", while requests send only "1".
        if (!HnUtil.isEmpty(data.getAreaCode())) {
            mAreaCode = data.getAreaCode();
            rgAreaphoneTv.setText(mAreaCode);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initView has created the countdown.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
