/*
 * Fills the activity's recycler view and refresh container fields from its layout by id, and nulls
 * both again on unbind.
 */
package com.hn.oversea.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnMyDynamicActivity$$ViewBinder<T extends com.hn.oversea.activity.my.HnMyDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of the wrong type makes findRequiredView or castView throw, naming
    // the field from the quoted text.
    view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = (View) finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");
    target.xRrefrechview = (XRefreshView) finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
    target.xRrefrechview = null;
  }
}
