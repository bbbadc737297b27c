/*
 * Connects a HnRegistSuccessDialog to its registration-success layout. bind finds each id in the
 * source view and stores it in the dialog's field. It also hooks the close icon and the bind text
 * to the dialog's onClick. unbind nulls all six fields. bind runs in onCreateDialog and unbind in
 * onDestroyView, which marks the span when the fields may be used.
 */
package com.hn.oversea.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnRegistSuccessDialog$$ViewBinder<T extends HnRegistSuccessDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup stops with an error naming the quoted field if the id is missing, and castView
    // stops if the view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.dlog_mail, "field 'dlogMail'");
    target.dlogMail = finder.castView(view, R.id.dlog_mail, "field 'dlogMail'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = finder.castView(view, R.id.iv_close, "field 'ivClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.alog_line1, "field 'alogLine1'");
    target.alogLine1 = view;
    view = finder.findRequiredView(source, R.id.alog_info_tv, "field 'alogInfoTv'");
    target.alogInfoTv = finder.castView(view, R.id.alog_info_tv, "field 'alogInfoTv'");
    view = finder.findRequiredView(source, R.id.tv_ToBind, "field 'tvToBind' and method 'onClick'");
    target.tvToBind = finder.castView(view, R.id.tv_ToBind, "field 'tvToBind'");
    // Like the close icon, the bind text calls the single onClick handler, which dispatches on the
    // view id; debouncing drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.dlogMail = null;
    target.ivClose = null;
    target.llTitle = null;
    target.alogLine1 = null;
    target.alogInfoTv = null;
    target.tvToBind = null;
  }
}
