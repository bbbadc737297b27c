/*
 * Copies the views of one trends-list row into the fields of HnHomePageTrendsAdapter.ViewHolder,
 * and clears them again later. ButterKnife.bind in the holder's constructor finds this class by
 * its name and calls bind with the inflated row as source. unbind sets the same fifteen fields
 * back to null. Each field is filled in two steps: findRequiredView locates the view by its
 * resource id, then castView casts it to the field's declared type, so this field list must match
 * the @Bind annotations on the holder.
 */
package com.hn.oversea.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hn.oversea.R;
import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.widget.HnRecyclerView;

/**
 * The type bound T lets the binder assign the holder's package-private fields directly. The source
 * argument of bind is the row view that was passed to ButterKnife.bind.
 */
public class HnHomePageTrendsAdapter$ViewHolder$$ViewBinder<T extends HnHomePageTrendsAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If an id such as R.id.item_recview is absent from the row layout,
   * findRequiredView fails with an error that quotes the description string, here "field
   * 'mItemRecview'", instead of leaving the field null. castView fails in the same way when the
   * found view does not match the field's type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_head_img, "field 'mItemHeadImg'");
    target.mItemHeadImg = finder.castView(view, R.id.item_head_img, "field 'mItemHeadImg'");
    view = finder.findRequiredView(source, R.id.item_love_img, "field 'mItemLoveImg'");
    target.mItemLoveImg = finder.castView(view, R.id.item_love_img, "field 'mItemLoveImg'");
    view = finder.findRequiredView(source, R.id.item_love_rl, "field 'mItemLoveRl'");
    target.mItemLoveRl = finder.castView(view, R.id.item_love_rl, "field 'mItemLoveRl'");
    view = finder.findRequiredView(source, R.id.item_username_tv, "field 'mItemUsernameTv'");
    target.mItemUsernameTv = finder.castView(view, R.id.item_username_tv, "field 'mItemUsernameTv'");
    view = finder.findRequiredView(source, R.id.item_time_tv, "field 'mItemTimeTv'");
    target.mItemTimeTv = finder.castView(view, R.id.item_time_tv, "field 'mItemTimeTv'");
    view = finder.findRequiredView(source, R.id.item_info_rl, "field 'mItemInfoRl'");
    target.mItemInfoRl = finder.castView(view, R.id.item_info_rl, "field 'mItemInfoRl'");
    view = finder.findRequiredView(source, R.id.dichot_top_rl, "field 'mDichotTopRl'");
    target.mDichotTopRl = finder.castView(view, R.id.dichot_top_rl, "field 'mDichotTopRl'");
    view = finder.findRequiredView(source, R.id.item_des_tv, "field 'mItemDesTv'");
    target.mItemDesTv = finder.castView(view, R.id.item_des_tv, "field 'mItemDesTv'");
    view = finder.findRequiredView(source, R.id.item_recview, "field 'mItemRecview'");
    target.mItemRecview = finder.castView(view, R.id.item_recview, "field 'mItemRecview'");
    view = finder.findRequiredView(source, R.id.item_praise_img, "field 'mItemPraiseImg'");
    target.mItemPraiseImg = finder.castView(view, R.id.item_praise_img, "field 'mItemPraiseImg'");
    view = finder.findRequiredView(source, R.id.item_praise_tv, "field 'mItemPraiseTv'");
    target.mItemPraiseTv = finder.castView(view, R.id.item_praise_tv, "field 'mItemPraiseTv'");
    view = finder.findRequiredView(source, R.id.item_praise_ll, "field 'mItemPraiseLl'");
    target.mItemPraiseLl = finder.castView(view, R.id.item_praise_ll, "field 'mItemPraiseLl'");
    view = finder.findRequiredView(source, R.id.item_comment_tv, "field 'mItemCommentTv'");
    target.mItemCommentTv = finder.castView(view, R.id.item_comment_tv, "field 'mItemCommentTv'");
    view = finder.findRequiredView(source, R.id.item_comment_ll, "field 'mItemCommentLl'");
    target.mItemCommentLl = finder.castView(view, R.id.item_comment_ll, "field 'mItemCommentLl'");
    view = finder.findRequiredView(source, R.id.item_dic_lr, "field 'mItemDicLr'");
    target.mItemDicLr = finder.castView(view, R.id.item_dic_lr, "field 'mItemDicLr'");
  }

  /**
   * Drops every view reference set in bind, in the same field order, so a holder that outlives its
   * row no longer keeps those views reachable. After this the fields are null and must not be used
   * until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mItemHeadImg = null;
    target.mItemLoveImg = null;
    target.mItemLoveRl = null;
    target.mItemUsernameTv = null;
    target.mItemTimeTv = null;
    target.mItemInfoRl = null;
    target.mDichotTopRl = null;
    target.mItemDesTv = null;
    target.mItemRecview = null;
    target.mItemPraiseImg = null;
    target.mItemPraiseTv = null;
    target.mItemPraiseLl = null;
    target.mItemCommentTv = null;
    target.mItemCommentLl = null;
    target.mItemDicLr = null;
  }
}
