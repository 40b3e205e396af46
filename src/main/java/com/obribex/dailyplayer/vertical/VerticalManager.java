package com.obribex.dailyplayer.vertical;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.view.ViewGroup;

import com.obribex.dailyplayer.utils.NetworkUtils;
import com.obribex.dailyplayer.utils.ToastUtils;
import com.obribex.dailyplayer.vertical.ui.PrepareView;

/**
 * Manages the vertical video player.
 */
public class VerticalManager {

    /**
     * One eagerly created instance for the process, so it holds the PrepareView and receiver of
     * the latest show() call.
     */
    private static VerticalManager INSTANCE = new VerticalManager();

    private PrepareView prepareView;
    private NetworkChangeReceiver networkReceiver;
    private boolean connected;

    private VerticalManager() { }

    public static VerticalManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every call creates a new PrepareView and replaces the previous receiver. resume, pause and
     * unregisterNetworkReceiver need at least one show() first, because they dereference
     * prepareView.
     */
    public void show(Activity activity, ViewGroup parent, String videoKey,
                     String title, String videoUrl, String coverPath) {
        // Making sure only one videoView.
        if (networkReceiver != null && prepareView != null) {
            prepareView.removeCallbacks(networkCheckTask);
            try {
                unregisterNetworkReceiver();
            } catch (IllegalArgumentException e) {
                // The earlier host is gone and its receivers were dropped with it.
            }
        }
        parent.removeAllViews();
        prepareView = new PrepareView(parent.getContext());
        prepareView.showCover(activity, videoUrl, null, coverPath, title);
        parent.addView(prepareView);

        initNetworkMonitor();
    }

    private void initNetworkMonitor(){
        registerNetworkReceiver();
    }

    public void resume(){
        prepareView.showOnPause();
    }

    public void pause(){
        prepareView.reset();
    }

    /**
     * Registered network state change listener.
     */
    public void registerNetworkReceiver() {
        // Remembers whether Wi-Fi was active at registration. The receiver refreshes the hint only
        // when this Wi-Fi state flips.
        connected = NetworkUtils.isWifiNetwork(prepareView.getContext());
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        prepareView.getContext().
                registerReceiver(networkReceiver, filter);
    }

    public void release() {
        if(prepareView != null) {
            prepareView.hideOnPlay();
        }
    }

    /**
     * Cancel registered network state change listener.
     */
    public void unregisterNetworkReceiver() {
        // Removes the receiver from the latest registration; show() removes any earlier one
        // before registering a new receiver.
        prepareView.getContext().unregisterReceiver(networkReceiver);
        networkReceiver = null;
    }

    /**
     * Network state change receiver.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean mobile = NetworkUtils.isMobileNetwork(prepareView.getContext());
            boolean wifi = NetworkUtils.isWifiNetwork(prepareView.getContext());

            if(!wifi && !mobile){
                // With neither Wi-Fi nor mobile, the check runs again after 1500 ms and only
                // toasts if the network is still unavailable then.
                prepareView.postDelayed(networkCheckTask, 1500);
            } else if(connected != wifi){
                connected = wifi;
                if (prepareView != null){
                    prepareView.refreshNetHint();
                }
            }
        }
    }

    /**
     * Shows a toast if the network is still unavailable when run.
     */
    private Runnable networkCheckTask = new Runnable() {
        @Override
        public void run() {
            if (!NetworkUtils.isNetworkAvailable(prepareView.getContext())){
                ToastUtils.showToast(prepareView.getContext(), "网络连接不可用");
            }
        }
    };

}
