/*
 * Binds the seven views tv_price, tv_steps, tv_start, tv_onStation, tv_end, tv_stations and
 * tv_time of a LineAdapter row into ViewHolder fields of the same names. bind and unbind touch the
 * same set of fields, so adding a view means changing both methods.
 */
package com.solmero.tbus.tadapter;

import android.view.View;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class LineAdapter$ViewHolder$$ViewBinder<T extends LineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: the first missing id stops bind, which leaves earlier fields set
    // and later ones untouched.
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_steps, "field 'tv_steps'");
    target.tv_steps = finder.castView(view, R.id.tv_steps, "field 'tv_steps'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_onStation, "field 'tv_onStation'");
    target.tv_onStation = finder.castView(view, R.id.tv_onStation, "field 'tv_onStation'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.tv_stations, "field 'tv_stations'");
    target.tv_stations = finder.castView(view, R.id.tv_stations, "field 'tv_stations'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views, so the holder does not
   * keep the row alive.
   */
  @Override public void unbind(T target) {
    target.tv_price = null;
    target.tv_steps = null;
    target.tv_start = null;
    target.tv_onStation = null;
    target.tv_end = null;
    target.tv_stations = null;
    target.tv_time = null;
  }
}
