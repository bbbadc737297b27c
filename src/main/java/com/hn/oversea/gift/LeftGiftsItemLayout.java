/*
 * show fills the views from a GiftModel, slides the row in, and starts the count at the model's
 * giftNum through addCount. addCount is also called directly for each matching gift, and it
 * restarts the hide timer each time. When the timer fires, mHide clears the row and calls
 * mControl.onItemIdle(), so mControl must be set before any show. The row is INVISIBLE rather than
 * GONE when idle, so it keeps its place in the parent.
 */
package com.hn.oversea.gift;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.generic.RoundingParams;
import com.hn.oversea.R;
import com.hn.oversea.global.HnUrl;
import com.hn.oversea.widget.FrescoImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * One gift row on the left of a live room: sender avatar, level and nick, gift name and icon,
 * and the combo count "xN". It slides in on show, the count pops on every addition, and the row
 * hides SHOW_TIME after the last one, then asks its LeftGiftControlLayout for the next gift.
 */
public class LeftGiftsItemLayout extends LinearLayout {

    /**
     * Milliseconds a row stays after its last addition; each addCount restarts this wait.
     */
    private static final long SHOW_TIME = 3000;
    /**
     * Set by LeftGiftControlLayout in onFinishInflate; mHide calls it when the row frees up.
     */
    LeftGiftControlLayout mControl;
    private FrescoImageView mAvatar;
    private FrescoImageView mIcon;
    private TextView mLevel;
    private TextView mNick;
    private TextView mName;
    private TextView mNum;
    /**
     * The gift the row is showing; null means the row is idle and free for show.
     */
    private GiftModel mGift;
    /**
     * Running combo total for mGift, reset to 0 by show.
     */
    private int mCount;

    /**
     * Clears first, so isIdle is already true when the control layout hands out the next queued
     * gift.
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            clear();
            mControl.onItemIdle();
        }
    };

    public LeftGiftsItemLayout(Context context) {
        super(context);
        init(context);
    }

    public LeftGiftsItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LeftGiftsItemLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        inflate(context, R.layout.widget_left_gift_item, this);
        mAvatar = (FrescoImageView) findViewById(R.id.widget_gift_avatar);
        mIcon = (FrescoImageView) findViewById(R.id.widget_gift_icon);
        mLevel = (TextView) findViewById(R.id.widget_gift_level);
        mNick = (TextView) findViewById(R.id.widget_gift_nick);
        mName = (TextView) findViewById(R.id.widget_gift_name);
        mNum = (TextView) findViewById(R.id.widget_gift_num);
        mAvatar.getHierarchy().setRoundingParams(RoundingParams.asCircle());
        mAvatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar can still be tapped while the row is hidden; the null check skips
                // posting then.
                if (mGift != null) {
                    EventBus.getDefault().post(new GiftHeaderClickEvent(mGift));
                }
            }
        });
        // Starts hidden but laid out, so its size is known before the first show.
        setVisibility(INVISIBLE);
    }

    boolean isIdle() {
        return mGift == null;
    }

    boolean isShowing(GiftModel gift) {
        // A row matches only the same sender and the same gift id; the same sender with a
        // different gift takes another row.
        return mGift != null && mGift.getSendUserId().equals(gift.getSendUserId()) && mGift.getGiftId().equals(gift.getGiftId());
    }

    void show(GiftModel gift) {
        mGift = gift;
        // The count starts at 0 and addCount below adds the first gift's number; a giftNum of 3
        // shows "x3", and a later matching gift of 2 shows "x5".
        mCount = 0;
        mAvatar.setImageURI(HnUrl.FILE_SERVER + gift.getSendUserAvatar());
        mIcon.setImageURI(HnUrl.FILE_SERVER + gift.getGiftIcon());
        mLevel.setText(gift.getSendUserLevel());
        mNick.setText(gift.getSendUserName());
        mName.setText(getContext().getString(R.string.widget_gift_send, gift.getGiftName()));
        setVisibility(VISIBLE);
        // Slides in from one row width off to the left over 300 ms.
        ObjectAnimator.ofFloat(this, "translationX", -getWidth(), 0).setDuration(300).start();
        addCount(gift.getGiftNum());
    }

    void addCount(int num) {
        mCount += num;
        mNum.setText("x" + mCount);
        ObjectAnimator.ofPropertyValuesHolder(mNum, PropertyValuesHolder.ofFloat("scaleX", 1.8f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1.8f, 1f)).setDuration(300).start();
        // Drops any pending hide before posting a new one, so only one hide is ever queued and it
        // fires SHOW_TIME after the latest addition.
        removeCallbacks(mHide);
        postDelayed(mHide, SHOW_TIME);
    }

    void clear() {
        // Cancels a pending hide, so a clear from cleanAll is not followed by an extra onItemIdle.
        removeCallbacks(mHide);
        mGift = null;
        setVisibility(INVISIBLE);
    }
}
