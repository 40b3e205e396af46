/*
 * Binding class for DebugActivity. The constructor assigns the three view fields from required
 * lookups and sends clicks on the restart button to restart through a debouncing listener. unbind
 * nulls those fields and detaches the listener, and throws if it is called a second time.
 */
package cn.torvavel.news.user.debug;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  private View viewRestart;

  @UiThread
  public DebugActivity_ViewBinding(DebugActivity target) {
    // With no root view given, the window's decor view is used as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DebugActivity_ViewBinding(final DebugActivity target, View source) {
    this.target = target;

    View view;
    target.mOpenHttps = Utils.findRequiredViewAsType(source, R.id.debug_open_https, "field 'mOpenHttps'", Switch.class);
    target.mEvnGroup = Utils.findRequiredViewAsType(source, R.id.debug_switch_env, "field 'mEvnGroup'", RadioGroup.class);
    target.mCustomHost = Utils.findRequiredViewAsType(source, R.id.custom_host_view, "field 'mCustomHost'", EditText.class);
    // The restart button has no field; it is looked up only so its click can be wired.
    view = Utils.findRequiredView(source, R.id.debug_restart, "method 'restart'");
    viewRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.restart();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DebugActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOpenHttps = null;
    target.mEvnGroup = null;
    target.mCustomHost = null;

    // Detaching the listener stops later clicks from calling restart on the activity.
    viewRestart.setOnClickListener(null);
    viewRestart = null;
  }
}
