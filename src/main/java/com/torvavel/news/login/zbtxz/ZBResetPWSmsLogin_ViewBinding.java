/*
 * Wires ZBResetPWSmsLogin's layout views into its fields and sends clicks on the SMS verification,
 * change login type and confirm views to target.onClick. The constructor looks up each view by id
 * and fails if one is missing or has the wrong type. unbind reverses this and may run only once.
 */
package com.torvavel.news.login.zbtxz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.login.R;

public class ZBResetPWSmsLogin_ViewBinding implements Unbinder {
  private ZBResetPWSmsLogin target;

  /**
   * These clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are nulled.
   */
  private View viewSmsVerification;
  private View viewChangeLoginType;
  private View viewConfirm;

  @UiThread
  public ZBResetPWSmsLogin_ViewBinding(ZBResetPWSmsLogin target) {
    // The window's decor view is the lookup root, so the target's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZBResetPWSmsLogin_ViewBinding(final ZBResetPWSmsLogin target, View source) {
    this.target = target;

    View view;
    target.dtAccountText = Utils.findRequiredViewAsType(source, R.id.dt_account_text, "field 'dtAccountText'", EditText.class);
    target.etSmsText = Utils.findRequiredViewAsType(source, R.id.et_sms_text, "field 'etSmsText'", EditText.class);
    // One lookup serves both the field and the click listener, so the error text names both.
    view = Utils.findRequiredView(source, R.id.tv_sms_verification, "field 'tvTerification' and method 'onClick'");
    target.tvTerification = Utils.castView(view, R.id.tv_sms_verification, "field 'tvTerification'", TextView.class);
    viewSmsVerification = view;
    // The debouncing listener ignores a click that follows another too closely, so a quick double
    // tap yields one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_login_type, "field 'tvChangeLoginType' and method 'onClick'");
    target.tvChangeLoginType = Utils.castView(view, R.id.tv_change_login_type, "field 'tvChangeLoginType'", TextView.class);
    viewChangeLoginType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBResetPWSmsLogin target = this.target;
    // A second unbind throws, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any later call fails the check above.
    this.target = null;

    target.dtAccountText = null;
    target.etSmsText = null;
    target.tvTerification = null;
    target.tvChangeLoginType = null;
    target.btConfirm = null;
    target.mTvTitle = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    viewSmsVerification.setOnClickListener(null);
    viewSmsVerification = null;
    viewChangeLoginType.setOnClickListener(null);
    viewChangeLoginType = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
