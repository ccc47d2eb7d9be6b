/*
 * Binds the views of a car-booking fragment's layout to that fragment's fields and wires click
 * handlers in ButterKnife style. bind looks up each view by resource ID through the Finder, casts
 * it to the field's type and stores it on the target. For five of those views it also installs a
 * DebouncingOnClickListener that forwards the click to a handler method on the target. unbind
 * clears the same twenty fields so the target no longer holds the views.
 */
package com.solmero.tbus.tui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class BookCarFragment$$ViewBinder<T extends BookCarFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the Finder searches; findRequiredView fails with the given description when
   * an ID is missing, so each of these views must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each setOnClickListener call applies to the view
    // found just before it.
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollview'");
    // castView converts the found view to the field's declared type, using the description to name
    // the field if that conversion fails.
    target.scrollview = finder.castView(view, R.id.scrollview, "field 'scrollview'");
    view = finder.findRequiredView(source, R.id.et_ext, "field 'et_ext'");
    target.et_ext = finder.castView(view, R.id.et_ext, "field 'et_ext'");
    // The description names both the field and the method because this view is stored on the
    // target and also receives a click handler.
    view = finder.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onPayClick'");
    target.btnPay = finder.castView(view, R.id.btnPay, "field 'btnPay'");
    // The listener goes on the View that was looked up, which is the same object just stored in
    // btnPay.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // target is final so that the anonymous listener can capture it and call the fragment's
          // handler with the clicked view.
          target.onPayClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_car_num, "field 'et_car_num'");
    target.et_car_num = finder.castView(view, R.id.et_car_num, "field 'et_car_num'");
    view = finder.findRequiredView(source, R.id.lay_backts, "field 'lay_backts'");
    target.lay_backts = finder.castView(view, R.id.lay_backts, "field 'lay_backts'");
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btn_publish' and method 'onPublishClick'");
    target.btn_publish = finder.castView(view, R.id.btn_publish, "field 'btn_publish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPublishClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lay_status, "field 'lay_status'");
    target.lay_status = finder.castView(view, R.id.lay_status, "field 'lay_status'");
    view = finder.findRequiredView(source, R.id.et_start, "field 'et_start'");
    target.et_start = finder.castView(view, R.id.et_start, "field 'et_start'");
    // The departure-time field is both a bound field and a click source, so tapping it is routed
    // to onGoTimeClick.
    view = finder.findRequiredView(source, R.id.et_gotime, "field 'et_gotime' and method 'onGoTimeClick'");
    target.et_gotime = finder.castView(view, R.id.et_gotime, "field 'et_gotime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onGoTimeClick(p0);
        }
      });
    // The return-time field is wired the same way, but its clicks go to a separate handler,
    // onBackTimeClick.
    view = finder.findRequiredView(source, R.id.et_backtime, "field 'et_backtime' and method 'onBackTimeClick'");
    target.et_backtime = finder.castView(view, R.id.et_backtime, "field 'et_backtime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onBackTimeClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ext, "field 'tv_ext'");
    target.tv_ext = finder.castView(view, R.id.tv_ext, "field 'tv_ext'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tv_status'");
    target.tv_status = finder.castView(view, R.id.tv_status, "field 'tv_status'");
    view = finder.findRequiredView(source, R.id.lay_info, "field 'lay_info'");
    target.lay_info = finder.castView(view, R.id.lay_info, "field 'lay_info'");
    view = finder.findRequiredView(source, R.id.spinner_city, "field 'spinner_city'");
    target.spinner_city = finder.castView(view, R.id.spinner_city, "field 'spinner_city'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle' and method 'onCancleClick'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onCancleClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_contact_mobile, "field 'et_contact_mobile'");
    target.et_contact_mobile = finder.castView(view, R.id.et_contact_mobile, "field 'et_contact_mobile'");
    view = finder.findRequiredView(source, R.id.et_end, "field 'et_end'");
    target.et_end = finder.castView(view, R.id.et_end, "field 'et_end'");
    view = finder.findRequiredView(source, R.id.et_contact_name, "field 'et_contact_name'");
    target.et_contact_name = finder.castView(view, R.id.et_contact_name, "field 'et_contact_name'");
    view = finder.findRequiredView(source, R.id.et_person_num, "field 'et_person_num'");
    target.et_person_num = finder.castView(view, R.id.et_person_num, "field 'et_person_num'");
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.scrollview = null;
    target.et_ext = null;
    target.btnPay = null;
    target.et_car_num = null;
    target.lay_backts = null;
    target.btn_publish = null;
    target.lay_status = null;
    target.et_start = null;
    target.et_gotime = null;
    target.et_backtime = null;
    target.tv_ext = null;
    target.radioGroup = null;
    target.tv_status = null;
    target.lay_info = null;
    target.spinner_city = null;
    target.tv_cancle = null;
    target.et_contact_mobile = null;
    target.et_end = null;
    target.et_contact_name = null;
    target.et_person_num = null;
  }
}
