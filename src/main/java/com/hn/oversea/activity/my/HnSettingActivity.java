/*
 * Settings screen that shows the user's ID, language and message-rejection toggles, cache size and
 * app version, and turns row clicks into copy, navigation, cache clearing, update dialog and
 * logout actions. initView reads the passed user info, hides account rows when no user id is
 * stored, fills the toggles, and only then attaches their checked-change listeners, so the initial
 * setChecked calls send no requests. Each server call goes through HnHttpUtils tagged with TAG and
 * answers in an HnResponseHandler whose success path updates fields, posts EventBus events or
 * opens another screen. The version check started in initView fills mNewVersion and
 * mNewVersionCode, which the version row click later reads.
 */
package com.hn.oversea.activity.my;

import com.hn.oversea.global.HnUrl;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnCommonWebActivity;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.NewVersion;
import com.hn.oversea.bean.model.FeedBackModel;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.bean.model.NewVersionModel;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnUpGradeDialog;
import com.hn.oversea.enentbus.HnLogoutEvent;
import com.hn.oversea.enentbus.MultiLanguage;
import com.hn.oversea.enentbus.NotificationRefreshMy;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.ActivityUtil;
import com.hn.oversea.utils.DataClearManager;
import com.hn.oversea.utils.HnToast;

import org.greenrobot.eventbus.EventBus;

public class HnSettingActivity extends BaseFragmentActivity {
    @Bind(R.id.set_info_title_tv)
    TextView mSetInfoTitleTv;
    @Bind(R.id.textView7)
    TextView mTextView7;
    @Bind(R.id.set_id_tv)
    TextView mSetIdTv;
    @Bind(R.id.set_copyid_tv)
    TextView mSetCopyidTv;
    @Bind(R.id.set_safe_tv)
    TextView mSetSafeTv;
    @Bind(R.id.set_black_tv)
    TextView mSetBlackTv;
    @Bind(R.id.tb_SwitchEnglish)
    ToggleButton mTbSwitchEnglish;
    @Bind(R.id.select_language_tv)
    TextView mSelectLanguageTv;
    @Bind(R.id.tb_ReceiveOrNo)
    ToggleButton mTbReceiveOrNo;
    @Bind(R.id.textView8)
    TextView mTextView8;
    @Bind(R.id.set_cache_tv)
    TextView mSetCacheTv;
    @Bind(R.id.set_clear_lr)
    LinearLayout mSetClearLr;
    @Bind(R.id.set_idea_tv)
    TextView mSetIdeaTv;
    @Bind(R.id.set_about_tv)
    TextView mSetAboutTv;
    @Bind(R.id.set_back_login_btn)
    TextView mSetBackLoginBtn;
    @Bind(R.id.set_info_lv)
    LinearLayout mSetInfoLv;
    @Bind(R.id.set_notification_lv)
    LinearLayout mSetNotificationLv;
    @Bind(R.id.tv_current_version)
    TextView mTvCurrentVersion;
    @Bind(R.id.iv_isnewversion)
    ImageView mIvIsnewversion;
    @Bind(R.id.ll_version_con)
    LinearLayout mLlVersionCon;

