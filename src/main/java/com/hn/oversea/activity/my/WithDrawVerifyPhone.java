/*
 * Checks a phone number with an SMS code before it submits a withdrawal built from the WithDraw
 * passed in the "payway" extra. The capture button sends an SMS to the area code plus the phone
 * number, and on success it starts a 60-second TimeCount. The complete button checks both inputs
 * and posts the withdrawal; on success it broadcasts the amount and shows a dialog. The area code
 * starts as "CN+86" and is replaced by any non-empty code that arrives in an HnPhoneCodeEvent. The
 * activity registers with EventBus in initView, and in onDestroy it unregisters and cancels the
 * timer.
 */
package com.hn.oversea.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.hn.oversea.bean.model.WithDraw;
import com.hn.oversea.common.TimeCount;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.dialog.HnWithdrawDialog;
import com.hn.oversea.enentbus.HnDrawMoneyEvent;
import com.hn.oversea.enentbus.HnPhoneCodeEvent;
import com.hn.oversea.enentbus.HnReselFinisEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WithDrawVerifyPhone extends BaseFragmentActivity {

    @Bind(R.id.rg_areaphone_tv)
    TextView rgAreaphoneTv;
    @Bind(R.id.cet_phone_et)
    ClearEditText cetPhoneEt;
    @Bind(R.id.cet_capture)
    ClearEditText cetCapture;
    @Bind(R.id.btn_capture)
    Button btnCapture;
    @Bind(R.id.tv_complete)
    TextView tvComplete;
    /**
     * Holds the withdrawal details from the launching intent; it stays null when the extra is
     * absent, and then completing does nothing.
     */
    private WithDraw mWithDraw;
    private HnWithdrawDialog mWithdrawDialog;

    /**
     * Countdown length and tick interval in milliseconds, handed to TimeCount together with
     * btnCapture.
     */
    private final int MILLIS_IN_FUTURE = 60 * 1000;
    private final int COUNT_DOWN_INTERVAL = 1000;
    private TimeCount mTimeCount;
    /**
     * Holds either a full label such as "CN+86" or, once an SMS has been sent, only the digits
     * after the plus.
     */
    private String mAreaCode = "CN+86";

    @Override
    public void initView(Bundle savedInstanceState) {
        // Registration here lets the two @Subscribe methods receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        setTitleText(HnUiUtils.getString(R.string.verify_title));
        if (getIntent().getExtras() != null && getIntent().getExtras().getSerializable("payway")!=null) {
            mWithDraw = (WithDraw) getIntent().getExtras().getSerializable("payway");
        }

        // Fills the phone field with the stored user's phone when one is known.
        if (UserUtils.getUserInfo() != null && UserUtils.getUserInfo().getPhone() != null) {
            cetPhoneEt.setText(UserUtils.getUserInfo().getPhone());
        }

        // Created once, but started only after a successful SMS request.
        mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL, btnCapture);

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_verifyphone;
    }

    @OnClick({R.id.tv_complete, R.id.btn_capture, R.id.rg_areaphone_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rg_areaphone_tv:
                Intent intent = new Intent(mActivity, HnSelectAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_capture:
                requestSendSmsNet(cetPhoneEt.getText().toString());
                break;
            case R.id.tv_complete:
                checkData();

                break;
        }
    }

    private void checkData() {
        // Both fields are checked after trimming, so input of only whitespace shows a tip and
        // stops.
        if (TextUtils.isEmpty(cetPhoneEt.getText().toString().trim())) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.phone_tip));
            return;
        }
        if (TextUtils.isEmpty(cetCapture.getText().toString().trim())) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.capture_tip));
            return;
        }
        // Without the payway extra there is nothing to withdraw, so no request is sent and no
        // message is shown.
        if (mWithDraw != null) {
            reqquestWithDraw();
        }
    }

    private void requestSendSmsNet(String phone) {
        if(com.hn.library.utils.HnUtil.isEmpty(phone)){
            HnToast.showToastShort(HnUiUtils.getString(R.string.phone_tip));
        }else {
            RequestParam params = RequestParam.builder(HnUiUtils.getContext());
            // keep only the digits after '+' of the area code (e.g. "CN+86" -> "86")
            mAreaCode = mAreaCode.substring(mAreaCode.indexOf("+")+1, mAreaCode.length());
            // Example: area "CN+86" and phone "13800000000" give "8613800000000". The field keeps
            // the stripped "86". A later call finds no plus, so indexOf gives -1, the substring
            // starts at 0 and "86" stays unchanged.
            String phoneFlag = mAreaCode + phone;
            params.put("phone", phoneFlag);
            params.put("type", "withdraw");
            HnHttpUtils.request(mActivity, "/app/1/sendSms", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // The countdown starts only after the server accepts the request; a failed
                    // send shows the server message instead.
                    mTimeCount.start();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);

                }
            });
        }

    }

    private void reqquestWithDraw() {
        RequestParams params = new RequestParams();
        // The phone sent here is the trimmed field text without the area code, paired with the
        // trimmed SMS code.
        params.put("phone", cetPhoneEt.getText().toString().trim());
        params.put("code", cetCapture.getText().toString().trim());
        params.put("account_type", mWithDraw.getAccount_type());
        params.put("withdraw_type", mWithDraw.getWithdraw_type());
        params.put("account", mWithDraw.getAccount());
        // coin is turned into a string by concatenation; the other three values come from the
        // WithDraw as given.
        params.put("coin", mWithDraw.getCoin() + "");
        HnHttpUtils.requestPost("/app/1/applycash", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // Broadcasts the withdrawn coin amount as a string to EventBus subscribers before
                // the dialog opens.
                EventBus.getDefault().post(new HnDrawMoneyEvent(mWithDraw.getCoin() + ""));
                // The dialog is built on the first success and reused after that.
                if (mWithdrawDialog == null) {
                    mWithdrawDialog = HnWithdrawDialog.newInstance();
                }
                mWithdrawDialog.show(getFragmentManager(), "dialog");

            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);

            }
        });

    }

    @Subscribe
    public void reselMoneyEvent(HnReselFinisEvent event) {
        // Only an event with isClose set closes this screen, through HnAppManager rather than a
        // direct finish.
        if (event.isClose) {
            HnAppManager.getInstance().finishActivity(this);
        }
    }

    @Subscribe
    public void getEventData(HnPhoneCodeEvent data) {
        // Empty codes are ignored, so the default or previous area code stays.
        if (!HnUtil.isEmpty(data.getAreaCode())) {
            mAreaCode = data.getAreaCode();
            rgAreaphoneTv.setText(mAreaCode);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the countdown together with the screen.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
    }
}
