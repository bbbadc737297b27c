/*
 * Connects GiftGivingListFragment's six view fields to views in a layout. bind looks up each id in
 * source, casts the view to the field's type and stores it on the target. unbind sets all six back
 * to null. bind must run after the layout exists and before any field is used.
 */
package com.hn.oversea.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class GiftGivingListFragment$$ViewBinder<T extends GiftGivingListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and appears in the message if the lookup or the cast fails.
    view = finder.findRequiredView(source, R.id.rb_content_fragment_day, "field 'rbContentFragmentDay'");
    target.rbContentFragmentDay = (RadioButton) finder.castView(view, R.id.rb_content_fragment_day, "field 'rbContentFragmentDay'");
    view = finder.findRequiredView(source, R.id.rb_content_fragment_week, "field 'rbContentFragmentWeek'");
    target.rbContentFragmentWeek = (RadioButton) finder.castView(view, R.id.rb_content_fragment_week, "field 'rbContentFragmentWeek'");
    view = finder.findRequiredView(source, R.id.rb_content_fragment_month, "field 'rbContentFragmentMonth'");
    target.rbContentFragmentMonth = (RadioButton) finder.castView(view, R.id.rb_content_fragment_month, "field 'rbContentFragmentMonth'");
    view = finder.findRequiredView(source, R.id.rb_content_fragment_all, "field 'rbContentFragmentAll'");
    target.rbContentFragmentAll = (RadioButton) finder.castView(view, R.id.rb_content_fragment_all, "field 'rbContentFragmentAll'");
    // The group holding the four buttons is bound separately, because the fragment listens on it
    // and not on each button.
    view = finder.findRequiredView(source, R.id.rg_content_fragment, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) finder.castView(view, R.id.rg_content_fragment, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.vp_GiftList, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.vp_GiftList, "field 'mViewpager'");
  }

  @Override
  public void unbind(T target) {
    // Dropping every reference lets the views go with their layout; the fragment must not use
    // these fields after unbind.
    target.rbContentFragmentDay = null;
    target.rbContentFragmentWeek = null;
    target.rbContentFragmentMonth = null;
    target.rbContentFragmentAll = null;
    target.mRadioGroup = null;
    target.mViewpager = null;
  }
}
