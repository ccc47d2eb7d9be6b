/*
 * Connects a ChargeFragment to its layout: bind finds three views by id, stores them in the
 * fragment's fields and sends clicks on the card text and the charge button to the fragment's
 * handlers, and unbind clears those fields.
 */
package com.solmero.tbus.tui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class ChargeFragment$$ViewBinder<T extends com.solmero.tbus.tui.ChargeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (android.widget.GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
    // The description names both the field and the click method, so an error for a missing view
    // reports both.
    view = finder.findRequiredView(source, R.id.tv_card, "field 'tv_card' and method 'onCardChargeClick'");
    target.tv_card = (android.widget.TextView) finder.castView(view, R.id.tv_card, "field 'tv_card'");
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap calls
    // onCardChargeClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCardChargeClick(p0);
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
  }

  /**
   * Clears only the three view references; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.gridview = null;
    target.tv_card = null;
    target.btn_charge = null;
  }
}
