/*
 * Binds the commission list screen's RecyclerView and XRefreshView into its fields, failing with
 * an error when either id is missing from the layout.
 */
package com.hn.oversea.activity.my;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.hn.oversea.R;

public class HnCommissionDetailActivity$$ViewBinder<T extends HnCommissionDetailActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");
    target.xRrefrechview = finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
  }

  /**
   * Nulling both fields drops the view references once the activity is unbound.
   */
  @Override public void unbind(T target) {
    target.mRecyclerview = null;
    target.xRrefrechview = null;
  }
}
