/*
 * Fills the five TextView fields of a LineApplyAdapter.ViewHolder from a row view and later clears
 * them. bind looks each id up in source through the Finder, which requires the view to be present,
 * then casts it to the field's type; unbind nulls the same five fields so the holder stops holding
 * the row's views.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridatra.tbus.R;

public class LineApplyAdapter$ViewHolder$$ViewBinder<T extends LineApplyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_onStation, "field 'tv_onStation'");
    target.tv_onStation = finder.castView(view, R.id.tv_onStation, "field 'tv_onStation'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
  }

  /**
   * Clears exactly the fields that bind assigns, so bind and unbind must list the same set.
   */
  @Override public void unbind(T target) {
    target.tv_price = null;
    target.tv_time = null;
    target.tv_start = null;
    target.tv_onStation = null;
    target.tv_end = null;
  }
}
