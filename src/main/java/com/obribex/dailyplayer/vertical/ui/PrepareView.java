/*
 * Draws the overlay for one video item: a cover image with duration, a start panel, a restart
 * panel, an error panel and a network hint line, all inflated from one layout into this view.
 * showCover binds the cover and duration and installs the tap handlers, so taps on the panels do
 * nothing until it has run. On mobile data the handlers ask for one confirming tap per URL and
 * record it in MemoryStore under that URL before openFullscreen launches the player. Which panel
 * is visible, plus the hint's visibility and text, is the state the handlers read to choose the
 * next step. reset, hideOnPlay, showOnPause and showNetHint set that state directly.
 */
package com.obribex.dailyplayer.vertical.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.VFullscreenActivity;
import com.obribex.dailyplayer.utils.NetworkUtils;
import com.obribex.dailyplayer.utils.ToastUtils;
import com.obribex.dailyplayer.vertical.MemoryStore;
import com.selrovel.core.common.glide.GlideHelper;

/**
 * 准备视图 包括 开始播放view、展示封面、暂停视图、播放错误视图
 */
public class PrepareView extends RelativeLayout {

    private TextView durationText;
    ImageView coverImage;
    private LinearLayout startLayout, restartLayout, errorLayout;
  public   TextView netHint;
    /**
     * Set to the activity passed to the latest showCover call; the click handlers use that call's
     * captured activity parameter instead.
     */
    private Activity hostActivity;

    /**
     * 恢复到开始播放状态
     */
    public void reset() {
        // Leaves the same state as hideOnPlay: only the start panel visible and the hint hidden.
        errorLayout.setVisibility(GONE);
        startLayout.setVisibility(VISIBLE);
        restartLayout.setVisibility(GONE);
        netHint.setVisibility(GONE);
    }

    public PrepareView(Context context) {
        this(context, null);
    }

