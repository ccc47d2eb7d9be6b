/*
 * Connects the person-center layout to PersonCenterFragment: bind looks up each view by id inside
 * source, stores seven of them in the fragment's fields and gives the clickable ones a
 * DebouncingOnClickListener that forwards to a fragment method. The icon, mobile and name views
 * all route to onEditUserInfoClick, while eight views are click targets only and get no field.
 * unbind clears the same seven fields and leaves the listeners in place, so it belongs at the
 * point where the views are no longer used.
 */
package com.solmero.tbus.tui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class PersonCenterFragment$$ViewBinder<T extends com.solmero.tbus.tui.PersonCenterFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup is what appears in the exception when the id is
   * missing from the layout, so every view listed here must exist or the whole binding fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_item_icon, "field 'iv_item_icon' and method 'onEditUserInfoClick'");
    target.iv_item_icon = finder.castView(view, R.id.iv_item_icon, "field 'iv_item_icon'");
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, which keeps a fast double tap from opening the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditUserInfoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile' and method 'onEditUserInfoClick'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditUserInfoClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_vip, "field 'tv_vip' and method 'onVipClick'");
    target.tv_vip = finder.castView(view, R.id.tv_vip, "field 'tv_vip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onVipClick(p0);
      }
    });
    // tv_city, tv_bill and tv_sore are display-only here; taps on the city row reach the fragment
    // through item_city further down.
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_bill, "field 'tv_bill'");
    target.tv_bill = finder.castView(view, R.id.tv_bill, "field 'tv_bill'");
    view = finder.findRequiredView(source, R.id.tv_sore, "field 'tv_sore'");
    target.tv_sore = finder.castView(view, R.id.tv_sore, "field 'tv_sore'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onEditUserInfoClick'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onEditUserInfoClick(p0);
      }
    });
    // From here on each view is bound only for its click; handlers declared without a View
    // parameter are called with no argument, and the others receive the clicked view.
    view = finder.findRequiredView(source, R.id.item_dingzhi, "method 'onDingzhiClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDingzhiClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_orders, "method 'onOrdersClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOrdersClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_myabout, "method 'onAboutClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAboutClick();
      }
    });
    view = finder.findRequiredView(source, R.id.lay_bill, "method 'onBillClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBillClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_myset, "method 'onSetClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSetClick();
      }
    });
    view = finder.findRequiredView(source, R.id.item_tickets, "method 'onTicketsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTicketsClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_orderbus, "method 'onOrderbusClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onOrderbusClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_city, "method 'onCityListClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCityListClick();
      }
    });
  }

  /**
   * Nulls exactly the fields bind set, so the fragment stops holding its old views; the listeners
   * stay attached to those views.
   */
  @Override public void unbind(T target) {
    target.iv_item_icon = null;
    target.tv_mobile = null;
    target.tv_vip = null;
    target.tv_city = null;
    target.tv_bill = null;
    target.tv_sore = null;
    target.tvName = null;
  }
}
