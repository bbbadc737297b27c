/*
 * A lane plays at most one danmu at a time. startAnimation builds a styled pill TextView, adds it,
 * and animates it from the lane's right edge until it is past the left edge. When the animation
 * ends, the listener removes the view, clears running and calls pollDanmu on the
 * DanmakuActionInter given through setDanAction. running is the state shared with callers: they
 * check isRunning before starting, and only the end listener clears it.
 */
package com.hn.oversea.danmu;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.oversea.bean.DanmuMessageInfo;

import org.greenrobot.eventbus.EventBus;

/**
 * One danmu lane of the room overlay. It shows one danmu at a time ("nick: text") sliding from its
 * right edge out to the left; a tap posts DanmuClickEvent. When the run ends it asks its action
 * manager for the next one.
 */
public class DanmakuChannel extends RelativeLayout {

    /**
     * If this is null, the lane stops after its current run without asking for more.
     */
    private DanmakuActionInter danAction;
    private boolean running;

    public DanmakuChannel(Context context) {
        super(context);
    }

    public DanmakuChannel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DanmakuChannel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDanAction(DanmakuActionInter danAction) {
        this.danAction = danAction;
    }

    public boolean isRunning() {
        return running;
    }

    public void startAnimation(final DanmuMessageInfo.DataBean entity) {
        // Marks the lane busy until the end listener clears it. startAnimation does not check the
        // flag itself, so callers must check isRunning first or two items would overlap in the
        // lane.
        running = true;
        final TextView item = new TextView(getContext());
        // Without a sender the prefix is empty, so the colour span below covers 0 to 0 characters
        // and only the plain message shows.
        String nick = entity.getFuser() != null ? entity.getFuser().getNick() + ": " : "";
        SpannableStringBuilder text = new SpannableStringBuilder(nick).append(entity.getMsg());
        // The span covers only the "nick: " prefix, e.g. the first 5 characters for "abc: ", and
        // leaves the message in the white colour set next.
        text.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD54F")), 0, nick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        item.setText(text);
        item.setTextColor(Color.WHITE);
        item.setSingleLine(true);
        int pad = dp(8);
        item.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(dp(16));
        item.setBackgroundDrawable(background);
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DanmuClickEvent(v, entity));
            }
        });
        addView(item, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Measuring with UNSPECIFIED before layout makes getMeasuredWidth known right away. The
        // end point is minus that width, so the item leaves only once it is fully past the left
        // edge.
        item.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Before the lane is laid out its width is 0, so the screen width is used instead. For
        // example, with width 1080 and a 300 px item, the item moves from 1080 to -300.
        int from = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        item.setTranslationX(from);
        ObjectAnimator anim = AnimationHelper.createTranslateAnim(item, from, -item.getMeasuredWidth());
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing the view first keeps the lane at one item. running is cleared before
                // pollDanmu so the manager can hand this same lane the next queued danmu.
                removeView(item);
                running = false;
                if (danAction != null) {
                    danAction.pollDanmu();
                }
            }
        });
        anim.start();
    }

    /**
     * Converts dp to pixels for the current density, truncating the result, e.g. 8 dp at density 3
     * gives 24 px.
     */
    private int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
