/*
 * Attaches the tab strip and page container of the shared tab layout to the account-detail
 * activity's tabLayout and viewpager fields, and nulls both on unbind. The activity uses both
 * without a null check, so both lookups must succeed.
 */
package com.hn.oversea.activity.my;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnAnchorAccountDetailActivity$$ViewBinder<T extends HnAnchorAccountDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabLayout, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tabLayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.tabLayout = null;
    target.viewpager = null;
  }
}
