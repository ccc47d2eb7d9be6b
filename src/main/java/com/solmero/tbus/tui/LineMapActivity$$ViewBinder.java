/*
 * Binds four views of the LineMapActivity layout to its fields and releases them again. For each
 * view, bind first finds it by id with findRequiredView, then castView converts it to the field's
 * declared type. unbind nulls the same four fields, so the activity no longer holds those views.
 */
package com.solmero.tbus.tui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;

public class LineMapActivity$$ViewBinder<T extends com.solmero.tbus.tui.LineMapActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is given a description of the field, which ButterKnife puts in the
    // exception it throws when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.tvStartEnd, "field 'tvStartEnd'");
    target.tvStartEnd = finder.castView(view, R.id.tvStartEnd, "field 'tvStartEnd'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tvNextStation, "field 'tvNextStation'");
    target.tvNextStation = finder.castView(view, R.id.tvNextStation, "field 'tvNextStation'");
  }

  @Override
  public void unbind(T target) {
    // These must be the same fields bind set, so that no view reference is left behind after
    // unbinding.
    target.tvStartEnd = null;
    target.mTitleBar = null;
    target.mMapView = null;
    target.tvNextStation = null;
  }
}
