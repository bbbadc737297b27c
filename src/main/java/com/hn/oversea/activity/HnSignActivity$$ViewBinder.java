/*
 * Binds the signature editor's three views into HnSignActivity's fields: the input field and two
 * text labels. Each is found by its required id and cast to its field type, and unbind nulls all
 * three. No click listeners are attached here, because the activity sets up its own watcher and
 * button handler.
 */
package com.hn.oversea.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnSignActivity$$ViewBinder<T extends com.hn.oversea.activity.HnSignActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sign_idea_et, "field 'mSignIdeaEt'");
    target.mSignIdeaEt = finder.castView(view, R.id.sign_idea_et, "field 'mSignIdeaEt'");
    view = finder.findRequiredView(source, R.id.sign_char, "field 'mSignChar'");
    target.mSignChar = finder.castView(view, R.id.sign_char, "field 'mSignChar'");
    view = finder.findRequiredView(source, R.id.rele_char_tv, "field 'mReleCharTv'");
    // This label is the one HnSignActivity rewrites with the live character count.
    target.mReleCharTv = finder.castView(view, R.id.rele_char_tv, "field 'mReleCharTv'");
  }

  @Override
  public void unbind(T target) {
    target.mSignIdeaEt = null;
    target.mSignChar = null;
    target.mReleCharTv = null;
  }
}
