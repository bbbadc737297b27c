/*
 * Binds the home-page screen's fields to views in its layout and releases them again. bind finds
 * each view by resource id in the given source, stops through the finder when a required view is
 * missing, casts the view to the field's type and stores it on the target. Five bottom-bar
 * containers also get a click listener that forwards to the target's single onClick, which tells
 * them apart by view id. bind must run before any field is read, and unbind nulls each field that
 * bind set so the views are not held afterwards.
 */
package com.hn.oversea.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnHomePageActivity$$ViewBinder<T extends HnHomePageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup. After each findRequiredView it holds the raw view,
    // which feeds the cast and, for the clickable containers, also gets the listener.
    View view;
    view = finder.findRequiredView(source, R.id.ph_bottom_focus_img, "field 'mPhBottomFocusImg'");
    target.mPhBottomFocusImg = finder.castView(view, R.id.ph_bottom_focus_img, "field 'mPhBottomFocusImg'");
    view = finder.findRequiredView(source, R.id.ph_bottom_focus_tv, "field 'mPhBottomFocusTv'");
    target.mPhBottomFocusTv = finder.castView(view, R.id.ph_bottom_focus_tv, "field 'mPhBottomFocusTv'");
    // The description names both the field and the click method, so a failed lookup reports both.
    view = finder.findRequiredView(source, R.id.ph_bottom_focus_lr, "field 'mPhBottomFocusLr' and method 'onClick'");
    target.mPhBottomFocusLr = finder.castView(view, R.id.ph_bottom_focus_lr, "field 'mPhBottomFocusLr'");
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap on a bottom button reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ph_bottom_private_lr, "field 'mPhBottomPrivateLr' and method 'onClick'");
    target.mPhBottomPrivateLr = finder.castView(view, R.id.ph_bottom_private_lr, "field 'mPhBottomPrivateLr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ph_bottom_reporet_lr, "field 'mPhBottomReporetLr' and method 'onClick'");
    target.mPhBottomReporetLr = finder.castView(view, R.id.ph_bottom_reporet_lr, "field 'mPhBottomReporetLr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ph_isblack_img, "field 'mPhIsblackImg'");
    target.mPhIsblackImg = finder.castView(view, R.id.ph_isblack_img, "field 'mPhIsblackImg'");
    view = finder.findRequiredView(source, R.id.ph_isblack_tv, "field 'mPhIsblackTv'");
    target.mPhIsblackTv = finder.castView(view, R.id.ph_isblack_tv, "field 'mPhIsblackTv'");
    view = finder.findRequiredView(source, R.id.ph_bottom_black_lr, "field 'mPhBottomBlackLr' and method 'onClick'");
    target.mPhBottomBlackLr = finder.castView(view, R.id.ph_bottom_black_lr, "field 'mPhBottomBlackLr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.ph_bottom_share_lr, "field 'mPhBottomShareLr' and method 'onClick'");
    target.mPhBottomShareLr = finder.castView(view, R.id.ph_bottom_share_lr, "field 'mPhBottomShareLr'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.hp_bottom_lr, "field 'mHpBottomLr'");
    target.mHpBottomLr = finder.castView(view, R.id.hp_bottom_lr, "field 'mHpBottomLr'");
    // No cast is needed because the field is declared as a plain View.
    view = finder.findRequiredView(source, R.id.ph_Line4, "field 'mPhLine4'");
    target.mPhLine4 = view;
    view = finder.findRequiredView(source, R.id.ph_back_recycler, "field 'mPhBackRecycler'");
    target.mPhBackRecycler = finder.castView(view, R.id.ph_back_recycler, "field 'mPhBackRecycler'");
    view = finder.findRequiredView(source, R.id.xrefreshView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshView, "field 'xRefreshView'");
  }

  @Override
  public void unbind(T target) {
    // This clears the same fields that bind fills, so a field added to bind needs a matching null
    // here.
    target.mPhBottomFocusImg = null;
    target.mPhBottomFocusTv = null;
    target.mPhBottomFocusLr = null;
    target.mPhBottomPrivateLr = null;
    target.mPhBottomReporetLr = null;
    target.mPhIsblackImg = null;
    target.mPhIsblackTv = null;
    target.mPhBottomBlackLr = null;
    target.mPhBottomShareLr = null;
    target.mHpBottomLr = null;
    target.mPhLine4 = null;
    target.mPhBackRecycler = null;
    target.xRefreshView = null;
  }
}
