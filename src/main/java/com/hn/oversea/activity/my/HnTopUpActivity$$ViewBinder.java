/*
 * Wires HnTopUpActivity's layout views into its fields and sends the top-up button's clicks to its
 * onClick. bind must run after the layout is set so that each required id resolves. unbind clears
 * the same four fields so the activity stops holding the views.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.HnMyGridView;
import com.hn.oversea.widget.HnMyListView;

public class HnTopUpActivity$$ViewBinder<T extends com.hn.oversea.activity.my.HnTopUpActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // missing from the layout. A renamed id therefore fails here rather than as a later null
    // field.
    view = finder.findRequiredView(source, R.id.tv_mobileAccount, "field 'tvMobileAccount'");
    target.tvMobileAccount = finder.castView(view, R.id.tv_mobileAccount, "field 'tvMobileAccount'");
    view = finder.findRequiredView(source, R.id.topup_gv, "field 'mTopupGv'");
    target.mTopupGv = finder.castView(view, R.id.topup_gv, "field 'mTopupGv'");
    view = finder.findRequiredView(source, R.id.listView, "field 'listView'");
    target.listView = finder.castView(view, R.id.listView, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_justTopUp, "field 'btn_justTopUp' and method 'onClick'");
    target.btn_justTopUp = finder.castView(view, R.id.btn_justTopUp, "field 'btn_justTopUp'");
    // The debouncing listener drops a click that arrives while a previous one is still pending,
    // which keeps a quick double tap from starting two top-up requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvMobileAccount = null;
    target.mTopupGv = null;
    target.listView = null;
    target.btn_justTopUp = null;
  }
}
