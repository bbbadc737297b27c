/*
 * Looks up eight views by id in the source and stores each in the matching field of the target.
 * Three of them also get click listeners that all forward to the target's single onClick(View),
 * which tells them apart by view id. bind must run before the target reads those fields, and
 * unbind clears the same eight fields so the target keeps no view references afterward.
 */
package com.hn.oversea.activity.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnIncomeithdrawalActivity$$ViewBinder<T extends HnIncomeithdrawalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs the view to be present; the quoted field description only goes into
    // the error raised when it is not.
    view = finder.findRequiredView(source, R.id.tv_mobileAccount, "field 'tvMobileAccount'");
    target.tvMobileAccount = finder.castView(view, R.id.tv_mobileAccount, "field 'tvMobileAccount'");
    view = finder.findRequiredView(source, R.id.tv_exchangeEarns, "field 'tvExchangeEarns'");
    target.tvExchangeEarns = finder.castView(view, R.id.tv_exchangeEarns, "field 'tvExchangeEarns'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'etAccount'");
    target.etAccount = finder.castView(view, R.id.et_account, "field 'etAccount'");
    view = finder.findRequiredView(source, R.id.tv_selectAccount, "field 'tvSelectAccount' and method 'onClick'");
    target.tvSelectAccount = finder.castView(view, R.id.tv_selectAccount, "field 'tvSelectAccount'");
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap cannot start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_lePoint_count, "field 'etLePointCount'");
    target.etLePointCount = finder.castView(view, R.id.et_lePoint_count, "field 'etLePointCount'");
    // The id names an edit view while the field is a TextView; castView still succeeds because an
    // EditText is a TextView.
    view = finder.findRequiredView(source, R.id.et_withdrawal_count, "field 'tvWithdrawalCount'");
    target.tvWithdrawalCount = finder.castView(view, R.id.et_withdrawal_count, "field 'tvWithdrawalCount'");
    view = finder.findRequiredView(source, R.id.tv_Withdrawal_Rules, "field 'tvWithdrawalRules' and method 'onClick'");
    target.tvWithdrawalRules = finder.castView(view, R.id.tv_Withdrawal_Rules, "field 'tvWithdrawalRules'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reflect, "field 'tvReflect' and method 'onClick'");
    target.tvReflect = finder.castView(view, R.id.tv_reflect, "field 'tvReflect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind set; the click listeners attached in bind stay on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.tvMobileAccount = null;
    target.tvExchangeEarns = null;
    target.etAccount = null;
    target.tvSelectAccount = null;
    target.etLePointCount = null;
    target.tvWithdrawalCount = null;
    target.tvWithdrawalRules = null;
    target.tvReflect = null;
  }
}
