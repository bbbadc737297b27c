/*
 * Copies the eight views of one playback row into the fields of HnHomePageBackAdapter.ViewHolder
 * and later clears them. bind looks each id up in the source with findRequiredView, then castView
 * converts the result to the type of the field it is assigned to. unbind sets those same eight
 * fields back to null. ButterKnife.bind(this, view) in the holder's constructor is what runs bind
 * for each newly inflated row.
 */
package com.hn.oversea.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hn.oversea.R;
import com.hn.oversea.widget.FrescoImageView;

public class HnHomePageBackAdapter$ViewHolder$$ViewBinder<T extends HnHomePageBackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required, so a layout missing any of these ids fails here, with the quoted
   * field name in the message, instead of leaving a null field for getView to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_sb_pay_tv, "field 'mItemSbPayTv'");
    target.mItemSbPayTv = finder.castView(view, R.id.item_sb_pay_tv, "field 'mItemSbPayTv'");
    view = finder.findRequiredView(source, R.id.head_sl_img, "field 'mHeadSlImg'");
    target.mHeadSlImg = finder.castView(view, R.id.head_sl_img, "field 'mHeadSlImg'");
    view = finder.findRequiredView(source, R.id.item_sl_title_tv, "field 'mItemSlTitleTv'");
    target.mItemSlTitleTv = finder.castView(view, R.id.item_sl_title_tv, "field 'mItemSlTitleTv'");
    view = finder.findRequiredView(source, R.id.item_sl_livestate_tv, "field 'mItemSlLivestateTv'");
    target.mItemSlLivestateTv = finder.castView(view, R.id.item_sl_livestate_tv, "field 'mItemSlLivestateTv'");
    view = finder.findRequiredView(source, R.id.item_sb_see_tv, "field 'mItemSbSeeTv'");
    target.mItemSbSeeTv = finder.castView(view, R.id.item_sb_see_tv, "field 'mItemSbSeeTv'");
    view = finder.findRequiredView(source, R.id.item_live_time_tv, "field 'mItemLiveTimeTv'");
    target.mItemLiveTimeTv = finder.castView(view, R.id.item_live_time_tv, "field 'mItemLiveTimeTv'");
    // The id item_sc_info_rv is bound to the field named mLinearLayout, whose declared type is
    // RelativeLayout.
    view = finder.findRequiredView(source, R.id.item_sc_info_rv, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.item_sc_info_rv, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.rl_release_con, "field 'mRlReleaseCon'");
    target.mRlReleaseCon = finder.castView(view, R.id.rl_release_con, "field 'mRlReleaseCon'");
  }

  @Override public void unbind(T target) {
    target.mItemSbPayTv = null;
    target.mHeadSlImg = null;
    target.mItemSlTitleTv = null;
    target.mItemSlLivestateTv = null;
    target.mItemSbSeeTv = null;
    target.mItemLiveTimeTv = null;
    target.mLinearLayout = null;
    target.mRlReleaseCon = null;
  }
}
