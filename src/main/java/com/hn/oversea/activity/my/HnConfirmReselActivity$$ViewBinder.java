/*
 * Binds the transfer confirmation screen's profile views, two input fields and confirm button into
 * its fields. Clicks on the button go to the screen's no-argument onClick, and unbind clears all
 * eight fields.
 */
package com.hn.oversea.activity.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnConfirmReselActivity$$ViewBinder<T extends HnConfirmReselActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with an error naming the field when its id is absent, so the
    // layout must hold all eight ids.
    view = finder.findRequiredView(source, R.id.fiv_head_img, "field 'fivHeadImg'");
    target.fivHeadImg = finder.castView(view, R.id.fiv_head_img, "field 'fivHeadImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'ivGender'");
    target.ivGender = finder.castView(view, R.id.iv_gender, "field 'ivGender'");
    view = finder.findRequiredView(source, R.id.tv_praise, "field 'tvPraise'");
    target.tvPraise = finder.castView(view, R.id.tv_praise, "field 'tvPraise'");
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tvDesc'");
    target.tvDesc = finder.castView(view, R.id.tv_desc, "field 'tvDesc'");
    view = finder.findRequiredView(source, R.id.et_lepointCount, "field 'etLepointCount'");
    target.etLepointCount = finder.castView(view, R.id.et_lepointCount, "field 'etLepointCount'");
    view = finder.findRequiredView(source, R.id.etbackUp, "field 'etbackUp'");
    target.etbackUp = finder.castView(view, R.id.etbackUp, "field 'etbackUp'");
    view = finder.findRequiredView(source, R.id.tv_sure_exchange, "field 'tvSureExchange' and method 'onClick'");
    target.tvSureExchange = finder.castView(view, R.id.tv_sure_exchange, "field 'tvSureExchange'");
    // The debouncing listener drops rapid repeat clicks, so one tap triggers one transfer request.
    // The clicked view is not passed on because onClick takes no arguments.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Clearing the references lets the views be released once the screen is unbound.
   */
  @Override public void unbind(T target) {
    target.fivHeadImg = null;
    target.tvName = null;
    target.ivGender = null;
    target.tvPraise = null;
    target.tvDesc = null;
    target.etLepointCount = null;
    target.etbackUp = null;
    target.tvSureExchange = null;
  }
}
