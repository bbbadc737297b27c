// Stand-in for the unavailable AliVc player SDK (com.alivc.player): there is no decoder or renderer
// here, so this player draws nothing. It reports what its listeners wait for (prepareAndPlay() is
// followed on the main thread by onPrepared() and onInfo(3) "first frame"), and tracks the play
// position from the time spent playing. The duration of a stream is unknown to it (0).
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

public class AliVcMediaPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer.MediaPlayerPreparedListener mPreparedListener;
    private MediaPlayer.MediaPlayerInfoListener mInfoListener;
    private MediaPlayer.MediaPlayerSeekCompleteListener mSeekCompleteListener;
    private MediaPlayer.MediaPlayerStopedListener mStoppedListener;
    private boolean mPlaying;
    private int mPosition;
    private long mPlayStart;

    private final Runnable mPrepared = new Runnable() {
        @Override
        public void run() {
            if (mPreparedListener != null) {
                mPreparedListener.onPrepared();
            }
            mPlaying = true;
            mPlayStart = SystemClock.uptimeMillis();
            if (mInfoListener != null) {
                mInfoListener.onInfo(3, 0);
            }
        }
    };

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener listener) {
        mPreparedListener = listener;
    }

    /**
     * The error listener is dropped, so this stub never reports an error, whereas the real player
     * calls it when a stream fails to open or play.
     */
    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener listener) {
    }

    public void setInfoListener(MediaPlayer.MediaPlayerInfoListener listener) {
        mInfoListener = listener;
    }

    public void setSeekCompleteListener(MediaPlayer.MediaPlayerSeekCompleteListener listener) {
        mSeekCompleteListener = listener;
    }

    /**
     * Ignored, so no completion is ever reported, while the real player signals the end of a
     * finite stream through this listener.
     */
    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener listener) {
    }

    public void setVideoSizeChangeListener(MediaPlayer.MediaPlayerVideoSizeChangeListener listener) {
    }

    public void setBufferingUpdateListener(MediaPlayer.MediaPlayerBufferingUpdateListener listener) {
    }

    public void setStopedListener(MediaPlayer.MediaPlayerStopedListener listener) {
        mStoppedListener = listener;
    }

    public void setDefaultDecoder(int decoder) {
    }

    public void disableNativeLog() {
    }

    public void setVideoScalingMode(MediaPlayer.VideoScalingMode mode) {
    }

    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void releaseVideoSurface() {
    }

    public void setVolume(int volume) {
    }

    /** Plays from the position of an earlier seekTo(), else from 0. */
    public void prepareAndPlay(String url) {
        mHandler.removeCallbacks(mPrepared);
        mPosition = getCurrentPosition();
        mPlaying = false;
        mHandler.post(mPrepared);
    }

    public void play() {
        if (!mPlaying) {
            mPlaying = true;
            mPlayStart = SystemClock.uptimeMillis();
        }
    }

    public void pause() {
        mPosition = getCurrentPosition();
        mPlaying = false;
    }

    public void stop() {
        pause();
        if (mStoppedListener != null) {
            mStoppedListener.onStopped();
        }
    }

    public void reset() {
        mHandler.removeCallbacks(mPrepared);
        mPlaying = false;
        mPosition = 0;
    }

    public void destroy() {
        reset();
        mPreparedListener = null;
        mInfoListener = null;
        mSeekCompleteListener = null;
        mStoppedListener = null;
    }

    public void seekTo(int ms) {
        mPosition = ms;
        mPlayStart = SystemClock.uptimeMillis();
        if (mSeekCompleteListener != null) {
            mSeekCompleteListener.onSeekCompleted();
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public int getCurrentPosition() {
        return mPlaying ? mPosition + (int) (SystemClock.uptimeMillis() - mPlayStart) : mPosition;
    }

    public int getDuration() {
        return 0;
    }

    /**
     * Always 0 here because no error can occur, whereas the real player returns the code of its
     * last error.
     */
    public int getErrorCode() {
        return 0;
    }

    public double getPropertyDouble(int key, double defaultValue) {
        return defaultValue;
    }
}
