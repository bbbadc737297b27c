/*
 * Shows the splash layout, then after a fixed delay opens the main screen if a guide-shown
 * preference is set, or the guide screen otherwise, and closes itself. goHome is a separate path
 * that picks between the main and login screens from a login type stored in the persistent cookie
 * store. Pressing back exits the whole app through HnAppManager.
 */
package com.hn.oversea.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.hn.library.utils.HnLogUtils;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.config.HnAppManager;
import com.hn.oversea.http.HnHttpUtils;
import com.loopj.android.http.PersistentCookieStore;

import cz.msebera.android.httpclient.cookie.Cookie;

import java.util.List;

public class HnSplashActivity extends BaseActivity {

    @Bind(R.id.splash_rl_root)
    RelativeLayout mSplashRlRoot;

    @Override
    public int getContentViewId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        goToMainActivity();
    }

    private void goToMainActivity() {
        // The 2000 ms delay runs on the activity's handler, and the next screen is chosen when the
        // delay ends, not at creation.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                boolean isGuided = PrefUtils.getBoolean("is_user_guide_showed", false);
                if (isGuided) {
                    openActivity(HnMainActivity.class);
                } else {
                    openActivity(HnGuideActivity.class);
                }
                // Finishing removes the splash from the back stack, so pressing back on the next
                // screen does not return here.
                finish();
            }
        }, 2000);

    }

    @Override
    public void getInitData() {

    }

    public void goHome() {
          /*获取cookie中存储的登录类型判断是否自动登录*/
        PersistentCookieStore cookieStore = new PersistentCookieStore(this);
        List<Cookie> cookies = cookieStore.getCookies();//获取cookie
        String loginType = HnHttpUtils.getCookieLoginType(cookies);
        HnLogUtils.i("loginType=" + loginType);

        // Only the exact value "login" opens the main screen; a null, empty or any other type goes
        // to the login screen.
        if (!TextUtils.isEmpty(loginType) && loginType.equals("login")) {

            HnLogUtils.i("自动登录");
            Intent intent = new Intent(this, HnMainActivity.class);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, HnLoginActivity.class);
            startActivity(intent);
        }

        finish();
    }

    /**
     * 按返回键退出应用程序
     */
    @Override
    public void onBackPressed() {
        exitByClick();
        super.onBackPressed();
    }

    private void exitByClick() {
        HnAppManager.getInstance().exit();
    }
}
