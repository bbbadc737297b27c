/*
 * Account-security screen that shows whether a phone number and an email are bound, and sends the
 * user to verify or bind them. initView fills the labels from a user-info object passed in the
 * launching intent. onClick instead decides where to go from the user info UserUtils returns at
 * tap time, so the two sources can differ if that info changed after launch. Phone and email taps
 * close this screen after switching to the next one, while the password tap keeps it open.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.utils.ActivityUtil;

public class HnAccountSafeActivty extends BaseFragmentActivity {

    @Bind(R.id.safe_phone_ti_tv)
    TextView mSafePhoneTiTv;
    @Bind(R.id.safe_phone_tv)
    TextView mSafePhoneTv;
    @Bind(R.id.safe_phone_band_tv)
    TextView mSafePhoneBandTv;
    @Bind(R.id.safe_phone_rl)
    RelativeLayout mSafePhoneRl;
    @Bind(R.id.safe_email_tl_tv)
    TextView mSafeEmailTlTv;
    @Bind(R.id.safe_email_tv)
    TextView mSafeEmailTv;
    @Bind(R.id.safe_email_band_tv)
    TextView mSafeEmailBandTv;
    @Bind(R.id.safe_email_rl)
    RelativeLayout mSafeEmailRl;
    @Bind(R.id.safe_password_rl)
    RelativeLayout mSafePasswordRl;
    /**
     * Set once in initView from the intent extra "mHnUserInfoInfo" and used only to fill the
     * labels.
     */
    private HnUserInfo mHnUserInfoInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safe;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The launching intent is expected to carry a serializable HnUserInfo under this key. If
        // the lookup yields null, the labels keep their layout text.
        mHnUserInfoInfo = (HnUserInfo) getIntent().getExtras().getSerializable("mHnUserInfoInfo");

        setTitleText(R.string.safe_title);

        if (mHnUserInfoInfo!=null){
            // With no phone, only the status view changes to the to-bind text and the number view
            // is left untouched. Otherwise the number is shown (the ""+ turns it into a String)
            // and the status reads already bound.
            if (HnUtil.isEmpty(mHnUserInfoInfo.getPhone())) {
                mSafePhoneBandTv.setText(HnUiUtils.getString(R.string.to_bind));
            }else{
                mSafePhoneTv.setText(""+ mHnUserInfoInfo.getPhone());
                mSafePhoneBandTv.setText(HnUiUtils.getString(R.string.already_bind));
            }

            if (HnUtil.isEmpty(mHnUserInfoInfo.getEmail())) {
                mSafeEmailBandTv.setText(HnUiUtils.getString(R.string.to_bind));
            }else{
                mSafeEmailTv.setText(""+ mHnUserInfoInfo.getEmail());
                mSafeEmailBandTv.setText(HnUiUtils.getString(R.string.already_bind));
            }
        }
    }

    @OnClick({R.id.safe_phone_rl, R.id.safe_email_rl, R.id.safe_password_rl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.safe_phone_rl:

                // This reads UserUtils at tap time, not the intent copy. A stored phone leads to
                // the verify screen and none leads to the bind screen. If UserUtils holds no user
                // info, nothing happens and this screen stays open.
                if (UserUtils.getUserInfo() != null) {
                    if (!HnUtil.isEmpty(UserUtils.getUserInfo().getPhone())) {
                        ActivityUtil.switchTo(mActivity, HnVerifyPhoneActivity.class);
                    } else {
                        ActivityUtil.switchTo(mActivity, HnBindMobileActivity.class);
                    }
                        // finish runs after either switch, so going back from verify or bind does
                        // not return to this screen, whose labels were filled only once at launch.
                        finish();
                }

                break;
            case R.id.safe_email_rl:
                if (UserUtils.getUserInfo() != null) {
                    if (!HnUtil.isEmpty(UserUtils.getUserInfo().getEmail())) {
                        ActivityUtil.switchTo(mActivity, HnVerifyEmialActivity.class);
                    } else {
                        ActivityUtil.switchTo(mActivity, HnBindEmialActivity.class);
                    }
                        finish();
                }
                break;
            case R.id.safe_password_rl:
                // The password editor opens on top, and this screen is not finished.
                ActivityUtil.switchTo(mActivity,HnEditPassWordActivity.class);
                break;
        }
    }
}
