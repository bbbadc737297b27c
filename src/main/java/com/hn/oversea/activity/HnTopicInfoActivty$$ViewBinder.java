/*
 * Finds the topic detail screen's tab strip and ViewPager by required id, casts them into
 * HnTopicInfoActivty's fields, and nulls both in unbind so the activity no longer holds the views.
 */
package com.hn.oversea.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnTopicInfoActivty$$ViewBinder<T extends com.hn.oversea.activity.HnTopicInfoActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_tab, "field 'mTopicTab'");
    target.mTopicTab = finder.castView(view, R.id.topic_tab, "field 'mTopicTab'");
    view = finder.findRequiredView(source, R.id.topic_viewpager, "field 'mTopicViewpager'");
    target.mTopicViewpager = finder.castView(view, R.id.topic_viewpager, "field 'mTopicViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mTopicTab = null;
    target.mTopicViewpager = null;
  }
}
