/*
 * Shows and hides a loading ProgressBar given as the overlay. The ContainerListener is told only
 * when the bar's visibility really changes.
 */
package com.obribex.dailyplayer.ui.control;

import android.view.View;
import android.widget.ProgressBar;

import com.obribex.dailyplayer.ui.Controller;

public class LoadingControl extends AbstractControl {

    private ProgressBar progressBar;

    public LoadingControl(Controller controller) {
        super(controller);
    }

    @Override
    public void setOverlay(View view) {
        // A view that is not a ProgressBar is ignored. setVisible then does nothing and isVisible
        // stays false.
        if (view instanceof ProgressBar) {
            progressBar = (ProgressBar) view;
        }
    }

    @Override
    public boolean isVisible() {
        return progressBar != null && progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setVisible(boolean visible) {
        if (progressBar != null) {
            // Read before the visibility changes, so repeated calls with the same value send no
            // callback.
            boolean old = isVisible();
            if (visible) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the bar keeps its place in the layout while
                // hidden.
                progressBar.setVisibility(View.INVISIBLE);
            }
            if (old != visible) {
                if (listener != null) {
                    listener.onStateChanged(this, visible);
                }
            }
        }
    }
}
