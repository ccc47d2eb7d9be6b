/*
 * Connects a MainActivity to the views in its layout: bind looks up each view by its resource id
 * through the finder, stores eight of them in fields of the activity, and attaches click listeners
 * that call the activity's handler methods. unbind later clears those same eight fields, so it
 * should run only after bind and once the views are no longer in use.
 */
package com.solmero.tbus;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder resolves ids against source. Each lookup is required: if a view is missing, the
   * lookup fails and the description string is used in the error. The rest of bind then does not
   * run.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, so every listener must be attached before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_clear_end, "field 'iv_clear_end' and method 'handleClearInputEnd'");
    // castView converts the generic View to the declared type of the field before it is assigned.
    target.iv_clear_end = finder.castView(view, R.id.iv_clear_end, "field 'iv_clear_end'");
    // The debouncing listener drops rapid repeat clicks, so the handler is not called twice for a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClearInputEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_inputStart, "field 'btn_inputStart' and method 'handleInputStart'");
    target.btn_inputStart = finder.castView(view, R.id.btn_inputStart, "field 'btn_inputStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleInputStart();
      }
    });
    // This view is only stored and gets no click handler.
    view = finder.findRequiredView(source, R.id.flt_map, "field 'flt_map'");
    target.flt_map = finder.castView(view, R.id.flt_map, "field 'flt_map'");
    view = finder.findRequiredView(source, R.id.btn_inputEnd, "field 'btn_inputEnd' and method 'handleInputEnd'");
    target.btn_inputEnd = finder.castView(view, R.id.btn_inputEnd, "field 'btn_inputEnd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleInputEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_start, "field 'iv_clear_start' and method 'handleClearInputStart'");
    target.iv_clear_start = finder.castView(view, R.id.iv_clear_start, "field 'iv_clear_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleClearInputStart();
      }
    });
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'sliding_layout'");
    target.sliding_layout = finder.castView(view, R.id.sliding_layout, "field 'sliding_layout'");
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rg_tab'");
    target.rg_tab = finder.castView(view, R.id.rg_tab, "field 'rg_tab'");
    // The field name differs from the view id, so the id and field name must be updated together
    // if either changes.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.bmapView, "field 'mMapView'");
    // This view and the ones after it get click handlers only, with no field. unbind does not
    // touch them, and their listeners stay attached.
    view = finder.findRequiredView(source, R.id.btn_search, "method 'handleSearchBus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.handleSearchBus();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_self, "method 'onSelfClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelfClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_charge, "method 'onMyTicketClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyTicketClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_banhe, "method 'onBanCheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBanCheClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_request, "method 'onMyLocationClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyLocationClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_zhuanche, "method 'onZhuanCheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZhuanCheClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_baoche, "method 'onBaoCheClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBaoCheClick();
      }
    });
  }

  /**
   * Nulls exactly the eight fields assigned in bind, releasing the activity's references to those
   * views. Listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.iv_clear_end = null;
    target.btn_inputStart = null;
    target.flt_map = null;
    target.btn_inputEnd = null;
    target.iv_clear_start = null;
    target.sliding_layout = null;
    target.rg_tab = null;
    target.mMapView = null;
  }
}
