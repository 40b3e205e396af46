/*
 * Shows an error overlay over the player, inflated from a ViewStub the first time it is shown.
 * showError makes the overlay visible, sets the hint to the replay text and loads a cover image
 * taken from JSON stored on the player view. The retry button replays the current URL when the
 * network is available and shows a toast when it is not. The ContainerListener is told when the
 * visibility changes.
 */
package com.obribex.dailyplayer.ui.control;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.obribex.dailyplayer.ViewExtra;
import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.ui.Controller;
import com.obribex.dailyplayer.ui.PlayerView;
import com.obribex.dailyplayer.utils.NetworkUtils;
import com.google.gson.Gson;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.common.constants.PlaceholderRes;

public class ErrorControl extends AbstractControl {

    /**
     * Only holds a value until the first inflation. After that, errorView holds the inflated
     * layout and this is null.
     */
    private ViewStub errorStub;
    private View errorView;
    private TextView messageText;
    private ImageView coverImage;

    public ErrorControl(Controller controller) {
        super(controller);
    }

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The id check makes the listener react only to the retry button.
            if (v.getId() == R.id.player_click_retry) {
                // 进行重置操作
                boolean available = NetworkUtils.isNetworkAvailable(v.getContext());
                // When there is no network or no controller, the overlay stays up and only the
                // toast is shown.
                if (available && controller != null) {
                    setVisible(false);
                    // The failure text is put back, so the overlay reads correctly if it is shown
                    // again without showError.
                    messageText.setText("播放失败");
                    PlayerView playerView = controller.getPlayerView();
                    if (playerView != null) {
                        playerView.playCurrentUrl();
                    }
                } else {
                    Toast.makeText(v.getContext(), "网络不可用", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    @Override
    public void setOverlay(View view) {
        // Any other view is ignored. The overlay can then never inflate, and isVisible stays
        // false.
        if (view instanceof ViewStub) {
            errorStub = (ViewStub) view;
            errorStub.setLayoutResource(R.layout.module_player_layout_error);
        }
    }

    @Override
    public boolean isVisible() {
        return errorView != null && errorView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setVisible(boolean visible) {
        // Read before the change, so the listener fires only when the state flips and not on
        // repeated calls with the same value.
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

    public void showError() {
        // Visibility is set first because the text and cover views are looked up only when the
        // stub inflates. On the first call they are still null before this line.
        setVisible(true);
        if (messageText != null) {
            messageText.setText("重播");
        }
        if (coverImage != null) {
            // The extra stored on the player view is read as a JSON string of the article bean.
            // Its first picture becomes the cover, with the big placeholder shown until it loads.
            String json = (String) ViewExtra.getExtra(getPlayerView());
            Gson mGson = new Gson();
            DraftDetailBean.ArticleBean contentBean = mGson.fromJson(json, DraftDetailBean.ArticleBean.class);
            GlideHelper.with(getContext()).load(contentBean.getFirstPic())
                    .placeholder(PlaceholderRes.getPlaceholderBig()).centerCrop()
                    .apply(GlideOptions.getPrimaryOptions()).into(coverImage);
        }
    }

    private void showView() {
        if (errorView == null && errorStub != null) {
            // A ViewStub can be inflated only once, so the reference is dropped. Later calls just
            // toggle errorView's visibility.
            errorView = errorStub.inflate();
            this.errorStub = null;

            messageText = (TextView) errorView.findViewById(R.id.player_tv_hint);
            errorView.findViewById(R.id.player_click_retry).setOnClickListener(this.retryListener);

            coverImage = (ImageView) errorView.findViewById(R.id.player_iv_cover);
        }
        if (errorView != null) {
            errorView.setVisibility(View.VISIBLE);
        }
    }

    private void hideView() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }
}
