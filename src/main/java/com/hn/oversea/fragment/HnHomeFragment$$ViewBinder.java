/*
 * Binds HnHomeFragment's five header and pager views from the inflated source and routes clicks on
 * the search image and the tab title area to the fragment's onClick. unbind sets all five fields
 * back to null; it does not remove the click listeners installed in bind.
 */
package com.hn.oversea.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.hn.oversea.R;
import com.hn.oversea.widget.CommonTabLayout;

/**
* {@link HnHomeFragment}用于依存注入的绑定器.
*/
public class HnHomeFragment$$ViewBinder<T extends HnHomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
         View view;
         view = (View) finder.findRequiredView(source, R.id.home_tab_line, "field 'mHomeTabLine'");
         // home_tab_line is kept as a plain View, so no cast is needed.
         target.mHomeTabLine = view;
         view = (View) finder.findRequiredView(source, R.id.hm_tab_layout, "field 'mHmTabLayout'");
         target.mHmTabLayout = (CommonTabLayout) finder.castView(view, R.id.hm_tab_layout, "field 'mHmTabLayout'");
         view = (View) finder.findRequiredView(source, R.id.hm_search_img, "field 'mHmSearchImg' and method 'onClick'");
         target.mHmSearchImg = (ImageView) finder.castView(view, R.id.hm_search_img, "field 'mHmSearchImg'");
         // Debouncing listener: clicks go through doClick, which passes the tapped view to
         // target.onClick so the switch there can tell the two sources apart by id.
         view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(
               View p0
         ) {
            target.onClick(p0);
         }
       });
         // Same listener pattern as the search image; onClick has no case for this id, so these
         // clicks reach its default branch.
         view = (View) finder.findRequiredView(source, R.id.home_tab_title, "field 'mHomeTabTitle' and method 'onClick'");
         target.mHomeTabTitle = (RelativeLayout) finder.castView(view, R.id.home_tab_title, "field 'mHomeTabTitle'");
         view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(
               View p0
         ) {
            target.onClick(p0);
         }
       });
         view = (View) finder.findRequiredView(source, R.id.home_viewpager, "field 'mHomeViewpager'");
         target.mHomeViewpager = (ViewPager) finder.castView(view, R.id.home_viewpager, "field 'mHomeViewpager'");
    }

    @Override
    public void unbind(T target) {
         target.mHomeTabLine = null;
         target.mHmTabLayout = null;
         target.mHmSearchImg = null;
         target.mHomeTabTitle = null;
         target.mHomeViewpager = null;
    }
}
