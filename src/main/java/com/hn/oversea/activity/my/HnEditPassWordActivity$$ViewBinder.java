/*
 * Connects the password-change screen's views to a target activity. bind finds the old-password
 * input, the new-password input and the complete button by id, and casts each into the matching
 * target field. Debounced clicks on the button go to the target's no-argument onClick. unbind sets
 * the three fields back to null so the target stops holding the views.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.HnEditText;

public class HnEditPassWordActivity$$ViewBinder<T extends HnEditPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.het_oldPwd, "field 'hetOldPwd'");
    target.hetOldPwd = finder.castView(view, R.id.het_oldPwd, "field 'hetOldPwd'");
    view = finder.findRequiredView(source, R.id.het_newpwd, "field 'hetNewpwd'");
    target.hetNewpwd = finder.castView(view, R.id.het_newpwd, "field 'hetNewpwd'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete' and method 'onClick'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.hetOldPwd = null;
    target.hetNewpwd = null;
    target.tvComplete = null;
  }
}
