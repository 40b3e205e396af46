/*
 * Mirrors playback progress on a plain ProgressBar overlay, with position as the primary progress
 * and buffered position as the secondary progress. Both are scaled to the bar's maximum and
 * clamped to it. Every setVisible call refreshes the values, and no ContainerListener is notified.
 */
package com.obribex.dailyplayer.ui.control;

import android.view.View;
import android.widget.ProgressBar;

import com.obribex.dailyplayer.ui.Controller;

public class ProgressBarControl extends AbstractControl {

    private ProgressBar progressBar;

    public ProgressBarControl(Controller controller) {
        super(controller);
    }

    @Override
    public void setOverlay(View view) {
        // Other views are ignored, which makes every method a no-op.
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
            progressBar.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
            updateProgress();
        }
    }

    public void updateProgress() {
        if (progressBar != null) {
            // A zero duration gives 0 for both values, so the bar shows as empty.
            PlaybackProgress progress = controller.getProgressTracker();

            int position = progress.scaledPosition(progressBar.getMax());
            if (position > progressBar.getMax()) {
                position = progressBar.getMax();
            }
            progressBar.setProgress(position);

            int buffered = progress.scaledBuffered(progressBar.getMax());
            // Clamped because buffered position can pass duration. For example, buffered 130000 of
            // duration 120000 on a max of 100 gives 108, which is shown as 100.
            if (buffered > progressBar.getMax()) {
                buffered = progressBar.getMax();
            }

            progressBar.setSecondaryProgress(buffered);
        }
    }
}
