/*
 * Wires the balance fragment's views after its layout is inflated. bind looks up each required
 * view by resource id, casts it to the type of the matching fragment field and stores it there. It
 * also attaches six debounced click listeners, and every one forwards to the fragment's single
 * onClick method. unbind later nulls the same nineteen view fields but leaves the click listeners
 * on their views.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

/**
 * Generic over T so that subclasses of the fragment reuse the same assignments; the writes to
 * target's fields only compile because those fields are not private and the binder shares their
 * package.
 */
public class HnBalanceFragment$$ViewBinder<T extends HnBalanceFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_LePointCount, "field 'tvLePointCount'");
    // castView throws if the found view is not of the field's type, for example if tv_LePointCount
    // were not a TextView.
    target.tvLePointCount = finder.castView(view, R.id.tv_LePointCount, "field 'tvLePointCount'");
    view = finder.findRequiredView(source, R.id.ll_user, "field 'mLlUser'");
    target.mLlUser = finder.castView(view, R.id.ll_user, "field 'mLlUser'");
    view = finder.findRequiredView(source, R.id.ll_anchor, "field 'mLlAnchor'");
    target.mLlAnchor = finder.castView(view, R.id.ll_anchor, "field 'mLlAnchor'");
    view = finder.findRequiredView(source, R.id.tv_back, "field 'mTvBack'");
    target.mTvBack = finder.castView(view, R.id.tv_back, "field 'mTvBack'");
    view = finder.findRequiredView(source, R.id.tv_live, "field 'mTvLive'");
    target.mTvLive = finder.castView(view, R.id.tv_live, "field 'mTvLive'");
    view = finder.findRequiredView(source, R.id.tv_private, "field 'mTvPrivate'");
    target.mTvPrivate = finder.castView(view, R.id.tv_private, "field 'mTvPrivate'");
    view = finder.findRequiredView(source, R.id.tv_gift, "field 'mTvGift'");
    target.mTvGift = finder.castView(view, R.id.tv_gift, "field 'mTvGift'");
    view = finder.findRequiredView(source, R.id.tv_reward, "field 'mTvReward'");
    target.mTvReward = finder.castView(view, R.id.tv_reward, "field 'mTvReward'");
    view = finder.findRequiredView(source, R.id.tv_recharge, "field 'mTvRecharge'");
    target.mTvRecharge = finder.castView(view, R.id.tv_recharge, "field 'mTvRecharge'");
    view = finder.findRequiredView(source, R.id.tv_commision, "field 'mTvCommision'");
    target.mTvCommision = finder.castView(view, R.id.tv_commision, "field 'mTvCommision'");
    view = finder.findRequiredView(source, R.id.tv_resell, "field 'mTvResell'");
    target.mTvResell = finder.castView(view, R.id.tv_resell, "field 'mTvResell'");
    view = finder.findRequiredView(source, R.id.ll_anchor_bot, "field 'mLlAnchorBot'");
    target.mLlAnchorBot = finder.castView(view, R.id.ll_anchor_bot, "field 'mLlAnchorBot'");
    view = finder.findRequiredView(source, R.id.ll_user_bot, "field 'mLlUserBot'");
    target.mLlUserBot = finder.castView(view, R.id.ll_user_bot, "field 'mLlUserBot'");
    view = finder.findRequiredView(source, R.id.tv_invationCount, "field 'tvInvationCount'");
    target.tvInvationCount = finder.castView(view, R.id.tv_invationCount, "field 'tvInvationCount'");
    view = finder.findRequiredView(source, R.id.tv_addEarns, "field 'tvAddEarns'");
    target.tvAddEarns = finder.castView(view, R.id.tv_addEarns, "field 'tvAddEarns'");
    // This view is cast to the pull-to-refresh container type, which the fragment later configures
    // for its invite list.
    view = finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");
    target.xRrefrechview = finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.tv_invi_num, "field 'mTvInvNum'");
    target.mTvInvNum = finder.castView(view, R.id.tv_invi_num, "field 'mTvInvNum'");
    // tv_zs is both stored and clickable, which is why its description names the field and the
    // method together.
    view = finder.findRequiredView(source, R.id.tv_zs, "field 'mTvZs' and method 'onClick'");
    target.mTvZs = finder.castView(view, R.id.tv_zs, "field 'mTvZs'");
    // DebouncingOnClickListener drops further clicks until it re-enables itself on a posted
    // main-thread message, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the anonymous listener can capture it; the clicked view is passed
        // through because onClick chooses its action by the view's id.
        target.onClick(p0);
      }
    });
    // tv_pt, tv_detail, tv_topup, tv_resel and tv_withdraw get only a click listener and have no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_pt, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_topup, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_resel, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_withdraw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on their views and still hold
   * target.
   */
  @Override
  public void unbind(T target) {
    target.tvLePointCount = null;
    target.mLlUser = null;
    target.mLlAnchor = null;
    target.mTvBack = null;
    target.mTvLive = null;
    target.mTvPrivate = null;
    target.mTvGift = null;
    target.mTvReward = null;
    target.mTvRecharge = null;
    target.mTvCommision = null;
    target.mTvResell = null;
    target.mLlAnchorBot = null;
    target.mLlUserBot = null;
    target.tvInvationCount = null;
    target.tvAddEarns = null;
    target.xRrefrechview = null;
    target.mRecyclerview = null;
    target.mTvInvNum = null;
    target.mTvZs = null;
  }
}
