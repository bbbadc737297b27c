/*
 * Binds HnAnchorTopFragment's pager and root layout fields to the views with those IDs in the
 * given source, reporting the field name if a view can't be found, and sets both fields back to
 * null on unbind.
 */
package com.hn.oversea.live;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnAnchorTopFragment$$ViewBinder<T extends HnAnchorTopFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
  }

  @Override public void unbind(T target) {
    target.mViewPager = null;
    target.mRootView = null;
  }
}
