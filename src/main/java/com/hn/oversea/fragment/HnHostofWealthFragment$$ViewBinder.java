/*
 * Binds the ranking fragment's four period radio buttons, their radio group and the page container
 * to its fields, and clears those fields again. bind finds each id with findRequiredView, which
 * fails with the quoted field description if the id is missing. castView then converts the view to
 * the field's type. unbind must run once the views are gone, so that the fragment keeps no stale
 * references.
 */
package com.hn.oversea.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnHostofWealthFragment$$ViewBinder<T extends HnHostofWealthFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rb_content_fragment_day, "field 'rbContentFragmentDay'");
    target.rbContentFragmentDay = finder.castView(view, R.id.rb_content_fragment_day, "field 'rbContentFragmentDay'");
    view = finder.findRequiredView(source, R.id.rb_content_fragment_week, "field 'rbContentFragmentWeek'");
    target.rbContentFragmentWeek = finder.castView(view, R.id.rb_content_fragment_week, "field 'rbContentFragmentWeek'");
    view = finder.findRequiredView(source, R.id.rb_content_fragment_month, "field 'rbContentFragmentMonth'");
    target.rbContentFragmentMonth = finder.castView(view, R.id.rb_content_fragment_month, "field 'rbContentFragmentMonth'");
    view = finder.findRequiredView(source, R.id.rb_content_fragment_all, "field 'rbContentFragmentAll'");
    target.rbContentFragmentAll = finder.castView(view, R.id.rb_content_fragment_all, "field 'rbContentFragmentAll'");
    view = finder.findRequiredView(source, R.id.rg_content_fragment, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_content_fragment, "field 'mRadioGroup'");
    // The quoted string only feeds error messages, so a missing vp_GiftList id fails with a
    // message naming mViewpager.
    view = finder.findRequiredView(source, R.id.vp_GiftList, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.vp_GiftList, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    target.rbContentFragmentDay = null;
    target.rbContentFragmentWeek = null;
    target.rbContentFragmentMonth = null;
    target.rbContentFragmentAll = null;
    target.mRadioGroup = null;
    target.mViewpager = null;
  }
}
