/*
 * Binds the views of one list row to a PersionalListDetailHolder and sends taps on the reporter
 * area to the holder's onClick. The constructor looks up four views, stores them in the holder's
 * fields and attaches a debouncing listener to the reporter layout. unbind reverses this: it
 * clears the holder's fields and removes the listener. It can run only once per binding.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class PersionalListDetailHolder_ViewBinding implements Unbinder {
  private PersionalListDetailHolder target;

  /**
   * Kept separately so unbind can still detach the listener after it clears the holder's
   * mLlyReporter field.
   */
  private View lyReporterView;

  @UiThread
  public PersionalListDetailHolder_ViewBinding(final PersionalListDetailHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text goes into that error message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'mTvJob'", TextView.class);
    target.mLyName = Utils.findRequiredViewAsType(source, R.id.ly_name, "field 'mLyName'", LinearLayout.class);
    // Looked up as a plain View first because the same view gets both a field and a click
    // listener; the cast follows on the next line.
    view = Utils.findRequiredView(source, R.id.lly_reporter, "field 'mLlyReporter' and method 'onClick'");
    target.mLlyReporter = Utils.castView(view, R.id.lly_reporter, "field 'mLlyReporter'", RelativeLayout.class);
    lyReporterView = view;
    // The debouncing listener drops rapid repeat taps and passes the tapped view to onClick, so
    // onClick can branch on its id.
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
    PersionalListDetailHolder target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvJob = null;
    target.mLyName = null;
    target.mLlyReporter = null;

    // Removing the listener drops the anonymous listener that holds the holder, so the view no
    // longer keeps it alive.
    lyReporterView.setOnClickListener(null);
    lyReporterView = null;
  }
}
