/*
 * Binds the login activity's views to its fields and routes their clicks to its onClick, in the
 * ButterKnife binding style. The constructor looks up each view under source, casts it, stores it
 * on the target, and keeps a private reference to each view that gets a listener. unbind clears
 * the fields and the listeners. Lookups throw when an id is missing or a view has the wrong type,
 * so the layout must be set first. unbind may run only once.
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

public class ZBLoginActivity_ViewBinding implements Unbinder {
    /**
     * This is the activity whose fields are filled. It becomes null after unbind, which is how a
     * second call is detected.
     */
    private ZBLoginActivity target;

    /**
     * The clickable views are kept apart from the target fields so unbind can still detach their
     * listeners after those fields are nulled.
     */
    private View viewDtAccountText;

    private View viewTvLogin;

    private View viewTvVerification;

    private View viewTvForgetPassword;

    private View viewIvSee;

    @UiThread
    public ZBLoginActivity_ViewBinding(ZBLoginActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZBLoginActivity_ViewBinding(final ZBLoginActivity target, View source) {
        this.target = target;

        View view;
        // The description string appears in the error that is thrown when this id is not found or
        // the cast fails.
        view = Utils.findRequiredView(source, R.id.dt_account_text, "field 'dtAccountText' and method 'onClick'");
        target.dtAccountText = Utils.castView(view, R.id.dt_account_text, "field 'dtAccountText'", EditText.class);
        viewDtAccountText = view;
        // The debouncing listener drops a tap that arrives right after another, so a rapid double
        // tap calls onClick once. All five views share target.onClick, which receives the clicked
        // view so it can tell them apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The password field gets no listener, so it has no private reference and no listener to
        // clear in unbind.
        target.etPasswordText = Utils.findRequiredViewAsType(source, R.id.et_password_text, "field 'etPasswordText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
        target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
        viewTvLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_verification_btn, "field 'tvVerification' and method 'onClick'");
        target.tvVerification = Utils.castView(view, R.id.tv_verification_btn, "field 'tvVerification'", TextView.class);
        viewTvVerification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password_btn, "field 'tvForgetPassword' and method 'onClick'");
        target.tvForgetPassword = Utils.castView(view, R.id.tv_forget_password_btn, "field 'tvForgetPassword'", TextView.class);
        viewTvForgetPassword = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.verification_code_see_btn, "field 'ivSee' and method 'onClick'");
        target.ivSee = Utils.castView(view, R.id.verification_code_see_btn, "field 'ivSee'", ImageView.class);
        viewIvSee = view;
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
        ZBLoginActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.dtAccountText = null;
        target.etPasswordText = null;
        target.tvLogin = null;
        target.tvVerification = null;
        target.tvForgetPassword = null;
        target.ivSee = null;

        // Removing a listener drops the anonymous class's reference to the activity, so the views
        // no longer keep it reachable.
        viewDtAccountText.setOnClickListener(null);
        viewDtAccountText = null;
        viewTvLogin.setOnClickListener(null);
        viewTvLogin = null;
        viewTvVerification.setOnClickListener(null);
        viewTvVerification = null;
        viewTvForgetPassword.setOnClickListener(null);
        viewTvForgetPassword = null;
        viewIvSee.setOnClickListener(null);
        viewIvSee = null;
    }
}
