/*
 * Hosts a stack of email password-recovery fragments inside fl_content, starting with
 * FindPwdByEmailOneFragment. Later steps call addFragmentToBackStack, which puts each fragment on
 * top and records a back-stack entry. The header back button and the system back key both go
 * through popBackStack. Each back press removes the newest step, and when no entries are left the
 * activity finishes.
 */
package com.hn.oversea.activity.regist;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.StringUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.bean.model.GetCaptcha;
import com.hn.oversea.fragment.forgetpwd.FindPwdByEmailOneFragment;
import com.hn.oversea.http.HnHttpUtils;

public class HnFindPasswordByEmailActivity extends BaseFragmentActivity {


    @Bind(R.id.fl_content)
    FrameLayout flContent;

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fragment_layout;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(HnUiUtils.getString(R.string.find_pwd_title_tv));
        // The first fragment is not put on the back stack, so popping never removes it; back from
        // here finishes the activity instead.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, FindPwdByEmailOneFragment.newInstance(), FindPwdByEmailOneFragment.Tag)
                .commit();
        setBackButtonFunction(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBackStack();
            }
        });
    }

    @Override
    public void onBackPressed() {
        popBackStack();
        System.out.println("按下了back键   onBackPressed()");
    }

    /**
     * Overridden with an empty body, so this hook does nothing on this screen.
     */
    @Override
    protected void setCustomHeaderFinish() {
    }


    public void addFragmentToBackStack(BaseFragment fragment, String tag, String data, int type) {

        FragmentManager fm = getSupportFragmentManager();
        int count=fm.getBackStackEntryCount();
        HnLogUtils.i("aaaaaaaa","-------------"+count);


        // Arguments are attached only when data is non-empty; with empty data the type is dropped
        // too, and the fragment gets no arguments at all.
        if (!StringUtils.isEmpty(data)) {
            Bundle bundle = new Bundle();
            bundle.putString("data", data);
            bundle.putInt("type", type);
            fragment.setArguments(bundle);
        }
        // add keeps earlier fragments beneath the new one rather than replacing them; the null
        // name leaves the entry without a label.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_content, fragment, tag)
                .addToBackStack(null)
                .commit();
    }

    public void popBackStack() {

        FragmentManager manager=getSupportFragmentManager();
        // Example: after two added steps the count is 2. Two presses return to the first fragment,
        // and a third press finishes the activity.
        if(manager.getBackStackEntryCount()>=1){
            getSupportFragmentManager().popBackStackImmediate();
        }else {
            finish();
        }


    }

    /**
     * Fetches a captcha and only logs the d value from the parsed GetCaptcha; errors are ignored.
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
