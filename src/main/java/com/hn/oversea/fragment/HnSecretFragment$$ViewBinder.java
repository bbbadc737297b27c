/*
 * Copies HnSecretFragment's list view and refresh container into its annotated fields on bind, and
 * sets both fields to null on unbind.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnSecretFragment$$ViewBinder<T extends HnSecretFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent, so the layout must hold both ids.
    // hot_recyclerview and hot_recyclerView differ only in letter case and are separate resources.
    view = finder.findRequiredView(source, R.id.hot_recyclerview, "field 'mHotRecyclerview'");
    target.mHotRecyclerview = finder.castView(view, R.id.hot_recyclerview, "field 'mHotRecyclerview'");
    view = finder.findRequiredView(source, R.id.hot_recyclerView, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.hot_recyclerView, "field 'xRefreshView'");
  }

  @Override public void unbind(T target) {
    target.mHotRecyclerview = null;
    target.xRefreshView = null;
  }
}
