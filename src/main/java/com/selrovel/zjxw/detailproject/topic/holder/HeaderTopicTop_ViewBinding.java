/*
 * Connects HeaderTopicTop's cover field to the iv_cover ImageView in its layout and clears it
 * again on unbind.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class HeaderTopicTop_ViewBinding implements Unbinder {
  private HeaderTopicTop target;

  @UiThread
  public HeaderTopicTop_ViewBinding(HeaderTopicTop target, View source) {
    this.target = target;

    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderTopicTop target = this.target;
    // Unbind can succeed only once: target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvCover = null;
  }
}
