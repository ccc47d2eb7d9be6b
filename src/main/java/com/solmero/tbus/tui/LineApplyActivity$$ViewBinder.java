/*
 * Binds a LineApplyActivity's views by resource id into its fields and wires their click handlers,
 * then clears those fields on unbind. bind finds each view with findRequiredView and casts it into
 * the matching target field. Six of the seven views also get a DebouncingOnClickListener that
 * calls a handler method on the activity. The title bar gets a field only. unbind expects bind to
 * have run and nulls the same seven fields, so the activity stops holding those views.
 */
package com.solmero.tbus.tui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class LineApplyActivity$$ViewBinder<T extends com.solmero.tbus.tui.LineApplyActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is missing from source. The
    // description string names the field and method, so that failure message says which binding
    // broke.
    view = finder.findRequiredView(source, R.id.btn_inputEnd, "field 'btn_inputEnd' and method 'handleInputEnd'");
    // castView converts the found view to the field's declared type. The same view reference is
    // then reused to attach the listener.
    target.btn_inputEnd = finder.castView(view, R.id.btn_inputEnd, "field 'btn_inputEnd'");
    // The debouncing listener ignores a click that arrives right after one it has just handled, so
    // a rapid double tap calls handleInputEnd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleInputEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'handleOk'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleOk();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_start, "field 'iv_clear_start' and method 'handleClearInputStart'");
    target.iv_clear_start = finder.castView(view, R.id.iv_clear_start, "field 'iv_clear_start'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleClearInputStart();
      }
    });
    // The title bar is only stored, with no click handler, so it is absent from the listener
    // pattern above.
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.btn_gotime, "field 'btn_gotime' and method 'handleTimeEnd'");
    target.btn_gotime = finder.castView(view, R.id.btn_gotime, "field 'btn_gotime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleTimeEnd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_inputStart, "field 'btn_inputStart' and method 'handleInputStart'");
    target.btn_inputStart = finder.castView(view, R.id.btn_inputStart, "field 'btn_inputStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleInputStart();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_end, "field 'iv_clear_end' and method 'handleClearInputEnd'");
    target.iv_clear_end = finder.castView(view, R.id.iv_clear_end, "field 'iv_clear_end'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.handleClearInputEnd();
      }
    });
  }

  /**
   * Nulls exactly the seven fields assigned in bind. The listeners set in bind stay attached to
   * the views themselves.
   */
  @Override public void unbind(T target) {
    target.btn_inputEnd = null;
    target.btn_ok = null;
    target.iv_clear_start = null;
    target.mTitleBar = null;
    target.btn_gotime = null;
    target.btn_inputStart = null;
    target.iv_clear_end = null;
  }
}
