/*
 * Plays a recorded stream in a full-screen SurfaceView through AliVcMediaPlayer, with an anchor
 * header, a follow button, a play/pause control and a millisecond seek bar. getContentViewId reads
 * the room info extra and its record URL. onCreateNew takes a wake lock, registers a connectivity
 * receiver and adds the surface, whose surfaceCreated callback creates the player and starts
 * playback. Player callbacks drive the UI: onPrepared sets the duration and starts a one-second
 * poll on mTimerHandler, and info and error callbacks show a buffering tip or a failure text. The
 * same handler runs commands from PlayerControl, and the lifecycle methods pause, resume and
 * finally destroy the player.
 */
package com.hn.oversea.back;

import com.hn.oversea.global.HnUrl;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alivc.player.AliVcMediaPlayer;
import com.alivc.player.MediaPlayer;
import com.hn.library.http.BaseResponseModel;
import com.hn.library.http.HnResponseHandler;
import com.hn.library.http.RequestParam;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseActivity;
import com.hn.oversea.bean.EnterBackRoom;
import com.hn.oversea.http.HnHttpUtils;

import java.util.List;

public class BackActivity extends BaseActivity{
	private String TAG = "BackActivity";

	@Bind(R.id.GLViewContainer)
    FrameLayout frameContainer;


    /**
     * Created on first use by acquireWakeLock and set back to null by releaseWakeLock in
     * onDestroy.
     */
    private PowerManager.WakeLock mWakeLock = null;

	private SurfaceView mSurfaceView = null;

	/**
	 * Null until surfaceCreated calls startToPlay, and null again after stop() or after the
	 * connectivity receiver tears it down. A later surfaceCreated then builds a new player.
	 */
	private AliVcMediaPlayer mPlayer = null;
    private PlayerControl mPlayerControl = null;
	/**
	 * Starts at 50. onVolumeSlide moves it one step per gesture event and keeps it within 0..100.
	 */
	private int mVolumn = 50;
	private SurfaceHolder mSurfaceHolder = null;
    private StatusListener mStatusListener = null;
	/**
	 * Set by onPause and by pause(), cleared by start() and onResume. The play/pause button and
	 * onResume read it to decide whether to resume.
	 */
	private boolean isPausePlayer = false;
	/**
	 * Refreshed in onStop from isRunningForeground. It is used only to decide what onStart logs.
	 */
	private boolean isCurrentRunningForeground = true;
	/**
	 * Remembers that Wi-Fi has been seen connected, so the receiver reacts to a change from Wi-Fi
	 * to mobile data but not to starting on mobile data.
	 */
	private boolean isLastWifiConnected = false;
	
	
	
	/**
	 * Read from the intent in getContentViewId and may be null. In that case backUrl stays null
	 * and startToPlay prepares nothing.
	 */
	private EnterBackRoom mEnterBackRoom;
	private EnterBackRoom.AnchorBean mAnchor;
	/**
	 * Sent as uid in the follow request. The follow click does nothing while this is empty.
	 */
	private String mAnchorId;
	@Bind(R.id.room_header_rank)
	FrescoImageView mRoomHeaderRank;

	@Bind(R.id.room_star_name)
	TextView mRoomStarName;

	@Bind(R.id.room_star_online)
	TextView mRoomStarOnline;

	@Bind(R.id.room_star_liner)
	LinearLayout mRoomStarLiner;
	@Bind(R.id.room_star_focus)
	TextView mRoomStarFocus;

	@Bind(R.id.room_header_img)
	FrescoImageView mRoomHeaderImg;

	@Bind(R.id.room_star_info)
	RelativeLayout mRoomStarInfo;
	@Bind(R.id.close_live)
	ImageView mCloseLive;
	
	@Bind(R.id.close_back)
	RelativeLayout mCloseBack;

	@Bind(R.id.text_tip)
	TextView mTipView;

