/*
 * Binds the price input, the cancel and confirm texts, and the range text of a SetPriceDialog, and
 * sends both button taps to its onClick. bind runs from ButterKnife.bind in onCreateDialog. unbind
 * runs from onDestroyView and nulls the four fields.
 */
package com.hn.oversea.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class SetPriceDialog$$ViewBinder<T extends SetPriceDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups fail with the quoted description if dialog_settingprice lacks the id.
    view = finder.findRequiredView(source, R.id.et_lePoint, "field 'etLePoint'");
    target.etLePoint = finder.castView(view, R.id.et_lePoint, "field 'etLePoint'");
    view = finder.findRequiredView(source, R.id.tv_cacel, "field 'tvCacel' and method 'onClick'");
    target.tvCacel = finder.castView(view, R.id.tv_cacel, "field 'tvCacel'");
    // Debounced, so a quick double tap on cancel or confirm reaches onClick once and the listener
    // is not told twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onClick'");
    target.tvSure = finder.castView(view, R.id.tv_sure, "field 'tvSure'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
  }

  @Override public void unbind(T target) {
    target.etLePoint = null;
    target.tvCacel = null;
    target.tvSure = null;
    target.mTvPrice = null;
  }
}
