package com.hn.oversea.back;

import android.content.Context;
import android.media.AudioManager;

/**
 * Holds audio focus for the replay player and turns focus changes into player commands
 * (BackActivity.CMD_*): pause when another app takes the sound, resume when it comes back.
 */
public class PlayerControl implements AudioManager.OnAudioFocusChangeListener {

    public interface ControllerListener {
        void notifyController(int cmd, int param);
    }

    private final AudioManager mAudioManager;
    private ControllerListener mListener;

    public PlayerControl(Context context) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public void setControllerListener(ControllerListener listener) {
        mListener = listener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (mListener == null) {
            return;
        }
        if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            mListener.notifyController(BackActivity.CMD_RESUME, 0);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            mListener.notifyController(BackActivity.CMD_PAUSE, 0);
        }
    }

    /**
     * Gives the audio focus back; no command is sent afterwards.
     */
    public void stop() {
        mListener = null;
        mAudioManager.abandonAudioFocus(this);
    }
}
