/*
 * Wires the @Bind fields of HnBackTipsActivity to views when bind runs: each id is looked up in
 * source through the ButterKnife Finder, cast to the field's type and stored on target. Four of
 * the views also get a click listener that forwards to target.onClick. unbind clears the same
 * eleven fields, so the activity no longer references the views.
 */
package com.hn.oversea.back;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;

public class HnBackTipsActivity$$ViewBinder<T extends HnBackTipsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws with the quoted field and method text when the id is absent, so
        // a layout missing any of these ids stops binding at that view.
        View view = (View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
        target.mIvClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'mIvClose'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled; every listener here forwards to the same onClick, which switches on the view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // target is final so the anonymous listener can capture it.
                target.onClick(v);
            }
        });
        // Views without a click handler are only looked up and cast.
        View view2 = (View) finder.findRequiredView(source, R.id.tv_live_type, "field 'mTvLiveType'");
        target.mTvLiveType = (TextView) finder.castView(view2, R.id.tv_live_type, "field 'mTvLiveType'");
        View view3 = (View) finder.findRequiredView(source, R.id.tv_jishi, "field 'mTvJishi'");
        target.mTvJishi = (TextView) finder.castView(view3, R.id.tv_jishi, "field 'mTvJishi'");
        View view4 = (View) finder.findRequiredView(source, R.id.fiv_img, "field 'mFivImg' and method 'onClick'");
        target.mFivImg = (FrescoImageView) finder.castView(view4, R.id.fiv_img, "field 'mFivImg'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view5 = (View) finder.findRequiredView(source, R.id.tv_nick, "field 'mTvNick'");
        target.mTvNick = (TextView) finder.castView(view5, R.id.tv_nick, "field 'mTvNick'");
        View view6 = (View) finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
        target.mTvPrice = (TextView) finder.castView(view6, R.id.tv_price, "field 'mTvPrice'");
        View view7 = (View) finder.findRequiredView(source, R.id.tv_balc, "field 'mTvBalc' and method 'onClick'");
        target.mTvBalc = (TextView) finder.castView(view7, R.id.tv_balc, "field 'mTvBalc'");
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view8 = (View) finder.findRequiredView(source, R.id.tv_enter, "field 'mTvEnter' and method 'onClick'");
        target.mTvEnter = (TextView) finder.castView(view8, R.id.tv_enter, "field 'mTvEnter'");
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View view9 = (View) finder.findRequiredView(source, R.id.fiv_bg, "field 'mFivBg'");
        target.mFivBg = (ImageView) finder.castView(view9, R.id.fiv_bg, "field 'mFivBg'");
        View view10 = (View) finder.findRequiredView(source, R.id.ll_user_info, "field 'mLlUserInfo'");
        target.mLlUserInfo = (LinearLayout) finder.castView(view10, R.id.ll_user_info, "field 'mLlUserInfo'");
        View view11 = (View) finder.findRequiredView(source, R.id.rl_type_tips, "field 'mRlTypeTips'");
        target.mRlTypeTips = (RelativeLayout) finder.castView(view11, R.id.rl_type_tips, "field 'mRlTypeTips'");
    }

    /**
     * Nulling the fields lets the activity's null checks on mFivBg and mTvBalc skip work that
     * completes after unbinding; the click listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mIvClose = null;
        target.mTvLiveType = null;
        target.mTvJishi = null;
        target.mFivImg = null;
        target.mTvNick = null;
        target.mTvPrice = null;
        target.mTvBalc = null;
        target.mTvEnter = null;
        target.mFivBg = null;
        target.mLlUserInfo = null;
        target.mRlTypeTips = null;
    }
}
