/*
 * Fills AcceptGiftFragment's list and refresh-view fields from a layout in bind, casting each
 * found view to its field's type. unbind clears both, which is why the fragment checks
 * xRrefrechview for null before using it.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class AcceptGiftFragment$$ViewBinder<T extends AcceptGiftFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");
    target.xRrefrechview = (XRefreshView) finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
    target.xRrefrechview = null;
  }
}
