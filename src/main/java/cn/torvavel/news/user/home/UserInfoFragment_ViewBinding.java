/*
 * Binds UserInfoFragment to its layout. The constructor fills the name and image fields from
 * source by id, throwing if either view is missing or has the wrong type, and routes clicks on the
 * name holder to modifyInfo. unbind clears those fields and removes the click listener, and a
 * second call throws IllegalStateException.
 */
package cn.torvavel.news.user.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  /**
   * Kept only so unbind can detach the listener, because the fragment has no field for this view.
   */
  private View nameHolderView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.user_info_name, "field 'mNameView'", TextView.class);
    target.mUserImageView = Utils.findRequiredViewAsType(source, R.id.user_info_image, "field 'mUserImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.user_info_name_holder, "method 'modifyInfo'");
    nameHolderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyInfo();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mUserImageView = null;

    nameHolderView.setOnClickListener(null);
    nameHolderView = null;
  }
}
