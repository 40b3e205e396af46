/*
 * Connects an AudioDialog to the views inside a root view: each view is looked up by id and stored
 * in the dialog's fields, and clicks on the arrow, submit and play/pause views are sent to the
 * dialog's onClick. The constructor does all the binding on the UI thread. unbind undoes it by
 * clearing the fields and listeners, and it may run only once.
 */
package com.selrovel.core.utils.webjs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.core.R;

public class AudioDialog_ViewBinding implements Unbinder {
    /**
     * Stays set until unbind runs, which sets it to null; that null is how a second unbind call is
     * detected.
     */
    private AudioDialog target;

    /**
     * These three views are kept here because unbind clears the dialog's own fields first and
     * still needs these views to remove their listeners.
     */
    private View arrowView;
    private View submitView;
    private View playPauseView;

    @UiThread
    public AudioDialog_ViewBinding(final AudioDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is not present in source, and the quoted description
        // goes into that error message.
        view = Utils.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow' and method 'onClick'");
        target.mIvArrow = Utils.castView(view, R.id.iv_arrow, "field 'mIvArrow'",ImageView.class);
        arrowView = view;
        // Each listener captures target and passes the view it gets to target.onClick, so onClick
        // has to tell the three views apart by their ids; the debouncing listener drops rapid
        // repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });


        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'",TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Views with no click handler use findRequiredViewAsType, which finds the view and casts
        // it in one step, so nothing extra is kept for them.
        target.mVTopContainer = Utils.findRequiredViewAsType(source, R.id.v_top_container, "field 'mVTopContainer'",RelativeLayout.class);
        target.mTvDesText = Utils.findRequiredViewAsType(source, R.id.tv_des_text, "field 'mTvDesText'",TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause' and method 'onClick'");
        target.mIvPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'mIvPlayPause'",ImageView.class);
        playPauseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.mTvTime1  = Utils.findRequiredViewAsType(source, R.id.tv_time_1, "field 'mTvTime1'",TextView.class);
        target.mTvTime2  = Utils.findRequiredViewAsType(source, R.id.tv_time_2, "field 'mTvTime2'",TextView.class);
        target.mPbBar   = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'mPbBar'", SeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AudioDialog target = this.target;
        // A second unbind throws here rather than doing nothing, because nothing is left to clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvArrow = null;
        target.mTvSubmit = null;
        target.mVTopContainer = null;
        target.mTvDesText = null;
        target.mIvPlayPause = null;
        target.mTvTime1 = null;
        target.mTvTime2 = null;
        target.mPbBar   = null;

        // Removing the listeners ends the views' reference to target through the anonymous
        // listeners that captured it.
        arrowView.setOnClickListener(null);
        arrowView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        playPauseView.setOnClickListener(null);
        playPauseView = null;

    }
}
