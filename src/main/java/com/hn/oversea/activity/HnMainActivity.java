/*
 * Hosts four tab fragments in one container and switches between them by showing one and hiding
 * the rest. Tab labels and the start-live button share a single click handler. The saved language
 * is applied in onCreate, before the base class creates the layout. The screen listens on EventBus
 * for language events and unregisters in onDestroy. Starting a live stream first checks the login,
 * then asks the server whether this user may go live.
 */
package com.hn.oversea.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hn.library.http.HnResponseHandler;
import com.hn.library.utils.HnUtil;
import com.hn.library.utils.PrefUtils;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.model.CanLiveModel;
import com.hn.oversea.bean.model.HnUserInfo;
import com.hn.oversea.common.UserUtils;
import com.hn.oversea.config.Constants;
import com.hn.oversea.dialog.HnVisitorLoginDialog;
import com.hn.oversea.enentbus.MultiLanguage;
import com.hn.oversea.fragment.HnDiscoverFragment;
import com.hn.oversea.fragment.HnHomeFragment;
import com.hn.oversea.fragment.HnMsgFragment;
import com.hn.oversea.fragment.HnMyFragment;
import com.hn.oversea.global.HnUrl;
import com.hn.oversea.http.HnHttpUtils;
import com.hn.oversea.live.HnBeforeLiveActivity;
import com.hn.oversea.utils.HnToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Main screen: home, ranking, discover and "me" tabs (all kept alive, only one shown) and the
 * start-live button in the middle of the bottom bar.
 */
public class HnMainActivity extends BaseActivity implements View.OnClickListener {

    private static final int TAB_SELECTED_COLOR = 0xFFF060A1;
    private static final int TAB_NORMAL_COLOR = 0xFF666666;
    /**
     * The position of a tag here is also the index in mFragments and mTabs, and createTab builds
     * the fragment for that index.
     */
    private static final String[] TAB_TAGS = {"home", "rank", "discover", "my"};

    private final Fragment[] mFragments = new Fragment[TAB_TAGS.length];
    private TextView[] mTabs;

    /**
     * The logged-in user kept by the application; null while logged out or not yet loaded.
     */
    public static HnUserInfo getUserInfo() {
        return UserUtils.getUserInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The saved language is applied before any view of this screen is inflated.
        String language = PrefUtils.getString(Constants.SP.SET_LANGUAGE, "");
        if (!TextUtils.isEmpty(language)) {
            // swithcLanguage also updates the application's resources, so strings read through
            // HnUiUtils follow the chosen language.
            HnUtil.swithcLanguage(this, language);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // Views are listed in the same order as TAB_TAGS, so index i in mTabs is the label for
        // fragment i.
        mTabs = new TextView[]{
                (TextView) findViewById(R.id.main_tab_home),
                (TextView) findViewById(R.id.main_tab_rank),
                (TextView) findViewById(R.id.main_tab_discover),
                (TextView) findViewById(R.id.main_tab_my)};
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
        findViewById(R.id.main_start_live).setOnClickListener(this);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < TAB_TAGS.length; i++) {
            // After a recreation the fragment manager has already restored the tabs under these
            // tags. They are reused here rather than added a second time, and only missing ones
            // are created.
            mFragments[i] = fm.findFragmentByTag(TAB_TAGS[i]);
            if (mFragments[i] == null) {
                mFragments[i] = createTab(i);
                ft.add(R.id.main_container, mFragments[i], TAB_TAGS[i]);
            }
        }
        ft.commit();
        // The first tab is shown on every creation, including a recreation. Transactions run in
        // commit order, so this show/hide comes after the adds above.
        showTab(0);
    }

    @Override
    public void getInitData() {
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return HnHomeFragment.newInstance();
            case 1:
                return HnMsgFragment.newInstance();
            case 2:
                return HnDiscoverFragment.newInstance();
            default:
                return HnMyFragment.newInstance();
        }
    }

    private void showTab(int index) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                // Hidden fragments keep their views and state, so switching back does not rebuild
                // them.
                ft.show(mFragments[i]);
            } else {
                ft.hide(mFragments[i]);
            }
            mTabs[i].setTextColor(i == index ? TAB_SELECTED_COLOR : TAB_NORMAL_COLOR);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.main_start_live) {
            startLive();
            return;
        }
        // Tabs are matched by object identity, so any other view that reaches this handler changes
        // nothing.
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    /**
     * Logged-out users are asked to log in. couldStartLive answers c == 1 for an anchor, who goes
     * to the live set-up; any other answer sends the user to the anchor application.
     */
    private void startLive() {
        // A null or empty user id counts as logged out.
        if (HnUtil.isEmpty(UserUtils.getUserId())) {
            new HnVisitorLoginDialog().show(getFragmentManager(), "login");
            return;
        }
        // HnResponseHandler sends c = 1 and codes from 10000 up to hnSuccess. For example, c =
        // 20000 opens the anchor application. c = 7, or any other code below 10000 except 1, ends
        // in hnErr and a toast of the message.
        HnHttpUtils.request(this, HnUrl.CAN_STARTLIVE, null, TAG, new HnResponseHandler<CanLiveModel>(this, CanLiveModel.class) {
            @Override
            public void hnSuccess(String response) {
                if (model.getC() == 1) {
                    openActivity(HnBeforeLiveActivity.class);
                } else {
                    openActivity(HnAppliAnchorActivity.class);
                }
            }

            @Override
            public void hnErr(int errCode, String msg) {
                HnToast.showToastShort(msg);
            }
        });
    }

    /**
     * A language change opens a new main screen; this one closes.
     */
    @Subscribe
    public void onMultiLanguage(MultiLanguage event) {
        // Events with isKillMain false leave this screen open.
        if (event.isKillMain()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // This unregister pairs with the register in onCreateNew, so the bus keeps no reference to
        // a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
