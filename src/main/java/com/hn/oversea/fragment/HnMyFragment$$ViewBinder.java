/*
 * Connects HnMyFragment's fields to the views of its layout and sends taps to its onClick. bind
 * looks up each view by id through the supplied Finder, converts it to the field's declared type
 * and stores it on the target. Fourteen of the views also get a debounced click listener that
 * passes the tapped view to target.onClick, which tells them apart by id. unbind clears every
 * field that bind set, so it belongs after bind and leaves the target with no view references in
 * those fields.
 */
package com.hn.oversea.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

/**
 * Typed on HnMyFragment or a subclass so the fields and onClick can be written and called directly
 * from this class; that is why those fields cannot be private in the fragment.
 */
public class HnMyFragment$$ViewBinder<T extends com.hn.oversea.fragment.HnMyFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and overwritten by the next findRequiredView right
    // after each listener is attached, so each anonymous listener captures only target, never the
    // view variable.
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every id here must exist in the fragment's layout; castView then converts to the field's
    // type and fails naming the field if the view is of another class, e.g. iv_nologinheadView
    // must be a FrescoImageView.
    view = finder.findRequiredView(source, R.id.iv_nologinheadView, "field 'ivNologinheadView'");
    target.ivNologinheadView = finder.castView(view, R.id.iv_nologinheadView, "field 'ivNologinheadView'");
    view = finder.findRequiredView(source, R.id.tv_nologinDesc, "field 'tvNologinDesc'");
    target.tvNologinDesc = finder.castView(view, R.id.tv_nologinDesc, "field 'tvNologinDesc'");
    // The description names both the field and onClick because this view gets a listener as well
    // as a field assignment.
    view = finder.findRequiredView(source, R.id.btn_justLogin, "field 'btnJustLogin' and method 'onClick'");
    target.btnJustLogin = finder.castView(view, R.id.btn_justLogin, "field 'btnJustLogin'");
    // DebouncingOnClickListener drops a tap that arrives before the previous click has been
    // re-enabled, so a fast double tap reaches onClick once; doClick only forwards the view so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_noLogin, "field 'rlNoLogin'");
    target.rlNoLogin = finder.castView(view, R.id.rl_noLogin, "field 'rlNoLogin'");
    // The logged-in avatar is clickable, unlike iv_nologinheadView bound above, which gets no
    // listener.
    view = finder.findRequiredView(source, R.id.iv_loginheadView, "field 'ivLoginheadView' and method 'onClick'");
    target.ivLoginheadView = finder.castView(view, R.id.iv_loginheadView, "field 'ivLoginheadView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.tv_IDs, "field 'tvIDs'");
    target.tvIDs = finder.castView(view, R.id.tv_IDs, "field 'tvIDs'");
    view = finder.findRequiredView(source, R.id.tv_myDesc, "field 'tvMyDesc'");
    target.tvMyDesc = finder.castView(view, R.id.tv_myDesc, "field 'tvMyDesc'");
    view = finder.findRequiredView(source, R.id.tv_focusOnCount, "field 'tvFocusOnCount'");
    target.tvFocusOnCount = finder.castView(view, R.id.tv_focusOnCount, "field 'tvFocusOnCount'");
    view = finder.findRequiredView(source, R.id.tv_myFansCount, "field 'tvMyFansCount'");
    target.tvMyFansCount = finder.castView(view, R.id.tv_myFansCount, "field 'tvMyFansCount'");
    // llLoginHead and rlNoLogin are the two header containers the fragment swaps between,
    // depending on whether a profile was loaded.
    view = finder.findRequiredView(source, R.id.ll_loginHead, "field 'llLoginHead'");
    target.llLoginHead = finder.castView(view, R.id.ll_loginHead, "field 'llLoginHead'");
    view = finder.findRequiredView(source, R.id.tv_fansList, "field 'tvFansList' and method 'onClick'");
    target.tvFansList = finder.castView(view, R.id.tv_fansList, "field 'tvFansList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myelease, "field 'tvMyelease' and method 'onClick'");
    target.tvMyelease = finder.castView(view, R.id.tv_myelease, "field 'tvMyelease'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mydynamicynamic, "field 'tvMydynamicynamic' and method 'onClick'");
    target.tvMydynamicynamic = finder.castView(view, R.id.tv_mydynamicynamic, "field 'tvMydynamicynamic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myDirectMessages, "field 'tv_myDirectMessages' and method 'onClick'");
    target.tv_myDirectMessages = finder.castView(view, R.id.tv_myDirectMessages, "field 'tv_myDirectMessages'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_popularity, "field 'tvPopularity' and method 'onClick'");
    target.tvPopularity = finder.castView(view, R.id.tv_popularity, "field 'tvPopularity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_wallets, "field 'my_wallets' and method 'onClick'");
    target.my_wallets = finder.castView(view, R.id.my_wallets, "field 'my_wallets'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_myfriend, "field 'tvMyfriend' and method 'onClick'");
    target.tvMyfriend = finder.castView(view, R.id.tv_myfriend, "field 'tvMyfriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_invitation_code, "field 'tvMyInvitationCode' and method 'onClick'");
    target.tvMyInvitationCode = finder.castView(view, R.id.tv_my_invitation_code, "field 'tvMyInvitationCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_settings, "field 'tvMySettings' and method 'onClick'");
    target.tvMySettings = finder.castView(view, R.id.tv_my_settings, "field 'tvMySettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_edite, "field 'ivEdite' and method 'onClick'");
    target.ivEdite = finder.castView(view, R.id.iv_edite, "field 'ivEdite'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_focusOn, "field 'llFocusOn' and method 'onClick'");
    target.llFocusOn = finder.castView(view, R.id.ll_focusOn, "field 'llFocusOn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "field 'llFans' and method 'onClick'");
    target.llFans = finder.castView(view, R.id.ll_fans, "field 'llFans'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The layout id swipeLayout differs from the field name swipeRefreshLayout; the description
    // carries the field name so a failure points at the Java field.
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeLayout, "field 'swipeRefreshLayout'");
    // mView and mViewDiv are declared as plain View, so the found view is stored without castView.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.view_div, "field 'mViewDiv'");
    target.mViewDiv = view;
  }

  /**
   * Clears the same fields bind filled, in the same order; the listeners set in bind stay on the
   * views, and any later use of these fields by the target meets null.
   */
  @Override
  public void unbind(T target) {
    target.ivNologinheadView = null;
    target.tvNologinDesc = null;
    target.btnJustLogin = null;
    target.rlNoLogin = null;
    target.ivLoginheadView = null;
    target.tvName = null;
    target.tvPraise = null;
    target.tvIDs = null;
    target.tvMyDesc = null;
    target.tvFocusOnCount = null;
    target.tvMyFansCount = null;
    target.llLoginHead = null;
    target.tvFansList = null;
    target.tvMyelease = null;
    target.tvMydynamicynamic = null;
    target.tv_myDirectMessages = null;
    target.tvPopularity = null;
    target.my_wallets = null;
    target.tvMyfriend = null;
    target.tvMyInvitationCode = null;
    target.tvMySettings = null;
    target.ivEdite = null;
    target.llFocusOn = null;
    target.llFans = null;
    target.swipeRefreshLayout = null;
    target.mView = null;
    target.mViewDiv = null;
  }
}
