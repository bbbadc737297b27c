/*
 * Connects ApplyPrivateLiveDialog's four view fields to views in its layout, and sends clicks on
 * three of them (close icon, balance text and apply button) to the dialog's onClick. The price
 * text is bound without a listener. bind looks up each required view by id and casts it to the
 * field type, and unbind nulls all four fields when the dialog's view is destroyed.
 */
package com.hn.oversea.play;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class ApplyPrivateLiveDialog$$ViewBinder<T extends ApplyPrivateLiveDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // The debouncing listener lets one click through until it has been dispatched, so a double
        // tap on apply does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_need_pay, "field 'mTvNeedPay'");
        target.mTvNeedPay = finder.castView(view, R.id.tv_need_pay, "field 'mTvNeedPay'");
        // The balance text is clickable because tapping it opens the wallet through the dialog's
        // onClick.
        view = finder.findRequiredView(source, R.id.tv_ledian_bala, "field 'mTvLedianBala' and method 'onClick'");
        target.mTvLedianBala = finder.castView(view, R.id.tv_ledian_bala, "field 'mTvLedianBala'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onClick'");
        target.mTvApply = finder.castView(view, R.id.tv_apply, "field 'mTvApply'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing these lets the dialog's later network callbacks see null and skip the view
        // updates.
        target.mIvClose = null;
        target.mTvNeedPay = null;
        target.mTvLedianBala = null;
        target.mTvApply = null;
    }
}
