/*
 * Wires the before-live screen's views to its fields. bind looks up each view by id in the given
 * source, casts it to the field's type and stores it on the target. For six of these views (city,
 * close, add_photo, tv_type_setting, start_live, cam_switch) it also attaches a click listener
 * that forwards to target.onClick, which switches on the clicked view's id. unbind sets all
 * thirteen fields back to null, so bind must run before any field is read and unbind only after
 * the last use.
 */
package com.hn.oversea.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.HnEditTextNoImg;

public class HnBeforeLiveActivity$$ViewBinder<T extends HnBeforeLiveActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these thirteen ids fails the whole
   * bind instead of leaving a field null. The description string names the field and method for
   * that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.city, "field 'mTvCity' and method 'onClick'");
    target.mTvCity = finder.castView(view, R.id.city, "field 'mTvCity'");
    // DebouncingOnClickListener ignores a second click until the main thread has finished handling
    // the first, so a quick double tap on a button runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.close, "field 'mClose' and method 'onClick'");
    target.mClose = finder.castView(view, R.id.close, "field 'mClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title, the five share checkboxes and the surface get no listener here. The activity
    // attaches its own checked-change listeners and surface callback to them in getInitData.
    view = finder.findRequiredView(source, R.id.live_title, "field 'mLiveTitle'");
    target.mLiveTitle = finder.castView(view, R.id.live_title, "field 'mLiveTitle'");
    view = finder.findRequiredView(source, R.id.add_photo, "field 'mAddPhoto' and method 'onClick'");
    target.mAddPhoto = finder.castView(view, R.id.add_photo, "field 'mAddPhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type_setting, "field 'mTvTypeSetting' and method 'onClick'");
    target.mTvTypeSetting = finder.castView(view, R.id.tv_type_setting, "field 'mTvTypeSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_friends_rb, "field 'mShareFriendsRb'");
    target.mShareFriendsRb = finder.castView(view, R.id.share_friends_rb, "field 'mShareFriendsRb'");
    view = finder.findRequiredView(source, R.id.share_wechat_rb, "field 'mShareWechatRb'");
    target.mShareWechatRb = finder.castView(view, R.id.share_wechat_rb, "field 'mShareWechatRb'");
    view = finder.findRequiredView(source, R.id.share_qq_rb, "field 'mShareQqRb'");
    target.mShareQqRb = finder.castView(view, R.id.share_qq_rb, "field 'mShareQqRb'");
    view = finder.findRequiredView(source, R.id.share_sina_rb, "field 'mShareSinaRb'");
    target.mShareSinaRb = finder.castView(view, R.id.share_sina_rb, "field 'mShareSinaRb'");
    view = finder.findRequiredView(source, R.id.share_qqzone_rb, "field 'mShareQqzoneRb'");
    target.mShareQqzoneRb = finder.castView(view, R.id.share_qqzone_rb, "field 'mShareQqzoneRb'");
    view = finder.findRequiredView(source, R.id.start_live, "field 'mStartLive' and method 'onClick'");
    target.mStartLive = finder.castView(view, R.id.start_live, "field 'mStartLive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.surface, "field 'mSurface'");
    target.mSurface = finder.castView(view, R.id.surface, "field 'mSurface'");
    view = finder.findRequiredView(source, R.id.cam_switch, "field 'mCamSwitch' and method 'onClick'");
    target.mCamSwitch = finder.castView(view, R.id.cam_switch, "field 'mCamSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mTvCity = null;
    target.mClose = null;
    target.mLiveTitle = null;
    target.mAddPhoto = null;
    target.mTvTypeSetting = null;
    target.mShareFriendsRb = null;
    target.mShareWechatRb = null;
    target.mShareQqRb = null;
    target.mShareSinaRb = null;
    target.mShareQqzoneRb = null;
    target.mStartLive = null;
    target.mSurface = null;
    target.mCamSwitch = null;
  }
}
