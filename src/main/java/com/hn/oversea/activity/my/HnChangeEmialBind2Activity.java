/*
 * Moves the account's email binding to a new address using two server calls. The first mails a
 * verification code to the typed address. The second submits that code with the old_code taken
 * from the launching intent. A successful send starts the countdown on the send button. A
 * successful change writes the new address into the locally held user info and closes the screen.
 * Failures from either call toast the server's message.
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
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

public class HnChangeEmialBind2Activity extends BaseFragmentActivity {

	@Bind(R.id.cet_email)
	ClearEditText cetEmail;
	@Bind(R.id.et_capture)
	ClearEditText etCapture;
	@Bind(R.id.bt_send_verify)
	Button btSendVerify;
	@Bind(R.id.tv_bind)
	TextView tvBind;

	/**
	 * Built in initView over btSendVerify with a 60000 ms span and 1000 ms steps, started only
	 * after a send succeeds, and cancelled in onDestroy.
	 */
	private TimeCount mTimeCount;
	private String old_code;
	private final int MILLIS_IN_FUTURE = 60000;
	private final int COUNT_DOWN_INTERVAL = 1000;

	@Override
	public void initView(Bundle savedInstanceState) {
		setTitleText(R.string.verify_em_title);
		mTimeCount = new TimeCount(MILLIS_IN_FUTURE, COUNT_DOWN_INTERVAL, btSendVerify);
		// Read once here and passed unchanged to changeBindEmail as its old_code argument.
		old_code = getIntent().getExtras().getString("old_code");
	}

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_change_bindemail;
	}

	@Override
	protected void onDestroy() {
		if (mTimeCount != null) {
			// Stops the countdown before the activity is torn down.
			mTimeCount.cancel();
		}
		super.onDestroy();
	}

	/**
	 * 
	 *	修改绑定
	 */
	private void changeBindEmail(String old_code, String code, final String new_email) {
		// Both codes must be non-empty before any request is built, and either one missing shows
		// the same prompt.
		if (HnUtil.isEmpty(old_code)) {
			HnToast.showToastShort(HnUiUtils.getString(R.string.capture_tip));
			return;
		}
		if (HnUtil.isEmpty(code)) {
			HnToast.showToastShort(HnUiUtils.getString(R.string.capture_tip));
			return;
		}
		RequestParams params = new RequestParams();
		params.put("code", code);
		params.put("old_code", old_code);
		params.put("new_email", new_email);
		HnHttpUtils.requestPost("/app/1/changeMail2", params, mActivity.getClass().getName(),
				new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {

					@Override
					public void hnSuccess(String response) {
						HnToast.showToastShort(HnUiUtils.getString(R.string.change_bindSucess));

						// The locally held user info gets the new address only after the server
						// confirms the change.
						UserUtils.getUserInfo().setEmail(new_email);
						HnChangeEmialBind2Activity.this.finish();

					}

					@Override
					public void hnErr(int errCode, String msg) {
						HnToast.showToastShort(msg);
					}
				});

	}

	private void requestSendSmsNet(String email) {
		if (!HnUtil.isEmail(email)) {
			HnToast.showToastShort(HnUiUtils.getString(R.string.please_inputsure_email));
			return;
		}

		RequestParams params = new RequestParams();
		params.put("email", email);
		params.put("type", "change_bind");
		HnHttpUtils.requestPost("/app/1/sendMail", params, mActivity.getClass().getName(),
				new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
					@Override
					public void hnSuccess(String response) {
						// The countdown starts only on success, so a failed send leaves it
						// unstarted.
						mTimeCount.start();
						HnToast.showToastShort(HnUiUtils.getString(R.string.send_email_capture));
					}

					@Override
					public void hnErr(int errCode, String msg) {
						HnToast.showToastShort(msg);
					}
				});
	}

	@OnClick({ R.id.bt_send_verify, R.id.tv_bind })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bt_send_verify:
			requestSendSmsNet(cetEmail.getText().toString().trim());
			break;
		case R.id.tv_bind:
			changeBindEmail(old_code, etCapture.getText().toString().trim(), cetEmail.getText().toString().trim());
			break;
		default:
			break;
		}
	}
}
