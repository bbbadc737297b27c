/*
 * Hosts an anchor's live broadcast screen. It reads the live URL, chat URL, notice, StartLive data
 * and isFront flag from the launching intent. It then places a live fragment in live_frame and a
 * top fragment in info_frame. The back key is consumed and turned into an AnchorBackPressClick
 * event on EventBus, so the exit flow is left to whoever subscribes rather than finishing the
 * activity here.
 */
package com.hn.oversea.live;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.StartLive;
import com.hn.oversea.enentbus.AnchorBackPressClick;

import org.greenrobot.eventbus.EventBus;

/**
 * 主播界面
 */

public class HnAnchorActivity extends BaseActivity {

    @Bind(R.id.live_frame)
    FrameLayout mLiveFrame;
    @Bind(R.id.info_frame)
    FrameLayout mInfoFrame;
    @Bind(R.id.root_content)
    FrameLayout mRootContent;

    private HnAnchorTopFragment mTopFragment;
    private HnAnchorLiveFragment mLiveFragment;

    private StartLive startLiveInfo;    // 直播开始返回信息
    private String mLiveUrl;
    private String mChatUrl;
    private String mNotice;
    private boolean mIsFront;
    private boolean mIsPrivateLive;

    @Override
    public int getContentViewId() {
        return R.layout.activity_anchor;
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
    }

    @Override
    public void getInitData() {
        mLiveUrl = getIntent().getStringExtra("liveurl");
        mChatUrl = getIntent().getStringExtra("chaturl");
        mNotice = getIntent().getStringExtra("notice");
        startLiveInfo = (StartLive) getIntent().getSerializableExtra("startlive");
        // isFront defaults to true when the intent lacks the extra.
        mIsFront = getIntent().getBooleanExtra("isFront",true);
        // The fragments are built from the values read above, so this call must come after those
        // reads.
        initFargment();
    }



    /**
     * 初始化Fragment
     */
    private void initFargment() {
        mLiveFragment = HnAnchorLiveFragment.newInstance(mLiveUrl,mIsFront);
        mTopFragment = HnAnchorTopFragment.newInstance(startLiveInfo,mChatUrl,mNotice);
        // 注意在兼容包调用的时候为getSupportFragmentManager()
        getSupportFragmentManager().beginTransaction()
                .add(R.id.live_frame, mLiveFragment)
                .commit();
        // Each commit is scheduled, not run at once, so neither fragment is attached yet when this
        // method returns.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.info_frame, mTopFragment)
                .commit();

    }

    /**
     * 主播退出直播间检测
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for BACK stops the default back handling, so the activity stays open
        // until a subscriber acts; other keys return false and are left unhandled.
        boolean isBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {  // 按下的如果是BACK
            // 主播直播退出检测
            isBack = true;
            EventBus.getDefault().post(new AnchorBackPressClick());
        }
        return isBack;
    }

}
