/*
 * Shows the launch-screen ad with a countdown ring, then routes to the main screen. Building the
 * presenter in onCreateView makes it call setPresenter on this fragment, so presenter is set
 * before start is called. When opened from the cover story, the ad loads at once and the ring is
 * shown but not started. Otherwise a channel-based delay comes first, then loading and a timed
 * countdown; when the countdown completes, /launcher/main opens and the activity finishes. Clicks
 * send analytics events, and each shown response is cached as JSON.
 */
package com.torvavel.news.launcher.ad;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.torvavel.news.launcher.R;
import com.torvavel.news.launcher.ad.AdContract.AdPresenter;
import com.torvavel.news.launcher.ad.AdContract.AdView;
import com.torvavel.news.widget.CircleProgress;
import com.meituan.android.walle.WalleChannelReader;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.JsonUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AdFragment extends Fragment implements RequestListener<Drawable>, AdView, CircleProgress.OnCircleProgressListener {
    /**
     * Zero; parseChannel returns it in both slots to mean no delay and no channel logo.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_SPLASH = 1;
    private static final int SPLASH_DELAY = 1500;
    /**
     * Countdown length in milliseconds, handed to the progress ring before it starts.
     */
    private static final int AD_DURATION = 3000;

    @BindView(R.id.splash_ad_view)
    ImageView mAdView;
    @BindView(R.id.splash_channel_view)
    ImageView mChannelView;
    @BindView(R.id.splash_circle_progress)
    CircleProgress mCircleProgress;

    /**
     * Assigned by AdPresenterImpl's constructor through setPresenter rather than directly in this
     * class.
     */
    private AdPresenter presenter;
    /**
     * Link of the first ad entry. It stays empty until showAd sets it, and while empty the click
     * handlers do not navigate.
     */
    private String adUrl = "";
    /**
     * True when the arguments carry from=cover_story; it switches how ad clicks and the skip ring
     * behave.
     */
    private boolean fromCoverStory = false;
    /**
     * Page-stay event built in onCreateView and sent only once the ad image has loaded.
     */
    private Analytics analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.launcher_fragment_ad, container, false);
        ButterKnife.bind(this, root);
        // The presenter instance is reachable only through the presenter field, which its
        // constructor fills before the start calls below.
        new AdPresenterImpl(this, new AdRemoteDataSource());
        analytics = Analytics.newBuilder(this.getContext(), "100005", "100005", "StartPageStay", true)
                .setPageType("广告页")
                .setEventName("进入启动页，展示广告（广告加载成功，加缓存）").putPageType("启动页")
                .build();
        mCircleProgress.setVisibility(View.GONE);
        mCircleProgress.setOnCircleProgressListener(this);

        // Cover-story entry skips the channel delay and loads at once; start is never called on
        // the ring here, so no countdown runs.
        if (getArguments() != null && "cover_story".equals(getArguments().getString("from"))) {
            fromCoverStory = true;
            presenter.start();
            mCircleProgress.setVisibility(View.VISIBLE);
        } else {
            loadSplash();
        }
        return root;
    }

    private void loadSplash() {
        // Index 1 holds a drawable id, and zero means no logo, so the channel view is left as laid
        // out.
        String channel = WalleChannelReader.getChannel(getContext());
        int[] modeAndRes = parseChannel(channel);
        int mode = modeAndRes[0];

        if (modeAndRes[1] != MODE_NONE) {
            mChannelView.setImageResource(modeAndRes[1]);
            mChannelView.setVisibility(View.VISIBLE);
        }

        mCircleProgress.setDuration(AD_DURATION);
        // The first slot is used as a delay in milliseconds. With parseChannel's default of 0, the
        // timer fires at once on the main thread, starting the ad request and the 3000 ms
        // countdown together.
        Observable.timer(mode, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        presenter.start();
                        mCircleProgress.setVisibility(View.VISIBLE);
                        mCircleProgress.start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // If the timer fails, the ad is skipped and the main screen opens with the
                        // launch extras, but only while the fragment is still attached.
                        Bundle arguments = getArguments();
                        if (getActivity() != null) {
                            Router.with(getActivity()).setExtras(arguments).toPath("/launcher/main");
                            getActivity().finish();
                        }
                    }
                });
    }

    // Returns the delay in milliseconds before the ad is loaded and a channel logo resource (0 for none).
    protected int[] parseChannel(String channel) {
        // The base version returns zeros for both slots; subclasses can override it to supply a
        // delay and a logo.
        return new int[]{MODE_NONE, MODE_NONE};
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void showAd(AdResponse.DataBean response) {
        // The channel logo is hidden whenever ad data arrives, even when the list turns out empty.
        mChannelView.setVisibility(View.GONE);
        try {
            // Only the first entry is used; a null or empty list leaves the image blank and adUrl
            // empty.
            if (response.app_start_page_list != null && response.app_start_page_list.size() > 0) {
                // Load results come back to this fragment's RequestListener methods, where a
                // successful load sends the stay event.
                GlideHelper.with(this)
                        .load(response.app_start_page_list.get(0).pic_url)
                        .listener(this)
                        .into(mAdView);
                // A response is also written back to the splash cache, including one that
                // AdRemoteDataSource read from that cache, for the next launch.
                adUrl = response.app_start_page_list.get(0).url;

                // 缓存响应数据
                AppConfig.getInstance().setSplashAdCache(JsonUtils.toJson(response));
            }
        } catch (Exception e) {
            // Glide or JSON failures are logged and swallowed, so the countdown still proceeds.
            Log.e("AdFragment", "Failed to show start-page ad", e);
        }

    }

    @OnClick({R.id.splash_ad_view})
    public void onAdClick() {
        // The cover-story path opens only the ad link and finishes. The launch path stops the
        // countdown, then opens main and then the link before finishing.
        if (fromCoverStory) {
            if (!TextUtils.isEmpty(adUrl)) {
                Router.with(this).to(adUrl);
                getActivity().finish();
            }
        } else {
            if (!TextUtils.isEmpty(adUrl)) {
                mCircleProgress.stop();

                Router.with(this).toPath("/launcher/main");
                Router.with(this).to(adUrl);
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
        // This event is sent on every ad click, whether or not a link exists.
        Analytics.newBuilder(this.getContext(), "100004", "100004", "AppContentClick", false)
                .setPageType("启动页")
                .setEventName("点击启动页图片(包含有链接和无链接)").putPageType("启动页").putObjectType("启动页封面图")
                .putPubUrl(adUrl)
                .build()
                .send();

        // A second event, sent only when a link exists, records the link in a JSON mediaURL field.
        if (!TextUtils.isEmpty(adUrl)) {
            Map map = new HashMap();
            map.put("mediaURL", adUrl);
            Analytics.newBuilder(this.getContext(), "100006", "100006", "AppContentClick", false)
                    .setPageType("广告页")
                    .setEventName("点击启动页图片(有链接)，进入链接页面(真实点击)")
                    .setOtherInfo(JsonUtils.toJson(map)).putPageType("广告页")
                    .putObjectType("启动页广告图")
                    .build().send();
        }
    }

    @Override
    public void onProgressComplete() {
        // When the countdown finishes, the launch arguments are forwarded to the main screen
        // before the launcher activity closes.
        Bundle arguments = getArguments();
        Router.with(this)
                .setExtras(arguments)
                .toPath("/launcher/main");
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onProgressClick(View view) {
        // In cover-story mode the skip ring finishes the activity; in both modes this method then
        // sends the skip event.
        if (fromCoverStory) {
            getActivity().finish();
        }
        Analytics.newBuilder(this.getContext(), "100003", "100003", "AppTabClick", false)
                .setPageType("启动页").setEventName("点击启动页“进入”按钮").putPageType("启动页").putClickTabName("跳过")
                .build().send();
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void setPresenter(AdPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, and the stay event is not sent.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Sent only on a successful image load, so the stay event reflects an ad actually shown;
        // returning false lets Glide set the image.
        analytics.sendAndEnd();
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // stop disposes any pending ad subscription so its callbacks do not reach a destroyed
        // view.
        if (presenter != null) {
            presenter.stop();
        }
        if (mCircleProgress != null) {
            mCircleProgress.stop();
        }
    }
}
