/*
 * Runs the phone password-recovery flow as fragments in fl_content, starting with
 * FindPwdByMobileOneFragment, which is added without a back-stack entry. addFragmentToBackStack
 * puts later steps on top, each with its own back-stack entry. The header back button and the
 * system back key both call popBackStack. It pops the newest step, or finishes the activity once
 * only the first fragment is left.
 */
package com.hn.oversea.activity.regist;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.StringUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.GetCaptcha;
import com.hn.oversea.fragment.forgetpwd.FindPwdByMobileOneFragment;
import com.hn.oversea.http.HnHttpUtils;

/**
 * 找回密码界面
 */
public class HnFindPasswordByMobileActivity extends BaseFragmentActivity {
    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.find_selectphone_title_tv));

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content,
                        FindPwdByMobileOneFragment.newInstance(),
                        "FindPwdByMobileOneFragment")
                .commit();
        setBackButtonFunction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
    }

    public void popBackStack() {
        FragmentManager manager=getSupportFragmentManager();
        // popBackStackImmediate runs the pop synchronously, so the previous fragment is showing
        // when this returns.
        if(manager.getBackStackEntryCount()>=1){
            getSupportFragmentManager().popBackStackImmediate();
        }else {
            finish();
        }

    }

    @Override
    public void initData() {

    }

    public void addFragmentToBackStack(BaseFragment fragment, String tag, String data, int type) {
        FragmentManager fm = getSupportFragmentManager();
        int count=fm.getBackStackEntryCount();
        HnLogUtils.i("aaaaaaaa","-------------"+count);
        // With empty data no Bundle is set, so the type value is not passed either.
        if (!StringUtils.isEmpty(data)) {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
        }
        // Each call adds one back-stack entry, and one later popBackStack call removes it.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }
    @Override
    public void onBackPressed() {
        popBackStack();
    }

    /**
     * Requests a captcha and logs the d value of the parsed GetCaptcha model; a failure is dropped
     * without notice.
     */
    private void getCaptcha() {
        HnHttpUtils.request(HnUiUtils.getContext(), "/app/1/getCaptcha", null, mActivity.getClass().getName(), new HnResponseHandler<GetCaptcha>(GetCaptcha.class) {
            @Override
            public void hnSuccess(String response) {
                model.getD();
                HnLogUtils.i("HnLogUtils",model.getD());

            }

            @Override
            public void hnErr(int errCode, String msg) {

            }
        });
    }
}
