/*
 * Looks up every view that BackActivity uses, casts it to the type of the matching activity field
 * and stores it there, so the activity never calls findViewById itself. The same twenty-three
 * fields are filled in bind and cleared in unbind, in the same order. The three clickable ids also
 * get a listener that forwards taps to the activity's single onClick method. bind needs a source
 * that already holds the activity_playback views: findRequiredView fails for a missing id, and the
 * description string names the field that needed it.
 */
package com.hn.oversea.back;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;

/**
 * The type parameter lets one binder serve BackActivity and its subclasses. It assigns the fields
 * directly, so they must stay non-private in BackActivity.
 */
public class BackActivity$$ViewBinder<T extends BackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This container later receives the SurfaceView that the activity builds in initSurface.
    view = finder.findRequiredView(source, R.id.GLViewContainer, "field 'frameContainer'");
    target.frameContainer = finder.castView(view, R.id.GLViewContainer, "field 'frameContainer'");
    view = finder.findRequiredView(source, R.id.room_header_rank, "field 'mRoomHeaderRank'");
    target.mRoomHeaderRank = finder.castView(view, R.id.room_header_rank, "field 'mRoomHeaderRank'");
    view = finder.findRequiredView(source, R.id.room_star_name, "field 'mRoomStarName'");
    target.mRoomStarName = finder.castView(view, R.id.room_star_name, "field 'mRoomStarName'");
    view = finder.findRequiredView(source, R.id.room_star_online, "field 'mRoomStarOnline'");
    target.mRoomStarOnline = finder.castView(view, R.id.room_star_online, "field 'mRoomStarOnline'");
    view = finder.findRequiredView(source, R.id.room_star_liner, "field 'mRoomStarLiner'");
    target.mRoomStarLiner = finder.castView(view, R.id.room_star_liner, "field 'mRoomStarLiner'");
    // The description names both the field and the click method, so a missing id points to both of
    // the things that depend on it.
    view = finder.findRequiredView(source, R.id.room_star_focus, "field 'mRoomStarFocus' and method 'onClick'");
    target.mRoomStarFocus = finder.castView(view, R.id.room_star_focus, "field 'mRoomStarFocus'");
    // The listener goes on the found view, which is the same object just stored in the field.
    // DebouncingOnClickListener filters out rapid repeated taps before it calls doClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All three clickable ids land in the same target.onClick, which tells them apart by
          // view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.room_header_img, "field 'mRoomHeaderImg'");
    target.mRoomHeaderImg = finder.castView(view, R.id.room_header_img, "field 'mRoomHeaderImg'");
    view = finder.findRequiredView(source, R.id.room_star_info, "field 'mRoomStarInfo'");
    target.mRoomStarInfo = finder.castView(view, R.id.room_star_info, "field 'mRoomStarInfo'");
    view = finder.findRequiredView(source, R.id.close_live, "field 'mCloseLive'");
    target.mCloseLive = finder.castView(view, R.id.close_live, "field 'mCloseLive'");
    view = finder.findRequiredView(source, R.id.close_back, "field 'mCloseBack' and method 'onClick'");
    target.mCloseBack = finder.castView(view, R.id.close_back, "field 'mCloseBack'");
    // The close button uses the same kind of forwarding listener, so a quick double tap does not
    // raise two leave dialogs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_tip, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.text_tip, "field 'mTipView'");
    view = finder.findRequiredView(source, R.id.LayoutTip, "field 'mTipLayout'");
    target.mTipLayout = finder.castView(view, R.id.LayoutTip, "field 'mTipLayout'");
    view = finder.findRequiredView(source, R.id.error_info, "field 'mErrInfoView'");
    target.mErrInfoView = finder.castView(view, R.id.error_info, "field 'mErrInfoView'");
    view = finder.findRequiredView(source, R.id.error_layout, "field 'mErrorLayout'");
    target.mErrorLayout = finder.castView(view, R.id.error_layout, "field 'mErrorLayout'");
    view = finder.findRequiredView(source, R.id.pause_button, "field 'mPauseButton'");
    target.mPauseButton = finder.castView(view, R.id.pause_button, "field 'mPauseButton'");
    view = finder.findRequiredView(source, R.id.replay_button, "field 'mReplayButton'");
    target.mReplayButton = finder.castView(view, R.id.replay_button, "field 'mReplayButton'");
    view = finder.findRequiredView(source, R.id.buttonLayout, "field 'mButtonLayout'");
    target.mButtonLayout = finder.castView(view, R.id.buttonLayout, "field 'mButtonLayout'");
    view = finder.findRequiredView(source, R.id.play_or_pause, "field 'mPlayOrPause' and method 'onClick'");
    target.mPlayOrPause = finder.castView(view, R.id.play_or_pause, "field 'mPlayOrPause'");
    // Taps on the play/pause icon reach onClick through this listener. The activity flips its
    // paused flag there, so a debounced second tap cannot undo the first.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.current_duration, "field 'mCurrentDuration'");
    target.mCurrentDuration = finder.castView(view, R.id.current_duration, "field 'mCurrentDuration'");
    // The layout id progress is bound to the seek bar field, whose maximum the activity sets later
    // in milliseconds.
    view = finder.findRequiredView(source, R.id.progress, "field 'mSeekBar'");
    target.mSeekBar = finder.castView(view, R.id.progress, "field 'mSeekBar'");
    view = finder.findRequiredView(source, R.id.total_duration, "field 'mTotalDuration'");
    target.mTotalDuration = finder.castView(view, R.id.total_duration, "field 'mTotalDuration'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
    view = finder.findRequiredView(source, R.id.room_bottom_rela, "field 'mRoomBottomRela'");
    target.mRoomBottomRela = finder.castView(view, R.id.room_bottom_rela, "field 'mRoomBottomRela'");
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay on the views, and
   * each still holds target through its closure.
   */
  @Override
  public void unbind(T target) {
    target.frameContainer = null;
    target.mRoomHeaderRank = null;
    target.mRoomStarName = null;
    target.mRoomStarOnline = null;
    target.mRoomStarLiner = null;
    target.mRoomStarFocus = null;
    target.mRoomHeaderImg = null;
    target.mRoomStarInfo = null;
    target.mCloseLive = null;
    target.mCloseBack = null;
    target.mTipView = null;
    target.mTipLayout = null;
    target.mErrInfoView = null;
    target.mErrorLayout = null;
    target.mPauseButton = null;
    target.mReplayButton = null;
    target.mButtonLayout = null;
    target.mPlayOrPause = null;
    target.mCurrentDuration = null;
    target.mSeekBar = null;
    target.mTotalDuration = null;
    target.mProgressLayout = null;
    target.mRoomBottomRela = null;
  }
}
