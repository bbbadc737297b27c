/*
 * About screen that sets its title and holds the logo, version, protocol and URL views filled in
 * by its binder. Taps on the protocol and URL views reach onClick, which branches on the view id.
 */
package com.hn.oversea.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragmentActivity;
import com.hn.oversea.widget.FrescoImageView;

public class HnAboutLiveActivity extends BaseFragmentActivity {

    @Bind(R.id.about_log_img)
    FrescoImageView mAboutLogImg;
    @Bind(R.id.about_version_tv)
    TextView mAboutVersionTv;
    @Bind(R.id.about_protocol_tv)
    TextView mAboutProtocolTv;
    @Bind(R.id.about_url_tv)
    TextView mAboutUrlTv;


    @Override
    public void initView(Bundle savedInstanceState) {
        setTitleText(R.string.about_title);

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        // Layout resource for this screen. Every id the binder looks up must be present in it, or
        // binding fails.
        return R.layout.activity_about_live;
    }

    @OnClick({R.id.about_protocol_tv, R.id.about_url_tv})
    public void onClick(View view) {
        // This dispatches on the id because one method serves both clickable views.
        switch (view.getId()) {
            case R.id.about_protocol_tv:

                break;
            case R.id.about_url_tv:

                break;
        }
    }
}
