/*
 * Binds the refresh container and the list of HnMassesFragment from its layout onto the fragment's
 * fields, and nulls both on unbind; hot_recyclerview and hot_recyclerView differ only in letter
 * case and are two separate ids.
 */
package com.hn.oversea.fragment;

import android.view.View;

import com.hn.oversea.R;

public class HnMassesFragment$$ViewBinder<T extends HnMassesFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
