/*
 * Binds the trends detail screen's views to the fields of a HnTrendsDesActivity and wires the send
 * button and the input box to its onClick. bind looks up each view by id in source, casts it to
 * the field's type and stores it on the target, and unbind clears the same fields again.
 */
package com.hn.oversea.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;
import com.hn.oversea.widget.HnEditTextNoImg;

/**
 * The description strings passed with each id are used only in the error that findRequiredView
 * raises when a view with that id is absent from the layout.
 */
public class HnTrendsDesActivity$$ViewBinder<T extends HnTrendsDesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.hot_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.hot_recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.hot_refreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.hot_refreshview, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.trends_des_send, "field 'mTrendsDesSend' and method 'onClick'");
    target.mTrendsDesSend = finder.castView(view, R.id.trends_des_send, "field 'mTrendsDesSend'");
    // The debouncing listener filters rapid repeated clicks, then forwards the clicked view so the
    // activity's onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trends_info_et, "field 'mTrendsInfoEt' and method 'onClick'");
    target.mTrendsInfoEt = finder.castView(view, R.id.trends_info_et, "field 'mTrendsInfoEt'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.trends_send_rl, "field 'mTrendsSendRl'");
    target.mTrendsSendRl = finder.castView(view, R.id.trends_send_rl, "field 'mTrendsSendRl'");
    view = finder.findRequiredView(source, R.id.trends_mian_rl, "field 'mTrendsMianRl'");
    target.mTrendsMianRl = finder.castView(view, R.id.trends_mian_rl, "field 'mTrendsMianRl'");
  }

  @Override
  public void unbind(T target) {
    // These six fields match those set in bind, so no view reference is left on the activity after
    // unbinding.
    target.mRecyclerview = null;
    target.xRefreshView = null;
    target.mTrendsDesSend = null;
    target.mTrendsInfoEt = null;
    target.mTrendsSendRl = null;
    target.mTrendsMianRl = null;
  }
}
