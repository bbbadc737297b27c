/*
 * Looks up the list and refresh views by id in the given source and assigns them to the fragment's
 * fields. unbind sets both fields to null, so fragment code that runs later must check them before
 * use.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnAnchorTrainFragment$$ViewBinder<T extends HnAnchorTrainFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.refrechview, "field 'mRefrechview'");
    target.mRefrechview = finder.castView(view, R.id.refrechview, "field 'mRefrechview'");
  }

  /**
   * After this call the fragment's delayed refresh and load-more runnables see null here, which is
   * why they test mRefrechview before stopping the animation.
   */
  @Override public void unbind(T target) {
    target.mRecyclerview = null;
    target.mRefrechview = null;
  }
}
