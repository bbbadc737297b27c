/*
 * Swipe-to-refresh layout that can skip its own touch handling while an attached view group is
 * scaled up. A caller links that view group through setViewGroup, and onTouchEvent checks its
 * vertical scale on every event.
 */
package com.hn.oversea.common;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

public class ScrollerSwipRefreshLayout extends SwipeRefreshLayout {

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    private ViewGroup viewGroup;

    public ScrollerSwipRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollerSwipRefreshLayout(Context context) {
        super(context);
    }

    /**
     * With no view group, or one whose scaleY is 1 or less, the normal refresh gesture runs; at
     * for example scaleY 1.2 the refresh logic is skipped and false is returned, so the event is
     * not consumed here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (viewGroup!=null) {
            if (!(viewGroup.getScaleY() > 1))
                return super.onTouchEvent(ev);
        }else {
            return super.onTouchEvent(ev);
        }

        return false;
    }
}
