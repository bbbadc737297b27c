/*
 * Runs the anchor's camera preview and live push stream on an Alivc media recorder, driven by
 * surface, lifecycle, touch and EventBus callbacks. onCreate reads the stream URL and camera
 * facing from the arguments, and initData builds the recorder, its listeners, the gesture
 * detectors and the configuration map. When the surface is created, startPreview prepares the
 * recorder with that map, and once the recorder reports an attached session, recording to the URL
 * starts. Pause stops and resets the recorder, resume prepares it again while a surface is held,
 * and destroy releases it.
 */
package com.hn.oversea.live;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.livecloud.live.AlivcMediaRecorder;
import com.alibaba.livecloud.live.AlivcMediaRecorderFactory;
import com.alibaba.livecloud.live.OnLiveRecordErrorListener;
import com.alibaba.livecloud.live.OnNetworkStatusListener;
import com.alibaba.livecloud.live.OnRecordStatusListener;
import com.hn.library.utils.HnLogUtils;
import com.hn.oversea.utils.HnToast;
import com.hn.library.utils.HnUtil;
import com.hn.oversea.R;
import com.hn.oversea.base.BaseFragment;
import com.hn.oversea.enentbus.OpenGlEvent;
import com.hn.oversea.enentbus.SwitchCameraEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HnAnchorLiveFragment extends BaseFragment {
    
    private static final String TAG = "HnAnchorLiveFragment";
    @Bind(R.id.camera_surface)
    SurfaceView mCameraSurface;
    @Bind(R.id.anchor_close)
    ImageView mAnchorClose;
    /**
     * Created in initAliPublish, so it stays null until initData has run; onPause and onDestroy
     * check for that.
     */
    private AlivcMediaRecorder mMediaRecorder;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed, so onResume only re-prepares while
     * the view still has a live surface.
     */
    private Surface mPreviewSurface;
    /**
     * Holds the beauty state last posted in OpenGlCallBackEvent by openGlEvent.
     */
    private boolean isOpenGl=false;
    /**
     * Passed to every prepare call; switchCamera updates its facing entry so a later re-prepare
     * keeps the switched camera.
     */
    private Map<String, Object> mConfigure = new HashMap<>();
    /**
     * When empty, onSessionAttach and the error handler skip startRecord, so the preview runs
     * without pushing.
     */
    private String mLiveUrl;
    private GestureDetector mDetector;
    private ScaleGestureDetector mScaleDetector;
    /**
     * Width and height come from surfaceChanged and stay 0 until then; tap-to-focus is ignored
     * while either is 0.
     */
    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;
    /**
     * Read from the "isFront" argument, defaulting to true when absent.
     */
    private boolean mIsFront;
    private final SurfaceHolder.Callback _CameraSurfaceCallback = new SurfaceHolder.Callback() {
        
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            holder.setKeepScreenOn(true);
            mPreviewSurface = holder.getSurface();
            HnLogUtils.d(TAG, "surfaceCreated");
            startPreview();
        }
        
        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Each resize sends the real surface size, replacing the measured view size that
            // startPreview used.
            mMediaRecorder.setPreviewSize(width, height);
            mPreviewWidth = width;
            mPreviewHeight = height;
        }
        
        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Nulled here so onResume won't prepare the recorder on a surface that no longer
            // exists.
            mPreviewSurface = null;
        }
    };
    
    private OnRecordStatusListener mRecordStatusListener = new OnRecordStatusListener() {
        @Override
        public void onDeviceAttach() {
        
        }
        
        @Override
        public void onDeviceAttachFailed(int facing) {
        
        }
        
        @Override
        public void onSessionAttach() {
            HnLogUtils.d(TAG, "onSessionAttach");
            // Pushing starts only after the recorder reports an attached session and only with a
            // non-empty URL.
            if (!TextUtils.isEmpty(mLiveUrl)) {
                mMediaRecorder.startRecord(mLiveUrl);
            }
        }
        
        @Override
        public void onSessionDetach() {
        
        }
        
        @Override
        public void onDeviceDetach() {
        
        }
        
        @Override
        public void onIllegalOutputResolution() {
            HnLogUtils.d(TAG, "选择输出分辨率过大");
        }
    };
    
    private OnNetworkStatusListener mOnNetworkStatusListener = new OnNetworkStatusListener() {
        @Override
        public void onNetworkBusy() {
            HnLogUtils.d(TAG, "当前网络状态极差，已无法正常流畅直播，确认要继续直播吗？");
            // A busy network signal triggers startRecord again with the current URL, guarded only
            // on the recorder having been created.
            if (mMediaRecorder != null) {
                mMediaRecorder.startRecord(mLiveUrl);
            }
        }

        @Override
        public void onNetworkFree() {
            HnLogUtils.d(TAG, "network free");
        }

        @Override
        public void onConnectionStatusChange(int status) {
            Log.d(TAG, "ffmpeg Live stream connection status-->" + status);
            // Statuses 1, 2 and 4 are only logged; any other value is ignored.
            switch (status) {
                case 1:
                    HnLogUtils.d(TAG, "Start live stream connection!");
                    break;
                case 2:
                    HnLogUtils.d(TAG, "Live stream connection is established!");
                    break;
                case 4:
                    HnLogUtils.d(TAG, "Live stream connection is closed!");
                    break;
                default:
                    break;
            }
        }

        @Override
        public boolean onNetworkReconnectFailed() {
            // Answers true to the recorder on every failed reconnect.
            return true;
        }
    };

    private OnLiveRecordErrorListener mOnErrorListener = new OnLiveRecordErrorListener() {
        @Override
        public void onError(int errorCode) {
            Log.d(TAG, "Live stream connection error-->" + errorCode);
            // Every code takes the default branch; for example, error 5 with a URL set gives
            // stopRecord followed by startRecord(mLiveUrl). Nothing happens if the recorder isn't
            // created yet or the URL is empty.
            switch (errorCode) {
                default:
                    // 任何错误都重新开始推流
                    if (mMediaRecorder != null && !TextUtils.isEmpty(mLiveUrl)) {
                        mMediaRecorder.stopRecord();
                        mMediaRecorder.startRecord(mLiveUrl);
                    }
                    break;
            }
        }
    };
    
    /**
     * Stores the URL and facing under "liveurl" and "isFront", the keys onCreate reads back, so
     * the fragment must be built here for getArguments to be non-null.
     */
    public static HnAnchorLiveFragment newInstance(String liveUrl,boolean isFront) {
        HnAnchorLiveFragment fragment = new HnAnchorLiveFragment();
        Bundle args = new Bundle();
        args.putString("liveurl", liveUrl);
        args.putBoolean("isFront",isFront);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Override
    public int getContentViewId() {
        return R.layout.anchorroom_live;
    }
    
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets openGlEvent and switchCameraEvent receive posts; it lasts until
        // onDestroy.
        EventBus.getDefault().register(this);
        mLiveUrl = getArguments().getString("liveurl");
        mIsFront = getArguments().getBoolean("isFront", true);
        // The keep-screen-on flag and portrait lock apply only when a URL is present; otherwise
        // the window is left as it was.
        if (!TextUtils.isEmpty(mLiveUrl)) {
            // 使屏幕常亮，防止开始直播后，自动锁屏
            mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    
    @Override
    protected void initData() {
        // Relies on mCameraSurface already being bound, since initAliPublish uses it directly.
        initAliPublish();
    }
    
    /**
     * Prepares everything startPreview, the gesture handlers and the listeners depend on, before
     * any surface callback can reach startPreview.
     */
    private void initAliPublish() {
        // 创建Surface
        mCameraSurface.getHolder().addCallback(_CameraSurfaceCallback);
        mCameraSurface.setOnTouchListener(mOnTouchListener);
        // 创建手势识别类
        mDetector = new GestureDetector(mCameraSurface.getContext(), mGestureDetector);
        // 创建缩放手势识别类
        mScaleDetector = new ScaleGestureDetector(mCameraSurface.getContext(), mScaleGestureListener);
        // 创建录制器
        mMediaRecorder = AlivcMediaRecorderFactory.createMediaRecorder();
        // 初始化
        mMediaRecorder.init(mActivity);
        // openGlEvent removes and re-adds this same flag 1 when beauty is toggled, so the recorder
        // starts with it set.
        mMediaRecorder.addFlag(1);
        // 设置录制监听器
        mMediaRecorder.setOnRecordStatusListener(mRecordStatusListener);
        // 设置网络监听器
        mMediaRecorder.setOnNetworkStatusListener(mOnNetworkStatusListener);
        // 设置错误监听器
        mMediaRecorder.setOnRecordErrorListener(mOnErrorListener);
        // 配置摄像头与推流参数
        if (mIsFront){
            // The facing value is 1 for the front camera and 0 otherwise, following mIsFront.
            mConfigure.put("camera-facing", 1);
        }else {
            mConfigure.put("camera-facing", 0);
        }
        // The bitrate entries keep the order min 500000 ≤ initial and best 600000 ≤ max 800000;
        // the other values are fixed for every session.
        mConfigure.put("max-zoom-level", 3);
        mConfigure.put("output-resolution", 2);
        mConfigure.put("max-video-bitrate", 800000);
        mConfigure.put("best-bitrate", 600000);
        mConfigure.put("min-video-bitrate", 500000);
        mConfigure.put("initial-video-bitrate", 600000);
        mConfigure.put("display-rotation", 0);
        mConfigure.put("exposure-compensation", -1);
        mConfigure.put("frame-rate", 30);
    }
    
    /**
     * Prepares the recorder with the configuration and current surface, then sizes the preview
     * from the view's measured width and height until surfaceChanged supplies the real size.
     */
    private void startPreview() {
        // 设置摄像头
        mMediaRecorder.prepare(mConfigure, mPreviewSurface);
        // 设置预览画面大小
        mMediaRecorder.setPreviewSize(mCameraSurface.getMeasuredWidth(), mCameraSurface.getMeasuredHeight());
    }
    
    
    @Override
    protected void initEvent() {
        
    }
    
    @Override
    public void onPause() {
        super.onPause();
        if (mMediaRecorder != null) {
            mMediaRecorder.stopRecord();
            // After reset, onResume must prepare again before a preview returns; recording
            // restarts only if the recorder reports onSessionAttach again.
            mMediaRecorder.reset();
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // When no surface is held, the first prepare is left to surfaceCreated via startPreview.
        if (mPreviewSurface != null) {
            mMediaRecorder.prepare(mConfigure, mPreviewSurface);
        }
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the bound views.
        ButterKnife.unbind(this);
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration made in onCreate.
        EventBus.getDefault().unregister(this);
        if (mMediaRecorder != null) {
            // Releasing happens only here, after the pause path has already stopped and reset the
            // recorder.
            mMediaRecorder.release();
        }
    }
    
    private GestureDetector.OnGestureListener mGestureDetector = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }
        
        @Override
        public void onShowPress(MotionEvent motionEvent) {
        
        }
        
        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            // Tap position is divided by the surface size to give fractions: a tap at (360, 640)
            // on a 720×1280 surface focuses at (0.5, 0.5). The size check avoids dividing by zero
            // before surfaceChanged.
            if (mPreviewWidth > 0 && mPreviewHeight > 0) {
                float x = motionEvent.getX() / mPreviewWidth;
                float y = motionEvent.getY() / mPreviewHeight;
                mMediaRecorder.focusing(x, y);
            }
            return true;
        }
        
        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
        
        @Override
        public void onLongPress(MotionEvent motionEvent) {
        
        }
        
        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }
    };
    
    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            // Both detectors see every event; returning true consumes the touch so the view keeps
            // receiving the rest of the gesture.
            mDetector.onTouchEvent(motionEvent);
            mScaleDetector.onTouchEvent(motionEvent);
            return true;
        }
    };
    private ScaleGestureDetector.OnScaleGestureListener mScaleGestureListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // getScaleFactor is the change since the previous scale event, so a 10% finger spread
            // in one step passes about 1.1.
            mMediaRecorder.setZoom(scaleGestureDetector.getScaleFactor());
            return true;
        }
        
        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            // Returning true lets the detector go on delivering onScale for this gesture.
            return true;
        }
        
        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
        
        }
    };
    
    @Subscribe
    public void openGlEvent(OpenGlEvent event) {
        HnUtil.log(TAG, "视频Fragment收到美颜切换事件");
        boolean openGl = event.isOpenGl();
        if (openGl) {
            mMediaRecorder.removeFlag(1);
            isOpenGl = false;
            EventBus.getDefault().post(new OpenGlCallBackEvent(isOpenGl));
            HnToast.showToastShort(R.string.beauty_close);
        } else {
            mMediaRecorder.addFlag(1);
            isOpenGl = true;
            EventBus.getDefault().post(new OpenGlCallBackEvent(isOpenGl));
            HnToast.showToastShort(R.string.beauty_open);
        }
        
    }
    
    @Subscribe
    public void switchCameraEvent(SwitchCameraEvent event) {
        HnUtil.log(TAG, "视频Fragment收到切换摄像头事件");
        switchCamera();
    }
    
    
    /**
     * Saves the facing the recorder reports after switching, so a later prepare from onResume uses
     * that camera rather than the one from the arguments.
     */
    private void switchCamera() {
        int currFacing = mMediaRecorder.switchCamera();
        mConfigure.put("camera-facing", currFacing);
    }
    
}
