/*
 * Connects ApplyMicroPhoneDialog's six view fields to views in its inflated layout, and sends
 * clicks on the close icon and the apply-microphone text to the dialog's onClick. bind looks up
 * each view by resource id as a required view, casts it to the field's type and stores it in the
 * target. unbind sets the same six fields back to null, so the dialog keeps no view references
 * after its view is gone.
 */
package com.hn.oversea.play;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.FrescoImageView;

public class ApplyMicroPhoneDialog$$ViewBinder<T extends ApplyMicroPhoneDialog> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method that need this view, so a layout
        // without this id fails with a message that points at them.
        view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // The debouncing listener ignores further clicks until the current one has been
        // dispatched, so a quick double tap on close or apply reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_apply_tips, "field 'mTvApplyTips'");
        target.mTvApplyTips = finder.castView(view, R.id.tv_apply_tips, "field 'mTvApplyTips'");
        view = finder.findRequiredView(source, R.id.tv_user_nick, "field 'mTvUserNick'");
        target.mTvUserNick = finder.castView(view, R.id.tv_user_nick, "field 'mTvUserNick'");
        // Both clickable views share one target.onClick, which tells them apart by view id.
        view = finder.findRequiredView(source, R.id.tv_apply_micro, "field 'mTvApplyMicro' and method 'onClick'");
        target.mTvApplyMicro = finder.castView(view, R.id.tv_apply_micro, "field 'mTvApplyMicro'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rv_user_header, "field 'mRvUserRecyclerView'");
        target.mRvUserRecyclerView = finder.castView(view, R.id.rv_user_header, "field 'mRvUserRecyclerView'");
        view = finder.findRequiredView(source, R.id.fv_user_header, "field 'mFvUserHeader'");
        target.mFvUserHeader = finder.castView(view, R.id.fv_user_header, "field 'mFvUserHeader'");
    }

    @Override
    public void unbind(T target) {
        // After this, the dialog's network callbacks find these fields null, which is why they
        // check before touching a view.
        target.mIvClose = null;
        target.mTvApplyTips = null;
        target.mTvUserNick = null;
        target.mTvApplyMicro = null;
        target.mRvUserRecyclerView = null;
        target.mFvUserHeader = null;
    }
}
