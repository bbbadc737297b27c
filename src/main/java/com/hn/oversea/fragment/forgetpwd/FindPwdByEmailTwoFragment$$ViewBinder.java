/*
 * Binds the five views of the second password-recovery screen into FindPwdByEmailTwoFragment.
 * Clicks on the send-code button and the complete button are forwarded to its onClick, and unbind
 * clears the fields again.
 */
package com.hn.oversea.fragment.forgetpwd;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.ClearEditText;

public class FindPwdByEmailTwoFragment$$ViewBinder<T extends FindPwdByEmailTwoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must be present in the layout, or findRequiredView fails with the quoted field
    // description.
    view = finder.findRequiredView(source, R.id.cet_capture, "field 'cetCapture'");
    target.cetCapture = finder.castView(view, R.id.cet_capture, "field 'cetCapture'");
    view = finder.findRequiredView(source, R.id.bt_send_verify, "field 'btSendVerify' and method 'onClick'");
    target.btSendVerify = finder.castView(view, R.id.bt_send_verify, "field 'btSendVerify'");
    // Both listeners share target.onClick, which tells the buttons apart by view id. The
    // debouncing wrapper ignores a second click that comes before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cet_newPwd, "field 'cetNewPwd'");
    target.cetNewPwd = finder.castView(view, R.id.cet_newPwd, "field 'cetNewPwd'");
    view = finder.findRequiredView(source, R.id.cet_surepwd, "field 'cetSurepwd'");
    target.cetSurepwd = finder.castView(view, R.id.cet_surepwd, "field 'cetSurepwd'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the views, so the fragment must not touch them after unbind.
    target.cetCapture = null;
    target.btSendVerify = null;
    target.cetNewPwd = null;
    target.cetSurepwd = null;
    target.tvComplete = null;
  }
}
