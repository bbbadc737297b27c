/*
 * Reserves a one-pixel gap after each child of a linear RecyclerView and paints it grey.
 * getItemOffsets makes room below each child or to its right, and onDraw fills exactly that gap
 * using the same orientation test and LINE_SIZE, so the two methods must change together.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * One-pixel grey line after every item of a linear list; orientation is
 * LinearLayoutManager.VERTICAL (line below) or HORIZONTAL (line on the right).
 */
public class HnRecyclerLine extends RecyclerView.ItemDecoration {

    private static final int LINE_SIZE = 1;
    private final Paint mPaint = new Paint();
    private final int mOrientation;

    public HnRecyclerLine(Context context, int orientation) {
        mOrientation = orientation;
        mPaint.setColor(0xFFE5E5E5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any orientation other than VERTICAL takes the right-hand gap, not only HORIZONTAL.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, LINE_SIZE);
        } else {
            outRect.set(0, 0, LINE_SIZE, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // The line starts past the child's bottom margin, so it lands in the offset gap
                // rather than over the margin, and it spans the parent's width inside its left and
                // right padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + LINE_SIZE, mPaint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + LINE_SIZE, parent.getHeight() - parent.getPaddingBottom(), mPaint);
            }
        }
    }
}
