/*
 * Registration screen that sets its title and places a new phone-registration fragment into the
 * bound content container. The fragment is tagged with this activity's simple class name. All of
 * the registration UI lives in that fragment.
 */
package com.hn.oversea.activity.regist;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.fragment.HnRgPhoneFragment;

//使用新的注册页面
public class HnNewRegistActivity extends BaseFragmentActivity {

    @Bind(R.id.fl_content)
    FrameLayout flContent;

    /**
     * Used as the fragment tag, so the fragment can be found again by the activity's class name.
     */
    public final String TAG = getClass().getSimpleName();


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.regist);

        //使用手机注册
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        HnRgPhoneFragment fragment = HnRgPhoneFragment.newInstance();

        // replace removes any fragment already in the container, so a repeated initView leaves one
        // phone fragment rather than stacking copies.
        ft.replace(R.id.fl_content, fragment, TAG);
        ft.commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }
}
