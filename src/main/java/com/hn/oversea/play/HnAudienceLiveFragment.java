/*
 * Plays a room's live stream for an audience member. The room passed to newInstance supplies the
 * stream address, the device kind and the anchor avatar, and initData starts playback only when an
 * anchor exists and the address is non-empty. initSurface puts a new SurfaceView into the bound
 * container and shows the avatar as a placeholder. The surface's creation callback builds the
 * player, and onPrepared later hides the avatar and picks a scaling mode. On an error the player
 * is destroyed and a new surface is built three seconds later, while the first error also shows a
 * wait-or-leave dialog.
 */
package com.hn.oversea.play;

import com.hn.oversea.global.HnUrl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.library.view.HnCancelDialog;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.bean.Anchor;
import com.hn.oversea.bean.EnterRoomRoomInfo;
import com.hn.oversea.bean.RoomInfo;

public class HnAudienceLiveFragment extends BaseFragment {

    public static final String TAG = "HnAudienceLiveFragment";
    private String mVideoPath;
    @Bind(R.id.GLViewContainer)
    FrameLayout mViewContainer;
    private PowerManager.WakeLock mWakeLock = null;
    private SurfaceView mSurfaceView = null;
    private AliVcMediaPlayer mPlayer = null;
    private SurfaceHolder mSurfaceHolder = null;
    private HnCancelDialog mDialog;
    /**
     * Cleared once the first error has shown the dialog, so later errors only retry; the dialog's
     * OK handler also reads it.
     */
    private boolean isFirst = true;
    /**
     * Set by onPrepared and never cleared; the OK handler posts the 60-second exit only while this
     * is still false.
     */
    private boolean isPrepared = false;//直播播放是否已有内容
    private RoomInfo mRoomInfo;
    /**
     * Compared case-insensitively with "pc" in onPrepared to choose the scaling mode.
     */
    private String mLiveDevice;//标识播单的直播是PC直播还是手机直播
    @Bind(R.id.fiv_header)
    FrescoImageView mFivHeader;
    private String mAvatar;
    /**
     * Set in onDestroy so that a first error reported after destruction returns before showing the
     * dialog or scheduling a retry.
     */
    private boolean isDestory = false;

