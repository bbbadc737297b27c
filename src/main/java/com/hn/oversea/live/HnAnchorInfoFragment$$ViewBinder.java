/*
 * Finds the views of an HnAnchorInfoFragment layout by resource id and stores each one in a field
 * of the fragment. It also sends clicks on ten of those views to the fragment's single onClick
 * method, and unbind later sets the same fields back to null. ButterKnife calls bind with a Finder
 * that knows how to search the source object, and calls unbind when the views are released. The
 * fragment must not read any of these fields before bind has run or after unbind has run.
 */
package com.hn.oversea.live;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;

/**
 * The bound T extends HnAnchorInfoFragment, so a subclass of the fragment can reuse this binder
 * because every field it assigns is inherited.
 */
public class HnAnchorInfoFragment$$ViewBinder<T extends HnAnchorInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup: each found view is cast into its field, and where
    // a listener is needed it is attached before the next lookup replaces the local.
    View view;
    // findRequiredView throws if no view with this id exists in the source, so a layout missing
    // any of these ids fails at bind time rather than later with a null field. The text names the
    // field and method and is used only in that error message.
    view = finder.findRequiredView(source, R.id.coin, "field 'mLedianNum' and method 'onClick'");
    // castView converts the found View to the field's declared type and throws if the view in the
    // layout is a different class.
    target.mLedianNum = finder.castView(view, R.id.coin, "field 'mLedianNum'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier click is still being
    // handled, which keeps double taps from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick with itself as p0, so the fragment has to
        // tell the buttons apart, for example by the view's id.
        target.onClick(p0);
      }
    });
    // Views bound only as fields, like this one, get no listener here, so any behaviour they have
    // must be set up by the fragment itself.
    view = finder.findRequiredView(source, R.id.vcoin_con, "field 'mVcoinCon'");
    target.mVcoinCon = finder.castView(view, R.id.vcoin_con, "field 'mVcoinCon'");
    view = finder.findRequiredView(source, R.id.room_online_recy, "field 'mRoomOnlineRecy'");
    target.mRoomOnlineRecy = finder.castView(view, R.id.room_online_recy, "field 'mRoomOnlineRecy'");
    view = finder.findRequiredView(source, R.id.room_exit, "field 'mRoomExit' and method 'onClick'");
    target.mRoomExit = finder.castView(view, R.id.room_exit, "field 'mRoomExit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.room_star_rela, "field 'mRoomStarRela'");
    target.mRoomStarRela = finder.castView(view, R.id.room_star_rela, "field 'mRoomStarRela'");
    view = finder.findRequiredView(source, R.id.room_onlines, "field 'mRoomOnlines'");
    target.mRoomOnlines = finder.castView(view, R.id.room_onlines, "field 'mRoomOnlines'");
    view = finder.findRequiredView(source, R.id.message_talk_tb, "field 'mMessageTalkTb'");
    target.mMessageTalkTb = finder.castView(view, R.id.message_talk_tb, "field 'mMessageTalkTb'");
    view = finder.findRequiredView(source, R.id.message_input_et, "field 'mMessageInput'");
    target.mMessageInput = finder.castView(view, R.id.message_input_et, "field 'mMessageInput'");
    // The send button is bound with a listener, while the input field found just before it is only
    // stored. The fragment reads the text itself when onClick fires for this view.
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
    // Each of the five ib_ image buttons from here to ib_share follows the same pattern: find,
    // cast into its field, then attach a debounced listener that calls onClick.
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
    view = finder.findRequiredView(source, R.id.ib_switch, "field 'mIbSwitch' and method 'onClick'");
    target.mIbSwitch = finder.castView(view, R.id.ib_switch, "field 'mIbSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_beauty, "field 'mIbBeauty' and method 'onClick'");
    target.mIbBeauty = finder.castView(view, R.id.ib_beauty, "field 'mIbBeauty'");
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
    // The remaining containers and views, through the gift and star views, are plain field
    // bindings. Their order matches the order of the fields cleared in unbind.
    view = finder.findRequiredView(source, R.id.bottom_container, "field 'mBottomContainer'");
    target.mBottomContainer = finder.castView(view, R.id.bottom_container, "field 'mBottomContainer'");
    view = finder.findRequiredView(source, R.id.bottom_fra, "field 'mBottomFra'");
    target.mBottomFra = finder.castView(view, R.id.bottom_fra, "field 'mBottomFra'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root_view, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.room_top_container, "field 'mRoomTopContainer'");
    target.mRoomTopContainer = finder.castView(view, R.id.room_top_container, "field 'mRoomTopContainer'");
    view = finder.findRequiredView(source, R.id.danA, "field 'mDanA'");
    target.mDanA = finder.castView(view, R.id.danA, "field 'mDanA'");
    view = finder.findRequiredView(source, R.id.danB, "field 'mDanB'");
    target.mDanB = finder.castView(view, R.id.danB, "field 'mDanB'");
    view = finder.findRequiredView(source, R.id.containerVG, "field 'mContainerVG'");
    target.mContainerVG = finder.castView(view, R.id.containerVG, "field 'mContainerVG'");
    view = finder.findRequiredView(source, R.id.gift1, "field 'mGift1'");
    target.mGift1 = finder.castView(view, R.id.gift1, "field 'mGift1'");
    view = finder.findRequiredView(source, R.id.gift2, "field 'mGift2'");
    target.mGift2 = finder.castView(view, R.id.gift2, "field 'mGift2'");
    view = finder.findRequiredView(source, R.id.giftLl, "field 'mGiftLl'");
    target.mGiftLl = finder.castView(view, R.id.giftLl, "field 'mGiftLl'");
    view = finder.findRequiredView(source, R.id.periscope_star, "field 'mPeriscopeStar'");
    target.mPeriscopeStar = finder.castView(view, R.id.periscope_star, "field 'mPeriscopeStar'");
    view = finder.findRequiredView(source, R.id.tv_new_pri, "field 'mTvNewPri'");
    target.mTvNewPri = finder.castView(view, R.id.tv_new_pri, "field 'mTvNewPri'");
    // The header image is the only view after the button row that is both a field and a click
    // target. A tap on it reaches onClick with this view as the argument.
    view = finder.findRequiredView(source, R.id.room_header_img, "field 'mFivHeader' and method 'onClick'");
    target.mFivHeader = finder.castView(view, R.id.room_header_img, "field 'mFivHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The nickname view is the last field assigned. After this line all 33 fields that unbind
    // clears hold views from the source.
    view = finder.findRequiredView(source, R.id.room_star_name, "field 'mTvNick'");
    target.mTvNick = finder.castView(view, R.id.room_star_name, "field 'mTvNick'");
  }

  /**
   * Clears every field set in bind so the fragment stops holding the old view tree once its views
   * are gone. The click listeners stay attached to those views but are released together with
   * them.
   */
  @Override
  public void unbind(T target) {
    // The fields are cleared in the same order they were bound. A field added to bind needs a
    // matching line here, or the fragment will keep a reference to that view.
    target.mLedianNum = null;
    target.mVcoinCon = null;
    target.mRoomOnlineRecy = null;
    target.mRoomExit = null;
    target.mRoomStarRela = null;
    target.mRoomOnlines = null;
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
    target.mIbSwitch = null;
    target.mIbBeauty = null;
    target.mIbShare = null;
    target.mBottomContainer = null;
    target.mBottomFra = null;
    target.mRoot = null;
    target.mRoomTopContainer = null;
    target.mDanA = null;
    target.mDanB = null;
    target.mContainerVG = null;
    target.mGift1 = null;
    target.mGift2 = null;
    target.mGiftLl = null;
    target.mPeriscopeStar = null;
    target.mTvNewPri = null;
    target.mFivHeader = null;
    // After this the fragment's view fields are all null, so code that runs after unbind must
    // check them before use.
    target.mTvNick = null;
  }
}
