/*
 * Connects the contribution-list screen's views to a target activity. bind finds the list and its
 * pull-to-refresh container by id and casts them into the target's two fields. unbind nulls both,
 * so the activity's later null check treats the refresh view as gone.
 */
package com.hn.oversea.activity.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnFansContributionActivity$$ViewBinder<T extends HnFansContributionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");
    target.xRrefrechview = finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerview = null;
    target.xRrefrechview = null;
  }
}
