/*
 * Connects TicketRecordsFragment's RecyclerView and XRefreshView fields to the views with the
 * matching ids in its layout, and sets both fields back to null on unbind so the fragment no
 * longer references them.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class TicketRecordsFragment$$ViewBinder<T extends com.hn.oversea.fragment.TicketRecordsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout, so both views must be present
    // there.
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
