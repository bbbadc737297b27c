/*
 * Binds the fields of a HnWithdrawDialog from its inflated layout and attaches its onClick to both
 * the alog_line2 view and the confirm text. bind runs from ButterKnife.bind in the fragment's
 * onCreateDialog. unbind runs from onDestroyView and nulls the five fields, so the fragment holds
 * no views afterward.
 */
package com.hn.oversea.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnWithdrawDialog$$ViewBinder<T extends HnWithdrawDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.dlog_mail, "field 'mDlogMail'");
    target.mDlogMail = finder.castView(view, R.id.dlog_mail, "field 'mDlogMail'");
    view = finder.findRequiredView(source, R.id.alog_line1, "field 'mAlogLine1'");
    target.mAlogLine1 = view;
    view = finder.findRequiredView(source, R.id.alog_info_tv, "field 'mAlogInfoTv'");
    target.mAlogInfoTv = finder.castView(view, R.id.alog_info_tv, "field 'mAlogInfoTv'");
    // findRequiredView fails with the quoted description if the id is missing from
    // dialog_with_draw.
    view = finder.findRequiredView(source, R.id.alog_line2, "field 'mAlogLine2' and method 'onClick'");
    target.mAlogLine2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.alog_ensure_tv, "field 'mAlogEnsureTv' and method 'onClick'");
    target.mAlogEnsureTv = finder.castView(view, R.id.alog_ensure_tv, "field 'mAlogEnsureTv'");
    // Debounced, so a fast double tap on confirm reaches onClick, and posts its event, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mDlogMail = null;
    target.mAlogLine1 = null;
    target.mAlogInfoTv = null;
    target.mAlogLine2 = null;
    target.mAlogEnsureTv = null;
  }
}
