/*
 * Inflates a header layout and keeps its spinner and text views, which the refresh library drives
 * through the IHeaderCallBack methods. Refreshing shows the spinner with a refreshing string, and
 * finishing hides it and shows a success or failure string.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andview.refreshview.callback.IHeaderCallBack;
import com.hn.oversea.R;

/**
 * Pull-to-refresh header: a spinner and a state text. The refresh widget shows it while it
 * refreshes and for the pinned time after.
 */
public class CustomHeader extends LinearLayout implements IHeaderCallBack {

    private final View mProgress;
    private final TextView mText;

    public CustomHeader(Context context, int pinnedTime) {
        super(context);
        setGravity(Gravity.CENTER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.widget_custom_header, this);
        // The views are looked up once. These ids must exist in widget_custom_header, or these
        // fields are null.
        mProgress = findViewById(R.id.widget_header_progress);
        mText = (TextView) findViewById(R.id.widget_header_text);
    }

    @Override
    public void onStateRefreshing() {
        // The spinner is made visible again on each refresh because onStateFinish leaves it GONE.
        mProgress.setVisibility(VISIBLE);
        mText.setText(R.string.widget_header_refreshing);
    }

    @Override
    public void onStateFinish(boolean success) {
        mProgress.setVisibility(GONE);
        mText.setText(success ? R.string.widget_header_success : R.string.widget_header_fail);
    }
}
