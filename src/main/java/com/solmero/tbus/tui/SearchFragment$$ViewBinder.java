/*
 * Looks up four required views by resource id in the given source, casts each to the type of the
 * matching SearchFragment field and stores it there; unbind clears the same four fields.
 */
package com.solmero.tbus.tui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pridatra.tbus.R;

public class SearchFragment$$ViewBinder<T extends com.solmero.tbus.tui.SearchFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field in the error findRequiredView raises when the id is missing,
    // so a layout lacking any of these ids fails binding.
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
    view = finder.findRequiredView(source, R.id.lv_list, "field 'lv_list'");
    target.lv_list = finder.castView(view, R.id.lv_list, "field 'lv_list'");
    view = finder.findRequiredView(source, R.id.iv_clear_input, "field 'iv_clear_input'");
    target.iv_clear_input = finder.castView(view, R.id.iv_clear_input, "field 'iv_clear_input'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'et_search'");
    target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
  }

  /**
   * Setting the fields to null drops the fragment's references to the views after they are
   * released.
   */
  @Override public void unbind(T target) {
    target.tv_cancle = null;
    target.lv_list = null;
    target.iv_clear_input = null;
    target.et_search = null;
  }
}