    /**
     * Stores the room under the "roomInfo" key that onCreate reads back; a fragment created any
     * other way has null arguments, and onCreate then throws.
     */
    public static HnAudienceLiveFragment newInstance(RoomInfo roomInfo) {
        HnAudienceLiveFragment hnFragment = new HnAudienceLiveFragment();
        Bundle b = new Bundle();
        b.putSerializable("roomInfo", roomInfo);
        hnFragment.setArguments(b);
        return hnFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomInfo = (RoomInfo) getArguments().getSerializable("roomInfo");
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮
        // Locks the whole hosting activity to portrait, not just this fragment.
        mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public int getContentViewId() {
        return R.layout.audienceroom_live;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    }

    /**
     * Requires mRoomInfo.getRoom() to be non-null. With no anchor or an empty address nothing more
     * happens: no wake lock, no surface, and mPlayer stays null, so onResume, onPause and
     * onDestroy have no player to act on.
     */
    @Override
    protected void initData() {
        EnterRoomRoomInfo room = mRoomInfo.getRoom();
        mVideoPath = room.getLive();
        mLiveDevice = room.getLive_device();

        Anchor anchor = mRoomInfo.getAnchor();
        if(anchor != null) {
            mAvatar = anchor.getAvator();
            if (!TextUtils.isEmpty(mVideoPath)) {
                HnUtil.log(TAG, "用户直播间获得的拉流地址为：" + mVideoPath);
                acquireWakeLock();
                initSurface();
            }
        }
    }

    /**
     * Runs on the first start and again for each retry posted by the error listener;
     * removeAllViews drops the previous surface so retries don't stack views. Does nothing after
     * the views are unbound, because mViewContainer is then null.
     */
    private void initSurface() {
        //获取SurfaceView并增加回调
        if (mViewContainer != null) {

            mViewContainer.setBackgroundColor(Color.rgb(0, 0, 0));
            mSurfaceView = new SurfaceView(mActivity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            mSurfaceView.setLayoutParams(params);
            mViewContainer.removeAllViews();
            mViewContainer.addView(mSurfaceView);
            // Keeps the video surface behind the window, so ordinary views such as the avatar
            // placeholder can be drawn above it.
            mSurfaceView.setZOrderOnTop(false);
            mSurfaceHolder = mSurfaceView.getHolder();

            if (mFivHeader != null) {
                mFivHeader.setVisibility(View.VISIBLE);
                // The avatar path is appended to the file-server base URL; the image stays visible
                // until onPrepared hides it.
                mFivHeader.setImageURI(Uri.parse(HnUrl.FILE_SERVER + mAvatar));
            }
            mSurfaceHolder.addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                    holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
                    holder.setKeepScreenOn(true);
                    Log.d(TAG, "AlivcPlayer onSurfaceCreated.");
                    // A player that already exists is kept when its surface is destroyed and
                    // recreated, so it only gets the new surface. Otherwise playback starts here,
                    // both the first time and after each retry that destroyed the player.
                    if (mPlayer != null) {
                        mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
                    } else {
                        startToPlay();
                    }
                    Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());
                    if (mPlayer != null) {
                        mPlayer.setSurfaceChanged();
                    }
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    Log.d(TAG, "onSurfaceDestroy.");
                    if (mPlayer != null) {
                        // Detaches the player from the dying surface but keeps the player itself,
                        // so surfaceCreated can reattach it.
                        mPlayer.releaseVideoSurface();
                    }
                }
            });
        }
    }

    /**
     * Creates and configures the player only when none exists, then starts the stream. It is
     * reached from surfaceCreated, so mSurfaceView is already set when the player is built with
     * it.
     */
    private void startToPlay() {
        Log.d(TAG, "start play.");
        if (mPlayer == null) {
            mPlayer = new AliVcMediaPlayer(mActivity, mSurfaceView);
            mPlayer.setPreparedListener(new VideoPreparedListener());
            mPlayer.setErrorListener(new VideoErrorListener());
            mPlayer.setInfoListener(new VideoInfolistener());
            mPlayer.setDefaultDecoder(1);   //使用软件解码
            mPlayer.disableNativeLog();
        }
        if (!TextUtils.isEmpty(mVideoPath)) {
            mPlayer.prepareAndPlay(mVideoPath);
        }
    }

    @Override
    protected void initEvent() {

    }

    /**
     * 获取电源锁，保持屏幕常亮
     */
    @SuppressLint("InvalidWakeLockTag")
    private void acquireWakeLock() {

        // The lock is created once and reused. Android wake locks are reference-counted by
        // default, so each acquire needs a matching release; releaseWakeLock releases once and
        // drops the lock.
        if (null == mWakeLock) {
            PowerManager pm = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
            // SCREEN_BRIGHT_WAKE_LOCK keeps the screen on at full brightness while held.
            mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "SmsSyncService.sync() wakelock.");
        }

        mWakeLock.acquire();
    }

    @Override
    public void onResume() {
        HnUtil.log(TAG, "onResume");
        super.onResume();
        // Resumes only a player that exists; before playback has started, or after stop() has
        // nulled it, nothing happens.
        if (mPlayer != null) {
            mPlayer.play();
        }
    }

    @Override
    public void onPause() {
        HnUtil.log(TAG, "onPause.");
        super.onPause();
        if (mPlayer != null) {
            mPlayer.pause();
        }

    }

    @Override
    public void onDestroy() {
        // Destroying and nulling the player first makes the listener bodies, which check mPlayer,
        // do nothing for any callback that arrives later.
        if (mPlayer != null){
            stop();
        }
        if(mDialog != null && mDialog.isShowing()){
            mDialog.dismiss();
            mDialog = null;
        }
        releaseWakeLock();
        this.isDestory = true;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mViewContainer and mFivHeader through the binder; code that can still run
        // afterwards, such as a posted initSurface or onPrepared, checks them for null.
        ButterKnife.unbind(this);
    }

    /**
     * 释放WakeLock
     *
     */
    private void releaseWakeLock() {
        if (mWakeLock != null) {
            mWakeLock.release();
            mWakeLock = null;
        }
    }

    /**
     * Stops, destroys, then nulls the field. The null is what lets the next surfaceCreated call
     * startToPlay and build a fresh player.
     */
    private void stop() {
        HnUtil.log(TAG, "AudioRender: stop play");
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.destroy();
            mPlayer = null;
        }
    }

    /**********************监听类*************************/
    private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {

        @Override
        public void onPrepared() {
            Log.d(TAG, "onPrepared");

            if (mPlayer != null) {
                // A PC stream is scaled to fit inside the view, with bars if the aspect ratio
                // differs; any other device value fills the view and crops the overflow.
                if("pc".equalsIgnoreCase(mLiveDevice)){
                    mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT);
                }else {
                    mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
                }
                if (mFivHeader != null) {
                    mFivHeader.setVisibility(View.GONE);
                }

                isPrepared = true;
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                }
                if(handler != null) {
                    // Clears every pending post on the shared handler once video has arrived,
                    // including the 60-second exit timer started from the dialog.
                    handler.removeCallbacksAndMessages(null);
                }
            }
        }
    }

    private class VideoInfolistener implements MediaPlayer.MediaPlayerInfoListener {

        @Override
        public void onInfo(int what, int extra) {
            Log.d(TAG, "onInfo what = " + what + " extra = " + extra);
            // Every case only logs; no branch changes the playback state.
            switch (what) {
                case 3:
                    //记录首屏时间
                    if (mPlayer != null) {
                        // Reads two player properties with a default of -1.0, truncates each to
                        // long and logs the difference.
                        HnUtil.log(TAG, "on Info first render startActivity : " + ((long) mPlayer.getPropertyDouble(18004, -1.0) - (long) mPlayer.getPropertyDouble(18003, -1.0)));
                    }
                    break;
                case 101:
                    HnUtil.log(TAG, "MEDIA_INFO_BUFFERING_START");
                    break;
                case 102:
                    HnUtil.log(TAG, "MEDIA_INFO_BUFFERING_END");
                    break;
                case 104:
                    HnUtil.log(TAG, "MEDIA_INFO_NETWORK_ERROR");
                    break;
                case 103:
                    HnUtil.log(TAG, "MEDIA_INFO_TRACKING_LAGGING");
                    break;
                case 100:
                    HnUtil.log(TAG, "MEDIA_INFO_UNKNOW");
                    break;

                default:
                    break;
            }
        }
    }

    private class VideoErrorListener implements MediaPlayer.MediaPlayerErrorListener {

        @Override
        public void onError(int what, int extra) {
            if (mPlayer != null) {
                // Switches on the player's own error code, not the what and extra arguments. Each
                // listed code logs and resets the player; an unlisted code skips the reset but
                // still goes on to the dialog and retry below.
                switch (mPlayer.getErrorCode()) {
                    case 402:
                        HnUtil.log(TAG, "no priority");
                        mPlayer.reset();
                        break;
                    case 400:
                        HnUtil.log(TAG, "illegal call");
                        mPlayer.reset();
                        break;
                    case 501:
                        HnUtil.log(TAG, "unknown error");
                        mPlayer.reset();
                        break;
                    case 502:
                        HnUtil.log(TAG, "no input file");
                        mPlayer.reset();
                        break;
                    case 503:
                        HnUtil.log(TAG, "no surface");
                        mPlayer.reset();
                        break;
                    case 509:
                        HnUtil.log(TAG, "auth failed");
                        mPlayer.reset();
                        break;
                    case 505:
                        HnUtil.log(TAG, "no codec");
                        mPlayer.reset();
                        break;
                    case 401:
                        HnUtil.log(TAG, "视频资源或者网络不可用");
                        mPlayer.reset();
                        break;
                    case 504:
                        HnUtil.log(TAG, "视频资源或者网络不可用");
                        mPlayer.reset();
                        break;
                    case 510:
                        HnUtil.log(TAG, "资源访问失败,请重试");
                        mPlayer.reset();
                        break;
                    case 511:
                        HnUtil.log(TAG, "缓冲超时,请确认网络连接正常后重试");
                        mPlayer.reset();
                        break;
                    default:
                        break;
                }

                // Only the first error shows the dialog. isFirst is cleared right after show(), so
                // it is already false when the OK handler checks it.
                if (isFirst) {
                    if(isDestory){
                        return;
                    }

                    mDialog = HnUtil.cancelDialog(mActivity, R.string.wait, R.string.no_wait,
                            R.color.main_color, R.color.black_tran, R.string.tip, R.string.wait_tip,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // OK starts the exit countdown only if no stream has been
                                    // prepared yet, and onPrepared cancels it by clearing the
                                    // handler. Cancel finishes the activity at once.
                                    if (v.getId() == R.id.px_dialog_ok) {
                                        //等待1分钟,仍然没有连接上就直接结束Activity
                                        if (!isFirst && !isPrepared) {
                                            handler.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mActivity != null) {
                                                        mActivity.finish();
                                                    }
                                                }
                                            }, 60000);
                                        }
                                    } else if (v.getId() == R.id.px_dialog_cancel) {
                                        if (mActivity != null) {
                                            mActivity.finish();
                                        }
                                    }
                                }
                            });
                    mDialog.show();
                    isFirst = false;
                }

                if (!TextUtils.isEmpty(mVideoPath)) {
                    mPlayer.prepareAndPlay(mVideoPath);
                }

                //丢弃当前播放器，3秒后重建Surface重新播放
                if (mPlayer != null){
                    stop();
                }
                // The surface rebuilt here finds mPlayer null in surfaceCreated and starts a new
                // player through startToPlay. A further error repeats the cycle, so retries come
                // every three seconds until playback succeeds.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initSurface();
                    }
                }, 3000);
            }
        }
    }

}
