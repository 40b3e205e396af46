/*
 * Controls pop-up overlays on the home screen, shown as rows of a RecyclerView that is inflated
 * lazily from a ViewStub. On construction it registers a local login broadcast receiver and runs
 * two checks. One is for a pre-downloaded update APK. The other, for logged-in users, is a
 * first-login invite-code prompt fetched from FirstLoginApi. Each positive check goes through
 * showOverlay, which builds the adapter on first use and adds to it afterwards. Login broadcasts
 * re-run the invite check or remove its overlay, then notify the Listener. unregister must be
 * called to drop the receiver.
 */
package com.selrovel.daily.news.ui.holder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewStub;

import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.api.FirstLoginApi;
import com.selrovel.daily.news.bean.DataFirstLogin;
import com.selrovel.daily.news.bean.InviteCodeEntity;
import com.selrovel.daily.news.bean.PreloadApkBean;
import com.selrovel.daily.news.ui.adapter.HomeOverlayAdapter;

import java.io.File;

/**
 * @describe 首页浮层控制器
 */
public class HomeOverlayController {

    /**
     * Overlay type keys passed to HomeOverlayAdapter. TYPE_INVITE_CODE is also used to remove the
     * invite overlay on logout.
     */
    private static final int TYPE_PRELOAD_APK = 0;
    private static final int TYPE_INVITE_CODE = 1;

    private ViewStub viewStub;
    private RecyclerView recyclerView;
    private Fragment fragment;
    private Listener listener;

    public HomeOverlayController(ViewStub viewStub, Fragment fragment, Listener listener) {
        this.viewStub = viewStub;
        this.fragment = fragment;
        this.listener = listener;
        // The receiver is registered on the ViewStub's context and must be removed later with
        // unregister.
        LocalBroadcastManager.getInstance(viewStub.getContext()).registerReceiver(loginReceiver, buildLoginFilter());

        checkPreloadApk();
        checkFirstLogin();
    }


    //检测本地预加载更新包
    private void checkPreloadApk() {
        // The URI must name an existing local file. Its versionCode query parameter gives the
        // APK's version.
        String uri = AppConfig.getInstance().getPreloadApkUri();
        if (TextUtils.isEmpty(uri)) return;

        Uri u = Uri.parse(uri);
        if (u == null) return;

        String path = u.getPath();

        if (!isLocalFile(path)) return;

        int versionCode = 0;
        try {
            // A missing or non-numeric versionCode makes parseInt throw, which leaves the version
            // at 0.
            versionCode = Integer.parseInt(u.getQueryParameter("versionCode"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        PreloadApkBean bean = new PreloadApkBean();
        bean.setPath(path);
        bean.setVersion(versionCode);

        // An overlay appears only for a version newer than both the ignored one and the installed
        // one. For example, with ignored 0 and installed 120, version 121 is shown and version 120
        // is not.
        int ignoreVersion = KeyValueStore.getInstance().getInt("ignore_new_version_code",0);

        if (bean != null && bean.getVersion() > ignoreVersion) {
            if (bean.getVersion() > AppInfoUtils.getVersionCode()) {
                bean.setText("已为您WIFI预下载最新版本，点击立即安装");
                showOverlay(TYPE_PRELOAD_APK, bean);
            }
        }
    }

    /**
     * 判断本地文件是否存在
     */
    public static boolean isLocalFile(String path) {
        // True only for a non-empty path that names an existing file. Any exception while checking
        // gives false.
        boolean isExist = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists()) {
                    isExist = true;
                }
            }

        } catch (Exception ex) {
            isExist = false;
        }
        return isExist;
    }


    //检测首次登陆提示
    private void checkFirstLogin() {
        // The invite prompt is skipped entirely for one specific package name.
        if (TextUtils.equals(AppUtils.getContext().getPackageName(), "cn.gov.zjrd")) {
            //该包名下不弹出邀请码
            return;
        }

        if (UserBiz.get().isLoginUser()) {
            // The request is tagged with the fragment. An overlay is added only when the server
            // reports this as the user's first login.
            new FirstLoginApi(new EmptyCallback<DataFirstLogin>() {
                @Override
                public void onSuccess(DataFirstLogin bean) {
                    if (bean != null && bean.isFirst_login()) {
                        showOverlay(TYPE_INVITE_CODE, new InviteCodeEntity("点此输入邀请码，积分大礼轻松得!"));
                    }
                }
            }).setTag(fragment).exe();
        }
    }


    private HomeOverlayAdapter adapter;

    /**
     * The first overlay creates the adapter. Later ones are appended and the whole list is
     * refreshed.
     */
    private void showOverlay(int overlayType, Object overlayBean) {
        ensureRecyclerView();

        if (adapter == null) {
            adapter = new HomeOverlayAdapter(overlayType, overlayBean);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addOverlay(overlayType, overlayBean);
            adapter.notifyDataSetChanged();
        }
    }

    private void ensureRecyclerView() {
        // A ViewStub can be inflated only once, so the inflated RecyclerView is cached and reused.
        if (recyclerView == null) {
            viewStub.setLayoutResource(R.layout.module_news_layout_overlay_alert);
            recyclerView = (RecyclerView) viewStub.inflate();
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        }
    }


    /**
     * On login the first-login check runs again. On logout any invite overlay is removed. The
     * listener is notified in both cases.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UserBiz.get().isLoginUser()) {
                checkFirstLogin();
            } else if (adapter != null) {
                adapter.removeOverlay(TYPE_INVITE_CODE);
            }
            if (listener != null) listener.onChanged();
        }
    };

    private IntentFilter buildLoginFilter() {
        return new IntentFilter(viewStub.getContext().getString(R.string.intent_action_login_receiver));
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(viewStub.getContext()).unregisterReceiver(loginReceiver);
    }

    public interface Listener {
        void onChanged();
    }
}
