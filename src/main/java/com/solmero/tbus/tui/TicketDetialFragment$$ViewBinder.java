/*
 * Connects a ticket-detail fragment to its inflated layout by looking up fourteen views by
 * resource id and storing each in a field of the fragment. Four of those views also get click
 * listeners that call a handler method on the fragment. bind must run after the layout exists, and
 * it always runs before the fields are read. unbind clears every field that bind set, so the
 * fragment stops holding those views once its layout is released.
 */
package com.solmero.tbus.tui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class TicketDetialFragment$$ViewBinder<T extends TicketDetialFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup follows the same two steps: find the view by id inside source, then cast it into
   * the target field. target is final so the anonymous listeners below can capture it and call
   * back into the fragment.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument is only used in the error that findRequiredView throws when source has no
    // view with this id. The first missing id stops bind, so later fields stay unset.
    view = finder.findRequiredView(source, R.id.iv_erweima, "field 'iv_erweima'");
    // castView infers the type from the field it is assigned to. If the view found is of another
    // type, it fails with the same description.
    target.iv_erweima = finder.castView(view, R.id.iv_erweima, "field 'iv_erweima'");
    view = finder.findRequiredView(source, R.id.tv_endTs, "field 'tv_endTs'");
    target.tv_endTs = finder.castView(view, R.id.tv_endTs, "field 'tv_endTs'");
    // The description names both the field and the handler, so a missing id reports both bindings.
    view = finder.findRequiredView(source, R.id.iv_linemap, "field 'iv_linemap' and method 'onLineMapClick'");
    target.iv_linemap = finder.castView(view, R.id.iv_linemap, "field 'iv_linemap'");
    // The listener must be attached now, while view still holds this ImageView, because the next
    // lookup reuses the variable. DebouncingOnClickListener drops repeat clicks that arrive in
    // quick succession, so a double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // The clicked view is passed through unchanged, so the handler can tell which view fired.
        target.onLineMapClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_startName, "field 'tv_startName'");
    target.tv_startName = finder.castView(view, R.id.tv_startName, "field 'tv_startName'");
    view = finder.findRequiredView(source, R.id.tv_busNo, "field 'tv_busNo'");
    target.tv_busNo = finder.castView(view, R.id.tv_busNo, "field 'tv_busNo'");
    view = finder.findRequiredView(source, R.id.tv_startTs, "field 'tv_startTs'");
    target.tv_startTs = finder.castView(view, R.id.tv_startTs, "field 'tv_startTs'");
    view = finder.findRequiredView(source, R.id.tv_onBus, "field 'tv_onBus' and method 'onBusClick'");
    target.tv_onBus = finder.castView(view, R.id.tv_onBus, "field 'tv_onBus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onBusClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ticketcancle, "field 'tv_ticketcancle' and method 'onTicketCancleClick'");
    target.tv_ticketcancle = finder.castView(view, R.id.tv_ticketcancle, "field 'tv_ticketcancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTicketCancleClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ticketDate, "field 'tv_ticketDate'");
    target.tv_ticketDate = finder.castView(view, R.id.tv_ticketDate, "field 'tv_ticketDate'");
    view = finder.findRequiredView(source, R.id.tv_className, "field 'tv_className'");
    target.tv_className = finder.castView(view, R.id.tv_className, "field 'tv_className'");
    view = finder.findRequiredView(source, R.id.tv_ticketStatus, "field 'tv_ticketStatus'");
    target.tv_ticketStatus = finder.castView(view, R.id.tv_ticketStatus, "field 'tv_ticketStatus'");
    view = finder.findRequiredView(source, R.id.tv_endName, "field 'tv_endName'");
    target.tv_endName = finder.castView(view, R.id.tv_endName, "field 'tv_endName'");
    view = finder.findRequiredView(source, R.id.btn_calldriver, "field 'btn_calldriver' and method 'onCallDriverClick'");
    target.btn_calldriver = finder.castView(view, R.id.btn_calldriver, "field 'btn_calldriver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCallDriverClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ticketNo, "field 'tv_ticketNo'");
    target.tv_ticketNo = finder.castView(view, R.id.tv_ticketNo, "field 'tv_ticketNo'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.iv_erweima = null;
    target.tv_endTs = null;
    target.iv_linemap = null;
    target.tv_startName = null;
    target.tv_busNo = null;
    target.tv_startTs = null;
    target.tv_onBus = null;
    target.tv_ticketcancle = null;
    target.tv_ticketDate = null;
    target.tv_className = null;
    target.tv_ticketStatus = null;
    target.tv_endName = null;
    target.btn_calldriver = null;
    target.tv_ticketNo = null;
  }
}
