/*
 * Binds the four views AboutActivity displays, looking each one up by id in a root view and
 * failing if any is missing or of the wrong type, and clears them again on unbind. No click
 * handlers are wired here, so unbind only has to null the fields.
 */
package cn.torvavel.news.user.about;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Defaults the search root to the window's decor view, which holds the content set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    target.mLogo = Utils.findRequiredViewAsType(source, R.id.about_logo, "field 'mLogo'", ImageView.class);
    target.mDescription = Utils.findRequiredViewAsType(source, R.id.about_desc, "field 'mDescription'", TextView.class);
    target.mOfficialUrl = Utils.findRequiredViewAsType(source, R.id.about_url, "field 'mOfficialUrl'", TextView.class);
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.about_version_view, "field 'mVersionView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogo = null;
    target.mDescription = null;
    target.mOfficialUrl = null;
    target.mVersionView = null;
  }
}
