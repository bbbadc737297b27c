/*
 * Connects the layout's views to the FindPwdByEmailOneFragment fields and routes its clicks. bind
 * looks up each required view in source, casts it into the matching field, and sends clicks on the
 * captcha image and the next button to target.onClick. unbind sets those six fields back to null.
 */
package com.hn.oversea.fragment.forgetpwd;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.ClearEditText;

public class FindPwdByEmailOneFragment$$ViewBinder<T extends FindPwdByEmailOneFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every id used
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.cet_username, "field 'cetUsername'");
    target.cetUsername = finder.castView(view, R.id.cet_username, "field 'cetUsername'");
    view = finder.findRequiredView(source, R.id.cet_email, "field 'cetEmail'");
    target.cetEmail = finder.castView(view, R.id.cet_email, "field 'cetEmail'");
    view = finder.findRequiredView(source, R.id.cet_capture, "field 'cetCapture'");
    target.cetCapture = finder.castView(view, R.id.cet_capture, "field 'cetCapture'");
    view = finder.findRequiredView(source, R.id.iv_capture, "field 'ivCapture' and method 'onClick'");
    target.ivCapture = finder.castView(view, R.id.iv_capture, "field 'ivCapture'");
    // Clicks go through ButterKnife's debouncing listener, which ignores a repeat click that
    // arrives before the previous one is handled. They then reach the shared onClick, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view = finder.findRequiredView(source, R.id.next, "field 'next' and method 'onClick'");
    target.next = finder.castView(view, R.id.next, "field 'next'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields lets the fragment drop the old views once they are gone, so any later
    // use of these fields reads null.
    target.cetUsername = null;
    target.cetEmail = null;
    target.cetCapture = null;
    target.ivCapture = null;
    target.tvTip = null;
    target.next = null;
  }
}
