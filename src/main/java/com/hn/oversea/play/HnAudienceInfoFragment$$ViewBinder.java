/*
 * Connects the views of HnAudienceInfoFragment's layout to that fragment's fields through
 * ButterKnife, and sends taps on some of those views to the fragment's single onClick method. bind
 * goes through resource ids in a fixed order: for each id it finds the view in source, casts it to
 * the field's declared type, and stores it on target. Views that also take clicks get a debouncing
 * listener that calls back into target. unbind later sets every one of those fields back to null,
 * so bind must run before the fragment reads any of them and unbind once the view is gone.
 */
package com.hn.oversea.play;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.widget.FrescoImageView;
import com.hn.oversea.R;
import com.hn.oversea.danmu.DanmakuChannel;
import com.hn.oversea.gift.LeftGiftControlLayout;
import com.hn.oversea.gift.LeftGiftsItemLayout;
import com.hn.oversea.widget.HnEditTextNoImg;
import com.hn.oversea.widget.periscope.PeriscopeLayout;

/**
 * The bound type is left generic as T extends HnAudienceInfoFragment, so the same binder also
 * fills subclasses of the fragment; the fields it writes must be visible from this package.
 */
public class HnAudienceInfoFragment$$ViewBinder<T extends HnAudienceInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is only needed long enough to be
    // cast and, for some, given a listener.
    View view;
    // The quoted text is only used in the error ButterKnife raises when the id is not found under
    // source, so it names the field and not the id.
    view = finder.findRequiredView(source, R.id.room_header_rank, "field 'mRoomHeaderRank'");
    // castView converts the found View to whatever type mRoomHeaderRank is declared as; a layout
    // whose view type differs fails here, not at first use.
    target.mRoomHeaderRank = finder.castView(view, R.id.room_header_rank, "field 'mRoomHeaderRank'");
    view = finder.findRequiredView(source, R.id.room_star_name, "field 'mRoomStarName'");
    target.mRoomStarName = finder.castView(view, R.id.room_star_name, "field 'mRoomStarName'");
    view = finder.findRequiredView(source, R.id.room_star_online, "field 'mRoomStarOnline'");
    target.mRoomStarOnline = finder.castView(view, R.id.room_star_online, "field 'mRoomStarOnline'");
    view = finder.findRequiredView(source, R.id.room_star_liner, "field 'mRoomStarLiner'");
    target.mRoomStarLiner = finder.castView(view, R.id.room_star_liner, "field 'mRoomStarLiner'");
    // The description mentions both the field and onClick because this one view fills a field and
    // also receives a listener.
    view = finder.findRequiredView(source, R.id.room_star_focus, "field 'mRoomStarFocus' and method 'onClick'");
    target.mRoomStarFocus = finder.castView(view, R.id.room_star_focus, "field 'mRoomStarFocus'");
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced click is still
    // being handled, so fast double taps do not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header image is clickable in the same way as the follow control above, with its taps
    // going to the same onClick.
    view = finder.findRequiredView(source, R.id.room_header_img, "field 'mRoomHeaderImg' and method 'onClick'");
    target.mRoomHeaderImg = finder.castView(view, R.id.room_header_img, "field 'mRoomHeaderImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_star_info, "field 'mRoomStarInfo'");
    target.mRoomStarInfo = finder.castView(view, R.id.room_star_info, "field 'mRoomStarInfo'");
    view = finder.findRequiredView(source, R.id.room_star_online_recy, "field 'mRoomStarOnlineRecy'");
    target.mRoomStarOnlineRecy = finder.castView(view, R.id.room_star_online_recy, "field 'mRoomStarOnlineRecy'");
    // The exit control only becomes active through this listener, so the fragment's onClick needs
    // a branch for R.id.room_star_exit.
    view = finder.findRequiredView(source, R.id.room_star_exit, "field 'mRoomStarExit' and method 'onClick'");
    target.mRoomStarExit = finder.castView(view, R.id.room_star_exit, "field 'mRoomStarExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_star_rela, "field 'mRoomStarRela'");
    target.mRoomStarRela = finder.castView(view, R.id.room_star_rela, "field 'mRoomStarRela'");
    // The field name and the id differ here: the field mLedianCoin is filled from R.id.coin, so a
    // layout change has to keep that id.
    view = finder.findRequiredView(source, R.id.coin, "field 'mLedianCoin' and method 'onClick'");
    target.mLedianCoin = finder.castView(view, R.id.coin, "field 'mLedianCoin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.vcoin_con, "field 'mVcoinCon'");
    target.mVcoinCon = finder.castView(view, R.id.vcoin_con, "field 'mVcoinCon'");
    view = finder.findRequiredView(source, R.id.roomid, "field 'mRoomid'");
    target.mRoomid = finder.castView(view, R.id.roomid, "field 'mRoomid'");
    // mMessageTalkTb is only looked up and cast; it gets no listener here, so any handling of its
    // state is set up elsewhere in the fragment.
    view = finder.findRequiredView(source, R.id.message_talk_tb, "field 'mMessageTalkTb'");
    target.mMessageTalkTb = finder.castView(view, R.id.message_talk_tb, "field 'mMessageTalkTb'");
    view = finder.findRequiredView(source, R.id.message_input_et, "field 'mMessageInput'");
    target.mMessageInput = finder.castView(view, R.id.message_input_et, "field 'mMessageInput'");
    // Sending a chat message depends on this listener; taps on message_send_tv reach onClick the
    // same way as taps on the room controls.
    view = finder.findRequiredView(source, R.id.message_send_tv, "field 'mMessageSendTv' and method 'onClick'");
    target.mMessageSendTv = finder.castView(view, R.id.message_send_tv, "field 'mMessageSendTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_message, "field 'mLlMessage'");
    target.mLlMessage = finder.castView(view, R.id.ll_message, "field 'mLlMessage'");
    view = finder.findRequiredView(source, R.id.emoji_con, "field 'mEmojiCon'");
    target.mEmojiCon = finder.castView(view, R.id.emoji_con, "field 'mEmojiCon'");
    // The layout id audience_message_container is stored under the shorter field name
    // mMessageContainer.
    view = finder.findRequiredView(source, R.id.audience_message_container, "field 'mMessageContainer'");
    target.mMessageContainer = finder.castView(view, R.id.audience_message_container, "field 'mMessageContainer'");
    view = finder.findRequiredView(source, R.id.message_listview, "field 'mMessageListview'");
    target.mMessageListview = finder.castView(view, R.id.message_listview, "field 'mMessageListview'");
    view = finder.findRequiredView(source, R.id.message_icon, "field 'mMessageIcon' and method 'onClick'");
    target.mMessageIcon = finder.castView(view, R.id.message_icon, "field 'mMessageIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The next five ids in a row (ib_to_private_live, ib_private_letter, ib_reward, ib_gift,
    // ib_share) are all clickable, and each forwards its tap to the same onClick.
    view = finder.findRequiredView(source, R.id.ib_to_private_live, "field 'mIbToPrivate' and method 'onClick'");
    target.mIbToPrivate = finder.castView(view, R.id.ib_to_private_live, "field 'mIbToPrivate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_private_letter, "field 'mIbPrivateLetter' and method 'onClick'");
    target.mIbPrivateLetter = finder.castView(view, R.id.ib_private_letter, "field 'mIbPrivateLetter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_reward, "field 'mIbReward' and method 'onClick'");
    target.mIbReward = finder.castView(view, R.id.ib_reward, "field 'mIbReward'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_gift, "field 'mIbGift' and method 'onClick'");
    target.mIbGift = finder.castView(view, R.id.ib_gift, "field 'mIbGift'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_share, "field 'mIbShare' and method 'onClick'");
    target.mIbShare = finder.castView(view, R.id.ib_share, "field 'mIbShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here to the end of bind, the views are layout containers, labels, gift and animation
    // views; none of them gets a click handler from this binder.
    view = finder.findRequiredView(source, R.id.bottom_container, "field 'mBottomCon'");
    target.mBottomCon = finder.castView(view, R.id.bottom_container, "field 'mBottomCon'");
    view = finder.findRequiredView(source, R.id.bottom_fra, "field 'mBottomFra'");
    target.mBottomFra = finder.castView(view, R.id.bottom_fra, "field 'mBottomFra'");
    // mRootView is found under source like every other view, so root_view has to be a descendant
    // of what source points to, not source itself.
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");
    view = finder.findRequiredView(source, R.id.room_top_container, "field 'mRoomTopContainer'");
    target.mRoomTopContainer = finder.castView(view, R.id.room_top_container, "field 'mRoomTopContainer'");
    // mDanA and mDanB are filled by the same required lookup and cast as the rest, so both ids
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.danA, "field 'mDanA'");
    target.mDanA = finder.castView(view, R.id.danA, "field 'mDanA'");
    view = finder.findRequiredView(source, R.id.danB, "field 'mDanB'");
    target.mDanB = finder.castView(view, R.id.danB, "field 'mDanB'");
    view = finder.findRequiredView(source, R.id.containerVG, "field 'mContainerVG'");
    target.mContainerVG = finder.castView(view, R.id.containerVG, "field 'mContainerVG'");
    // mGift1, mGift2 and mGiftLl are all required, so a layout without any one of these ids fails
    // in bind rather than leaving that field null.
    view = finder.findRequiredView(source, R.id.gift1, "field 'mGift1'");
    target.mGift1 = finder.castView(view, R.id.gift1, "field 'mGift1'");
    view = finder.findRequiredView(source, R.id.gift2, "field 'mGift2'");
    target.mGift2 = finder.castView(view, R.id.gift2, "field 'mGift2'");
    view = finder.findRequiredView(source, R.id.giftLl, "field 'mGiftLl'");
    target.mGiftLl = finder.castView(view, R.id.giftLl, "field 'mGiftLl'");
    view = finder.findRequiredView(source, R.id.tv_live_time, "field 'mTvLiveTime'");
    target.mTvLiveTime = finder.castView(view, R.id.tv_live_time, "field 'mTvLiveTime'");
    view = finder.findRequiredView(source, R.id.tv_user_total_ledian, "field 'mTvUserTotalLedian'");
    target.mTvUserTotalLedian = finder.castView(view, R.id.tv_user_total_ledian, "field 'mTvUserTotalLedian'");
    view = finder.findRequiredView(source, R.id.price_con, "field 'mPriceCon'");
    target.mPriceCon = finder.castView(view, R.id.price_con, "field 'mPriceCon'");
    view = finder.findRequiredView(source, R.id.tv_ledian_price, "field 'mTvLedianPrice'");
    target.mTvLedianPrice = finder.castView(view, R.id.tv_ledian_price, "field 'mTvLedianPrice'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'mIvTime'");
    target.mIvTime = finder.castView(view, R.id.iv_time, "field 'mIvTime'");
    view = finder.findRequiredView(source, R.id.periscope_star, "field 'mPeriscopeStar'");
    target.mPeriscopeStar = finder.castView(view, R.id.periscope_star, "field 'mPeriscopeStar'");
    // This is the last lookup; any field added to the fragment and bound here also needs a
    // matching line in unbind below.
    view = finder.findRequiredView(source, R.id.tv_new_pri, "field 'mTvNewPri'");
    target.mTvNewPri = finder.castView(view, R.id.tv_new_pri, "field 'mTvNewPri'");
  }

  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order bind assigned them, which makes it easy to check
    // that every bound field has a matching reset.
    target.mRoomHeaderRank = null;
    target.mRoomStarName = null;
    target.mRoomStarOnline = null;
    target.mRoomStarLiner = null;
    target.mRoomStarFocus = null;
    target.mRoomHeaderImg = null;
    target.mRoomStarInfo = null;
    target.mRoomStarOnlineRecy = null;
    target.mRoomStarExit = null;
    target.mRoomStarRela = null;
    target.mLedianCoin = null;
    target.mVcoinCon = null;
    target.mRoomid = null;
    target.mMessageTalkTb = null;
    target.mMessageInput = null;
    target.mMessageSendTv = null;
    target.mLlMessage = null;
    target.mEmojiCon = null;
    target.mMessageContainer = null;
    target.mMessageListview = null;
    target.mMessageIcon = null;
    target.mIbToPrivate = null;
    target.mIbPrivateLetter = null;
    target.mIbReward = null;
    target.mIbGift = null;
    target.mIbShare = null;
    target.mBottomCon = null;
    target.mBottomFra = null;
    target.mRootView = null;
    target.mRoomTopContainer = null;
    target.mDanA = null;
    target.mDanB = null;
    target.mContainerVG = null;
    target.mGift1 = null;
    target.mGift2 = null;
    target.mGiftLl = null;
    target.mTvLiveTime = null;
    target.mTvUserTotalLedian = null;
    target.mPriceCon = null;
    target.mTvLedianPrice = null;
    target.mIvTime = null;
    target.mPeriscopeStar = null;
    // mTvNewPri, the last field bound, is also the last one cleared, so the two lists line up one
    // for one.
    target.mTvNewPri = null;
  }
}
