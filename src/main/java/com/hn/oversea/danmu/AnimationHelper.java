/*
 * Builds a horizontal slide for a view: translationX moves from one offset to another over 10000
 * ms, starting fast and slowing down. The caller must start the returned animator.
 */
package com.hn.oversea.danmu;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class AnimationHelper {

    public static ObjectAnimator createTranslateAnim(final View target, int from, int to) {
        ObjectAnimator tlAnim = ObjectAnimator.ofFloat(target, "translationX", from, to);
        tlAnim.setInterpolator(new DecelerateInterpolator());
        tlAnim.setDuration(10000);
        return tlAnim;
    }
}
