/*
 * Binds the login screen's views to a LoginActivity and sends clicks on three of them to its
 * handler methods. bind finds each required view by resource id in the source, casts it to the
 * field's type, stores it on the target, and attaches debouncing click listeners where a method is
 * named. unbind clears the same eight fields. bind must run before the activity touches those
 * fields.
 */
package com.solmero.tbus.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pridatra.tbus.R;

public class LoginActivity$$ViewBinder<T extends com.solmero.tbus.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.et_msg_key, "field 'et_msg_key'");
    target.et_msg_key = finder.castView(view, R.id.et_msg_key, "field 'et_msg_key'");
    view = finder.findRequiredView(source, R.id.et_tj, "field 'et_tj'");
    target.et_tj = finder.castView(view, R.id.et_tj, "field 'et_tj'");
    view = finder.findRequiredView(source, R.id.iv_clear_username, "field 'mIvClearUserName'");
    // Stored without castView, so this field takes the plain View as found.
    target.mIvClearUserName = view;
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'mEtMobile'");
    target.mEtMobile = finder.castView(view, R.id.et_mobile, "field 'mEtMobile'");
    view = finder.findRequiredView(source, R.id.btnCode, "field 'btnCode' and method 'onCodeClick'");
    target.btnCode = finder.castView(view, R.id.btnCode, "field 'btnCode'");
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap calls
    // onCodeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onCodeClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tj, "field 'tv_tj' and method 'onTjClick'");
    target.tv_tj = finder.castView(view, R.id.tv_tj, "field 'tv_tj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onTjClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onLoginClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onLoginClick(view);
      }
    });
  }

  /**
   * Nulls every field set in bind so the target keeps no view references, though the click
   * listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.et_msg_key = null;
    target.et_tj = null;
    target.mIvClearUserName = null;
    target.mEtMobile = null;
    target.btnCode = null;
    target.tv_tj = null;
    target.mTitleBar = null;
    target.mBtnLogin = null;
  }
}
