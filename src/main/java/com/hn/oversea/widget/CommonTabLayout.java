/*
 * Lays out one weighted TextView per tab entity in a horizontal LinearLayout and draws the
 * underline itself after the children. setTabData rebuilds the views and mTabs from the data list.
 * updateTabs recolours each title and swaps its top icon using the same index into mTabs and
 * mTabData. dispatchDraw paints the line under mCurrentTab. Calling setCurrentTab before
 * setTabData only stores the index, which is applied once the data arrives.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hn.oversea.listener.CustomTabEntity;
import com.hn.oversea.listener.OnTabSelectListener;

import java.util.ArrayList;

/**
 * Row of equal-width tabs for the pink title bar, in white: title (with the entity's
 * selected/unselected icon above it when non-zero) and a line under the current tab's title. A tap on another tab selects it and calls onTabSelect;
 * a tap on the current tab calls onTabReselect. setCurrentTab only moves the highlight.
 */
public class CommonTabLayout extends LinearLayout {

    private final ArrayList<TextView> mTabs = new ArrayList<>();
    private ArrayList<CustomTabEntity> mTabData;
    private OnTabSelectListener mListener;
    private int mCurrentTab;
    private final Paint mIndicatorPaint = new Paint();
    /**
     * Underline thickness: 2dp, converted to pixels once at construction.
     */
    private final int mIndicatorHeight;
    /**
     * The defaults are opaque white and about 70% white (alpha 0xB3). Subclasses replace them
     * through setTabColors.
     */
    private int mSelectColor = 0xFFFFFFFF;
    private int mUnselectColor = 0xB3FFFFFF;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        mIndicatorPaint.setColor(mSelectColor);
        mIndicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
    }

    /**
     * Also recolours the underline paint. It does not call updateTabs, so titles that are already
     * built keep their old colours until the next update.
     */
    protected void setTabColors(int selectColor, int unselectColor) {
        mSelectColor = selectColor;
        mUnselectColor = unselectColor;
        mIndicatorPaint.setColor(selectColor);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabData) {
        mTabData = tabData;
        removeAllViews();
        mTabs.clear();
        for (int i = 0; i < tabData.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setText(tabData.get(i).getTabTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the tab that is already current changes nothing and is reported as
                    // a reselect.
                    if (position != mCurrentTab) {
                        setCurrentTab(position);
                        mListener.onTabSelect(position);
                    } else {
                        mListener.onTabReselect(position);
                    }
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            mTabs.add(tab);
        }
        updateTabs();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabs();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }

    private void updateTabs() {
        for (int i = 0; i < mTabs.size(); i++) {
            boolean selected = i == mCurrentTab;
            CustomTabEntity entity = mTabData.get(i);
            TextView tab = mTabs.get(i);
            tab.setTextColor(selected ? mSelectColor : mUnselectColor);
            // An icon id of zero leaves the top drawable empty, so tabs without icons show only
            // text.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon(), 0, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Skips drawing when the index is beyond the built tabs, for example before setTabData.
        if (mCurrentTab < mTabs.size()) {
            TextView tab = mTabs.get(mCurrentTab);
            // The line spans the title's measured text width, centred on the tab. A 60px title in
            // a tab from 0 to 200 gives a line from 70 to 130 across the bottom mIndicatorHeight
            // pixels of the row.
            float half = tab.getPaint().measureText(tab.getText().toString()) / 2;
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            canvas.drawRect(center - half, getHeight() - mIndicatorHeight, center + half, getHeight(), mIndicatorPaint);
        }
    }
}
