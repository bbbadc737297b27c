/*
 * Binds LoginTipsDialog's free-watch text and login button to its fields, sends debounced
 * login-button clicks to toLogin, and clears both fields on unbind.
 */
package com.hn.oversea.play;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class LoginTipsDialog$$ViewBinder<T extends LoginTipsDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Only the login button gets a click listener; the free-watch text is looked up and cast.
    view = finder.findRequiredView(source, R.id.tv_free, "field 'mTvFree'");
    target.mTvFree = finder.castView(view, R.id.tv_free, "field 'mTvFree'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'toLogin'");
    target.mTvLogin = finder.castView(view, R.id.tv_login, "field 'mTvLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTvFree = null;
    target.mTvLogin = null;
  }
}
