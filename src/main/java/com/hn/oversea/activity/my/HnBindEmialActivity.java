/*
 * Lets the user attach an email address to the account in two steps. A tap on the send button
 * checks the address and posts it to the mail endpoint; only a successful reply starts the
 * 60-second countdown tied to that button. A tap on bind posts the address with the typed code. On
 * success it stores the email in the cached user info and closes the screen. The countdown is
 * created in initView and cancelled in onDestroy.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.common.TimeCount;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

public class HnBindEmialActivity extends BaseFragmentActivity {

    @Bind(R.id.rg_email_et)
    ClearEditText rgEmailEt;
    @Bind(R.id.rg_phone_lr)
    LinearLayout rgPhoneLr;
    @Bind(R.id.et_capture)
    ClearEditText etCapture;
    @Bind(R.id.bt_send_verify)
    Button btSendVerify;
    @Bind(R.id.btn_bind)
    Button btnBind;
    /**
     * This stays null until initView builds it with the bound button, which is why onDestroy
     * checks it first.
     */
    private TimeCount mTimeCount;
    private final int MILLIS_IN_FUTURE = 60000;
    private final int COUNT_DOWN_INTERVAL = 1000;


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.bind_em_title);
        // The countdown runs 60000 ms in 1000 ms steps, which is 60 ticks, and is tied to the send
        // button.
        mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL, btSendVerify);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_email;
    }


    @OnClick({R.id.bt_send_verify, R.id.btn_bind})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send_verify:
                // Both inputs are trimmed first, so an address typed with stray spaces can still
                // pass the format check.
                requestSendSmsNet(rgEmailEt.getText().toString().trim());
                break;
            case R.id.btn_bind:
                /*
                邮箱
                 */
                bindEmail(rgEmailEt.getText().toString().trim(),
                        etCapture.getText().toString().trim());
                break;
        }
    }

    private void requestSendSmsNet(String email) {

        // An empty or malformed address stops here with a toast, and no request is sent.
        if (!HnUtil.isEmail(email)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.please_inputsure_email));
            return;
        }
        RequestParams params = new RequestParams();

        params.put("email", email);
        params.put("type", "bind");
        HnHttpUtils.requestPost("/app/1/sendMail", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The countdown starts only after the server accepts, so a failed send does not
                // start it.
                mTimeCount.start();
                HnToast.showToastShort(HnUiUtils.getString(R.string.send_email_capture));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                // On a server error the user sees the server's own message.
                HnToast.showToastShort(msg);
            }
        });
    }


    private void bindEmail(final String email, String code) {

        // Only the code is checked here, for being non-empty; the address is sent as it was typed.
        if (HnUtil.isEmpty(code)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.capture_tip));
            return;
        }

        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("code", code);

        HnHttpUtils.requestPost("/app/1/bindMail", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.bind_sucess));
                // Storing the email in the cached user info before finish keeps that cache in step
                // with what the server accepted.
                UserUtils.getUserInfo().setEmail(email);
                finish();
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });


    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops the countdown from ticking after the screen is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}
