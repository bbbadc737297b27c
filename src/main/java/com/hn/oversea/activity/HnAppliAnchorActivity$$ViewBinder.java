/*
 * Connects HnAppliAnchorActivity's view fields and its click handler to the inflated layout
 * through ButterKnife. bind looks up each required id in the source, casts the view to the field's
 * declared type and stores it on the target. The birthday, address, both ID card images and the
 * submit view also get a click listener that forwards to the activity's single onClick, which then
 * switches on the view id. unbind clears the same fields so the activity stops holding the views.
 */
package com.hn.oversea.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnAppliAnchorActivity$$ViewBinder<T extends com.hn.oversea.activity.HnAppliAnchorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, and the quoted text names
    // the field (and method) in that error. A layout that drops any of these ids therefore fails
    // here at bind time, not later with a null field.
    view = finder.findRequiredView(source, R.id.apply_name_et, "field 'mApplyNameEt'");
    target.mApplyNameEt = finder.castView(view, R.id.apply_name_et, "field 'mApplyNameEt'");
    view = finder.findRequiredView(source, R.id.appli_select_man_rb, "field 'mAppliSelectManRb'");
    target.mAppliSelectManRb = finder.castView(view, R.id.appli_select_man_rb, "field 'mAppliSelectManRb'");
    view = finder.findRequiredView(source, R.id.appli_select_women_rb, "field 'mAppliSelectWomenRb'");
    target.mAppliSelectWomenRb = finder.castView(view, R.id.appli_select_women_rb, "field 'mAppliSelectWomenRb'");
    view = finder.findRequiredView(source, R.id.appli_select_rg, "field 'mAppliSelectRg'");
    target.mAppliSelectRg = finder.castView(view, R.id.appli_select_rg, "field 'mAppliSelectRg'");
    view = finder.findRequiredView(source, R.id.appli_brith_tv, "field 'mAppliBrithTv' and method 'onClick'");
    target.mAppliBrithTv = finder.castView(view, R.id.appli_brith_tv, "field 'mAppliBrithTv'");
    // DebouncingOnClickListener ignores a click that follows too closely on an earlier one, so a
    // quick double tap reaches target.onClick once instead of, for example, opening two date
    // pickers.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.apply_address_et, "field 'mApplyAddressTv' and method 'onClick'");
    target.mApplyAddressTv = finder.castView(view, R.id.apply_address_et, "field 'mApplyAddressTv'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.apply_phone_et, "field 'mApplyPhoneEt'");
    target.mApplyPhoneEt = finder.castView(view, R.id.apply_phone_et, "field 'mApplyPhoneEt'");
    view = finder.findRequiredView(source, R.id.apply_useqq_et, "field 'mApplyUseqqEt'");
    target.mApplyUseqqEt = finder.castView(view, R.id.apply_useqq_et, "field 'mApplyUseqqEt'");
    view = finder.findRequiredView(source, R.id.apply_idcard_et, "field 'mApplyIdcardEt'");
    target.mApplyIdcardEt = finder.castView(view, R.id.apply_idcard_et, "field 'mApplyIdcardEt'");
    view = finder.findRequiredView(source, R.id.appli_type_gv, "field 'mAppliTypeGv'");
    target.mAppliTypeGv = finder.castView(view, R.id.appli_type_gv, "field 'mAppliTypeGv'");
    view = finder.findRequiredView(source, R.id.appli_idcard_img, "field 'mAppliIdcardImg' and method 'onClick'");
    target.mAppliIdcardImg = finder.castView(view, R.id.appli_idcard_img, "field 'mAppliIdcardImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appli_idcard_back_img, "field 'mAppliIdcardBackImg' and method 'onClick'");
    target.mAppliIdcardBackImg = finder.castView(view, R.id.appli_idcard_back_img, "field 'mAppliIdcardBackImg'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.appli_submit_btn, "field 'mAppliSubmitBtn' and method 'onClick'");
    target.mAppliSubmitBtn = finder.castView(view, R.id.appli_submit_btn, "field 'mAppliSubmitBtn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.mApplyNameEt = null;
    target.mAppliSelectManRb = null;
    target.mAppliSelectWomenRb = null;
    target.mAppliSelectRg = null;
    target.mAppliBrithTv = null;
    target.mApplyAddressTv = null;
    target.mApplyPhoneEt = null;
    target.mApplyUseqqEt = null;
    target.mApplyIdcardEt = null;
    target.mAppliTypeGv = null;
    target.mAppliIdcardImg = null;
    target.mAppliIdcardBackImg = null;
    target.mAppliSubmitBtn = null;
  }
}
