/*
 * Fills the eleven view fields of a LineDetialActivity and clears them again. bind looks up each
 * view by resource id in source through the ButterKnife Finder, casts it to the field's declared
 * type and assigns it to target. The btnOdder view also gets a click listener that forwards to the
 * activity's onOrderClick. unbind sets the same eleven fields back to null so the target keeps no
 * view references, but it leaves the click listener on btnOdder in place.
 */
package com.solmero.tbus.tui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.melvelix.widget.CalendarCardPager;
import com.melvelix.widget.FcTitleBar;
import com.pridatra.tbus.R;

public class LineDetialActivity$$ViewBinder<T extends LineDetialActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is only needed until the following cast.
    View view;
    // findRequiredView fails with the quoted description when the id is missing from source, so
    // every id here must exist in the layout in use.
    view = finder.findRequiredView(source, R.id.hlistview, "field 'hlistview'");
    target.hlistview = finder.castView(view, R.id.hlistview, "field 'hlistview'");
    view = finder.findRequiredView(source, R.id.lay_stations, "field 'lay_stations'");
    target.lay_stations = finder.castView(view, R.id.lay_stations, "field 'lay_stations'");
    view = finder.findRequiredView(source, R.id.tv_steps, "field 'tv_steps'");
    target.tv_steps = finder.castView(view, R.id.tv_steps, "field 'tv_steps'");
    view = finder.findRequiredView(source, R.id.calendarCard, "field 'calendarCard'");
    target.calendarCard = finder.castView(view, R.id.calendarCard, "field 'calendarCard'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    // The description names both the field and the handler because one view serves both, so a
    // missing id reports both uses.
    view = finder.findRequiredView(source, R.id.btnOdder, "field 'btnOdder' and method 'onOrderClick'");
    target.btnOdder = finder.castView(view, R.id.btnOdder, "field 'btnOdder'");
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so onOrderClick is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOrderClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_ticket_count, "field 'tv_ticket_count'");
    target.tv_ticket_count = finder.castView(view, R.id.tv_ticket_count, "field 'tv_ticket_count'");
    view = finder.findRequiredView(source, R.id.hlistview_radiogroup, "field 'hlistview_radiogroup'");
    target.hlistview_radiogroup = finder.castView(view, R.id.hlistview_radiogroup, "field 'hlistview_radiogroup'");
    view = finder.findRequiredView(source, R.id.tv_ticket_fee, "field 'tv_ticket_fee'");
    target.tv_ticket_fee = finder.castView(view, R.id.tv_ticket_fee, "field 'tv_ticket_fee'");
  }

  /**
   * Fields are nulled in the same order they were bound; target must be the instance passed to
   * bind.
   */
  @Override public void unbind(T target) {
    target.hlistview = null;
    target.lay_stations = null;
    target.tv_steps = null;
    target.calendarCard = null;
    target.mTitleBar = null;
    target.btnOdder = null;
    target.tv_end = null;
    target.tv_start = null;
    target.tv_ticket_count = null;
    target.hlistview_radiogroup = null;
    target.tv_ticket_fee = null;
  }
}
