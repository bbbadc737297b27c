/*
 * Runs the first step of changing a bound email: the user has a verification code mailed to the
 * entered address, then submits that code. When the send succeeds, a 60-second countdown tied to
 * the send button starts. When the submit succeeds, the code is passed to
 * HnChangeEmialBind2Activity as "old_code" and this screen closes. Both buttons reach onClick
 * through the ViewBinder, and the countdown created in initView is cancelled in onDestroy.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.common.TimeCount;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

public class HnVerifyEmialActivity extends BaseFragmentActivity {

    @Bind(R.id.et_capture)
    ClearEditText etCapture;
    @Bind(R.id.bt_send_verify)
    Button btSendVerify;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.cet_email)
    ClearEditText etEapture;
    /**
     * Created in initView, so initView must run before any send succeeds; otherwise start would be
     * called on null.
     */
    private TimeCount mTimeCount;
    private final int MILLIS_IN_FUTURE = 60000;//在多少毫秒以后时间完成（单位毫秒）
    private final int COUNT_DOWN_INTERVAL = 1000;//倒计时间隔（单位毫秒）

    /**
     * 初始化视图
     *
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.verify_em_title);
        // Built with 60000 ms in total and 1000 ms steps, which gives sixty ticks, and is given
        // the send button.
        mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL, btSendVerify);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {

    }

    /**
     * @return The resource layout id for the view for this Activity
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_verify_email;
    }

    @OnClick({R.id.bt_send_verify, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_send_verify:
                requestSendSmsNet(etEapture.getText().toString().trim());
                break;
            case R.id.tv_next:
                changeBindEmailFirst(etCapture.getText().toString().trim());
                break;
        }
    }

    /**
     * An empty code only shows a hint. Otherwise the code goes to changeMail, and the screen moves
     * forward only when that call succeeds.
     */
    private void changeBindEmailFirst(String capture) {
        if (HnUtil.isEmpty(capture)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.capture_tip));
        } else {

            RequestParams params = new RequestParams();
            params.put("code", capture);
            HnHttpUtils.requestPost("/app/1/changeMail", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // The same trimmed code the server accepted is forwarded as "old_code". finish
                    // removes this screen, so pressing back does not return to it.
                    ActivityUtil.switchTo(HnVerifyEmialActivity.this.mActivity, HnChangeEmialBind2Activity.class, "old_code", capture);
                    HnVerifyEmialActivity.this.finish();
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    HnToast.showToastShort(msg);
                }
            });
        }
    }

    private void requestSendSmsNet(String email) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        // The trimmed email text goes out together with the type "unbind".
        params.put("type", "unbind");
        HnHttpUtils.requestPost("/app/1/sendMail", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves it stopped and shows the server's message instead.
                mTimeCount.start();
                HnToast.showToastShort(HnUiUtils.getString(R.string.send_email_capture));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy before initView ran. Cancelling first keeps the
        // countdown from running on after the screen is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }
}
