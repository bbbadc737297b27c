/*
 * Binds HnPersonInfoActivity's layout views to its fields and sends taps on five row containers to
 * its single onClick method. bind must run once the activity's views exist, because it looks up
 * each view by id inside source. It assigns fourteen fields and puts a debounced listener on five
 * of those views. unbind clears the same fourteen fields, so the activity stops holding its views.
 */
package com.hn.oversea.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.FrescoImageView;

public class HnPersonInfoActivity$$ViewBinder<T extends HnPersonInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds every lookup, so each setOnClickListener call must come straight after the
    // lookup of its own view and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.next_img, "field 'mNextImg'");
    target.mNextImg = finder.castView(view, R.id.next_img, "field 'mNextImg'");
    view = finder.findRequiredView(source, R.id.user_header_rl, "field 'mUserHeaderRl' and method 'onClick'");
    target.mUserHeaderRl = finder.castView(view, R.id.user_header_rl, "field 'mUserHeaderRl'");
    // Every clickable row gets its own DebouncingOnClickListener that forwards to the same
    // target.onClick, which tells the rows apart by view id; the debouncing drops rapid repeat
    // taps.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.info_nick, "field 'mInfoNick'");
    target.mInfoNick = finder.castView(view, R.id.info_nick, "field 'mInfoNick'");
    view = finder.findRequiredView(source, R.id.info_nick_tv, "field 'mInfoNickTv'");
    target.mInfoNickTv = finder.castView(view, R.id.info_nick_tv, "field 'mInfoNickTv'");
    view = finder.findRequiredView(source, R.id.info_nick_rl, "field 'infoNickRl' and method 'onClick'");
    target.infoNickRl = finder.castView(view, R.id.info_nick_rl, "field 'infoNickRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.info_sex_tv, "field 'mInfoSexTv'");
    target.mInfoSexTv = finder.castView(view, R.id.info_sex_tv, "field 'mInfoSexTv'");
    view = finder.findRequiredView(source, R.id.tv_sign, "field 'tv_sign'");
    target.tv_sign = finder.castView(view, R.id.tv_sign, "field 'tv_sign'");
    view = finder.findRequiredView(source, R.id.next_2, "field 'mNext2'");
    target.mNext2 = finder.castView(view, R.id.next_2, "field 'mNext2'");
    view = finder.findRequiredView(source, R.id.textView6, "field 'mTextView6'");
    target.mTextView6 = finder.castView(view, R.id.textView6, "field 'mTextView6'");
    view = finder.findRequiredView(source, R.id.info_sex_rl, "field 'mInfoSexRl' and method 'onClick'");
    target.mInfoSexRl = finder.castView(view, R.id.info_sex_rl, "field 'mInfoSexRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.info_address_tv, "field 'mInfoAddressTv'");
    target.mInfoAddressTv = finder.castView(view, R.id.info_address_tv, "field 'mInfoAddressTv'");
    view = finder.findRequiredView(source, R.id.info_address_rl, "field 'mInfoAddressRl' and method 'onClick'");
    target.mInfoAddressRl = finder.castView(view, R.id.info_address_rl, "field 'mInfoAddressRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.info_sign_rl, "field 'mInfoSignRl' and method 'onClick'");
    target.mInfoSignRl = finder.castView(view, R.id.info_sign_rl, "field 'mInfoSignRl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onClick(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_username, "field 'tvUserName'");
  }

  @Override
  public void unbind(T target) {
    target.mNextImg = null;
    target.mUserHeaderRl = null;
    target.mInfoNick = null;
    target.mInfoNickTv = null;
    target.infoNickRl = null;
    target.mInfoSexTv = null;
    target.tv_sign = null;
    target.mNext2 = null;
    target.mTextView6 = null;
    target.mInfoSexRl = null;
    target.mInfoAddressTv = null;
    target.mInfoAddressRl = null;
    target.mInfoSignRl = null;
    target.tvUserName = null;
  }
}
