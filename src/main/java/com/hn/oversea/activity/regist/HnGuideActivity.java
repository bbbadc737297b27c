/*
 * Shows a full-screen, swipeable guide with one page per drawable in a fixed array, and a circle
 * indicator that follows the current page. onCreateNew sets the adapter on the pager before it
 * binds the indicator to that pager. The inner adapter inflates each page on demand and uses the
 * drawable as the page background. Only the final page shows a button, which records in
 * preferences that the guide was seen, opens the main activity and closes this one.
 */
package com.hn.oversea.activity.regist;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.hn.library.utils.HnUiUtils;
import com.hn.library.utils.PrefUtils;
import com.hn.library.view.CircleIndicator;
import com.hn.oversea.R;
import com.hn.oversea.activity.HnMainActivity;
import com.hn.oversea.base.BaseActivity;

public class HnGuideActivity extends BaseActivity {

    /**
     * Page order and page count both come from this array: getCount returns its length and the
     * last-page check uses it. Adding a drawable adds a page and moves the button onto the new
     * final page.
     */
    private static final int[] mGuideImageIds = new int[]{
            R.drawable.guide_1, R.drawable.guide_2, R.drawable.guide_3
    };
    private ViewPager vpGuide;
    private CircleIndicator cirIndicator;

    @Override
    public int getContentViewId() {
        return R.layout.activity_guide;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        HnUiUtils.setFullScreen(this);

        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        cirIndicator = (CircleIndicator) findViewById(R.id.indicator);

        vpGuide.setAdapter(new GuideViewPagerAdapter(this));

        cirIndicator.setViewPager(vpGuide);
    }

    @Override
    public void getInitData() {

    }

    class GuideViewPagerAdapter extends PagerAdapter {

        private LayoutInflater mInflater;

        /**
         * The adapter keeps only an inflater from the hosting activity; the click handler reaches
         * the activity through the enclosing instance.
         */
        public GuideViewPagerAdapter(HnGuideActivity context) {
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page view is inflated for every call with no parent, then attached to the
            // pager further down.
            RelativeLayout pageView = (RelativeLayout) mInflater
                    .inflate(R.layout.guide_page, null);
            int imageID = mGuideImageIds[position];

            // With three images, only position 2 (length - 1) reveals the button; earlier pages
            // keep the visibility set in the layout.
            if (position == mGuideImageIds.length - 1) {
                Button btGuide = (Button) pageView.findViewById(R.id.bt_guide);
                btGuide.setVisibility(View.VISIBLE);
                btGuide.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Stored as true under this key after the last page is confirmed.
                        PrefUtils.setBoolean("is_user_guide_showed", true);

                        startActivity(new Intent(HnGuideActivity.this, HnMainActivity.class));

                        // Finishing after starting the main activity keeps this guide off the back
                        // stack.
                        finish();
                    }
                });
            }
            pageView.setBackgroundResource(imageID);
            // The page must be added to the container here, because the pager only gets the
            // returned object back.
            container.addView(pageView);

            return pageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added and returned for this position.
            container.removeView((View) object);

        }

        @Override
        public int getCount() {
            return mGuideImageIds.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // A plain identity check works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

    }
}
