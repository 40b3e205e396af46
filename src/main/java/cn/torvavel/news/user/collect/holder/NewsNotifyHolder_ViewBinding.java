/*
 * Binding class for NewsNotifyHolder. The constructor finds each required view by id, assigns it
 * to the holder's field, and wires the picture's click to onViewClicked. unbind reverses every
 * assignment and detaches the click listener, so it can run only once per binding.
 */
package cn.torvavel.news.user.collect.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class NewsNotifyHolder_ViewBinding implements Unbinder {
  private NewsNotifyHolder target;

  private View viewPicture;

  @UiThread
  public NewsNotifyHolder_ViewBinding(final NewsNotifyHolder target, View source) {
    this.target = target;

    View view;
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // Required lookups throw when the id is missing from the layout; the message names the field
    // and method it was meant for.
    view = Utils.findRequiredView(source, R.id.iv_picture, "field 'mIvPicture' and method 'onViewClicked'");
    target.mIvPicture = Utils.castView(view, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
    // The view is kept so that unbind can remove its listener.
    viewPicture = view;
    // The debouncing listener drops a click that arrives right after another one, so a quick
    // double tap routes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mLayoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'mLayoutType'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsNotifyHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvType = null;
    target.mIvPicture = null;
    target.mTvContent = null;
    target.mLayoutType = null;

    // Removing the listener stops the anonymous listener, which still refers to target, from
    // reaching the holder after unbind.
    viewPicture.setOnClickListener(null);
    viewPicture = null;
  }
}
