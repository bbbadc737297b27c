/*
 * Login screen. On create it refills the last saved phone number, applies the stored language to
 * the resources and styles the two language radio buttons, then requests a captcha image. Choosing
 * the other language sends a change request to the server; on success the activity saves the
 * language and restarts itself. Login checks the fields locally, then posts credentials, the
 * captcha and a device id; on success it stores the user data and returns to the main screen, and
 * on failure it fetches a new captcha. Preferences under "login_key" and Constants.SP.SET_LANGUAGE
 * carry state across restarts.
 */
package com.hn.oversea.activity.regist;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.PrefUtils;
import com.hn.library.utils.StringUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.model.GetCaptcha;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.LoginModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.enentbus.MultiLanguage;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.CodeUtils;
import com.hn.oversea.utils.DeviceUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.ClearEditText;
import com.loopj.android.http.RequestParams;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 */
public class HnLoginActivity extends BaseActivity {

    /**
     * Only this error code makes switchLanguage show the server's message; any other code fails
     * silently there.
     */
    public static final int ERR_SERVER_MESSAGE = 6;
    @Bind(R.id.iv_back_img)
    ImageView ivBackImg;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.log_zh_rb)
    RadioButton mLogZhRb;
    @Bind(R.id.log_en_rb)
    RadioButton mLogEnRb;
    @Bind(R.id.log_rg_parent)
    RadioGroup mLogRgParent;
    @Bind(R.id.login_title_rl)
    RelativeLayout loginTitleRl;
    @Bind(R.id.log_phone_et)
    ClearEditText mLogPhoneEt;
    @Bind(R.id.log_password_et)
    ClearEditText mLogPasswordEt;
    @Bind(R.id.et_capture)
    ClearEditText etCapture;
    @Bind(R.id.iv_capture)
    ImageView ivCapture;
    @Bind(R.id.bt_login)
    TextView btLogin;
    @Bind(R.id.log_forget_password)
    TextView logForgetPassword;
    @Bind(R.id.log_register_tv)
    TextView logRegisterTv;
    @Bind(R.id.logint_info_lr)
    LinearLayout logintInfoLr;
    @Bind(R.id.login_root_re)
    LinearLayout loginRootRe;
    /**
     * Paint of the Chinese radio button; every branch below sets fake bold on it, and the other
     * button's paint is never changed.
     */
    private TextPaint mPaintZh;
    /**
     * Set to true when the user changes the language selection.
     */
    private boolean hasChecked = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The language and phone setup runs before the captcha request is sent.
        initRgView();
        getCaptcha();
    }

    /**
     * @Description: 初始化语言选择和用户名
     */
    private void initRgView() {
        //设置用户名
        String loginPhone = PrefUtils.getString("login_key", "");
        // An empty or missing saved number leaves the field as the layout defines it.
        if (!StringUtils.isEmpty(loginPhone)) {
            mLogPhoneEt.setText(loginPhone);
        }

        //注册语言切换按钮
        //使用加粗
        mPaintZh = mLogZhRb.getPaint();
        mPaintZh.setFakeBoldText(true);
        //判定当前语言
        final String setLanguage = PrefUtils.getString(Constants.SP.SET_LANGUAGE, "zh-CN");
        //更行语言包
        updateActivity(setLanguage);

        // Only "zh-CN" and "es" get colors here; any other stored value keeps the layout's colors.
        // "es" has no "zh" in it, so updateActivity above has already set the locale to English
        // for it.
        if ("zh-CN".equals(setLanguage)) {
            mPaintZh.setFakeBoldText(true);
            mLogEnRb.setTextColor(Color.parseColor("#999999"));
            mLogZhRb.setTextColor(Color.parseColor("#333333"));
        } else if ("es".equals(setLanguage)) {
            mPaintZh.setFakeBoldText(true);
            mLogEnRb.setTextColor(Color.parseColor("#333333"));
            mLogZhRb.setTextColor(Color.parseColor("#999999"));
        }

        // setLanguage is fixed when the activity is created. A successful switch restarts the
        // activity, so the new instance reads the saved value again.
        mLogRgParent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                hasChecked = true;

                // Example: with "zh-CN" stored, tapping the second button calls
                // switchLanguage("es"), while tapping the Chinese button makes no request.
                if (checkedId == R.id.log_zh_rb) {
                    if (!"zh-CN".equals(setLanguage))
                        switchLanguage("zh-CN");
                } else if (checkedId == R.id.log_en_rb) {
                    if (!"es".equals(setLanguage))
                        switchLanguage("es");
                }
            }
        });
    }

    /**
     * Any code that contains "zh" gets the Chinese styling and toast, and everything else gets the
     * other styling. It ends by restarting the activity in the chosen language.
     */
    private void setZhLanuage(String language) {
        if (language.contains("zh")) {
            mPaintZh.setFakeBoldText(true);
            mLogZhRb.setTextColor(Color.parseColor("#333333"));
            mLogEnRb.setTextColor(Color.parseColor("#999999"));
            HnToast.showToastShort(HnUiUtils.getString(R.string.login_language_cn_tx));
        } else {
            mPaintZh.setFakeBoldText(true);
            mLogZhRb.setTextColor(Color.parseColor("#999999"));
            mLogEnRb.setTextColor(Color.parseColor("#333333"));
            HnToast.showToastShort(HnUiUtils.getString(R.string.login_language_en_tx));
        }

        //更行语言包
        refreshActivty(language);
    }

    /**
     * @Description: 切换语言
     */
    private void switchLanguage(final String language) {
        RequestParam params = new RequestParam();
        params.put("language", language);
        // On success, setZhLanuage already saves the language and restarts the activity. finish()
        // does not stop this callback, so updateActivity and the save after it still run on this
        // instance.
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/changeLanguage", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                setZhLanuage(language);
                //更新语言包
                updateActivity(language);

                PrefUtils.setString(Constants.SP.SET_LANGUAGE, language);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                if (errCode == ERR_SERVER_MESSAGE) {
                    HnToast.showToastShort(msg);
                }
            }
        });
    }

    /**
     * @Description: 更行语言包
     */
    public void updateActivity(String language) {
        // Changes the Configuration returned by the resources and applies it with
        // updateConfiguration. Example: "zh-CN" gives Locale.SIMPLIFIED_CHINESE, while "es" or
        // "en" gives Locale.ENGLISH.
        Resources resources = this.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();

        if (language.contains("zh")) {
            //中文
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else {
            //英文
            config.locale = Locale.ENGLISH;
        }
        //更新语言
        resources.updateConfiguration(config, dm);
    }

    @Override
    public void getInitData() {
    }

    /**
     * 登陆
     */
    private void requestLogin() {
        // All three inputs are trimmed, so surrounding spaces count neither toward emptiness nor
        // toward the length limits below.
        final String rgPhone = mLogPhoneEt.getText().toString().trim();
        String password = mLogPasswordEt.getText().toString().trim();
        String captucha = etCapture.getText().toString().trim();
        // Checks run in order and only the first failure shows a toast. The phone needs at least 6
        // characters, the password at least 6, and the captcha must not be empty. Example: "12345"
        // gives the username error and no request is sent.
        if (HnUtil.isEmpty(rgPhone)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.logint_username_empty));
        } else if (rgPhone.length() < 6) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.logint_username_error));
        } else if (HnUtil.isEmpty(password)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.logint_pwd_empty));
        } else if (password.length() < 6) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.logint_pwd_error));
        } else if (HnUtil.isEmpty(captucha)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.login_check_code_empty));
        } else {
            RequestParams param = new RequestParams();
            param.put("authtoken", rgPhone);
            param.put("authsecret", password);
            param.put("captcha", captucha);
            // A device identifier is sent with the credentials in every login request.
            param.put("uniqueid", DeviceUtils.getPseudoUniqueId());

            HnHttpUtils.requestPost("/app/1/login", param, TAG, new HnResponseHandler<LoginModel>(LoginModel.class) {
                @Override
                public void hnSuccess(String response) {
                    // A code of 1 means success; the phone number is saved for prefill even if the
                    // user data turns out to be missing.
                    if (model.getC() == 1) {
                        PrefUtils.setString("login_key", rgPhone);
                        HnUserInfo hnUserInfo = model.getD();
                        if (hnUserInfo != null) {
                            UserUtils.saveUserInfo(hnUserInfo);
                            String userType = hnUserInfo.getUser_type();
                            // The user type is saved only when it is present; otherwise the stored
                            // value is left as it was.
                            if (!TextUtils.isEmpty(userType)) {
                                UserUtils.saveUserType(userType);
                            }
                            // Returns to the main screen, then removes this instance through the
                            // app-wide activity manager.
                            backMainActivity();
                            HnAppManager.getInstance().finishActivity(HnLoginActivity.this);
                        } else {
                            HnToast.showToastShort(HnUiUtils.getString(R.string.login_faile));
                        }
                    } else {
                        // Code 30000 shows an account-forbidden dialog whose click handler does
                        // nothing more. Any other code besides 1 gives no feedback.
                        if (model.getC() == 30000) {
                            HnUtil.alert(HnLoginActivity.this, R.string.account_forbidden, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                        }
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // After a failed request the old captcha text is cleared and a new image is
                    // requested, so the next attempt uses a fresh captcha.
                    HnToast.showToastShort(msg);
                    getCaptcha();
                    etCapture.setText("");
                }
            });
        }
    }


    @OnClick({R.id.iv_back_img, R.id.log_register_tv, R.id.log_forget_password, R.id.iv_capture, R.id.bt_login})
    public void onClick(View view) {
        // Each view listed in @OnClick, and wired by the generated binder, is handled here by its
        // id.
        switch (view.getId()) {
            case R.id.iv_back_img:
                backMainActivity();
                break;
            case R.id.iv_capture:
                getCaptcha();
                break;
            case R.id.bt_login://登陆
                requestLogin();
                break;
            case R.id.log_forget_password:
                //跳转到忘记密码
                ActivityUtil.switchTo(this, HnForgetPwActivity.class);
                break;
            case R.id.log_register_tv:
                //跳转到注册
                openActivity(HnNewRegistActivity.class);
                break;
        }
    }

    //图形验证
    private void getCaptcha() {
        // Called with no parameters. The response's D value is drawn into a bitmap by CodeUtils
        // and shown as the captcha image.
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getCaptcha", null,
                TAG, new HnResponseHandler<GetCaptcha>(GetCaptcha.class) {

                    @Override
                    public void hnSuccess(String response) {
                        model.getD();
                        HnLogUtils.i("HnLogUtils", model.getD());
                        // Guards against the bound field being null when the response arrives.
                        if (ivCapture != null) {
                            ivCapture.setImageBitmap(CodeUtils.getInstance().createBitmap(model.getD()));
                        }
                    }

                    @Override
                    public void hnErr(int errCode, String msg) {
                        HnToast.showToastShort(msg);
                    }
                });
    }

    /**
     * @Description: 刷新activity
     */
    private void refreshActivty(String lanuage) {
        // Applies the language, saves it, then finishes and restarts this activity so every string
        // is loaded again from the updated resources.
        HnUtil.swithcLanguage(this, lanuage);

        PrefUtils.setString(Constants.SP.SET_LANGUAGE, lanuage);
        finish();
        Intent intent = new Intent(this, HnLoginActivity.class);
        startActivity(intent);
    }

    /**
     * @Description: 返回键
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first; the same path as the back icon then opens the main
        // screen.
        super.onBackPressed();
        backMainActivity();
    }

    /**
     * Posts a MultiLanguage(true) event for subscribers, opens the main activity, and asks the
     * activity manager to finish login activities by class.
     */
    public void backMainActivity() {
        EventBus.getDefault().post(new MultiLanguage(true));
        ActivityUtil.switchTo(this, HnMainActivity.class);
        HnAppManager.getInstance().finishActivity(HnLoginActivity.class);
    }
}
