/*
 * Wires HnAnchorLiveFragment's camera surface and close-button fields to the views with those IDs
 * in the given source, and nulls both again on unbind. If either view can't be found, the lookup
 * reports it using the field description passed with the ID.
 */
package com.hn.oversea.live;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.hn.oversea.R;

public class HnAnchorLiveFragment$$ViewBinder<T extends HnAnchorLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.camera_surface, "field 'mCameraSurface'");
    target.mCameraSurface = finder.castView(view, R.id.camera_surface, "field 'mCameraSurface'");
    view = finder.findRequiredView(source, R.id.anchor_close, "field 'mAnchorClose'");
    target.mAnchorClose = finder.castView(view, R.id.anchor_close, "field 'mAnchorClose'");
  }

  @Override public void unbind(T target) {
    target.mCameraSurface = null;
    target.mAnchorClose = null;
  }
}
