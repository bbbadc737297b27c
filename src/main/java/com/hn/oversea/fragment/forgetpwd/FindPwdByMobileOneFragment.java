/*
 * Runs the first step of recovering a password by phone. When the view is set up, it registers on
 * the event bus and loads a captcha image, and tapping the image reloads it. Tapping next checks
 * the username, phone and captcha locally, then sends them to forgetPwd with the phone prefixed by
 * the digits of the area code. On success the host activity pushes the next step with the bare
 * phone number. On failure the captcha field is cleared and a new image is fetched. The area code
 * can be changed through an HnPhoneCodeEvent, and the fragment stays registered for these events
 * until onDestroy.
 */
package com.hn.oversea.fragment.forgetpwd;

import android.content.Intent;
import android.os.Bundle;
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
import com.hn.oversea.activity.HnSelectAreaActivity;
import com.hn.oversea.activity.regist.HnFindPasswordByMobileActivity;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.model.GetCaptcha;
import com.hn.oversea.enentbus.HnPhoneCodeEvent;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.CodeUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FindPwdByMobileOneFragment extends BaseFragment {

    public static final String Tag = "FindPwdByMobileOneFragment";

    @Bind(R.id.cet_username)
    ClearEditText cetUsername;
    @Bind(R.id.cet_capture)
    ClearEditText cetCapture;
    @Bind(R.id.iv_capture)
    ImageView ivCapture;
    @Bind(R.id.tv_tip)
    TextView tvTip;
    @Bind(R.id.next)
    TextView next;
    @Bind(R.id.rg_areaphone_tv)
    TextView rgAreaphoneTv;
    @Bind(R.id.cet_mibile)
    ClearEditText cetMibile;

    /**
     * Holds the display form of the country code. Only the part after '+' is sent, and
     * torequestNext overwrites this field with that stripped form.
     */
    private String mAreaCode = "CN+86";


    @Override
    public int getContentViewId() {
        return R.layout.fragment_findpwd_bymobile;
    }

    public static FindPwdByMobileOneFragment newInstance() {
        Bundle bundle = new Bundle();
        FindPwdByMobileOneFragment fragment = new FindPwdByMobileOneFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration comes before the first request, so area code events are received from now
        // on. The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        getCaptcha();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.next, R.id.iv_capture,R.id.rg_areaphone_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rg_areaphone_tv:
                Intent intent = new Intent(getContext(), HnSelectAreaActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_capture://验证码
                getCaptcha();
                break;
            case R.id.next:
                torequestNext(cetCapture.getText().toString().trim(), cetUsername.getText().toString().trim(),cetMibile.getText().toString().trim());
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCaptcha() {
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getCaptcha", null, TAG, new HnResponseHandler<GetCaptcha>(GetCaptcha.class) {
            @Override
            public void hnSuccess(String response) {
                // model is the GetCaptcha object parsed by the handler. Its d value is turned into
                // a bitmap by CodeUtils and shown in the image view.
                ivCapture.setImageBitmap(CodeUtils.getInstance().createBitmap(model.getD()));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and returns
     * without a request. A username must be at least 6 characters, and the phone must pass
     * HnUtil.isMobileNo.
     */
    private void torequestNext(String capture, String username, final String phone) {
        if (StringUtils.isEmpty(username)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.logint_username_empty));
            return;
        } else if (username.length() < 6) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.psss_user_prompt));
            return;
        } else if (HnUtil.isEmpty(phone)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.null_phone_tip));
            return;
        } else if (!HnUtil.isMobileNo(phone)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.phone_tip));
            return;
        } else if (StringUtils.isEmpty(capture)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.capture_tip));
            return;
        }
        RequestParam params = new RequestParam();
        // Keeps everything after the first '+'. For example, "CN+86" has '+' at index 2, so the
        // result is "86". A second call with no new event finds no '+', so indexOf gives -1, the
        // substring starts at 0, and the value stays "86". With phone 5551234, the request sends
        // 865551234.
        mAreaCode = mAreaCode.substring(mAreaCode.indexOf("+") + 1, mAreaCode.length());
        String phoneFlag = mAreaCode + phone;
        params.put("type", "phone");
        params.put("captcha", capture);
        params.put("username", username);
        params.put("phone", phoneFlag);

        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/forgetPwd", params, mActivity.getClass().getSimpleName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                // getActivity is null if the fragment was detached before the reply arrived, so
                // nothing is pushed in that case. The cast assumes the host is
                // HnFindPasswordByMobileActivity.
                HnFindPasswordByMobileActivity activity = (HnFindPasswordByMobileActivity) getActivity();
                if (activity != null) {

                    activity.addFragmentToBackStack(FindPwdByEmailTwoFragment.newInstance(1), FindPwdByEmailTwoFragment.Tag
                            , phone, 1);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                // Clearing the field and loading a fresh image means the next attempt starts with
                // an empty captcha matched to a new picture.
                cetCapture.setText("");
                getCaptcha();
            }
        });
    }

    @Subscribe
    public void getEventData(HnPhoneCodeEvent data) {
        // An empty area code is ignored, so the previous code and its label stay in place.
        if (!HnUtil.isEmpty(data.getAreaCode())) {
            mAreaCode = data.getAreaCode();
            rgAreaphoneTv.setText(mAreaCode);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
