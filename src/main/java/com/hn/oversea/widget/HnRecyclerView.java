/*
 * RecyclerView whose three constructors pass their arguments straight to the superclass. It adds
 * no behavior, so it can be created from code or from XML.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class HnRecyclerView extends RecyclerView{

    public HnRecyclerView(Context context) {
        super(context);
    }

    public HnRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HnRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
