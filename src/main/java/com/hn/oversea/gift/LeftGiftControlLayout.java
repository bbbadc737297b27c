package com.hn.oversea.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Holds the LeftGiftsItemLayout rows placed inside it in the layout. A gift from the same sender
 * as a row on screen adds to that row's combo count; otherwise it takes a free row, or waits in
 * order until a row hides.
 */
public class LeftGiftControlLayout extends LinearLayout {

    private final ArrayList<LeftGiftsItemLayout> mItems = new ArrayList<>();
    private final LinkedList<GiftModel> mQueue = new LinkedList<>();

    public LeftGiftControlLayout(Context context) {
        super(context);
    }

    public LeftGiftControlLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LeftGiftControlLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof LeftGiftsItemLayout) {
                LeftGiftsItemLayout item = (LeftGiftsItemLayout) getChildAt(i);
                item.mControl = this;
                mItems.add(item);
            }
        }
    }

    public void loadGift(GiftModel gift) {
        for (LeftGiftsItemLayout item : mItems) {
            if (item.isShowing(gift)) {
                item.addCount(gift.getGiftNum());
                return;
            }
        }
        for (LeftGiftsItemLayout item : mItems) {
            if (item.isIdle()) {
                item.show(gift);
                return;
            }
        }
        mQueue.add(gift);
    }

    void onItemIdle() {
        GiftModel next;
        while ((next = mQueue.poll()) != null) {
            int size = mQueue.size();
            loadGift(next);
            if (mQueue.size() > size) {
                mQueue.removeLast();
                mQueue.addFirst(next);
                return;
            }
        }
    }

    public void cleanAll() {
        mQueue.clear();
        for (LeftGiftsItemLayout item : mItems) {
            item.clear();
        }
    }
}
