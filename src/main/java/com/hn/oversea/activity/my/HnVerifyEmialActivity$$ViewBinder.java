/*
 * Wires HnVerifyEmialActivity's code field, email field, send-code button and next button into its
 * fields. Both buttons are routed to the same onClick, which tells them apart by view id, and
 * unbind clears all four fields.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.ClearEditText;

public class HnVerifyEmialActivity$$ViewBinder<T extends com.hn.oversea.activity.my.HnVerifyEmialActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_capture, "field 'etCapture'");
    target.etCapture = finder.castView(view, R.id.et_capture, "field 'etCapture'");
    // The description names both the field and the method, so an error for a missing id also
    // reports that the onClick binding depends on this view.
    view = finder.findRequiredView(source, R.id.bt_send_verify, "field 'btSendVerify' and method 'onClick'");
    target.btSendVerify = finder.castView(view, R.id.bt_send_verify, "field 'btSendVerify'");
    // Debouncing keeps a rapid double tap from sending two verification emails.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Reuses the view variable; this listener is attached to the next button and calls the same
    // onClick as the send button.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onClick'");
    target.tvNext = finder.castView(view, R.id.tv_next, "field 'tvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The email input on cet_email is bound to etEapture, the field that the send-code click
    // reads.
    view = finder.findRequiredView(source, R.id.cet_email, "field 'etEapture'");
    target.etEapture = finder.castView(view, R.id.cet_email, "field 'etEapture'");
  }

  @Override
  public void unbind(T target) {
    target.etCapture = null;
    target.btSendVerify = null;
    target.tvNext = null;
    target.etEapture = null;
  }
}
