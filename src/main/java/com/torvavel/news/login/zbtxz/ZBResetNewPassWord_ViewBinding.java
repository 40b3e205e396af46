/*
 * Binds a password reset screen. Four views are looked up under the given root and assigned to the
 * activity, and two of them forward clicks to its onClick. unbind clears those fields and both
 * listeners, and it can run only once.
 */
package com.torvavel.news.login.zbtxz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.login.R;

public class ZBResetNewPassWord_ViewBinding implements Unbinder {
  private ZBResetNewPassWord target;

  private View viewSee;

  private View viewConfirm;

  @UiThread
  public ZBResetNewPassWord_ViewBinding(ZBResetNewPassWord target) {
    // Defaults the root to the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZBResetNewPassWord_ViewBinding(final ZBResetNewPassWord target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name in its message if the id is missing or the view is not a
    // TextView.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etPasswordText = Utils.findRequiredViewAsType(source, R.id.et_password_text, "field 'etPasswordText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'ivSee' and method 'onClick'");
    target.ivSee = Utils.castView(view, R.id.iv_see, "field 'ivSee'", ImageView.class);
    viewSee = view;
    // Debouncing stops a quick second tap from reaching onClick before the first tap has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onClick'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", TextView.class);
    viewConfirm = view;
    // Uses the same handler as ivSee, so onClick must check which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBResetNewPassWord target = this.target;
    // Fails on repeat calls, because the reference is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.etPasswordText = null;
    target.ivSee = null;
    target.btConfirm = null;

    // The views keep their listeners until they are cleared here, and each listener holds the
    // activity.
    viewSee.setOnClickListener(null);
    viewSee = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
