/*
 * Launch screen that configures MagicWindowSDK, saves the install channel and then shows
 * AdFragment. On first launch it asks for coarse location and phone state and waits for the
 * permission callbacks; on later launches it starts location and moves on at once. Each callback
 * path ends in proceedToNext, which passes the deep link's url and from query values to the
 * fragment. The back key is swallowed unless the launch came from "cover_story".
 */
package com.torvavel.news.launcher;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.magicwindow.MWConfiguration;
import cn.magicwindow.MagicWindowSDK;
import cn.magicwindow.mlink.annotation.MLinkDefaultRouter;
import cn.shuzilm.core.Main;

import com.torvavel.news.LauncherActivity;
import com.torvavel.news.launcher.ad.AdFragment;
import com.torvavel.news.location.LocationManager;
import com.selrovel.core.common.permission.Permission;
import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.utils.AppConfig;

import java.util.List;

/**
 * 启动页
 */
@MLinkDefaultRouter
public class SplashActivity extends LauncherActivity {
    /**
     * Key passed with the IMEI to UploadImeiRequest.
     */
    private static final String UPDATE_CLIENT_ID_KEY = "update_client_id ";
    public static final String URL_KEY = "url";
    /**
     * Set only from the deep link's from parameter in showAd. It stays null otherwise, which keeps
     * back blocked.
     */
    private String from;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity_splash);
        initMagicWindow();

        saveChannel();//保存渠道号
        if (AppConfig.getInstance().isFirstLaunch()) {//初次打开
            PermissionManager.getInstance().request(this, this, Permission.LOCATION_COARSE, Permission.PHONE_READ_PHONE_STATE);
        } else {//老用户显示广告
            LocationManager.getInstance().startLocation();
            proceedToNext();
        }
    }

    private void saveChannel() {
        // 解析渠道
        try {
            String channel = Main.b(getApplicationContext(), "channel", "data");
            // An empty or null channel leaves the stored one unchanged; exceptions are printed and
            // startup goes on.
            if (!TextUtils.isEmpty(channel)) {
                AppConfig.getInstance().setChannel(channel);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMagicWindow() {
        MWConfiguration config = new MWConfiguration(this);
        config.setLogEnable(false).setPageTrackWithFragment(true)
                .setSharePlatform(0);
        MagicWindowSDK.initSDK(config);
    }

    //显示广告启动页
    private void proceedToNext() {
        // url is null when the launch intent carries no data URI.
        showAd(getIntent() != null && getIntent().getData() != null ? getIntent().getData().getQueryParameter("url") : null);
    }

    //显示广告
    private void showAd(String url) {
        Bundle args = new Bundle();
        // A null or empty url becomes "", so the argument is always present.
        args.putString(URL_KEY, TextUtils.isEmpty(url) ? "" : url);
        AdFragment adFragment = new AdFragment();
        // Deep-link launches keep swipe-back and forward from; plain launches turn swipe-back off.
        if (getIntent() != null && getIntent().getData() != null) {
            from = getIntent().getData().getQueryParameter("from");
            args.putString("from", from);
        } else {
            //关闭手势滑动
            setSwipeBackEnable(false);
        }

        adFragment.setArguments(args);
        // commitAllowingStateLoss lets the add go through even after state has been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.splash_ad_container, adFragment).commitAllowingStateLoss();
    }

    //启动页权限请求
    @Override
    public void onGranted(boolean all) {
        super.onGranted(all);
        // The IMEI is read and uploaded only on first launch with READ_PHONE_STATE granted. A
        // failure inside is dropped, and location and the ad still follow.
        if (AppConfig.getInstance().isFirstLaunch() && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                UploadImeiRequest.uploadImei(UPDATE_CLIENT_ID_KEY, imei);
                AppConfig.getInstance().setImei(imei);
            } catch (Exception e) {
            }
        }
        LocationManager.getInstance().startLocation();
        proceedToNext();
    }

    @Override
    public void onDenied(List<String> permissions) {
        super.onDenied(permissions);
        // On denial it calls LocationManager.locationIP instead of startLocation, then moves on.
        LocationManager.getInstance().locationIP();
        proceedToNext();
    }

    @Override
    public void onElse(List<String> denied, List<String> granted) {
        super.onElse(denied, granted);
        // Mixed result: if coarse location is among the denied permissions, it takes the onDenied
        // path. Otherwise it goes straight to the ad without starting location.
        if (denied.contains(Permission.LOCATION_COARSE.getPermission())) {
            onDenied(granted);
        } else {
            proceedToNext();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Example: a plain launch leaves from null, so TextUtils.equals(null, "cover_story") is
        // false and back is consumed with no effect. Only from equal to "cover_story" lets the
        // default handling run.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && !TextUtils.equals(from, "cover_story")) {
            //做一个空操作
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
