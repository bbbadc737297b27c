/*
 * Draws a vertical picker with the current item at the centre between two lines, neighbouring
 * items fading with distance, and the rows shifted by any partial drag. A GestureDetector turns
 * touches into calls: scrolls go through drag, which moves one item per row height and keeps the
 * remainder in offset, while flings and taps jump straight to a new index. Every index change goes
 * through setCurrentItem, which clamps, zeroes offset and notifies listeners; setAdapter alone
 * resets to item 0 silently.
 */
package com.hn.oversea.address.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: shows five items of its WheelAdapter with the current one in the middle
 * between two lines. Dragging or flinging turns it, tapping a row selects that row; every change of
 * the current item is reported to the OnWheelChangedListeners.
 */
public class WheelView extends View {

    /**
     * The measured height holds this many rows. onDraw also draws one extra row beyond each edge,
     * so rows sliding in during a drag are visible.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private int currentItem;
    /** Drag distance not yet turned into whole items, in px (positive: dragged down). */
    private float offset;
    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final GestureDetector detector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true from onDown is needed for the detector to go on to report
                // scrolls, flings and taps.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so it is negated to make a
                // downward drag positive.
                drag(-distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // One item per itemHeight*8 px/s of velocity. With itemHeight 100, a downward
                // fling at 2400 px/s gives round(2400/800)=3, moving back three items.
                setCurrentItem(currentItem - Math.round(velocityY / (itemHeight() * 8)));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Picks the row under the tap relative to the centre. For example, with height
                // 500, itemHeight 100 and a tap at y=420, round(170/100)=2 selects two items after
                // the current one.
                setCurrentItem(currentItem + Math.round((e.getY() - getHeight() / 2f) / itemHeight()));
                return true;
            }
        });
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        currentItem = 0;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // Clamps to 0..count-1, and an empty or missing adapter leaves 0. Listeners fire only when
        // there are items and the index really changes.
        index = Math.max(0, Math.min(index, count - 1));
        offset = 0;
        if (count > 0 && index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private float itemHeight() {
        // Row height in px derives from the text size, so layout, dragging and flinging all scale
        // with it.
        return textPaint.getTextSize() * 2.4f;
    }

    private void drag(float dy) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        float half = itemHeight() / 2;
        offset += dy;
        int target = currentItem;
        // Each step moves one row once offset passes half a row, and stops at the ends. For
        // example, with itemHeight 100, an offset of 130 becomes target-1 with offset 30.
        while (offset > half && target > 0) {
            target--;
            offset -= itemHeight();
        }
        while (offset < -half && target < count - 1) {
            target++;
            offset += itemHeight();
        }
        // setCurrentItem zeroes offset, so the remainder is saved and restored, clamped to half a
        // row so the wheel cannot be pulled further past its first or last item.
        float kept = offset;
        setCurrentItem(target);
        offset = Math.max(-half, Math.min(half, kept));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Stops parents such as scroll containers from taking over the drag.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = detector.onTouchEvent(event);
        // On release the partial drag is dropped, so the wheel snaps back onto the current item.
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            offset = 0;
            invalidate();
        }
        return handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Approximates the text width as the width of "W" times the longest name's length.
        int width = adapter == null ? 0 : (int) textPaint.measureText("W") * adapter.getMaximumLength();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float center = getHeight() / 2f;
        float itemHeight = itemHeight();
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, linePaint);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, linePaint);
        if (adapter == null) {
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            float y = center + i * itemHeight + offset;
            // distance goes from 0 at the centre to 1 at three rows away, so alpha falls from 255
            // to 76.
            float distance = Math.min(1f, Math.abs(y - center) / (itemHeight * (VISIBLE_ITEMS / 2 + 1)));
            textPaint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#999999"));
            textPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            CharSequence text = TextUtils.ellipsize(adapter.getItem(index), textPaint, getWidth() - getPaddingLeft() - getPaddingRight(), TextUtils.TruncateAt.END);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y - (metrics.ascent + metrics.descent) / 2, textPaint);
        }
    }
}
