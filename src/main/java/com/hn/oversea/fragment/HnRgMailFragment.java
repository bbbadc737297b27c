/*
 * Registration screen that signs a user up with an email address and a password. The layout's
 * views are bound to the annotated fields, and a click on the register button hands the trimmed
 * email and password to requestMail. requestMail checks them in order (email, password, agreement
 * checkbox) and only then posts them to the register endpoint. Each failed check shows a toast and
 * sends nothing, and the setup hooks inherited from the base fragment are left empty.
 */
package com.hn.oversea.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.widget.HnEditText;
import com.loopj.android.http.RequestParams;

public class HnRgMailFragment extends BaseFragment {
    @Bind(R.id.rg_mail_et)
    HnEditText mRgMailEt;
    @Bind(R.id.rg_code_rl)
    RelativeLayout mRgCodeRl;
    @Bind(R.id.line2)
    View mLine2;
    @Bind(R.id.rg_passworf_et)
    HnEditText mRgPassworfEt;
    @Bind(R.id.line3)
    View mLine3;
    @Bind(R.id.cb_prot)
    CheckBox mCbProt;
    @Bind(R.id.rg_clause_tv)
    TextView mRgClauseTv;
    @Bind(R.id.bt_register)
    Button mBtRegister;

    /**
     * Creates the fragment with an empty argument bundle; no state is passed in.
     */
    public static HnRgMailFragment newInstance() {
        Bundle args = new Bundle();
        HnRgMailFragment fragment = new HnRgMailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rg_mail;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {

    }

    @OnClick({R.id.bt_register, R.id.rg_clause_tv})
    public void onClick(View view){
        // Both fields are read and trimmed on any bound click, so input made only of spaces counts
        // as empty in the checks below.
        String rgMailEt = mRgMailEt.getText().toString().trim();
        String rgPwd = mRgPassworfEt.getText().toString().trim();
        // Only the register button leads to a request; other ids fall through the switch.
        switch (view.getId()){
            case R.id.bt_register:
                requestMail(rgMailEt,rgPwd);
                break;
        }
    }

    /**
     * 请求邮箱注册
     */
    private void requestMail(String rgMailEt, String rgPwd) {
        if(HnUtil.isEmpty(rgMailEt)){
            HnToast.showToastShort("邮箱不能为空!");
        }else if(HnUtil.isEmpty(rgPwd)){
            HnToast.showToastShort("密码不能为空");
        }else if(mCbProt.isChecked()){
            // The email is sent under the authtoken key and the password under authsecret.
            RequestParams param = new RequestParams();
            param.put("authtoken", rgMailEt);
            param.put("authsecret", rgPwd);
            HnHttpUtils.requestPost("/app/1/register",param,TAG,new HnResponseHandler<BaseResponseModel>(BaseResponseModel.class) {
                @Override
                public void hnSuccess(String response) {
                    HnLogUtils.i("hnSuccess","得到的"+response);
                    // The success toast appears only when the parsed response code equals 1; any
                    // other code shows nothing beyond the log line.
                    if(1==model.getC()){
                        HnToast.showToastShort("注册成功");
                    }
                }

                @Override
                public void hnErr(int errCode, String msg) {
                    // The numeric code and message are joined with no separator, so code 500 with
                    // message "error" shows as "500error".
                    HnToast.showToastShort(errCode+msg);
                }
            });
        }else{
            // Reached only when both fields are filled but the agreement checkbox is unchecked.
            HnToast.showToastShort(R.string.prompt_treaty);
        }
    }
}
