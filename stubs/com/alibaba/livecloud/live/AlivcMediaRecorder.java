// Stand-in for the unavailable Alibaba live-push SDK (com.alibaba.livecloud.live): there is no camera
// or push encoder here, so this recorder only reports the states its listeners wait for: prepare()
// attaches the device and the session, startRecord()/stopRecord() open and close the push connection,
// reset()/release() detach them. It keeps only the camera facing.
package com.alibaba.livecloud.live;

import android.content.Context;
import android.view.Surface;

import java.util.Map;

public class AlivcMediaRecorder {

    private OnRecordStatusListener mStatusListener;
    private OnNetworkStatusListener mNetworkListener;
    private int mFacing;
    private String mPushUrl;

    AlivcMediaRecorder() {
    }

    public void init(Context context) {
    }

    public void setOnRecordStatusListener(OnRecordStatusListener listener) {
        mStatusListener = listener;
    }

    public void setOnNetworkStatusListener(OnNetworkStatusListener listener) {
        mNetworkListener = listener;
    }

    public void setOnRecordErrorListener(OnLiveRecordErrorListener listener) {
    }

    public void prepare(Map<String, Object> params, Surface surface) {
        Object facing = params.get("camera-facing");
        if (facing instanceof Integer) {
            mFacing = (Integer) facing;
        }
        if (mStatusListener != null) {
            mStatusListener.onDeviceAttach();
            mStatusListener.onSessionAttach();
        }
    }

    public void setPreviewSize(int width, int height) {
    }

    public void startRecord(String url) {
        mPushUrl = url;
        if (mNetworkListener != null) {
            mNetworkListener.onConnectionStatusChange(1);
            mNetworkListener.onConnectionStatusChange(2);
        }
    }

    public void stopRecord() {
        if (mPushUrl != null && mNetworkListener != null) {
            mNetworkListener.onConnectionStatusChange(4);
        }
        mPushUrl = null;
    }

    public void reset() {
        stopRecord();
        if (mStatusListener != null) {
            mStatusListener.onSessionDetach();
        }
    }

    public void release() {
        reset();
        if (mStatusListener != null) {
            mStatusListener.onDeviceDetach();
        }
        mStatusListener = null;
        mNetworkListener = null;
    }

    /** Flips between the back (0) and front (1) camera and returns the new facing. */
    public int switchCamera() {
        mFacing = mFacing == 0 ? 1 : 0;
        return mFacing;
    }

    public void addFlag(int flag) {
    }

    public void removeFlag(int flag) {
    }

    public void setZoom(float scaleFactor) {
    }

    public void focusing(float x, float y) {
    }
}
