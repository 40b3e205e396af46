/*
 * Finds seven views in a registration screen's layout, stores them in fields of the activity and
 * attaches click handling to three of them. All three clicks go to the activity's one onClick
 * method. The clickable views are also held here so unbind can detach their listeners, and unbind
 * then clears every field it set and marks the binding as used. A constructor must run once the
 * layout is in place, because each required lookup throws when its id is absent or the view has
 * another type.
 */
package com.torvavel.news.login.zbtxz;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvavel.news.login.R;

public class ZBRegisterActivity_ViewBinding implements Unbinder {
  private ZBRegisterActivity target;

  private View viewCodeSee;

  private View viewRegister;

  private View viewLink;

  @UiThread
  public ZBRegisterActivity_ViewBinding(ZBRegisterActivity target) {
    // Defaults the root to the window's decor view, so the search covers the full activity
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZBRegisterActivity_ViewBinding(final ZBRegisterActivity target, View source) {
    this.target = target;

    View view;
    // Fields are assigned in the order shown. If a lookup throws, the fields set before it stay
    // filled and later listeners are never attached.
    target.dtAccountText = Utils.findRequiredViewAsType(source, R.id.dt_account_text, "field 'dtAccountText'", EditText.class);
    target.etPasswordText = Utils.findRequiredViewAsType(source, R.id.et_password_text, "field 'etPasswordText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verification_code_see_btn, "field 'verificationCodeSeeBtn' and method 'onClick'");
    target.verificationCodeSeeBtn = Utils.castView(view, R.id.verification_code_see_btn, "field 'verificationCodeSeeBtn'", ImageView.class);
    viewCodeSee = view;
    // Each listener captures the final target, which is why unbind must remove it to release the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
    target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_link, "field 'tvLink' and method 'onClick'");
    target.tvLink = Utils.castView(view, R.id.tv_link, "field 'tvLink'", TextView.class);
    viewLink = view;
    // The link view gets the same handler as the other two clickable views, so onClick must branch
    // on which view was clicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvLinkTip = Utils.findRequiredViewAsType(source, R.id.tv_link_tip, "field 'tvLinkTip'", TextView.class);
    target.mRbReg = Utils.findRequiredViewAsType(source, R.id.rb_reg, "field 'mRbReg'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZBRegisterActivity target = this.target;
    // Guards against a second unbind. this.target is cleared first, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dtAccountText = null;
    target.etPasswordText = null;
    target.verificationCodeSeeBtn = null;
    target.btRegister = null;
    target.tvLink = null;
    target.tvLinkTip = null;
    target.mRbReg = null;

    // Listeners are cleared through the stored views, not the activity's fields, which are already
    // null at this point.
    viewCodeSee.setOnClickListener(null);
    viewCodeSee = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLink.setOnClickListener(null);
    viewLink = null;
  }
}
