package com.obribex.view.fitsys;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.support.v7.widget.RecyclerView;

/**
 * RecyclerView that applies the system-window insets as padding (fitsSystemWindows), so its content
 * starts below a translucent status bar.
 */
public class FitWindowsRecyclerView extends RecyclerView {

    public FitWindowsRecyclerView(Context context) {
        this(context, null);
    }

    public FitWindowsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitWindowsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFitsSystemWindows(true);
    }
}
