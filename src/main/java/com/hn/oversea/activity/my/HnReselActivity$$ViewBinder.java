/*
 * Connects the four view fields of HnReselActivity to their views by id, and releases them again.
 * bind looks up each id with findRequiredView and casts the result to the field's type. The
 * description string names the field, so a missing id fails with a message saying which field it
 * was. unbind sets the same four fields to null so the activity stops holding the views.
 */
package com.hn.oversea.activity.my;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

public class HnReselActivity$$ViewBinder<T extends com.hn.oversea.activity.my.HnReselActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_mobileAccount, "field 'tvMobileAccount'");
    target.tvMobileAccount = finder.castView(view, R.id.tv_mobileAccount, "field 'tvMobileAccount'");
    view = finder.findRequiredView(source, R.id.searchView, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.searchView, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");
    target.xRrefrechview = finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
  }

  /**
   * Clears exactly the fields that bind assigns.
   */
  @Override
  public void unbind(T target) {
    target.tvMobileAccount = null;
    target.searchView = null;
    target.mRecyclerview = null;
    target.xRrefrechview = null;
  }
}
