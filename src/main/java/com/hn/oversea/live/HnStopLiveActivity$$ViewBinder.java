/*
 * Connects the stop-live screen's layout to its activity using ButterKnife. bind looks up each
 * view by resource id, casts it to the field's declared type and stores it on the target activity.
 * It also attaches a click handler to the five share buttons and the home link, and each handler
 * calls the activity's single onClick. unbind clears the same fields afterwards. It must run after
 * the activity's content view is set, because every lookup searches that view tree.
 */
package com.hn.oversea.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;

/**
 * The type parameter also accepts subclasses of HnStopLiveActivity, so they can reuse this binder
 * for the inherited fields.
 */
public class HnStopLiveActivity$$ViewBinder<T extends HnStopLiveActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each step overwrites it before the next cast or
    // listener uses it.
    View view;
    // findRequiredView fails with this description instead of returning null, so every id bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.fv_user_header, "field 'mFvUserHeader'");
    // castView checks the view against the field's declared type (here FrescoImageView) and
    // reports the same description on a mismatch.
    target.mFvUserHeader = finder.castView(view, R.id.fv_user_header, "field 'mFvUserHeader'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'mTvLiveTime'");
    target.mTvLiveTime = finder.castView(view, R.id.tv_live_time, "field 'mTvLiveTime'");
    view = finder.findRequiredView(source, R.id.tv_wtach_num, "field 'mTvWtachNum'");
    target.mTvWtachNum = finder.castView(view, R.id.tv_wtach_num, "field 'mTvWtachNum'");
    view = finder.findRequiredView(source, R.id.tv_get_money, "field 'mTvGetMoney'");
    target.mTvGetMoney = finder.castView(view, R.id.tv_get_money, "field 'mTvGetMoney'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'");
    // The description names both the field and the method because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.share_friends_rb, "field 'mShareFriendsRb' and method 'onClick'");
    target.mShareFriendsRb = finder.castView(view, R.id.share_friends_rb, "field 'mShareFriendsRb'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so one press triggers at most one
    // share attempt.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The activity's onClick works out which button was pressed by checking the view id, so
        // every share button and the home link pass their own view here.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_wechat_rb, "field 'mShareWechatRb' and method 'onClick'");
    target.mShareWechatRb = finder.castView(view, R.id.share_wechat_rb, "field 'mShareWechatRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq_rb, "field 'mShareQqRb' and method 'onClick'");
    target.mShareQqRb = finder.castView(view, R.id.share_qq_rb, "field 'mShareQqRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_sina_rb, "field 'mShareSinaRb' and method 'onClick'");
    target.mShareSinaRb = finder.castView(view, R.id.share_sina_rb, "field 'mShareSinaRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qqzone_rb, "field 'mShareQqzoneRb' and method 'onClick'");
    target.mShareQqzoneRb = finder.castView(view, R.id.share_qqzone_rb, "field 'mShareQqzoneRb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The radio group only receives a field and gets no listener; the activity uses it only to
    // show or hide the share row.
    view = finder.findRequiredView(source, R.id.rg_share_con, "field 'mRgShareCon'");
    target.mRgShareCon = finder.castView(view, R.id.rg_share_con, "field 'mRgShareCon'");
    // to_homepage goes through the same onClick path as the share buttons and is told apart there
    // by its id.
    view = finder.findRequiredView(source, R.id.to_homepage, "field 'mToHomepage' and method 'onClick'");
    target.mToHomepage = finder.castView(view, R.id.to_homepage, "field 'mToHomepage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // fiv_bg is cast to a plain ImageView, so it can take the blurred bitmaps the activity sets on
    // it.
    view = finder.findRequiredView(source, R.id.fiv_bg, "field 'mFivBg'");
    target.mFivBg = finder.castView(view, R.id.fiv_bg, "field 'mFivBg'");
    view = finder.findRequiredView(source, R.id.tv_stop, "field 'mTvStop'");
    target.mTvStop = finder.castView(view, R.id.tv_stop, "field 'mTvStop'");
    view = finder.findRequiredView(source, R.id.ll_time_con, "field 'mLlTimeCon'");
    target.mLlTimeCon = finder.castView(view, R.id.ll_time_con, "field 'mLlTimeCon'");
    view = finder.findRequiredView(source, R.id.ll_watch_con, "field 'mLlWatchCon'");
    target.mLlWatchCon = finder.castView(view, R.id.ll_watch_con, "field 'mLlWatchCon'");
    view = finder.findRequiredView(source, R.id.ll_get_con, "field 'mLlGetCon'");
    target.mLlGetCon = finder.castView(view, R.id.ll_get_con, "field 'mLlGetCon'");
    view = finder.findRequiredView(source, R.id.ll_stop_con, "field 'mLlStopCon'");
    target.mLlStopCon = finder.castView(view, R.id.ll_stop_con, "field 'mLlStopCon'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_peo_pri, "field 'mTvPeoPri'");
    target.mTvPeoPri = finder.castView(view, R.id.tv_peo_pri, "field 'mTvPeoPri'");
  }

  @Override
  public void unbind(T target) {
    target.mFvUserHeader = null;
    target.mTvLiveTime = null;
    target.mTvWtachNum = null;
    target.mTvGetMoney = null;
    target.mTvShare = null;
    target.mShareFriendsRb = null;
    target.mShareWechatRb = null;
    target.mShareQqRb = null;
    target.mShareSinaRb = null;
    target.mShareQqzoneRb = null;
    target.mRgShareCon = null;
    target.mToHomepage = null;
    target.mFivBg = null;
    target.mTvStop = null;
    target.mLlTimeCon = null;
    target.mLlWatchCon = null;
    target.mLlGetCon = null;
    target.mLlStopCon = null;
    target.mTvTime = null;
    target.mTvPeoPri = null;
  }
}
