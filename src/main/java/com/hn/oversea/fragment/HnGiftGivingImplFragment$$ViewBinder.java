/*
 * Copies the recyclerview and xRrefrechview views from the inflated source into
 * HnGiftGivingImplFragment's two bound fields, casting each to its field type, and nulls both
 * again in unbind.
 */
package com.hn.oversea.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.andview.refreshview.XRefreshView;
import com.hn.oversea.R;

/**
* {@link HnGiftGivingImplFragment}用于依存注入的绑定器.
*/
public class HnGiftGivingImplFragment$$ViewBinder<T extends HnGiftGivingImplFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
         View view;
         // Each lookup is required, and the quoted field description goes into the failure message
         // when the id is missing from the layout.
         view = (View) finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerview'");
         target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.recyclerview, "field 'mRecyclerview'");
         view = (View) finder.findRequiredView(source, R.id.xRrefrechview, "field 'xRrefrechview'");
         target.xRrefrechview = (XRefreshView) finder.castView(view, R.id.xRrefrechview, "field 'xRrefrechview'");
    }

    @Override
    public void unbind(T target) {
         target.mRecyclerview = null;
         target.xRrefrechview = null;
    }
}
