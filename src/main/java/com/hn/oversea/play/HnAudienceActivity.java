/*
 * Audience live-room screen that hosts two fragments over one RoomInfo: the live fragment in
 * live_frame and the top fragment in info_frame. getInitData reads the room and the isFirst flag
 * from the launching intent and adds both fragments. The back key does not close the activity
 * directly. It posts AudienceBackPressClick on EventBus, so a subscriber decides what happens.
 */
package com.hn.oversea.play;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.RoomInfo;
import com.hn.oversea.enentbus.AudienceBackPressClick;

import org.greenrobot.eventbus.EventBus;

/**
 * desc   :观众直播间
 */
public class HnAudienceActivity extends BaseActivity {
    @Bind(R.id.live_frame)
    FrameLayout mLiveFrame;
    @Bind(R.id.info_frame)
    FrameLayout mInfoFrame;
    @Bind(R.id.root_content)
    FrameLayout mRootContent;
    private String mLiveUrl;
    private int mIsFirst;
    private boolean mIsPrivateLive;//是否是私密直播
    private String mNotice;
    private String mChatUrl;
    private String mAnchorId;
    private RoomInfo mRoomInfo;

    private HnAudienceTopFragment mTopFragment;
    private HnAudienceLiveFragment mLiveFragment;
    @Override
    public int getContentViewId() {
        return R.layout.activity_anchor;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

    }

    @Override
    public void getInitData() {
        Intent intent = getIntent();
        // A missing extra gives a null RoomInfo, which is passed on to both fragments as is.
        // isFirst defaults to 1 and goes only to the top fragment.
        mRoomInfo = (RoomInfo) intent.getSerializableExtra("roomInfo");
        mIsFirst = intent.getIntExtra("isFirst",1);
        initFargment();
    }

    private void initFargment() {
        mLiveFragment = HnAudienceLiveFragment.newInstance(mRoomInfo);
        mTopFragment =  HnAudienceTopFragment.newInstance(mRoomInfo,mIsFirst);
        // The fragments are added in two separate transactions, each time this method runs.
        getSupportFragmentManager().beginTransaction().add(R.id.live_frame, mLiveFragment).commit();
        getSupportFragmentManager().beginTransaction().add(R.id.info_frame, mTopFragment).commit();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and passed on as an event, while any other key returns false as
        // unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                EventBus.getDefault().post(new AudienceBackPressClick());
                return true;
            default:
                return false;
        }
    }
}
