/*
 * ButterKnife binding for NoLoginFragment. The constructor looks up the login image and login text
 * in source and makes a tap on either call gotToLogin; unbind detaches both listeners. The two
 * views are kept only so unbind can reach them.
 */
package cn.torvavel.news.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class NoLoginFragment_ViewBinding implements Unbinder {
  private NoLoginFragment target;

  private View viewLoginImage;

  private View viewLoginText;

  @UiThread
  public NoLoginFragment_ViewBinding(final NoLoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and names the bound method in its
    // message.
    view = Utils.findRequiredView(source, R.id.user_info_login_image, "method 'gotToLogin'");
    viewLoginImage = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap reaches gotToLogin
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotToLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.user_info_login_text, "method 'gotToLogin'");
    viewLoginText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotToLogin();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind call throw instead of running on views that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewLoginImage.setOnClickListener(null);
    viewLoginImage = null;
    viewLoginText.setOnClickListener(null);
    viewLoginText = null;
  }
}
