package com.hn.oversea.widget;

import android.content.Context;

/**
 * Same divider as HnRecyclerLine, under the name some lists use.
 */
public class HnRecyclerLines extends HnRecyclerLine {

    public HnRecyclerLines(Context context, int orientation) {
        super(context, orientation);
    }
}
