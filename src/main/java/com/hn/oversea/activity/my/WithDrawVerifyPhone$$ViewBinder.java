/*
 * Binds the withdrawal phone-check screen's views to its fields and sends their clicks to its
 * single onClick handler. bind looks up five views by id. The area-code label, capture button and
 * complete button also get a click listener. unbind clears the same five fields so the screen
 * holds no views after teardown.
 */
package com.hn.oversea.activity.my;

import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class WithDrawVerifyPhone$$ViewBinder<T extends com.hn.oversea.activity.my.WithDrawVerifyPhone> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // layout must contain every bound view.
    view = finder.findRequiredView(source, R.id.rg_areaphone_tv, "field 'rgAreaphoneTv' and method 'onClick'");
    target.rgAreaphoneTv = finder.castView(view, R.id.rg_areaphone_tv, "field 'rgAreaphoneTv'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_phone_et, "field 'cetPhoneEt'");
    target.cetPhoneEt = finder.castView(view, R.id.cet_phone_et, "field 'cetPhoneEt'");
    view = finder.findRequiredView(source, R.id.cet_capture, "field 'cetCapture'");
    target.cetCapture = finder.castView(view, R.id.cet_capture, "field 'cetCapture'");
    view = finder.findRequiredView(source, R.id.btn_capture, "field 'btnCapture' and method 'onClick'");
    target.btnCapture = finder.castView(view, R.id.btn_capture, "field 'btnCapture'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind set.
   */
  @Override public void unbind(T target) {
    target.rgAreaphoneTv = null;
    target.cetPhoneEt = null;
    target.cetCapture = null;
    target.btnCapture = null;
    target.tvComplete = null;
  }
}