    public PrepareView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrepareView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's views become children of this RelativeLayout and
        // the returned view is this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_prepare, this, true);
        durationText = (TextView) view.findViewById(R.id.tv_duration);
        coverImage = (ImageView) view.findViewById(R.id.iv);
        startLayout = (LinearLayout) view.findViewById(R.id.ll_start);
        netHint = (TextView) view.findViewById(R.id.tv_net_hint);
        restartLayout = (LinearLayout) view.findViewById(R.id.ll_restart);
        errorLayout = (LinearLayout) view.findViewById(R.id.ll_play_error);

    }

    /**
     * 展示封面
     *
     * @param url       视频地址
     * @param duration  时长
     * @param imageUrl  封面url
     * @param videoName 视频名字
     */
    public void showCover(final Activity activity, final String url, String duration, String imageUrl, final String videoName) {
        hostActivity = activity;
        GlideHelper.with(getContext()).load(imageUrl).centerCrop().into(coverImage);
        startLayout.setVisibility(VISIBLE);
        durationText.setVisibility(VISIBLE);
        durationText.setText(duration);
        // Mobile data takes two taps: the first only shows the hint, and the next tap stores the
        // URL flag, shows a toast and opens the player. On Wi-Fi, or once the URL is flagged, one
        // tap opens the player.
        startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                 // With no network the error panel replaces the other two, and the error listener
                 // below handles the retry tap.
                 if (!NetworkUtils.isNetworkAvailable(v.getContext())) {//无网
                    errorLayout.setVisibility(VISIBLE);
                    startLayout.setVisibility(GONE);
                    restartLayout.setVisibility(GONE);
                } else {

                     // Shows the hint only when it is not already showing, the device is on mobile
                     // data and this URL has no stored confirmation; any other case falls through
                     // to playing.
                     if (!(netHint.getVisibility()==VISIBLE)&&NetworkUtils.isMobileNetwork(v.getContext())
                             &&!MemoryStore.getBoolean(url)) {//如果无弹出提示，并且当前数据流量可用,只提示一次
                         netHint.setVisibility(VISIBLE);
                         netHint.setText("用流量播放");
                     } else {
                         // The tap counts as the confirmation only if the hint is visible with the
                         // mobile-data text; if it shows the Wi-Fi text, playback opens without
                         // storing the flag.
                         if (startLayout.getVisibility() == VISIBLE) {
                             if(netHint.getText().toString().equals("用流量播放"))
                             {
                                 if(netHint.getVisibility()==VISIBLE)//当前处于提示状态
                                 {
                                     MemoryStore.putBoolean(url, Boolean.valueOf(true));
                                     ToastUtils.onMobileDataPlay();
                                 }
                             }

                         }

                         openFullscreen(activity, url, videoName);
                       }

                    }

            }
        });
        // On mobile data without a stored flag this swaps back to the start panel with the hint,
        // so the confirming tap is then handled by the start listener.
        restartLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(v.getContext())) {//无网
                    errorLayout.setVisibility(VISIBLE);
                    startLayout.setVisibility(GONE);
                    restartLayout.setVisibility(GONE);
                } else {
                    if (!MemoryStore.getBoolean(url) && NetworkUtils.isMobileNetwork(v.getContext())) {//数据流量播放提示
                        startLayout.setVisibility(VISIBLE);
                        restartLayout.setVisibility(GONE);
                        netHint.setVisibility(VISIBLE);
                        netHint.setText("用流量播放");
                    } else {
                        // Records a confirmation only when the start panel is also visible with
                        // the mobile-data hint showing; playback opens either way.
                        if (startLayout.getVisibility() == VISIBLE) {
                            if(netHint.getText().toString().equals("用流量播放"))
                            {
                                if(netHint.getVisibility()==VISIBLE) {
                                    MemoryStore.putBoolean(url, Boolean.valueOf(true));
                                    ToastUtils.onMobileDataPlay();
                                }
                            }

                        }
                        openFullscreen(activity, url, videoName);
                    }
                }
            }
        });
        // Wi-Fi plays at once. Mobile data plays only for a confirmed URL, otherwise it shows the
        // start panel with the hint. Any other connection plays, and no connection shows a toast
        // and keeps the error panel.
        errorLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isWifiNetwork(v.getContext())) {//wifi
                    openFullscreen(activity, url, videoName);
                } else if (NetworkUtils.isMobileNetwork(v.getContext())) {//数据流量
                    if (MemoryStore.getBoolean(url)) {
                        openFullscreen(activity, url, videoName);
                    } else {
                        showNetHint("用流量播放");
                    }
                } else if (NetworkUtils.isNetworkAvailable(v.getContext())) {//other
                    openFullscreen(activity, url, videoName);
                } else {
                    ToastUtils.showToast(errorLayout.getContext(), "网络连接不可用");//toast
                }
            }
        });

    }
    public void refreshNetHint()
    {
        // Only rewrites a hint that is already showing; while the hint is hidden, a network change
        // leaves the view as it is.
        if(netHint.getVisibility()==VISIBLE)//hint为可用时
        {
           // Mobile data is checked first; if neither mobile nor Wi-Fi is reported, the hint text
           // stays unchanged.
           if(NetworkUtils.isMobileNetwork(getContext()))//change to data
           {
               showNetHint("用流量播放");
           }else if(isNetHintVisible()&&NetworkUtils.isWifiNetwork(getContext()))//change to wifi
           {
               showNetHint("已切换至wifi");
           }
        }
    }

    private boolean isNetHintVisible()
    {
        return netHint.getVisibility()==VISIBLE;
    }
    /**
     * 播放隐藏
     */
    public void hideOnPlay() {
        errorLayout.setVisibility(GONE);
        startLayout.setVisibility(VISIBLE);
        restartLayout.setVisibility(GONE);
        netHint.setVisibility(GONE);
    }

    /**
     * 暂停显示
     */
    public void showOnPause() {
        errorLayout.setVisibility(GONE);
        startLayout.setVisibility(GONE);
        restartLayout.setVisibility(VISIBLE);
        netHint.setVisibility(GONE);

    }

    /**
     * 显示文字提示
     */
    public void showNetHint(String text) {
        // Also forces the start panel to show, so the next tap goes through the start handler's
        // confirmation check.
        errorLayout.setVisibility(GONE);
        startLayout.setVisibility(VISIBLE);
        restartLayout.setVisibility(GONE);
        netHint.setVisibility(VISIBLE);
        netHint.setText(text);
    }
    /**
     * 播放视频
     */
    public void openFullscreen(Activity activity, String url, String title) {
        // 播放即 全屏
        Intent intent = new Intent(activity, VFullscreenActivity.class);
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        // The result returns to the given activity's onActivityResult with request code 23, and no
        // options bundle is passed.
        ActivityCompat.startActivityForResult(activity, intent, 23, null);
    }
}
