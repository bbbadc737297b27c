/*
 * Copies five views of the dialog layout into the target's fields when bind runs, and hooks both
 * dialog buttons to the target's onClick. unbind clears the same five fields, so the target must
 * not touch them between unbind and the next bind.
 */
package com.hn.oversea.live;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class LiveTypeSettingDialog$$ViewBinder<T extends LiveTypeSettingDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent from the
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.dlog_mail, "field 'mDlogMail'");
    target.mDlogMail = finder.castView(view, R.id.dlog_mail, "field 'mDlogMail'");
    view = finder.findRequiredView(source, R.id.type_setting_tips, "field 'mTypeSettingTips'");
    target.mTypeSettingTips = finder.castView(view, R.id.type_setting_tips, "field 'mTypeSettingTips'");
    view = finder.findRequiredView(source, R.id.et_type_price, "field 'mEtTypePrice'");
    target.mEtTypePrice = finder.castView(view, R.id.et_type_price, "field 'mEtTypePrice'");
    view = finder.findRequiredView(source, R.id.alog_cancel_tv, "field 'mAlogCancelTv' and method 'onClick'");
    target.mAlogCancelTv = finder.castView(view, R.id.alog_cancel_tv, "field 'mAlogCancelTv'");
    // The debouncing wrapper suppresses rapid repeat taps, so a quick double tap on a button
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alog_ensure_tv, "field 'mAlogEnsureTv' and method 'onClick'");
    target.mAlogEnsureTv = finder.castView(view, R.id.alog_ensure_tv, "field 'mAlogEnsureTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDlogMail = null;
    target.mTypeSettingTips = null;
    target.mEtTypePrice = null;
    target.mAlogCancelTv = null;
    target.mAlogEnsureTv = null;
  }
}
