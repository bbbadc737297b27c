/*
 * First step of password recovery by email. When data is loaded it fetches a captcha image, and
 * tapping the image reloads it. The next button checks the username, email and captcha, then posts
 * them to the forgetPwd endpoint. On success a snackbar confirms the mail and the host activity
 * pushes FindPwdByEmailTwoFragment with the email. On failure the server message is shown, the
 * captcha field is cleared and a new image is fetched.
 */
package com.hn.oversea.fragment.forgetpwd;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.StringUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnFindPasswordByEmailActivity;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.model.GetCaptcha;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.CodeUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;

public class FindPwdByEmailOneFragment extends BaseFragment {
	/**
	 * Public tag naming this fragment, kept as its simple class name.
	 */
	public static String Tag = FindPwdByEmailOneFragment.class.getSimpleName();
	@Bind(R.id.cet_username)
	ClearEditText cetUsername;
	@Bind(R.id.cet_email)
	ClearEditText cetEmail;
	@Bind(R.id.cet_capture)
	ClearEditText cetCapture;
	@Bind(R.id.iv_capture)
	ImageView ivCapture;
	@Bind(R.id.tv_tip)
	TextView tvTip;
	@Bind(R.id.next)
	TextView next;

	@Override
	public int getContentViewId() {
		return R.layout.fragment_findpwd_one;
	}

	@Override
	public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	}

	@Override
	protected void initData() {
		// A captcha is requested as soon as data is initialised, and it is drawn into the bound
		// ivCapture.
		getCaptcha();
	}

	@Override
	protected void initEvent() {
	}


	/**
	 * 获取验证码码请求
	 */
	private void getCaptcha() {
		// The D field of the response is turned into a bitmap by CodeUtils and shown in ivCapture.
		// An error is shown as a toast, and the previous image stays on screen.
		HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getCaptcha", null, TAG, new HnResponseHandler<GetCaptcha>(GetCaptcha.class) {
			@Override
			public void hnSuccess(String response) {
				model.getD();

				Bitmap bitmap = CodeUtils.getInstance().createBitmap(model.getD());

				ivCapture.setImageBitmap(bitmap);
			}

			@Override
			public void hnErr(int errCode, String msg) {
				HnToast.showToastShort(msg);
			}
		});

	}

	public FindPwdByEmailOneFragment() {
	}

	/**
	 * An empty Bundle is still attached, so getArguments() returns non-null for this fragment.
	 */
	public static FindPwdByEmailOneFragment newInstance() {
		Bundle args = new Bundle();
		FindPwdByEmailOneFragment fragment = new FindPwdByEmailOneFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@OnClick({R.id.iv_capture, R.id.next})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_capture:
				getCaptcha();
				break;
			case R.id.next:
				// Captcha and username are trimmed, but the email text is passed as typed, so
				// surrounding spaces reach the email checks.
				torequestNext(cetCapture.getText().toString().trim(), cetUsername
						.getText().toString().trim(), cetEmail.getText()
						.toString());
				break;
		}
	}



	private void torequestNext(final String captue, final String username, final String
			email) {
		// Checks run in this order and only the first failure is shown: empty username, username
		// shorter than 6 ("abcde" has 5 and is refused), empty email, malformed email, empty
		// captcha. The request is sent only when all of them pass.
		if (StringUtils.isEmpty(username)) {
			HnToast.showToastShort(HnUiUtils
					.getString
							(R.string.logint_username_empty));
		} else if (username.length() < 6) {
			HnToast.showToastShort(HnUiUtils
					.getString(R.string.psss_user_prompt));
		} else if (HnUtil.isEmpty(email)) {
			HnToast.showToastShort(HnUiUtils.getString(R.string.send_email_empty));
		} else if (!HnUtil.isEmail(email)) {
			HnToast.showToastShort(HnUiUtils.getString(R.string
					.please_inputsure_email));
		} else if (StringUtils.isEmpty(captue)) {
			HnToast.showToastShort(HnUiUtils
					.getString(R.string.capture_tip));
		} else {
			RequestParam param = new RequestParam();
			param.put("type", "email");
			param.put("captcha", captue);
			param.put("username", username);
			param.put("email", email);
			HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/forgetPwd", param, mActivity.getClass().getSimpleName(), new HnResponseHandler<BaseResponseModel>
					(BaseResponseModel.class) {
				@Override
				public void hnSuccess(String response) {
					// The cast requires this fragment to be hosted by
					// HnFindPasswordByEmailActivity. getActivity() is null once the fragment is
					// detached, hence the null check before pushing the next step.
					HnFindPasswordByEmailActivity activity = (HnFindPasswordByEmailActivity) getActivity();
					// The snackbar is anchored to the next button and places the email between two
					// string resources.
					Snackbar.make(next, HnUiUtils.getString(R.string.send_email_sucess_tip) + email + HnUiUtils
							.getString
									(R.string
											.send_email_sucess_tip_end), Snackbar.LENGTH_LONG).show();
					if (activity != null)
						activity.addFragmentToBackStack(FindPwdByEmailTwoFragment.newInstance(0), FindPwdByEmailTwoFragment.Tag, email, 0);
				}

				@Override
				public void hnErr(int errCode, String msg) {
					// The server message goes into tvTip, the typed captcha is cleared and a new
					// image is fetched, so the next attempt is made against a fresh captcha.
					tvTip.setText(msg);
					cetCapture.setText("");
					getCaptcha();
				}
			});
		}

	}
}
