/*
 * Binds PersonEditFragment's publish button, sex spinner and nickname field, and routes publish
 * taps through a debouncing listener to onPublishClick; unbind clears the three fields.
 */
package com.solmero.tbus.tui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class PersonEditFragment$$ViewBinder<T extends com.solmero.tbus.tui.PersonEditFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes the binding fail with this description in the message.
    view = finder.findRequiredView(source, R.id.btn_publish, "field 'btn_publish' and method 'onPublishClick'");
    target.btn_publish = finder.castView(view, R.id.btn_publish, "field 'btn_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onPublishClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_sex, "field 'spinner_sex'");
    target.spinner_sex = finder.castView(view, R.id.spinner_sex, "field 'spinner_sex'");
    view = finder.findRequiredView(source, R.id.et_nickame, "field 'et_nickame'");
    target.et_nickame = finder.castView(view, R.id.et_nickame, "field 'et_nickame'");
  }

  /**
   * The listeners stay on the views; only the fragment's references are dropped.
   */
  @Override public void unbind(T target) {
    target.btn_publish = null;
    target.spinner_sex = null;
    target.et_nickame = null;
  }
}
