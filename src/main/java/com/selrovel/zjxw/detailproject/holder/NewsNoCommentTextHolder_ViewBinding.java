/*
 * Connects the mTvRelated field of NewsNoCommentTextHolder to the tv_related TextView under a root
 * view, and sets that field back to null on unbind.
 */
package com.selrovel.zjxw.detailproject.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class NewsNoCommentTextHolder_ViewBinding implements Unbinder {
  private NewsNoCommentTextHolder target;

  @UiThread
  public NewsNoCommentTextHolder_ViewBinding(NewsNoCommentTextHolder target, View source) {
    this.target = target;

    // The lookup throws if the id is missing under source or the view is not a TextView.
    target.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsNoCommentTextHolder target = this.target;
    // Once target is null a second unbind throws, so each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRelated = null;
  }
}
