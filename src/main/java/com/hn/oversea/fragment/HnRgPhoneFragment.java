/*
 * Phone registration screen that fetches a captcha image, validates the sign-up form, registers
 * the account and then logs the new user straight in. When the view is created, a captcha is
 * requested and shown, the clause link text is set and underlined, and the sex radio group starts
 * recording the chosen value into mSelectSex. A click on the register button reads the trimmed
 * fields and passes them to requestRegister. Only after the server accepts the registration does
 * requestLogin run with the same name, password and captcha, saving the returned user and opening
 * the main screen; a failed registration clears the captcha field and requests a fresh image.
 */
package com.hn.oversea.fragment;

import com.hn.oversea.global.HnUrl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.model.GetCaptcha;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.LoginModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.enentbus.NotificationRefreshMy;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.CodeUtils;
import com.hn.oversea.utils.DeviceUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

import org.greenrobot.eventbus.EventBus;

public class HnRgPhoneFragment extends BaseFragment {


    @Bind(R.id.et_username)
    ClearEditText etUsername;
    @Bind(R.id.rg_phone_lr)
    LinearLayout rgPhoneLr;
    @Bind(R.id.textView)
    TextView textView;
    @Bind(R.id.rg_passworf_et)
    ClearEditText rgPassworfEt;
    @Bind(R.id.rg_verifycode_et)
    ClearEditText rgVerifycodeEt;
    @Bind(R.id.iv_capture)
    ImageView ivCapture;
    @Bind(R.id.rg_code_rl)
    LinearLayout rgCodeRl;
    @Bind(R.id.cb_prot)
    CheckBox cbProt;
    @Bind(R.id.rg_clause_tv)
    TextView rgClauseTv;
    @Bind(R.id.ll_rr)
    LinearLayout llRr;
    @Bind(R.id.bt_register)
    TextView btRegister;
    @Bind(R.id.tv_justLogin)
    TextView tvJustLogin;

    @Bind(R.id.rg_nickname_et)
    ClearEditText mRgNicknameEt;
    /**
     * Holds the chosen sex as a display string; it stays null until a radio button is checked,
     * which makes the register validation stop with the select-sex prompt.
     */
    private String mSelectSex;
    @Bind(R.id.dat_select_man_rb)
    RadioButton mDatSelectManRb;
    @Bind(R.id.dat_select_women_rb)
    RadioButton mDatSelectWomenRb;
    @Bind(R.id.dat_select_rg)
    RadioGroup mDatSelectRg;
    @Bind(R.id.rg_invite_code_tv)
    ClearEditText mRgInviteCodeTv;

    public static HnRgPhoneFragment newInstance() {
        Bundle args = new Bundle();
        HnRgPhoneFragment fragment = new HnRgPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rg_phone;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requested as soon as the views exist, so the image is shown while the user fills in the
        // form.
        getCaptcha();
        rgClauseTv.setText("《" + HnUiUtils.getString(R.string.rg_phone_clause) + "》");
    }

    @Override
    protected void initData() {
        // Underlines the clause text so it reads as a link; a click on it opens the rules page in
        // onClick.
        HnUtil.underLine(rgClauseTv);
    }

