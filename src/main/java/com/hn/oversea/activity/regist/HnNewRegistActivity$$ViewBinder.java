/*
 * Binds the registration screen's single content container to its field, and clears that field on
 * unbind.
 */
package com.hn.oversea.activity.regist;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnNewRegistActivity$$ViewBinder<T extends HnNewRegistActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_content, "field 'flContent'");
    target.flContent = finder.castView(view, R.id.fl_content, "field 'flContent'");
  }

  @Override
  public void unbind(T target) {
    // Clears the only field that bind set.
    target.flContent = null;
  }
}
