/*
 * Shows floating like icons. addHeart adds a randomly tinted icon anchored to the bottom centre
 * and plays a 400 ms pop-in (alpha and scale from 0.2 to 1). It then plays a 3 s flight built by
 * getBezierAnimator and removes the view when the whole sequence ends. Each heart owns its view
 * and animators; only the Random is shared between calls.
 */
package com.hn.oversea.widget.periscope;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hn.oversea.R;

import java.util.Random;

/**
 * Floating likes: each addHeart adds a tinted icon at the bottom centre that pops in and then
 * drifts to a random point on the top edge along a cubic Bezier curve, fading out.
 */
public class PeriscopeLayout extends RelativeLayout {

    private static final int[] COLORS = {0xFFFF5A8C, 0xFFFFB400, 0xFF44C8F5, 0xFF8BD84F, 0xFFB76CF4};
    private final Random mRandom = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void addHeart() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.fabulous);
        // SRC_IN keeps the drawable's shape but paints it in one of the five COLORS, picked
        // uniformly.
        heart.setColorFilter(COLORS[mRandom.nextInt(COLORS.length)], PorterDuff.Mode.SRC_IN);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_HORIZONTAL);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(heart, lp);

        AnimatorSet enter = new AnimatorSet();
        enter.setDuration(400);
        enter.playTogether(ObjectAnimator.ofFloat(heart, "alpha", 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.2f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.2f, 1f));

        AnimatorSet all = new AnimatorSet();
        // The flight starts only after the pop-in ends, and removing the view in onAnimationEnd
        // keeps finished hearts from piling up in the layout.
        all.playSequentially(enter, getBezierAnimator(heart));
        all.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        all.start();
    }

    private ValueAnimator getBezierAnimator(final ImageView heart) {
        int dw = heart.getDrawable().getIntrinsicWidth();
        int dh = heart.getDrawable().getIntrinsicHeight();
        // Both ranges are clamped to at least 1 because Random.nextInt throws on a bound of zero
        // or less, for example when getWidth() is 0 before layout or the icon is wider than the
        // layout.
        int rangeX = Math.max(1, getWidth() - dw);
        int rangeY = Math.max(1, getHeight() / 2);
        PointF start = new PointF((getWidth() - dw) / 2f, getHeight() - dh);
        PointF end = new PointF(mRandom.nextInt(rangeX), 0);
        // control1 lies in the lower half and control2 in the upper half, so the path bends as it
        // rises; a height of 800 gives rangeY 400, control1.y in 400..799 and control2.y in
        // 0..399.
        PointF control1 = new PointF(mRandom.nextInt(rangeX), rangeY + mRandom.nextInt(rangeY));
        PointF control2 = new PointF(mRandom.nextInt(rangeX), mRandom.nextInt(rangeY));
        ValueAnimator animator = ValueAnimator.ofObject(new BezierEvaluator(control1, control2), start, end);
        animator.setDuration(3000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                PointF point = (PointF) animation.getAnimatedValue();
                heart.setX(point.x);
                heart.setY(point.y);
                // getAnimatedFraction is the interpolated fraction, so alpha fades from 1 to 0
                // with the same easing as the motion, overriding the 1 left by the pop-in.
                heart.setAlpha(1 - animation.getAnimatedFraction());
            }
        });
        return animator;
    }
}
