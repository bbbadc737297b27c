/*
 * Binds the five views of the search screen into HnSearchActivity's fields and clears them again
 * in unbind. bind finds each id as a required view and casts it to the field's type. It also
 * routes clicks on the search/cancel button to target.onClick. unbind nulls the same five fields
 * so the activity stops holding its views.
 */
package com.hn.oversea.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.CommonStaTabLayout;
import com.hn.oversea.widget.HnEditText;

public class HnSearchActivity$$ViewBinder<T extends com.hn.oversea.activity.HnSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_state_tv, "field 'mSearchStateTv' and method 'onClick'");
    target.mSearchStateTv = finder.castView(view, R.id.search_state_tv, "field 'mSearchStateTv'");
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_info_et, "field 'mSearchInfoEt'");
    target.mSearchInfoEt = finder.castView(view, R.id.search_info_et, "field 'mSearchInfoEt'");
    view = finder.findRequiredView(source, R.id.topic_tab, "field 'mTopicTab'");
    target.mTopicTab = finder.castView(view, R.id.topic_tab, "field 'mTopicTab'");
    view = finder.findRequiredView(source, R.id.search_line, "field 'mSearchLine'");
    // The separator line is kept as a plain View, so it needs no cast.
    target.mSearchLine = view;
    view = finder.findRequiredView(source, R.id.topic_viewpager, "field 'mTopicViewpager'");
    target.mTopicViewpager = finder.castView(view, R.id.topic_viewpager, "field 'mTopicViewpager'");
  }

  @Override
  public void unbind(T target) {
    target.mSearchStateTv = null;
    target.mSearchInfoEt = null;
    target.mTopicTab = null;
    target.mSearchLine = null;
    target.mTopicViewpager = null;
  }
}
