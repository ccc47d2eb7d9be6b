/*
 * Binds the ten views of a TicketMyAdapter.ViewHolder: two LinearLayout containers, lay_start and
 * lay_end, and eight TextViews for stations, three times, state and price. bind looks each id up
 * in source with findRequiredView and casts it to the field's declared type; unbind sets each of
 * the ten fields back to null.
 */
package com.solmero.tbus.tadapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.pridatra.tbus.R;

public class TicketMyAdapter$ViewHolder$$ViewBinder<T extends TicketMyAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // castView takes its target type from the field being assigned, so the same call serves both
    // the LinearLayout and the TextView fields.
    view = finder.findRequiredView(source, R.id.lay_start, "field 'lay_start'");
    target.lay_start = finder.castView(view, R.id.lay_start, "field 'lay_start'");
    view = finder.findRequiredView(source, R.id.tv_onStation, "field 'tv_onStation'");
    target.tv_onStation = finder.castView(view, R.id.tv_onStation, "field 'tv_onStation'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.lay_end, "field 'lay_end'");
    target.lay_end = finder.castView(view, R.id.lay_end, "field 'lay_end'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    // tv_time1 and tv_time2 are ids separate from tv_time, each bound to its own field.
    view = finder.findRequiredView(source, R.id.tv_time1, "field 'tv_time1'");
    target.tv_time1 = finder.castView(view, R.id.tv_time1, "field 'tv_time1'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_time2, "field 'tv_time2'");
    target.tv_time2 = finder.castView(view, R.id.tv_time2, "field 'tv_time2'");
  }

  /**
   * Counterpart of bind: nulls the same ten fields so the holder no longer keeps the row's views.
   */
  @Override public void unbind(T target) {
    target.lay_start = null;
    target.tv_onStation = null;
    target.tv_time = null;
    target.tv_state = null;
    target.lay_end = null;
    target.tv_end = null;
    target.tv_time1 = null;
    target.tv_start = null;
    target.tv_price = null;
    target.tv_time2 = null;
  }
}
