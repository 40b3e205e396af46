/*
 * Connects ModifyUserInfoActivity's two label fields and two click containers to views found by
 * id, and undoes all of it in unbind.
 */
package cn.torvavel.news.user.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  private View modifyUserNameView;

  private View modifyPhoneNumView;

  /**
   * With no explicit root, the window's decor view is the tree that is searched.
   */
  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw if the id is missing or the view has the
    // wrong type, naming the field or method in the message.
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.modify_nick_name, "field 'mNickName'", TextView.class);
    target.mPhoneNum = Utils.findRequiredViewAsType(source, R.id.modify_phone_num, "field 'mPhoneNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.modify_user_name_container, "method 'modifyUserName'");
    modifyUserNameView = view;
    // DebouncingOnClickListener ignores further clicks until the first has been handled on the
    // next main-thread pass, so a rapid double tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyUserName(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.modify_phone_num_container, "method 'modifyPhoneNum'");
    modifyPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.modifyPhoneNum(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    // A second unbind throws. The first nulls the fields and clears both listeners, so the views
    // no longer reference the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickName = null;
    target.mPhoneNum = null;

    modifyUserNameView.setOnClickListener(null);
    modifyUserNameView = null;
    modifyPhoneNumView.setOnClickListener(null);
    modifyPhoneNumView = null;
  }
}
