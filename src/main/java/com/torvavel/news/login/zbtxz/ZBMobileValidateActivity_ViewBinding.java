/*
 * Connects a validation screen's views to fields of the given activity and routes clicks on two of
 * them to the activity's single onClick method. unbind reverses this work. A constructor must run
 * after the activity's layout is in place, because each lookup throws if its id is missing. unbind
 * may be called only once.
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

public class ZBMobileValidateActivity_ViewBinding implements Unbinder {
  private ZBMobileValidateActivity target;

  private View viewSmsVerification;

  private View viewConfirm;

  @UiThread
  public ZBMobileValidateActivity_ViewBinding(ZBMobileValidateActivity target) {
    // Uses the window's decor view as the root, so lookups can reach any view in the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZBMobileValidateActivity_ViewBinding(final ZBMobileValidateActivity target, View source) {
    this.target = target;

    View view;
    target.dtAccountText = Utils.findRequiredViewAsType(source, R.id.dt_account_text, "field 'dtAccountText'", EditText.class);
    target.etSmsText = Utils.findRequiredViewAsType(source, R.id.et_sms_text, "field 'etSmsText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sms_verification, "field 'tvTerification' and method 'onClick'");
    target.tvTerification = Utils.castView(view, R.id.tv_sms_verification, "field 'tvTerification'", TextView.class);
    // The view is kept here because unbind must detach its listener after the activity's field has
    // been cleared.
    viewSmsVerification = view;
    // The debouncing listener drops a further click that arrives before the previous one has been
    // dispatched, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views call the same onClick, so that method must tell them apart by the
        // view passed in.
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
    ZBMobileValidateActivity target = this.target;
    // A second call fails here, because the first call nulls this.target before doing anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dtAccountText = null;
    target.etSmsText = null;
    target.tvTerification = null;
    target.btConfirm = null;
    target.mTvTitle = null;

    // Removing the listeners drops the reference that each anonymous listener holds to the
    // activity.
    viewSmsVerification.setOnClickListener(null);
    viewSmsVerification = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
