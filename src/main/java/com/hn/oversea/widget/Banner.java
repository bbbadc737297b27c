/*
 * Hosts a ViewPager inside a FrameLayout with two overlaid indicators: a row of dots and an "i/n"
 * text. setImages builds every page view up front into mPages, and BannerAdapter only attaches and
 * detaches those views. The page-change listener keeps both indicators in step and snaps from an
 * edge copy to its real page once scrolling settles. A posted Runnable advances one page every
 * mDelayTime. setImages, setDelayTime and attaching to a window restart it, while touch-down and
 * detaching stop it.
 */
package com.hn.oversea.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.drawable.ScalingUtils;
import com.hn.oversea.config.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Looping image carousel. For n images the pager holds n + 2 pages (last, 1..n, first) and jumps
 * from an edge copy to its real page, so positions given to the click listener run from 1 to n.
 * Styles and gravities are the BannerConfig constants.
 */
public class Banner extends FrameLayout {

    public interface OnBannerClickListener {
        void OnBannerClick(View view, int position);
    }

    private final ViewPager mPager;
    private final LinearLayout mIndicator;
    private final TextView mNumIndicator;
    private final List<View> mPages = new ArrayList<>();
    /**
     * Number of real images. The pager holds mCount + 2 pages, or none when this is zero.
     */
    private int mCount;
    private int mStyle = BannerConfig.CIRCLE_INDICATOR;
    private int mDelayTime = BannerConfig.TIME;
    private OnBannerClickListener mListener;

    /**
     * Re-posts itself after each step, so every start first goes through removeCallbacks to keep a
     * single chain pending. Stepping to mCount + 1 lands on the copy of the first image, which the
     * idle handler then swaps for the real page.
     */
    private final Runnable mAutoPlay = new Runnable() {
        @Override
        public void run() {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
            postDelayed(this, mDelayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setPadding(0, 0, 0, BannerConfig.INDICATOR_SIZE / 2);
        addView(mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(0xFFFFFFFF);
        addView(mNumIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        setIndicatorGravity(BannerConfig.CENTER);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int current = mPager.getCurrentItem();
                // Waits for IDLE so the jump happens after the animation ends. With 3 images,
                // settling on page 0 (the copy of image 3) jumps to page 3, and page 4 (the copy
                // of image 1) jumps to page 1. Both jumps skip animation, so the swap is not
                // visible.
                if (state == ViewPager.SCROLL_STATE_IDLE && mCount > 0) {
                    if (current == 0) {
                        mPager.setCurrentItem(mCount, false);
                    } else if (current == mCount + 1) {
                        mPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setBannerStyle(int style) {
        mStyle = style;
        showIndicator(mPager.getCurrentItem());
    }

    public void setIndicatorGravity(int gravity) {
        // Anything other than BannerConfig.LEFT or RIGHT centres the dots.
        int g = gravity == BannerConfig.LEFT ? Gravity.LEFT : gravity == BannerConfig.RIGHT ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        mIndicator.setGravity(g);
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        // Restarting at once makes the new delay apply to the very next step.
        startAutoPlay();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        mListener = listener;
    }

    public void setImages(List<String> urls) {
        mCount = urls.size();
        mPages.clear();
        mIndicator.removeAllViews();
        // With no images no pages are made, which also keeps the modulo below from dividing by
        // zero.
        int pageCount = mCount == 0 ? 0 : mCount + 2;
        for (int i = 0; i < pageCount; i++) {
            // Maps pager index to the 1-based image number. For 3 images, i = 0..4 gives 3, 1, 2,
            // 3, 1, so the first page copies the last image and the last page copies the first.
            final int position = (i + mCount - 1) % mCount + 1;
            FrescoImageView image = new FrescoImageView(getContext());
            image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            image.setImageURI(Uri.parse(urls.get(position - 1)));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(v, position);
                    }
                }
            });
            mPages.add(image);
        }
        for (int i = 0; i < mCount; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(BannerConfig.INDICATOR_SIZE / 2, BannerConfig.INDICATOR_SIZE / 2);
            lp.setMargins(BannerConfig.PADDING_SIZE, 0, BannerConfig.PADDING_SIZE, 0);
            mIndicator.addView(dot, lp);
        }
        mPager.setAdapter(new BannerAdapter());
        // Starts on page 1, the first real image, so a backward swipe onto the copy at page 0
        // works straight away.
        mPager.setCurrentItem(mCount == 0 ? 0 : 1, false);
        showIndicator(mPager.getCurrentItem());
        startAutoPlay();
    }

    private void showIndicator(int pagerPosition) {
        boolean numeric = mStyle == BannerConfig.NUM_INDICATOR || mStyle == BannerConfig.NUM_INDICATOR_TITLE;
        // Dots show for every style except NOT_INDICATOR and the two numeric styles. The text
        // shows only for numeric styles and only when there is at least one image.
        mIndicator.setVisibility(mStyle != BannerConfig.NOT_INDICATOR && !numeric ? VISIBLE : GONE);
        mNumIndicator.setVisibility(numeric && mCount > 0 ? VISIBLE : GONE);
        if (mCount == 0) {
            return;
        }
        // Uses the same mapping as the pages but zero-based: with 3 images, pager 0 gives index 2
        // and pager 4 gives 0. A copy page therefore highlights the image it shows.
        int index = (pagerPosition + mCount - 1) % mCount;
        mNumIndicator.setText((index + 1) + "/" + mCount);
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            // Each dot gets a fresh oval on every page change: opaque white for the current image,
            // translucent white for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? 0xFFFFFFFF : 0x88FFFFFF);
            mIndicator.getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    private void startAutoPlay() {
        removeCallbacks(mAutoPlay);
        // A single image never auto-plays, and nothing auto-plays unless IS_AUTO_PLAY is set.
        if (BannerConfig.IS_AUTO_PLAY && mCount > 1) {
            postDelayed(mAutoPlay, mDelayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Auto-play pauses while a finger is down.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mAutoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Resuming after UP or CANCEL starts a full new delay rather than continuing the old
            // one.
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the callback before detaching stops the self-reposting runnable from moving the
        // pager while the view is off the window.
        removeCallbacks(mAutoPlay);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mPages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are prebuilt and reused. instantiateItem only attaches the stored view and
            // returns it as its own key, which isViewFromObject compares by identity.
            View page = mPages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