    /**
     * User info passed in the intent extras under "mHnUserInfoInfo"; it may be null, and fillData
     * and the account-safety click both check for that.
     */
    private HnUserInfo mHnUserInfoInfo;
    private ClipboardManager mClipManager;
    /**
     * Used as the request tag for every HnHttpUtils call made here.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Latest version record from the server; null until requestNewVersion succeeds, and the
     * version row click does nothing while it is null.
     */
    private NewVersion mNewVersion;
    /**
     * Installed version code, compared as an int with the server's version id.
     */
    private int mLocalVersion;
    private String mNewVersionCode;
    /**
     * Set to true once a newer server version is found on a version row click; nothing shown here
     * resets it.
     */
    private boolean isUpdata = false;
    /**
     * Set by the cache-clear listener when deletion reports success; read right after
     * clearAllCache returns to decide whether to show the success toast.
     */
    private boolean isFalg;
    boolean isChina = true;


    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.my_settings);
        // The extras must carry the user info under this key, since getSerializable is called on
        // them directly.
        mHnUserInfoInfo = (HnUserInfo) getIntent().getExtras().getSerializable("mHnUserInfoInfo");

        // An empty stored user id counts as logged out, so the info, notification, feedback and
        // logout rows are hidden.
        if (HnUtil.isEmpty(UserUtils.getUserId())){
            // 为空 说明没有登录，隐藏相应的资料显示退出
            mSetInfoLv.setVisibility(View.GONE);
            mSetNotificationLv.setVisibility(View.GONE);
            mSetBackLoginBtn.setVisibility(View.GONE);
            mSetIdeaTv.setVisibility(View.GONE);
        }
        // fillData must run before the listeners below are attached; otherwise its setChecked
        // calls would fire them, sending a reject-message request and a language change that
        // closes this screen.
        fillData();
        mClipManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mTbReceiveOrNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked sends reject=1 and unchecked sends 0, the same mapping fillData uses
                // when reading getRejectmsg.
                if (isChecked) {
                    requestRejectMsg(1);
                } else {
                    requestRejectMsg(0);
                }
            }
        });


        mTbSwitchEnglish.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked maps to "zh-CN" with the label 中文 and unchecked to "es" with the label
                // English, matching fillData; passing true makes a successful switch reopen the
                // main screen.
                if (isChecked) {
                    switchLanguage("zh-CN", true);
                    mSelectLanguageTv.setText("中文");
                } else {
                    switchLanguage("es", true);
                    mSelectLanguageTv.setText("English");
                }
            }
        });
        // mLocalVersion is stored before requestNewVersion starts, so the success callback
        // compares against a set value.
        mLocalVersion = HnUtil.getLocalVersion(this);
        String locaVersionName = HnUtil.getLocaVersionName(this);
        // The text is the current_version string followed directly by the version name.
        if (mTvCurrentVersion != null)
            mTvCurrentVersion.setText(HnUiUtils.getString(R.string.current_version) + locaVersionName);
        requestNewVersion();
    }

    @Override
    public void initData() {
        try {
            String ss = DataClearManager.getmInstancs().getTotalCacheSize(HnUiUtils.getContext());
            // A null size reads as "0kb"; any exception from computing the size is printed and the
            // label keeps its layout text.
            mSetCacheTv.setText(ss==null?"0kb":ss);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.set_copyid_tv, R.id.set_safe_tv, R.id.set_black_tv, R.id.set_clear_lr, R.id.set_idea_tv, R.id.set_about_tv, R.id.ll_version_con, R.id.set_back_login_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_copyid_tv://复制ID
                // Copies whatever mSetIdTv shows, which is the user id when fillData had user info
                // and the layout text otherwise.
                mClipManager.setText(mSetIdTv.getText().toString());
                HnToast.showToastShort(HnUiUtils.getString(R.string.copy_success));
                break;
            case R.id.set_safe_tv://进入安全中心
                Bundle bundl = new Bundle();
                // The user info is added only when present; fromSetting is always true.
                if (mHnUserInfoInfo != null)
                    bundl.putSerializable("mHnUserInfoInfo", mHnUserInfoInfo);
                bundl.putBoolean("fromSetting", true);
                ActivityUtil.switchTo(this, HnAccountSafeActivty.class, bundl);
                break;
            case R.id.set_black_tv://进入黑名单
                ActivityUtil.switchTo(this, HnBlackListActivity.class);
                break;
            case R.id.set_clear_lr://清除缓存
                try {
                    memorySize = DataClearManager.getmInstancs().getTotalCacheSize(HnUiUtils.getContext());
                    // Deletion is skipped when the computed size is exactly "0K", and the label is
                    // not refreshed then.
                    if ("0K".equals(memorySize)){
                    }else {
                        DataClearManager.getmInstancs().clearAllCache(HnUiUtils.getContext(), new DataClearManager.OnClearListener() {
                            @Override
                            public void deleteComplete(boolean sucess) {
                                // memorySize is recomputed after each deletion attempt, including
                                // a failed one, and isFalg only ever moves to true here.
                                try {
                                    if (sucess)
                                        isFalg = sucess;
                                    memorySize = DataClearManager.getmInstancs().getTotalCacheSize(HnUiUtils.getContext());//删除后重新计算大小
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });
                        // The toast and label update appear only when isFalg is already true at
                        // this point, that is, when a successful deleteComplete has set it by now.
                        if (isFalg){
                            HnToast.showToastShort(HnUiUtils.getString(R.string.clean_succe));
                            mSetCacheTv.setText(memorySize==null?"0kb":memorySize);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.set_idea_tv://意见反馈
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Intent.WEB_TITLE, HnUiUtils.getString(R.string.idea_title));
                String language = PrefUtils.getString(Constants.SP.SET_LANGUAGE, "");
                // The stored language picks the query flag: "zh-CN" gives is_chinese=1, while
                // "es", an empty value or any other language keeps 0.
                int falg = 0;
                if ("zh-CN".equals(language)) {
                    falg = 1;
                } else if ("es".equals(language)) {
                    falg = 0;
                }
                bundle.putString(Constants.Intent.WEB_URL, HnUrl.SERVER + "/help/index?is_chinese=" + falg);
                bundle.putBoolean("isFeed", true);
                ActivityUtil.switchTo(HnSettingActivity.this.mActivity, HnCommonWebActivity.class, bundle);
                break;
            case R.id.set_about_tv://关于我们
            {
                aboutMe();
            }
            break;
            case R.id.ll_version_con:// 检测当前版本
                // The "isupdata" preference marks a download in progress; while it is true only
                // the updating toast is shown.
                boolean updataing = PrefUtils.getBoolean("isupdata", false);//获取当前是不是正在下载
                if (!updataing){
                    if (mNewVersion != null) {
                        String downloadInfo = mNewVersion.getDownload_info();
                        try {
                            // Example: server id "12" and local version 10 set isUpdata to true; a
                            // non-numeric id throws and no dialog is shown.
                            if (Integer.parseInt(mNewVersionCode) > mLocalVersion) {
                                isUpdata = true;
                            }
                            // The dialog is built once and reused, so its download text and update
                            // flag stay as they were on the first click.
                            if (mUpGradeDialog == null)
                                mUpGradeDialog = HnUpGradeDialog.newInstance(downloadInfo, isUpdata);
                            mUpGradeDialog.show(getFragmentManager(), "up");
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
            } else {
                    HnToast.showToastShort(R.string.updataing);
            }

                break;
            case R.id.set_back_login_btn://退出登录
                // Logout always goes through the server first; local user data is cleared only on
                // success.
                loginOut();
                break;
            default:
                break;
        }
    }

    private void aboutMe() {
        // On success the about page opens in HnCommonWebActivity using the URL returned as the
        // response's d value; on failure the server message is toasted.
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/about", null, TAG, new HnResponseHandler<FeedBackModel>(FeedBackModel.class) {
            @Override
            public void hnSuccess(String succmsg) {
                Bundle bundle = new Bundle();
                bundle.putString(Constants.Intent.WEB_TITLE, HnUiUtils.getString(R.string.setting_aboutLive));
                bundle.putString(Constants.Intent.WEB_URL, model.getD());
                ActivityUtil.switchTo(HnSettingActivity.this.mActivity, HnCommonWebActivity.class, bundle);
            }

            @Override
            public void hnErr(int code, String errmsg) {
                HnToast.showToastShort(errmsg);
            }
        });
    }

    private void requestNewVersion() {
        RequestParam params = new RequestParam();
        // Only os=Android is sent; the response's version id must be an integer string for the
        // comparisons below.
        params.put("os","Android");
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/checkversion", params, TAG, new HnResponseHandler<NewVersionModel>(NewVersionModel.class) {
            @Override
            public void hnSuccess(String succmsg) {
                mNewVersion = model.getD();
                if (mNewVersion != null) {
                    mNewVersionCode = mNewVersion.getId();
                    if (mIvIsnewversion != null) {
                        try {
                            // Example: id "12" against local 10 shows the new-version marker; "10"
                            // or lower hides it, and a non-numeric id leaves it as it was.
                            if (Integer.parseInt(mNewVersionCode) > mLocalVersion) {
                                mIvIsnewversion.setVisibility(View.VISIBLE);
                            } else
                                mIvIsnewversion.setVisibility(View.GONE);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void hnErr(int code, String errmsg) {
                HnToast.showToastShort(errmsg);
            }
        });
    }

    private void loginOut() {
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/logout", null, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String succmsg) {
                // 清除用户id
                UserUtils.clearUserInfo();
                UserUtils.getUserId();
                EventBus.getDefault().post(new NotificationRefreshMy(true));
                String language = PrefUtils.getString(Constants.SP.SET_LANGUAGE, "");
                // Passing false only informs the server of the stored language; no local setting
                // changes and no main screen is reopened.
                switchLanguage(language, false);
                EventBus.getDefault().post(new HnLogoutEvent());
                HnSettingActivity.this.finish();
            }

            @Override
            public void hnErr(int code, String errmsg) {
                HnToast.showToastShort(errmsg);
                // On error the refresh event is still posted, but the user stays logged in and
                // this screen stays open.
                EventBus.getDefault().post(new NotificationRefreshMy(true));
            }
        });
    }

    /**
     * With isExecute true, success posts MultiLanguage, then stores the language on the cached
     * user (if any) and in preferences, and finally reopens HnMainActivity and closes this screen.
     * With false, nothing local changes. Errors show a toast for code 6, and for every code when
     * isExecute is true.
     */
    private void switchLanguage(final String language, final boolean isExecute) {
        RequestParam params = new RequestParam();
        params.put("language", language);
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/changeLanguage", params, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String succmsg) {
                if (isExecute) {
                    EventBus.getDefault().post(new MultiLanguage(true));
                    if (UserUtils.getApplication().getHnUserInfo() != null){
                            UserUtils.getApplication().getHnUserInfo().setLanguage(language);}
                        PrefUtils.setString(Constants.SP.SET_LANGUAGE, language);
                    // After every successful switch the main screen is started and settings
                    // closes, so the user leaves this screen.
                    ActivityUtil.switchTo(HnSettingActivity.this, HnMainActivity.class);
                    HnSettingActivity.this.finish();
                }
            }

            @Override
            public void hnErr(int code, String errmsg) {
                if (code==6 || isExecute) {
                    HnToast.showToastShort(errmsg);
                }
            }
        });
    }

    private void fillData() {
        if (mHnUserInfoInfo != null) {
            mSetIdTv.setText(mHnUserInfoInfo.getId());
            // A rejectmsg value of 1 checks the toggle; every other value leaves it unchecked.
            if (mHnUserInfoInfo.getRejectmsg() == 1) {
                mTbReceiveOrNo.setChecked(true);
            } else
                mTbReceiveOrNo.setChecked(false);

            // 中文是 zh-CN，西班牙语 es
            if (mHnUserInfoInfo.getLanguage().equals("zh-CN")) {
                mTbSwitchEnglish.setChecked(true);
                mSelectLanguageTv.setText("中文");
            } else {
                mTbSwitchEnglish.setChecked(false);
                mSelectLanguageTv.setText("English");
            }
        } else {
            // 默认是中文，否则取本地保存的语言
            String setLanguage = PrefUtils.getString(Constants.SP.SET_LANGUAGE, "zh-CN");
            if ("zh-CN".equals(setLanguage)) {
                mTbSwitchEnglish.setChecked(true);
                mSelectLanguageTv.setText("中文");
            } else {
                mTbSwitchEnglish.setChecked(false);
                mSelectLanguageTv.setText("English");
            }
        }
    }

    /**
     * Server errors only show a toast, and the toggle keeps its new state either way. Only
     * success refreshes the "my" screen.
     */
    private void requestRejectMsg(int reject) {
        RequestParam param = new RequestParam();
        // The flag is sent as the string "1" or "0".
        param.put("reject", String.valueOf(reject));
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/rejectMsg", param, TAG, new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String succmsg) {
                EventBus.getDefault().post(new NotificationRefreshMy(true));
            }

            @Override
            public void hnErr(int code, String errmsg) {
                HnToast.showToastShort(errmsg);
            }
        });
    }

    /**
     * Created lazily on the first version row click that reaches the dialog step, then reused.
     */
    private HnUpGradeDialog mUpGradeDialog;
    /**
     * Last computed cache size text, shared between the clear-cache click and its completion
     * listener.
     */
    private String memorySize;
}
