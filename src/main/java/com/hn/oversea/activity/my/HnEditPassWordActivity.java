/*
 * Lets the user change their password. A click on the complete button reads both inputs, checks
 * them locally and posts them to the modify-password endpoint. On success the screen closes; on
 * failure a toast is shown. The view binder fills the annotated fields and routes the button to
 * onClick, so the fields are set before any click arrives.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.oversea.widget.HnEditText;
import com.loopj.android.http.RequestParams;

/**
 * 修改密码
 */

public class HnEditPassWordActivity extends BaseFragmentActivity {

    @Bind(R.id.het_oldPwd)
    HnEditText hetOldPwd;
    @Bind(R.id.het_newpwd)
    HnEditText hetNewpwd;
    @Bind(R.id.tv_complete)
    TextView tvComplete;


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.edit_pwd_title);
    }

    @Override
    public void initData() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_editpaw;
    }


    @OnClick(R.id.tv_complete)
    public void onClick() {
        // Both values are trimmed first, so input made only of spaces counts as empty.
        requestBindPhone(hetOldPwd.getText().toString().trim(), hetNewpwd.getText().toString().trim());
    }


    private void requestBindPhone(String old_pwd, String password) {
        if (HnUtil.isEmpty(old_pwd)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.pwd_tip));
            return;
        }
        if (HnUtil.isEmpty(password)) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.pwd_tip));
            return;
        }

        // The new password is checked before the old one, so with old "abc" and new "12345" the
        // length toast appears once, for the new value. Both values need at least 6 characters
        // after trimming.
        if (password.length() < 6) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.pass_prompt));
            return;
        }
        if (old_pwd.length() < 6) {
            HnToast.showToastShort(HnUiUtils.getString(R.string.pass_prompt));
            return;
        }
        RequestParams params = new RequestParams();
        params.put("old_pwd", old_pwd);
        params.put("password", password);

        HnHttpUtils.requestPost("/app/1/modifyPwd", params, mActivity.getClass().getName(), new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
            @Override
            public void hnSuccess(String response) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.modify_sucess));
                // The screen is closed through the app's activity manager, and only after a
                // successful response.
                HnAppManager.getInstance().finishActivity(HnEditPassWordActivity.this);
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(HnUiUtils.getString(R.string.change_pass_error));
            }
        });

    }

}
