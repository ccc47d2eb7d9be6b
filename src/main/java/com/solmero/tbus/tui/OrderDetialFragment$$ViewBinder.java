/*
 * Fills the view fields of an OrderDetialFragment from a layout and clears them again, through the
 * ButterKnife ViewBinder contract. bind looks up each view by resource id in the source and casts
 * it to the field's type, and unbind sets the same fields back to null. bind must run before the
 * fragment reads these fields. After unbind they stay null until bind runs again.
 */
package com.solmero.tbus.tui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class OrderDetialFragment$$ViewBinder<T extends OrderDetialFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls does a required lookup and then a typed cast. The quoted string names the
   * field in the error raised when the id is absent or the view has the wrong type. Such an error
   * stops binding, leaving every field after that point unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start, "field 'tv_start'");
    target.tv_start = finder.castView(view, R.id.tv_start, "field 'tv_start'");
    view = finder.findRequiredView(source, R.id.tv_orderNo, "field 'tv_orderNo'");
    target.tv_orderNo = finder.castView(view, R.id.tv_orderNo, "field 'tv_orderNo'");
    view = finder.findRequiredView(source, R.id.tv_real, "field 'tv_real'");
    target.tv_real = finder.castView(view, R.id.tv_real, "field 'tv_real'");
    view = finder.findRequiredView(source, R.id.lay_tickets, "field 'lay_tickets'");
    target.lay_tickets = finder.castView(view, R.id.lay_tickets, "field 'lay_tickets'");
    view = finder.findRequiredView(source, R.id.lay_end, "field 'lay_end'");
    target.lay_end = finder.castView(view, R.id.lay_end, "field 'lay_end'");
    view = finder.findRequiredView(source, R.id.tv_onStation, "field 'tv_onStation'");
    target.tv_onStation = finder.castView(view, R.id.tv_onStation, "field 'tv_onStation'");
    view = finder.findRequiredView(source, R.id.tv_dinggou, "field 'tv_dinggou'");
    target.tv_dinggou = finder.castView(view, R.id.tv_dinggou, "field 'tv_dinggou'");
    view = finder.findRequiredView(source, R.id.tv_youhui, "field 'tv_youhui'");
    target.tv_youhui = finder.castView(view, R.id.tv_youhui, "field 'tv_youhui'");
    view = finder.findRequiredView(source, R.id.tv_orderStatus, "field 'tv_orderStatus'");
    target.tv_orderStatus = finder.castView(view, R.id.tv_orderStatus, "field 'tv_orderStatus'");
    view = finder.findRequiredView(source, R.id.lay_start, "field 'lay_start'");
    target.lay_start = finder.castView(view, R.id.lay_start, "field 'lay_start'");
    view = finder.findRequiredView(source, R.id.tv_ordertime, "field 'tv_ordertime'");
    target.tv_ordertime = finder.castView(view, R.id.tv_ordertime, "field 'tv_ordertime'");
    // The view with id tv_time is stored in the field tv_gotime, so the id and field names differ
    // here; the message names the field.
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_gotime'");
    target.tv_gotime = finder.castView(view, R.id.tv_time, "field 'tv_gotime'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
    target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
  }

  /**
   * Nulls every field that bind assigned, so the fragment object holds no references to those
   * views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_start = null;
    target.tv_orderNo = null;
    target.tv_real = null;
    target.lay_tickets = null;
    target.lay_end = null;
    target.tv_onStation = null;
    target.tv_dinggou = null;
    target.tv_youhui = null;
    target.tv_orderStatus = null;
    target.lay_start = null;
    target.tv_ordertime = null;
    target.tv_gotime = null;
    target.tv_price = null;
    target.tv_end = null;
  }
}
