/*
 * Shows the private-room notice layout; its creation and init-data hooks add nothing to the base
 * activity.
 */
package com.hn.oversea.play;

import android.os.Bundle;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;

/**
 * 私密直播间提示
 */
public class HnPrivateLiveTipsActivity extends BaseActivity {


    @Override
    public int getContentViewId() {
        return R.layout.activity_private_tips;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
    }

    @Override
    public void getInitData() {

    }

}
