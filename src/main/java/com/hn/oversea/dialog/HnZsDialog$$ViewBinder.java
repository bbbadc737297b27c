/*
 * Binds the five display views of a HnZsDialog and hooks its onClick to the close button, which
 * gets a listener but no field. ButterKnife.bind in the fragment's onCreateDialog calls bind.
 * ButterKnife.unbind in onDestroyView calls unbind, which nulls exactly the five fields set here.
 */
package com.hn.oversea.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnZsDialog$$ViewBinder<T extends HnZsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if dialog_zs lacks the id, so all six ids must
    // exist in that layout.
    view = finder.findRequiredView(source, R.id.tv_flag, "field 'mTvFlag'");
    target.mTvFlag = finder.castView(view, R.id.tv_flag, "field 'mTvFlag'");
    view = finder.findRequiredView(source, R.id.iv_flag, "field 'mIvFlag'");
    target.mIvFlag = finder.castView(view, R.id.iv_flag, "field 'mIvFlag'");
    view = finder.findRequiredView(source, R.id.tv_wx, "field 'mTvWx'");
    target.mTvWx = finder.castView(view, R.id.tv_wx, "field 'mTvWx'");
    view = finder.findRequiredView(source, R.id.tv_zfb, "field 'mTvZfb'");
    target.mTvZfb = finder.castView(view, R.id.tv_zfb, "field 'mTvZfb'");
    view = finder.findRequiredView(source, R.id.tv_dh, "field 'mTvDh'");
    target.mTvDh = finder.castView(view, R.id.tv_dh, "field 'mTvDh'");
    view = finder.findRequiredView(source, R.id.tv_close, "method 'onClick'");
    // Debounced, so repeated fast taps on close call onClick and dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvFlag = null;
    target.mIvFlag = null;
    target.mTvWx = null;
    target.mTvZfb = null;
    target.mTvDh = null;
  }
}
