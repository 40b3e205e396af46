/*
 * Binds the verification screen's views to fields of ZBVerificationActivity and sends clicks on
 * the resend and register views to its onClick. The constructor looks up every view as required
 * and casts it, so a missing id or wrong type fails at bind time. The two clickable views are also
 * kept here so that unbind can detach their listeners. unbind clears the fields and listeners and
 * may run only once per binding.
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

public class ZBVerificationActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Nulling it is how a second unbind is detected.
     */
    private ZBVerificationActivity target;
    /**
     * Kept only so unbind can remove the click listener set on this view.
     */
    private View resendView;
    private View registerView;

    @UiThread
    public ZBVerificationActivity_ViewBinding(ZBVerificationActivity target) {
        // The window's decor view is the lookup root, so the content view must already be set, or
        // the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZBVerificationActivity_ViewBinding(final ZBVerificationActivity target, View source) {
        this.target = target;

        View view;
        target.dtAccountText = Utils.findRequiredViewAsType(source, R.id.dt_account_text, "field 'dtAccountText'", TextView.class);
        target.etSmsCode = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'etSmsCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'tvResend' and method 'onClick'");
        target.tvResend = Utils.castView(view, R.id.tv_resend, "field 'tvResend'", TextView.class);
        resendView = view;
        // The debounced listener drops a rapid repeat tap. Both views call the same onClick, which
        // must tell them apart by the view passed in.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_register, "field 'btRegister' and method 'onClick'");
        target.btRegister = Utils.castView(view, R.id.bt_register, "field 'btRegister'", TextView.class);
        registerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvNotify = Utils.findRequiredViewAsType(source, R.id.tv_notify, "field 'tvNotify'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ZBVerificationActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.dtAccountText = null;
        target.etSmsCode = null;
        target.tvResend = null;
        target.btRegister = null;
        target.tvNotify = null;

        // The listeners capture the activity, so clearing them stops the views from holding it.
        resendView.setOnClickListener(null);
        resendView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}
