/*
 * Wires the account-security screen. It looks up nine views by id, stores each one in the matching
 * activity field, and hooks the phone, email and password rows to the activity's single onClick.
 * The lookups do not depend on each other. The local view variable only holds the current lookup
 * until the next assignment replaces it. unbind nulls every field that bind set, so the activity
 * must not use them afterward.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnAccountSafeActivty$$ViewBinder<T extends HnAccountSafeActivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string if the id is missing from the layout.
    // castView fails if the view is not the field's declared type, for example a TextView field
    // given an id that points to a RelativeLayout.
    view = finder.findRequiredView(source, R.id.safe_phone_ti_tv, "field 'mSafePhoneTiTv'");
    target.mSafePhoneTiTv = finder.castView(view, R.id.safe_phone_ti_tv, "field 'mSafePhoneTiTv'");
    view = finder.findRequiredView(source, R.id.safe_phone_tv, "field 'mSafePhoneTv'");
    target.mSafePhoneTv = finder.castView(view, R.id.safe_phone_tv, "field 'mSafePhoneTv'");
    view = finder.findRequiredView(source, R.id.safe_phone_band_tv, "field 'mSafePhoneBandTv'");
    target.mSafePhoneBandTv = finder.castView(view, R.id.safe_phone_band_tv, "field 'mSafePhoneBandTv'");
    // The listener goes on the same view that was just cast, so the field and the click target are
    // one object. The description names both because a missing id breaks both.
    view = finder.findRequiredView(source, R.id.safe_phone_rl, "field 'mSafePhoneRl' and method 'onClick'");
    target.mSafePhoneRl = finder.castView(view, R.id.safe_phone_rl, "field 'mSafePhoneRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.safe_email_tl_tv, "field 'mSafeEmailTlTv'");
    target.mSafeEmailTlTv = finder.castView(view, R.id.safe_email_tl_tv, "field 'mSafeEmailTlTv'");
    view = finder.findRequiredView(source, R.id.safe_email_tv, "field 'mSafeEmailTv'");
    target.mSafeEmailTv = finder.castView(view, R.id.safe_email_tv, "field 'mSafeEmailTv'");
    view = finder.findRequiredView(source, R.id.safe_email_band_tv, "field 'mSafeEmailBandTv'");
    target.mSafeEmailBandTv = finder.castView(view, R.id.safe_email_band_tv, "field 'mSafeEmailBandTv'");
    view = finder.findRequiredView(source, R.id.safe_email_rl, "field 'mSafeEmailRl' and method 'onClick'");
    target.mSafeEmailRl = finder.castView(view, R.id.safe_email_rl, "field 'mSafeEmailRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password row is bound only as a field and a click target. The phone and email rows, by
    // contrast, each have three text views bound beside them.
    view = finder.findRequiredView(source, R.id.safe_password_rl, "field 'mSafePasswordRl' and method 'onClick'");
    target.mSafePasswordRl = finder.castView(view, R.id.safe_password_rl, "field 'mSafePasswordRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mSafePhoneTiTv = null;
    target.mSafePhoneTv = null;
    target.mSafePhoneBandTv = null;
    target.mSafePhoneRl = null;
    target.mSafeEmailTlTv = null;
    target.mSafeEmailTv = null;
    target.mSafeEmailBandTv = null;
    target.mSafeEmailRl = null;
    target.mSafePasswordRl = null;
  }
}
