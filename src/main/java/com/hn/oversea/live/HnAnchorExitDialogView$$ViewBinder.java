/*
 * Binds the exit dialog's title, dividers, buttons and containers to the HnAnchorExitDialogView
 * fields by id, and routes clicks on the cancel and OK buttons to the target's onClick. Every
 * lookup is required, so a layout missing any of these ids fails at bind time. unbind clears each
 * field again.
 */
package com.hn.oversea.live;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

public class HnAnchorExitDialogView$$ViewBinder<T extends HnAnchorExitDialogView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.px_dialog_title, "field 'mPxDialogTitle'");
        target.mPxDialogTitle = finder.castView(view, R.id.px_dialog_title, "field 'mPxDialogTitle'");
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        // Dividers are kept as plain View, so no cast is needed.
        target.mDivider = view;
        view = finder.findRequiredView(source, R.id.px_dialog_cancel, "field 'mPxDialogCancel' and method 'onClick'");
        target.mPxDialogCancel = finder.castView(view, R.id.px_dialog_cancel, "field 'mPxDialogCancel'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
        // thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.px_dialog_btn_divider, "field 'mPxDialogBtnDivider'");
        target.mPxDialogBtnDivider = view;
        view = finder.findRequiredView(source, R.id.px_dialog_ok, "field 'mPxDialogOk' and method 'onClick'");
        target.mPxDialogOk = finder.castView(view, R.id.px_dialog_ok, "field 'mPxDialogOk'");
        // OK shares the same onClick as cancel; the target tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.dialog_btn_container, "field 'mDialogBtnContainer'");
        target.mDialogBtnContainer = finder.castView(view, R.id.dialog_btn_container, "field 'mDialogBtnContainer'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
        target.mDivider1 = view;
        view = finder.findRequiredView(source, R.id.ll_top_con, "field 'mLlTopCon'");
        target.mLlTopCon = finder.castView(view, R.id.ll_top_con, "field 'mLlTopCon'");
    }

    @Override
    public void unbind(T target) {
        target.mPxDialogTitle = null;
        target.mDivider = null;
        target.mPxDialogCancel = null;
        target.mPxDialogBtnDivider = null;
        target.mPxDialogOk = null;
        target.mDialogBtnContainer = null;
        target.mTvTitle = null;
        target.mDivider1 = null;
        target.mLlTopCon = null;
    }
}
