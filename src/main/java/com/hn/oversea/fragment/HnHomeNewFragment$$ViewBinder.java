/*
 * Binds the new fragment's grid list and refresh container fields to views in the inflated layout
 * using ButterKnife's finder, and clears both references on unbind.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnHomeNewFragment$$ViewBinder<T extends HnHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_recyclerview_side, "field 'mNewRecyclerviewSide'");
    target.mNewRecyclerviewSide = finder.castView(view, R.id.new_recyclerview_side, "field 'mNewRecyclerviewSide'");
    // The refresh container is looked up by its own id, separate from the list's id, and is cast
    // to the field's XRefreshView type.
    view = finder.findRequiredView(source, R.id.new_xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.new_xrefreshview, "field 'xRefreshView'");
  }

  @Override
  public void unbind(T target) {
    target.mNewRecyclerviewSide = null;
    target.xRefreshView = null;
  }
}