    @Override
    protected void initEvent() {
        mDatSelectRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {
                // Maps the checked button id to the sex string sent to the server; any other id
                // leaves the previous value in place.
                if(checkedId==R.id.dat_select_man_rb) {
                    mSelectSex = "男";
                }else if(checkedId == R.id.dat_select_women_rb){
                    mSelectSex = "女";
                }
            }
        });
    }

    /**
     * 用户注册获取验证码
     */
    private void getCaptcha() {
        // Sent with no parameters; it runs at startup, on a tap of the image and after a failed
        // registration, each time replacing the shown image.
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getCaptcha", null, TAG, new HnResponseHandler<GetCaptcha>(GetCaptcha.class) {
            @Override
            public void hnSuccess(String response) {
                model.getD();
                // The server's d value is rendered into a bitmap and shown in the captcha image
                // view.
                ivCapture.setImageBitmap(CodeUtils.getInstance().createBitmap(model.getD()));
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    /**
     * 请求注册地址
     *
     * @param username 用户名
     * @param verifycode 验证码
     * @param rgPasswd 密码
     * @param nickNameEt 昵称
     * @param mSelectSex 性别
     * @param inviteCodeEt 邀请码
     */
    private void requestRegister(final String username, final String verifycode, final String rgPasswd, String nickNameEt, String mSelectSex, String inviteCodeEt) {
        // Checks run in a fixed order and stop at the first failure, showing one toast and sending
        // nothing. For example, the username "abc12" has length 5, so it passes the empty check,
        // fails the length check and shows only the username prompt. The inputs arrive trimmed
        // from onClick, so lengths do not count leading or trailing spaces.
        if(HnUtil.isEmpty(username)){
            HnToast.showToastShort(HnUiUtils.getString(R.string.logint_username_empty));
            return;
        }
        if(username.length() < 6){
            HnToast.showToastShort(HnUiUtils.getString(R.string.psss_user_prompt));
            return;
        }
        if(HnUtil.isEmpty(rgPasswd)){
            HnToast.showToastShort(HnUiUtils.getString(R.string.psss_word_empty));
            return;
        }
        if(rgPasswd.length() < 6){
            HnToast.showToastShort(HnUiUtils.getString(R.string.pass_prompt));
            return;
        }
        if(HnUtil.isEmpty(verifycode)){
            HnToast.showToastShort(HnUiUtils.getString(R.string.psss_code_empty));
            return;
        }
        // The agreement checkbox is checked before nickname and sex, so a user who filled in
        // everything but left it unchecked sees the treaty prompt first.
        if(!cbProt.isChecked()){
            HnToast.showToastShort(HnUiUtils.getString(R.string.prompt_treaty));
            return;
        }
        if(HnUtil.isEmpty(nickNameEt)){
            HnToast.showToastShort(HnUiUtils.getString(R.string.rg_nickname_empty));
            return;
        }
        if(HnUtil.isEmpty(mSelectSex)){
            HnToast.showToastShort(HnUiUtils.getString(R.string.rg_select_sex));
            return;
        }
        RequestParams param = new RequestParams();
        param.put("authtoken", username);
        param.put("authsecret", rgPasswd);
        param.put("captcha", verifycode);
        param.put("nick",nickNameEt);
        param.put("sex",mSelectSex);
        // The invite code is optional and is left out of the request entirely when blank.
        if(!HnUtil.isEmpty(inviteCodeEt)) {
            param.put("invite_code", inviteCodeEt);
        }
        HnHttpUtils.post1Request(mActivity, "/app/1/register", param, TAG, new HnResponseHandler<BaseResponseModel>(this, BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {

                HnToast.showToastShort(HnUiUtils.getString(R.string.regist_success));
                // The login reuses the same name, password and captcha that were just registered,
                // so the user does not retype them.
                requestLogin(username, rgPasswd, verifycode);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
                // Clears the typed captcha and fetches a new image, so a retry uses the code from
                // the new image.
                rgVerifycodeEt.setText("");
                getCaptcha();
            }
        });
    }

    /**
     * 自动登录
     * @param userNameEt 用户名
     * @param passWordEt 密码
     * @param verifyCodeEt 验证码
     */
    private void requestLogin(String userNameEt, String passWordEt, String verifyCodeEt) {

        RequestParams param = new RequestParams();
        param.put("authtoken", userNameEt);
        param.put("authsecret", passWordEt);
        param.put("captcha", verifyCodeEt);

        // The device's pseudo-unique id is sent along with the credentials under uniqueid.
        String pseudoUniqueId = DeviceUtils.getPseudoUniqueId();
        param.put("uniqueid",pseudoUniqueId);
        HnHttpUtils.requestPost("/app/1/login", param, TAG, new HnResponseHandler<LoginModel>(LoginModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnUserInfo hnUserInfo = model.getD();
                // A successful response with no user data is treated as a failed login and only
                // shows the failure toast.
                if(null!=hnUserInfo) {
                    UserUtils.saveUserInfo(hnUserInfo);

                    String userType = hnUserInfo.getUser_type();
                    // saveUserType is skipped when the type is null or empty.
                    if(!TextUtils.isEmpty(userType)){
                        UserUtils.saveUserType(userType);
                    }
                    ActivityUtil.switchTo(getActivity(), HnMainActivity.class);
                    // Stores the username field's current text under login_key, untrimmed, rather
                    // than the trimmed value used for the request.
                    PrefUtils.setString("login_key",etUsername.getText().toString());
                    HnToast.showToastShort(HnUiUtils.getString(R.string.login_sucess));
                    // Posts a NotificationRefreshMy event carrying true to any subscribers, then
                    // sets the bind_mobile_email preference to true.
                    EventBus.getDefault().post(new NotificationRefreshMy(true));
                    PrefUtils.setBoolean("bind_mobile_email", true);
                } else {
                    HnToast.showToastShort(HnUiUtils.getString(R.string.login_faile));
                }
            }
            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    @OnClick({R.id.tv_justLogin, R.id.bt_register, R.id.iv_capture,R.id.rg_clause_tv})
    public void onClick(View view) {
        // All five fields are read and trimmed on every bound click, even by branches that do not
        // use them.
        final String username = etUsername.getText().toString().trim();
        String verifyCode = rgVerifycodeEt.getText().toString().trim();
        final String rgPasswd = rgPassworfEt.getText().toString().trim();
        String nickNameEt = mRgNicknameEt.getText().toString().trim();//昵称
        String inviteCodeEt = mRgInviteCodeTv.getText().toString().trim();//邀请码
        switch (view.getId()) {
            case R.id.tv_justLogin:
                getActivity().finish();
                break;
            case R.id.iv_capture:
                getCaptcha();
                break;
            case R.id.bt_register:
               requestRegister(username, verifyCode, rgPasswd, nickNameEt, mSelectSex, inviteCodeEt);
                break;
            case R.id.rg_clause_tv:
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Intent.WEB_TITLE,HnUiUtils.getString(R.string.rg_phone_clause));
                // Picks the rules page language flag from the saved language: "zh-CN" gives 1, and
                // any other value, including "es" and the empty default, gives 0.
                String language = PrefUtils.getString(Constants.SP.SET_LANGUAGE, "");
                int falg = 0;
                if("zh-CN".equals(language)) {
                    falg = 1;
                }else  if("es".equals(language)){
                    falg = 0;
                }
                bundle.putString(Constants.Intent.WEB_URL,HnUrl.SERVER + "/base/registerRule?is_chinese="+falg);
                ActivityUtil.switchTo(mActivity, HnCommonWebActivity.class, bundle);
                break;

            default:
                break;
        }
    }
}
