/*
 * Copies ReselRecordsFragment's list view and refresh container into its annotated fields on bind,
 * and sets both fields to null on unbind.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class ReselRecordsFragment$$ViewBinder<T extends ReselRecordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so common_refresh_recycleview must contain both
    // recyclerview and xRrefrechview.
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");
    target.xRrefrechview = finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
  }

  @Override public void unbind(T target) {
    target.mRecyclerview = null;
    target.xRrefrechview = null;
  }
}
