/*
 * Shows an overlay about playback on mobile data, inflated from a ViewStub the first time it is
 * shown. Showing it calls a(false) on the player. Tapping its retry button calls a(true) and hides
 * it, and when the hint is the mobile-network text, the tap also records the player view's key in
 * PlaybackPositionStore. Once a key is recorded, later requests to show the overlay display a
 * centred toast instead. copyStateFrom mirrors another instance's visibility and hint.
 */
package com.obribex.dailyplayer.ui.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import com.obribex.dailyplayer.ViewExtra;
import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.ui.Controller;
import com.obribex.dailyplayer.util.PlaybackPositionStore;
import com.google.android.exoplayer2.s;

public class MobileNetControl extends AbstractControl implements View.OnClickListener {

    private ViewStub viewStub;
    private View mobileView;
    private TextView hintText;

    public MobileNetControl(Controller controller) {
        super(controller);
    }

    @Override
    public void setOverlay(View view) {
        // Only a ViewStub is accepted. With any other view, showView has nothing to inflate and
        // isVisible stays false.
        if (view instanceof ViewStub) {
            viewStub = (ViewStub) view;
            viewStub.setLayoutResource(R.layout.module_player_layout_mobile_network);
        }
    }

    @Override
    public boolean isVisible() {
        return mobileView != null && (mobileView.getVisibility() == View.VISIBLE);
    }

    @Override
    public void setVisible(boolean visible) {
        // If an earlier retry tap added this player view's key, only the toast appears. The
        // overlay keeps its state and the listener is not called.
        if (visible && PlaybackPositionStore.getInstance().contains(ViewExtra.getExtraKey(getPlayerView()))) {
            Context context = getContext();
            if (context != null) {
                Toast toast = Toast.makeText(context, R.string.player_mobile_traffic_alert, Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        } else {
            // Read before the change, so the listener fires only on a real flip.
            boolean old = isVisible();
            if (visible) {
                showView();
            } else {
                hideView();
            }
            if (old != visible) {
                if (listener != null) {
                    listener.onStateChanged(this, visible);
                }
            }
        }

    }

    /**
     * Has no effect before the first inflation, because hintText is looked up only then.
     */
    public void setHint(int hintId) {
        if (hintText != null) {
            hintText.setText(hintId);
        }
    }

    private void showView() {
        if (mobileView == null && viewStub != null) {
            // A ViewStub inflates only once. Dropping the reference leaves later calls to just
            // toggle mobileView.
            mobileView = viewStub.inflate();
            this.viewStub = null;
            mobileView.findViewById(R.id.player_click_retry).setOnClickListener(this);
            hintText = (TextView) mobileView.findViewById(R.id.player_tv_hint);
        }

        if (mobileView != null) {
            mobileView.setVisibility(View.VISIBLE);
        }
        // Runs on every show, including shows caused by copyStateFrom.
        s player = getPlayer();
        if(player != null){
            player.a(false);
        }
    }

    private void hideView() {
        if (mobileView != null) {
            mobileView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.player_click_retry) {
            // Only the mobile-network hint adds the key to the store. Other hints set through
            // setHint just call a(true) and hide the overlay. getContext must not be null here.
            if (hintText != null && TextUtils.equals(getContext().getString(R.string.player_hint_mobile_network), hintText.getText())) {
                // 数据流量提示。
                PlaybackPositionStore.getInstance().add(ViewExtra.getExtraKey(getPlayerView()));
            }
            // 继续播放
            s player = getPlayer();
            if(player != null){
                player.a(true);
            }
            // Goes through setVisible so the listener hears of the hide.
            setVisible(false);
        }
    }

    public void copyStateFrom(MobileNetControl another) {
        if (another != null) {
            if (another.isVisible()) {
                // Calls showView and hideView directly, so the listener is not told about the
                // copied state.
                showView();
                // 提示文字
                if (hintText != null && another.hintText != null) {
                    hintText.setText(another.hintText.getText());
                }
            } else {
                hideView();
            }
        }
    }
}
