/*
 * Connects ChargeTmpTicketFragment to its layout: each of the five views is found by id through
 * the Finder, cast and stored in the matching target field. The two count buttons and the charge
 * button also get click listeners that call the fragment's onJiaClick, onJianClick and
 * onChargeClick. unbind clears the fields again.
 */
package com.solmero.tbus.tui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class ChargeTmpTicketFragment$$ViewBinder<T extends com.solmero.tbus.tui.ChargeTmpTicketFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent, and the description text names the field and
   * method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
    target.tv_num = (android.widget.TextView) finder.castView(view, R.id.tv_num, "field 'tv_num'");
    view = finder.findRequiredView(source, R.id.tv_jia, "field 'tv_jia' and method 'onJiaClick'");
    target.tv_jia = (android.widget.TextView) finder.castView(view, R.id.tv_jia, "field 'tv_jia'");
    // DebouncingOnClickListener ignores a further click that arrives before it re-enables itself,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onJiaClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_jian, "field 'tv_jian' and method 'onJianClick'");
    target.tv_jian = (android.widget.TextView) finder.castView(view, R.id.tv_jian, "field 'tv_jian'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onJianClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_charge, "field 'btn_charge' and method 'onChargeClick'");
    target.btn_charge = (android.widget.Button) finder.castView(view, R.id.btn_charge, "field 'btn_charge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onChargeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (android.widget.ListView) finder.castView(view, R.id.listview, "field 'listview'");
  }

  /**
   * Only the fields are nulled; listeners already set on the views stay attached and still hold
   * target.
   */
  @Override public void unbind(T target) {
    target.tv_num = null;
    target.tv_jia = null;
    target.tv_jian = null;
    target.btn_charge = null;
    target.listview = null;
  }
}
