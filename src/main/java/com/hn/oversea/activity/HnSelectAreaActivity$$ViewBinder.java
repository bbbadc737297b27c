/*
 * Finds the required recyclerview id, casts it into HnSelectAreaActivity's mRecyclerview, and
 * nulls that field in unbind so the activity releases the view.
 */
package com.hn.oversea.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnSelectAreaActivity$$ViewBinder<T extends com.hn.oversea.activity.HnSelectAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
  }
}