	@Bind(R.id.LayoutTip)
	LinearLayout mTipLayout;

	@Bind(R.id.error_info)
	TextView mErrInfoView;

	@Bind(R.id.error_layout)
	LinearLayout mErrorLayout;


	@Bind(R.id.pause_button)
	ImageView mPauseButton;

	@Bind(R.id.replay_button)
	Button mReplayButton;

	@Bind(R.id.buttonLayout)
	LinearLayout mButtonLayout;

	@Bind(R.id.play_or_pause)
	ImageView mPlayOrPause;

	@Bind(R.id.current_duration)
	TextView mCurrentDuration;

	@Bind(R.id.progress)
	SeekBar mSeekBar;

	@Bind(R.id.total_duration)
	TextView mTotalDuration;

	@Bind(R.id.progress_layout)
	LinearLayout mProgressLayout;

	@Bind(R.id.room_bottom_rela)
	RelativeLayout mRoomBottomRela;
	
	private GestureDetector mGestureDetector;
    private String mBackId;
	
    private String backUrl;

	private String mLiveonlines;


    /**
     * Registered in onCreateNew and unregistered in onDestroy. Example: Wi-Fi comes up and the
     * flag becomes true; Wi-Fi then drops while mobile data is up, so the flag is cleared, the
     * player is torn down and the dialog is shown; a later mobile-only broadcast does nothing
     * because the flag is false.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			ConnectivityManager connectMgr = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);

			NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// A device without a mobile radio has no mobile network info.
			boolean mobConnected = mobNetInfo != null && mobNetInfo.isConnected();

			Log.d(TAG, "mobile "+mobConnected + " wifi "+wifiNetInfo.isConnected());

			// Only the change to connected matters here. A plain Wi-Fi loss with no mobile data
			// leaves the flag set.
			if(isLastWifiConnected == false && wifiNetInfo.isConnected() == true){
				isLastWifiConnected = true;
			}

			// switched from wifi to mobile data: release the player and ask whether to continue
			if(isLastWifiConnected == true && mobConnected == true && wifiNetInfo.isConnected() == false){
				// The flag is cleared before the teardown, so further broadcasts while the dialog
				// is open do not show it again.
				isLastWifiConnected = false;
				if(mPlayer != null){
					// The position is saved so that startToPlay can seek back to it if the user
					// chooses to continue.
					mPosition = mPlayer.getCurrentPosition();
					mPlayer.releaseVideoSurface();
					mPlayer.stop();
					mPlayer.destroy();
					mPlayer = null;
				}
				dialog();

			}
		}
	};
	/**
	 * Continue rebuilds the surface. Its surfaceCreated callback then finds mPlayer null and calls
	 * startToPlay, which seeks to the saved mPosition. Exit finishes the activity.
	 */
	protected void dialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(HnUiUtils.getString(R.string.back_continue_play));
		builder.setTitle(HnUiUtils.getString(R.string.ph_dialog_point));
		builder.setPositiveButton(HnUiUtils.getString(R.string.ensure), new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				initSurface();
			}
		});
		builder.setNegativeButton(HnUiUtils.getString(R.string.back_exit), new android.content.DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.create().show();
	}
	/**
	 * Receives the STATUS_* codes from startToPlay, start, pause and stop. Every caller ignores
	 * the returned int.
	 */
	public interface StatusListener {
		public int notifyStatus(int status);
    }

	/**
	 * Adds vol to mVolumn, clamps the result to 0..100 and then applies it. For example, 100 plus
	 * 1 stays 100 and 0 minus 1 stays 0. With no player nothing changes, so the stored level
	 * cannot drift while nothing is playing.
	 */
	private void onVolumeSlide(int vol) {
		if(mPlayer != null){
			this.mVolumn += vol;
			if (mVolumn > 100) {
				mVolumn = 100;
			} else if (mVolumn < 0) {
				mVolumn = 0;
			}

			mPlayer.setVolume(mVolumn);
		}
	}
	/**
	 * Besides naming the layout, it reads the room info and its record URL from the intent. Both
	 * stay null when the "roomInfo" extra is absent.
	 */
	@Override
	public int getContentViewId() {
		mEnterBackRoom = (EnterBackRoom) getIntent().getSerializableExtra("roomInfo");
		if (mEnterBackRoom != null) {
			backUrl = mEnterBackRoom.getRecordurl();
		}

		return R.layout.activity_playback;
	}

	/**
	 * The wake lock and the connectivity receiver are set up before initSurface. Playback itself
	 * starts only from the surface callback.
	 */
	@Override
	public void onCreateNew(Bundle savedInstanceState) {

		mPlayerControl = new PlayerControl(this);
		mPlayerControl.setControllerListener(mController);

		acquireWakeLock();

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectionReceiver, intentFilter);

		initSurface();
	}
	
	/**
	 * Fills the header from the anchor and hides the follow button when the room says the user
	 * already follows. The avatar is a path appended to HnUrl.FILE_SERVER.
	 */
	@Override
	public void getInitData() {
		if (mEnterBackRoom != null){
			mAnchor = mEnterBackRoom.getAnchor();
			if (mEnterBackRoom.isHas_follow()){
				mRoomStarFocus.setVisibility(View.GONE);
			}
		}
		if (mAnchor != null) {
			mAnchorId = mAnchor.getId();
			String avatar = mAnchor.getAvatar();
			if (!TextUtils.isEmpty(avatar)){
				Uri uri = Uri.parse(HnUrl.FILE_SERVER+avatar);
				mRoomHeaderImg.setImageURI(uri);
			}
			mLiveonlines = mEnterBackRoom.getWatch_num();
			mRoomStarOnline.setText(mLiveonlines+"人");
			mRoomStarName.setText(mAnchor.getNick());
		}
	}

    /**
     * Builds the screen-bright lock only once, then acquires it. onDestroy is where it is
     * released.
     */
    private void acquireWakeLock() {
		if (null == mWakeLock) {
			PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
			mWakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK,
					"SmsSyncService.sync() wakelock.");
		}
		mWakeLock.acquire();
	}

	/**
	 * Replaces whatever the container held with a new match-parent SurfaceView and registers
	 * mSurfaceHolderCB on it. Playback begins only when that callback reports the surface created.
	 * The method always returns true.
	 */
	private boolean initSurface() {
		frameContainer.setBackgroundColor(Color.rgb(0, 0, 0));

		mSurfaceView = new SurfaceView(this);
		mGestureDetector = new GestureDetector(BackActivity.this,new MyGestureListener());

		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER;

		mSurfaceView.setLayoutParams(params);
		frameContainer.removeAllViews();
		frameContainer.addView(mSurfaceView);
		mSurfaceView.setZOrderOnTop(false);
		mSurfaceHolder = mSurfaceView.getHolder();
		mSurfaceHolder.addCallback(mSurfaceHolderCB);
		return true;
	}

	/**
	 * The player is created and configured only when none exists. So the seek to mPosition applies
	 * only to a new player, for example after the mobile-data dialog, while an existing player is
	 * only asked to play backUrl again.
	 */
	private boolean startToPlay() {
		Log.d(TAG, "start play.");
		resetUI();
		if (mPlayer == null) {
			mPlayer = new AliVcMediaPlayer(this, mSurfaceView);
			mPlayer.setPreparedListener(new VideoPreparedListener());
			mPlayer.setErrorListener(new VideoErrorListener());
			mPlayer.setInfoListener(new VideoInfolistener());
			mPlayer.setSeekCompleteListener(new VideoSeekCompletelistener());
			mPlayer.setCompletedListener(new VideoCompletelistener());
			mPlayer.setVideoSizeChangeListener(new VideoSizeChangelistener());
			mPlayer.setBufferingUpdateListener(new VideoBufferUpdatelistener());
			mPlayer.setStopedListener(new VideoStoppedListener());
			mPlayer.setDefaultDecoder(1);
			mPlayer.disableNativeLog();
            // Restores a position saved before the player was torn down.
            if (mPosition != 0){
				HnUtil.log(TAG, "当前位置不为0，seek到："+mPosition);
				mPlayer.seekTo(mPosition);
			}

		}

		if (!TextUtils.isEmpty(backUrl)) {
			mPlayer.prepareAndPlay(backUrl);
		}

        if (mStatusListener != null) {
			mStatusListener.notifyStatus(STATUS_START);
        }
		return true;
	}

	/**
	 * Clears the seek bar and the error text and hides the centre buttons and the progress bar
	 * before a new playback.
	 */
	private void resetUI() {
		mSeekBar.setProgress(0);
		show_pause_ui(false, false);
		show_progress_ui(false);
		mErrInfoView.setText("");
	}

    void setStatusListener(StatusListener listener) {
		mStatusListener = listener;
	}

	/**
	 * Skipped while the user drags the seek bar. The flag is cleared on touch start and set again
	 * in onSeekCompleted.
	 */
	private void update_progress(int ms) {
		if (mEnableUpdateProgress)
			mSeekBar.setProgress(ms);
	}

	/**
	 * The view changes only when it is already showing or when bshow asks for it. A call with
	 * bshow false hides a visible message, and does nothing to a hidden one.
	 */
	private void report_error(String err, boolean bshow) {
		if (mErrInfoView.getVisibility() != View.GONE || bshow) {
			mErrInfoView.setVisibility(bshow ? View.VISIBLE : View.GONE);
			mErrInfoView.setText(err);
			mErrInfoView.setTextColor(Color.parseColor("#ff6600"));
		}
	}

	/**
	 * The tip text is reset to the buffering string on both show and hide.
	 */
	private void show_buffering_ui(boolean bShowTip) {
		mTipLayout.setVisibility(bShowTip ? View.VISIBLE : View.GONE);
		mTipView.setVisibility(bShowTip ? View.VISIBLE : View.GONE);
		String strValue = HnUiUtils.getString(R.string.back_buffering);
		mTipView.setText(strValue);
	}

	private void show_progress_ui(boolean bShowPause) {
		if (bShowPause) {
			mProgressLayout.setVisibility(View.VISIBLE);
		} else {
			mProgressLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * The button container is hidden only when neither button is to be shown.
	 */
	private void show_pause_ui(boolean bShowPauseBtn, boolean bShowReplayBtn) {
		if (!bShowPauseBtn && !bShowReplayBtn) {
			mButtonLayout.setVisibility(View.GONE);
		} else {
			mButtonLayout.setVisibility(View.VISIBLE);
		}
		mPauseButton.setVisibility(bShowPauseBtn ? View.VISIBLE : View.GONE);
		mReplayButton.setVisibility(bShowReplayBtn ? View.VISIBLE : View.GONE);
	}

	/**
	 * ms is rounded to whole seconds and split into minutes and seconds. Example: 125600 ms gives
	 * 126 s, which shows as "2:6" because seconds are not zero-padded. The seek bar works in
	 * milliseconds, with its maximum equal to ms and a 10-second key step.
	 */
	private void update_total_duration(int ms) {
		int secs = (int) ((ms / 1000.0F) + 0.5f);
		int min = secs / 60;
		int sec = secs % 60;
		mTotalDuration.setText(min + ":" + sec);
		mSeekBar.setMax(ms);
		mSeekBar.setKeyProgressIncrement(10000);
		mSeekBar.setProgress(0);
		mSeekBar.setSecondaryProgress(0);

		// The listener is installed again each time the player is prepared.
		mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// Formats every progress change the same way as the total, whether it comes from a
			// drag or from the one-second poll.
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
				int secs = (int) ((progress / 1000.0F) + 0.5f);
				int min = secs / 60;
				int sec = secs % 60;
				String strCur = String.format("%1$d:%2$d", min, sec);
				mCurrentDuration.setText(strCur);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				mEnableUpdateProgress = false;
			}

			// The seek is sent only when the finger lifts, and progress updates stay off until
			// onSeekCompleted.
			public void onStopTrackingTouch(SeekBar seekBar) {
				int ms = seekBar.getProgress();
				mPlayer.seekTo(ms);
			}
		});
	}

	private boolean mEnableUpdateProgress = true;

	/**
	 * Sets the cropping scale mode and the total duration, then starts the one-second poll that
	 * feeds update_progress. The poll runs until onDestroy removes it.
	 */
	private class VideoPreparedListener implements MediaPlayer.MediaPlayerPreparedListener {
		public void onPrepared() {
			Log.d(TAG, "onPrepared");
			if (mPlayer != null) {
				mPlayer.setVideoScalingMode(MediaPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
				update_total_duration((int) (mPlayer.getDuration()));
				mTimerHandler.postDelayed(mRunnable, 1000);
				show_progress_ui(true);
			}
		}
	}

	/**
	 * Back is consumed and turned into a confirmation dialog. Other keys return false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			showNoProject();
		}
		return result;
	}

	/**
	 * Asks for confirmation before leaving. The click handler passed here finishes the activity.
	 */
	private void showNoProject() {
		dialog(R.string.ensure, R.string.cancel, R.color.main_color, R.color.color_333333, R.string.ph_dialog_point, R.string.close_back_tip, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Branches on the player's own error code, not on what or extra. Every listed code shows the
	 * same failure text. Most of them also reset the player, but 400 and 509 leave it as it is,
	 * and unlisted codes are ignored.
	 */
	private class VideoErrorListener implements MediaPlayer.MediaPlayerErrorListener {
		String mPlayFail = HnUiUtils.getString(R.string.back_play_fail);

		public void onError(int what, int extra) {
			if (mPlayer != null) {
				switch (mPlayer.getErrorCode()) {
				case 400:
					report_error(mPlayFail, true);
					break;
				case 401:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				case 402:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				case 501:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				case 502:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				case 503:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				case 504:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				case 505:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				case 509:
					report_error(mPlayFail, true);
					break;
				case 510:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				case 511:
					report_error(mPlayFail, true);
					mPlayer.reset();
					break;
				default:
					break;
				}
			}
		}
	}

	/**
	 * The end-of-playback dialog offers only an exit button, which finishes the activity.
	 */
	private class VideoCompletelistener implements MediaPlayer.MediaPlayerCompletedListener {
		public void onCompleted() {
			Log.d(TAG, "onCompleted.");
			AlertDialog.Builder builder = new AlertDialog.Builder(BackActivity.this);
			builder.setMessage(HnUiUtils.getString(R.string.back_play_end));
			builder.setTitle(HnUiUtils.getString(R.string.ph_dialog_point));
			builder.setNegativeButton(HnUiUtils.getString(R.string.back_exit), new android.content.DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
                    finish();
                }
			});
			builder.create().show();
		}
	}

	/**
	 * Turns progress polling back on once a seek requested by a drag has finished.
	 */
	private class VideoSeekCompletelistener implements MediaPlayer.MediaPlayerSeekCompleteListener {
		public void onSeekCompleted() {
			mEnableUpdateProgress = true;
		}
	}

	private class VideoSizeChangelistener implements MediaPlayer.MediaPlayerVideoSizeChangeListener {
		public void onVideoSizeChange(int width, int height) {
			Log.d(TAG, "onVideoSizeChange width = " + width + " height = " + height);
		}
	}

	private class VideoBufferUpdatelistener implements MediaPlayer.MediaPlayerBufferingUpdateListener {
		@Override
		public void onBufferingUpdateListener(int percent) {
			HnUtil.log(TAG, "缓存变化监听：" + percent);
		}
	}

	private class VideoStoppedListener implements MediaPlayer.MediaPlayerStopedListener {
		public void onStopped() {
			Log.d(TAG, "onVideoStopped.");
		}
	}

	/**
	 * Only the buffering start and end codes change the UI, by showing or hiding the tip. The
	 * other codes are only logged.
	 */
	private class VideoInfolistener implements MediaPlayer.MediaPlayerInfoListener {
		public void onInfo(int what, int extra) {

            Log.d(TAG, "onInfo what = " + what + " extra = "+extra);

            switch (what) {
                case 100:
                    HnUtil.log(TAG, "MEDIA_INFO_UNKNOW");
                    break;
                case 104:
                    HnUtil.log(TAG, "MEDIA_INFO_NETWORK_ERROR");
                    break;
                case 103:
                    HnUtil.log(TAG, "MEDIA_INFO_TRACKING_LAGGING");
                    break;
                case 101:
                    show_buffering_ui(true);
                    HnUtil.log(TAG, "MEDIA_INFO_BUFFERING_START");
                    break;
                case 102:
                    show_buffering_ui(false);
                    HnUtil.log(TAG, "MEDIA_INFO_BUFFERING_END");
                    break;
                case 3:
                    if (mPlayer !=null){
                        // time from opening the stream to the first rendered frame
                        HnUtil.log(TAG, "on Info first render start : " + ((long) mPlayer.getPropertyDouble(18004,-1.0) -
                                                                                (long) mPlayer.getPropertyDouble(18003,-1.0)));
                    }
                    break;
            }

		}
	}

	@Override
	public void onStart() {
		Log.e(TAG, "onStart.");
		super.onStart();
		if (isCurrentRunningForeground == false){
			Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到前台 activity process");
		}
	}

	/**
	 * isPausePlayer is set both by onPause and by the play/pause button, so either kind of pause
	 * is resumed here. A player destroyed in the meantime is not recreated here.
	 */
	@Override
	public void onResume() {
		Log.e(TAG, "onResume");
		super.onResume();

		if (mPlayer != null) {
			if (isPausePlayer == true) {
				isPausePlayer = false;
				mPlayer.play();
				mPlayOrPause.setImageResource(R.mipmap.zanting);
				show_pause_ui(false, false);
				show_progress_ui(true);
			}
		}

	}

	/**
	 * Pauses the player when the activity leaves the screen and records that, so onResume can
	 * resume it.
	 */
	@Override
	public void onPause() {

		Log.e(TAG, "onPause.");
		super.onPause();

		if (mPlayer != null) {
			mPlayer.pause();
			isPausePlayer = true;
		}
	}

	@Override
	public void onStop() {
		Log.e(TAG, "onStop.");

		super.onStop();

		// The foreground check runs after the activity stops, to tell whether the whole app went
		// to the background.
		isCurrentRunningForeground = isRunningForeground();

		if (isCurrentRunningForeground == false) {
			Log.d(TAG, ">>>>>>>>>>>>>>>>>>>切到后台 activity process");
		}
	}

	/**
	 * The poll is removed and the audio focus given back even when the Wi-Fi receiver has already
	 * released the player. The receiver registered in onCreateNew is unregistered here.
	 */
	@Override
	public void onDestroy() {
		Log.e(TAG, "AudioRender: onDestroy.");

		if (mPlayer != null) {
			stop();
		}
		mTimerHandler.removeCallbacks(mRunnable);
		if(mPlayerControl != null)
			mPlayerControl.stop();

		releaseWakeLock();
		if (connectionReceiver != null){
			unregisterReceiver(connectionReceiver);
		}
		if (mPlayer != null) {
			mPosition = mPlayer.getCurrentPosition();
			this.stop();
		}
		super.onDestroy();
	}

	/**
	 * Resumes the player, reports STATUS_RESUME, hides the centre buttons and shows the progress
	 * bar.
	 */
	private void start() {
		if (mPlayer != null) {
			mPlayer.play();
			isPausePlayer = false;
			if (mStatusListener != null) {
				mStatusListener.notifyStatus(STATUS_RESUME);
	        }
			show_pause_ui(false, false);
			show_progress_ui(true);
		}
	}

	/**
	 * Unlike start(), this leaves the centre buttons as they are and only makes sure the progress
	 * bar shows.
	 */
	private void pause() {
		if (mPlayer != null) {
			mPlayer.pause();
			isPausePlayer = true;
			if (mStatusListener != null) {
				mStatusListener.notifyStatus(STATUS_PAUSE);
	        }
			show_progress_ui(true);
		}
	}

	/**
	 * Stops and destroys the player and clears the reference, so the next surfaceCreated or
	 * CMD_START builds a new one.
	 */
	private void stop() {
		Log.d(TAG, "AudioRender: stop play");
		if (mPlayer != null) {
			mPlayer.stop();
			if (mStatusListener != null) {
				mStatusListener.notifyStatus(STATUS_STOP);
	        }
			mPlayer.destroy();
			mPlayer = null;
		}
	}

	private void releaseWakeLock() {
		mWakeLock.release();

		mWakeLock = null;
	}

	/**
	 * Command codes passed as Message.what between mController and mTimerHandler. CMD_SEEK and
	 * CMD_VOLUME carry their value in arg1.
	 */
	public static final int CMD_START = 1;
	public static final int CMD_STOP = 2;
	public static final int CMD_PAUSE = 3;
	public static final int CMD_RESUME = 4;
	public static final int CMD_VOLUME = 5;
	public static final int CMD_SEEK = 6;

	/**
	 * Values reported through StatusListener.notifyStatus.
	 */
	public static final int STATUS_START = 1;
	public static final int STATUS_STOP = 2;
	public static final int STATUS_PAUSE = 3;
	public static final int STATUS_RESUME = 4;

    /**
     * Registered with PlayerControl in onCreateNew. It maps cmd to msg.what, with param in arg1 for
     * seek and volume.
     */
    private PlayerControl.ControllerListener mController = new PlayerControl.ControllerListener() {
		@Override
		public void notifyController(int cmd, int param){
			// An unknown cmd still sends the obtained message with what 0, and the handler's
			// default branch ignores it.
			Message msg = Message.obtain();
			switch (cmd) {
			case CMD_START:
				msg.what = CMD_START;
				break;
			case CMD_STOP:
				msg.what = CMD_STOP;
				break;
			case CMD_PAUSE:
				msg.what = CMD_PAUSE;
				break;
			case CMD_RESUME:
				msg.what = CMD_RESUME;
				break;
			case CMD_SEEK:
				msg.what = CMD_SEEK;
				msg.arg1 = param;
				break;
			case CMD_VOLUME:
				msg.what = CMD_VOLUME;
				msg.arg1 = param;
				break;
			default:
				break;
			}
			mTimerHandler.sendMessage(msg);
		}
	};

	/**
	 * When the surface is created, it attaches to an existing player or starts playback. When the
	 * surface is destroyed, it detaches it but keeps the player, so a new surface can reuse it.
	 */
	private SurfaceHolder.Callback mSurfaceHolderCB = new SurfaceHolder.Callback() {
		public void surfaceCreated(SurfaceHolder holder) {
			holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
			holder.setKeepScreenOn(true);
			Log.d(TAG, "AlivcPlayer onSurfaceCreated.");

			if (mPlayer != null) {
				mPlayer.setVideoSurface(mSurfaceView.getHolder().getSurface());
			} else {
				startToPlay();
			}
			Log.d(TAG, "AlivcPlayeron SurfaceCreated over.");
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
			Log.d(TAG, "onSurfaceChanged is valid ? " + holder.getSurface().isValid());

			if (mPlayer != null)
				mPlayer.setSurfaceChanged();

		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			Log.d(TAG, "onSurfaceDestroy.");

			if (mPlayer != null) {
				mPlayer.releaseVideoSurface();
			}
		}
	};
	
	/**
	 * Returns true only when this app's process appears among the running processes with
	 * foreground importance.
	 */
	public boolean isRunningForeground() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcessInfos = activityManager.getRunningAppProcesses();

		for (ActivityManager.RunningAppProcessInfo appProcessInfo : appProcessInfos) {
			if (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				if (appProcessInfo.processName.equals(getApplicationInfo().processName)) {
					Log.d(TAG, "EntryActivity isRunningForeGround");
					return true;
				}
			}
		}
		Log.d(TAG, "EntryActivity isRunningBackGround");
		return false;
	}
	
	/**
	 * Each vertical scroll event changes the volume by one step. Moving above the start point
	 * raises it and moving below lowers it, and each event must move more than half a pixel.
	 */
	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
			if ((e1.getY() - e2.getY() > 0.5) && (Math.abs(distanceY) > 0.5)) {
				onVolumeSlide(1);
			}
			if ((e1.getY() - e2.getY() < 0.5) && (Math.abs(distanceY) > 0.5)) {
				onVolumeSlide(-1);
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}
	}

	/**
	 * The play/pause branch reads isPausePlayer, sets the icon and calls pause() or start(), which
	 * flips the flag for the next tap.
	 */
	@OnClick({R.id.room_star_focus,R.id.close_back,R.id.play_or_pause})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.room_star_focus:
				if (!TextUtils.isEmpty(mAnchorId))
					requestFollow(mAnchorId);
				break;
			case R.id.close_back:
				showNoProject();
				break;
            case R.id.play_or_pause:
                 if (isPausePlayer == false) {
                     mPlayOrPause.setImageResource(R.mipmap.zanting);
                     pause();

                 }else {
                    mPlayOrPause.setImageResource(R.mipmap.bofang);
                    start();
                 }
                break;
			default:
				break;
		}
	}

	/**
	 * Posts the anchor id to the follow endpoint. On success the follow button is hidden; on error
	 * the server message is shown as a toast.
	 */
	private void requestFollow(String id) {
		RequestParam param = RequestParam.builder(this);
		param.put("uid",id);
		HnHttpUtils.request(this, "/app/1/addFollow",param,TAG,new HnResponseHandler<BaseResponseModel>(this,BaseResponseModel.class) {

			@Override
			public void hnErr(int errCode, String msg) {
				HnToast.showToastShort(msg);
			}

			@Override
			public void hnSuccess(String response) {
				if(mRoomStarFocus.getVisibility() == View.VISIBLE)
					mRoomStarFocus.setVisibility(View.GONE);
			}
		});
	}

	private boolean mPaused = false;
	/**
	 * Playback position saved before the player is destroyed and restored by startToPlay.
	 */
	private int mPosition = 0;
	/**
	 * Created on the thread that builds the activity, the main thread, so both controller commands
	 * and the progress poll touch the views there.
	 */
	private Handler mTimerHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CMD_START:
				startToPlay();
				break;
			case CMD_STOP:
				stop();
				break;
			case CMD_PAUSE:
				pause();
				break;
			case CMD_RESUME:
				start();
				break;
			case CMD_SEEK:
				mPlayer.seekTo(msg.arg1);
				break;
			case CMD_VOLUME:
				mPlayer.setVolume(msg.arg1);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Once a second it pushes the current position into the seek bar while the player is playing.
	 * It always reschedules itself, even with no player, until onDestroy removes it.
	 */
	Runnable mRunnable = new Runnable() {
		public void run() {
			if (mPlayer != null && mPlayer.isPlaying()) {
				update_progress((int) mPlayer.getCurrentPosition());
			}
			mTimerHandler.postDelayed(this, 1000);
		}
	};

}
