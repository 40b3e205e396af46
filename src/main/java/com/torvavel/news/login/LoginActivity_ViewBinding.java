/*
 * Binds LoginActivity's views and click handlers with ButterKnife's helpers. The constructors look
 * up each required view by id under the given root (the window's decor view by default) and assign
 * the text views to the activity's fields. They also attach debouncing click listeners that call
 * onClick for the register text and onViewClicked for the three login layouts. The clickable views
 * are kept in fields so that unbind can detach their listeners. unbind clears the activity's
 * fields and listeners once and throws if called again.
 */
package com.torvavel.news.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View tvRegisterView;

  private View zbtxzLayout;

  private View wxLayout;

  private View qqLayout;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the decor view as the root, so the activity's content must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The register view is both a field and a click target, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvModuleLoginZbtxz = Utils.findRequiredViewAsType(source, R.id.tv_module_login_zbtxz, "field 'tvModuleLoginZbtxz'", TextView.class);
    target.tvModuleLoginWx = Utils.findRequiredViewAsType(source, R.id.tv_module_login_wx, "field 'tvModuleLoginWx'", TextView.class);
    target.tvModuleLoginQq = Utils.findRequiredViewAsType(source, R.id.tv_module_login_qq, "field 'tvModuleLoginQq'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_module_login_zbtxz, "method 'onViewClicked'");
    zbtxzLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_module_login_wx, "method 'onViewClicked'");
    wxLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_module_login_qq, "method 'onViewClicked'");
    qqLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target doubles as the bound flag; nulling it before the rest makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.tvModuleLoginZbtxz = null;
    target.tvModuleLoginWx = null;
    target.tvModuleLoginQq = null;

    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    zbtxzLayout.setOnClickListener(null);
    zbtxzLayout = null;
    wxLayout.setOnClickListener(null);
    wxLayout = null;
    qqLayout.setOnClickListener(null);
    qqLayout = null;
  }
}
