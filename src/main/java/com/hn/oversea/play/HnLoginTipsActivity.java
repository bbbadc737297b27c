/*
 * Tips screen with two buttons. Login opens HnLoginActivity and close only leaves, and both
 * buttons finish this screen, so it does not stay on the back stack.
 */
package com.hn.oversea.play;

import android.os.Bundle;
import android.view.View;

import com.hn.oversea.R;
import com.hn.oversea.activity.regist.HnLoginActivity;
import com.hn.oversea.base.BaseActivity;

/**
 * Shown to a guest when the free preview of a paid room ends: log in, or leave.
 */
public class HnLoginTipsActivity extends BaseActivity {

    @Override
    public int getContentViewId() {
        // Layout supplied to BaseActivity, which inflates it before onCreateNew looks up the
        // buttons.
        return R.layout.activity_login_tips;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        findViewById(R.id.login_tips_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(HnLoginActivity.class);
                // Finishing after opening login means going back from the login screen skips this
                // tips screen.
                finish();
            }
        });
        findViewById(R.id.login_tips_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Left empty because the screen loads no data.
     */
    @Override
    public void getInitData() {
    }
}
