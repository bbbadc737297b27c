/*
 * Binds the income fragment's point count text and its withdraw text, and routes clicks on the
 * withdraw text to the fragment's onClick.
 */
package com.hn.oversea.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnLiveIncomeFragment$$ViewBinder<T extends HnLiveIncomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_LePointCount, "field 'tvLePointCount'");
    target.tvLePointCount = finder.castView(view, R.id.tv_LePointCount, "field 'tvLePointCount'");
    view = finder.findRequiredView(source, R.id.tv_reflect, "field 'tvReflect' and method 'onClick'");
    target.tvReflect = finder.castView(view, R.id.tv_reflect, "field 'tvReflect'");
    // DebouncingOnClickListener drops further clicks until the main thread has looped once after
    // the first, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvLePointCount = null;
    target.tvReflect = null;
  }
}
