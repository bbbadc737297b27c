/*
 * Connects the feedback screen's views to a target activity. bind finds the text input, a text
 * label, a character-count label and a submit label by id, and casts each into the matching target
 * field. The count label and the submit label both get debounced click listeners that pass the
 * clicked view to the target's onClick, which tells them apart by id. unbind sets all four fields
 * back to null.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnIdeaTicklActivity$$ViewBinder<T extends HnIdeaTicklActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.idea_info_et, "field 'mIdeaInfoEt'");
    target.mIdeaInfoEt = finder.castView(view, R.id.idea_info_et, "field 'mIdeaInfoEt'");
    view = finder.findRequiredView(source, R.id.sign_char, "field 'mSignChar'");
    target.mSignChar = finder.castView(view, R.id.sign_char, "field 'mSignChar'");
    view = finder.findRequiredView(source, R.id.idea_char_tv, "field 'mIdeaCharTv' and method 'onClick'");
    target.mIdeaCharTv = finder.castView(view, R.id.idea_char_tv, "field 'mIdeaCharTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.idea_info_btn, "field 'mIdeaInfoBtn' and method 'onClick'");
    target.mIdeaInfoBtn = finder.castView(view, R.id.idea_info_btn, "field 'mIdeaInfoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIdeaInfoEt = null;
    target.mSignChar = null;
    target.mIdeaCharTv = null;
    target.mIdeaInfoBtn = null;
  }
}
