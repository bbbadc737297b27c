/*
 * Wires the email re-binding screen's views into its fields and routes both of its buttons to the
 * screen's single onClick. bind runs when the layout is attached, and unbind clears the same four
 * fields afterwards.
 */
package com.hn.oversea.activity.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnChangeEmialBind2Activity$$ViewBinder<T extends HnChangeEmialBind2Activity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so every id
    // here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.cet_email, "field 'cetEmail'");
    target.cetEmail = finder.castView(view, R.id.cet_email, "field 'cetEmail'");
    view = finder.findRequiredView(source, R.id.et_capture, "field 'etCapture'");
    target.etCapture = finder.castView(view, R.id.et_capture, "field 'etCapture'");
    view = finder.findRequiredView(source, R.id.bt_send_verify, "field 'btSendVerify' and method 'onClick'");
    target.btSendVerify = finder.castView(view, R.id.bt_send_verify, "field 'btSendVerify'");
    // The debouncing listener drops rapid repeat clicks, so a double tap sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
    target.tvBind = finder.castView(view, R.id.tv_bind, "field 'tvBind'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.cetEmail = null;
    target.etCapture = null;
    target.btSendVerify = null;
    target.tvBind = null;
  }
}
