/*
 * Main screen: a bottom navigation of five fragment tabs with a title bar whose mode follows the
 * selected tab. onCreate binds views, builds the tabs and their shared adapter, and starts guides,
 * push, the city tab title, the resource and continuous-login requests and a device-id upload. It
 * also registers the update listener and the city-change receiver, which onDestroy cancels and
 * unregisters. selectedIndex is state shared by save and restore, tab clicks, new intents and the
 * title mode. Each resume routes a pending URL or push payload from the intent and removes that
 * extra.
 */
package com.torvavel.news.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.update.UpdateManager;
import cn.torvavel.news.update.listener.UpdateListener;
import cn.torvavel.news.update.type.UpdateType;
import cn.torvavel.news.user.home.UserCenterFragment;
import cn.magicwindow.MLink;
import cn.magicwindow.MLinkAPIFactory;
import cn.magicwindow.mlink.MLinkCallback;

import com.torvavel.bottom.navigation.BottomNavigationView;
import com.torvavel.bottom.navigation.TabItem;
import com.torvavel.news.continuous.landing.ContinuousLandingApi;
import com.torvavel.news.launcher.device.DeviceInfo;
import com.torvavel.news.launcher.device.UploadDidRequest;
import com.torvavel.news.launcher.title.TitleModelImpl;
import com.torvavel.news.launcher.title.TitlePresenter;
import com.torvavel.news.launcher.title.TitleView;
import com.torvavel.news.widget.DailyBottomNavigationView;
import com.google.gson.Gson;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.widget.GuideView;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.StringUtils;
import com.selrovel.daily.local.LocalFragment;
import com.selrovel.daily.local.manager.CityManager;
import com.selrovel.daily.news.HomeFragment;
import com.selrovel.daily.news.ui.fragment.RandomPictureNativeFragment;
import com.selrovel.daily.news.ui.widget.NotifyView;
import com.selrovel.daily.news.utils.PromptPolicy;
import com.selrovel.daily.push.PushHelper;
import com.selrovel.daily.push.bean.PushBody;
import com.selrovel.daily.video.fragment.VideoListFragment;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MainActivity extends BaseActivity implements UpdateListener, MLinkCallback, BottomNavigationView.OnItemClickListener {
    /**
     * Request tags used to cancel the resource and continuous-login calls in onDestroy.
     */
    private static final String CONTINUOUS_TAG = "continuous_landing";
    private static final String RESOURCE_TAG = "initialize_resource";
    /**
     * Local broadcast action; cityChangeReceiver listens for it to retitle the local tab.
     */
    private static final String CITY_CHANGE_ACTION = "com.torvavel.action.CITY_CHANGE";

    private static final String STATE_INDEX = "index";

    /**
     * Filled by ButterKnife.bind in onCreate through MainActivity_ViewBinding; null until then.
     */
    @BindView(R.id.daily_bottom_navigation_view)
    DailyBottomNavigationView mDailyBottomNavigationView;
    @BindView(R.id.notifycation_view)
    NotifyView mNotifyView;
    private MainPagerAdapter pagerAdapter;

    /**
     * Index into tabs, 0 to 4 in createTabs order; saved in onSaveInstanceState and changed by tab
     * clicks.
     */
    private int selectedIndex = 0;
    /**
     * Assigned only in onCreateTopBar. onCreate and onItemClick call setMode on it, so the top bar
     * must exist before either runs.
     */
    private TitleView titleView;
    /**
     * The same list object is handed to MainPagerAdapter, so changing a tab's title here changes
     * what the adapter reads. notifyDataSetChanged then redraws it.
     */
    private List<TabItem> tabs;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putInt(STATE_INDEX, selectedIndex);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt(STATE_INDEX);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity_main);
        ButterKnife.bind(this);

        setSwipeBackEnable(false);

        // onRestoreInstanceState runs after onCreate: the saved tab must be read here to be selected
        if (savedInstanceState != null) {
            selectedIndex = savedInstanceState.getInt(STATE_INDEX);
        }

        // Must precede refreshCityTab and showGuides, which read tabs, pagerAdapter and the
        // navigation item views set up here.
        initBottomNavigation();
        titleView.setMode(selectedIndex);

        showGuides();

        initPush();

        refreshCityTab();

        // Both requests are tagged so onDestroy can cancel any still in flight.
        ResourceApi.start(this, RESOURCE_TAG);

        ContinuousLandingApi.requestContinuousLogin(this, CONTINUOUS_TAG);

        loadLauncherData();


        //显示消息提示框
        showNotifyIfNeeded();
        UpdateManager.getInstance().register(this);

        // Paired with unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(cityChangeReceiver, new IntentFilter(CITY_CHANGE_ACTION));
    }

    /**
     * 初始化底部导航
     */
    private void initBottomNavigation() {
        tabs = createTabs();
        mDailyBottomNavigationView.setSelected(selectedIndex);

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), tabs);
        mDailyBottomNavigationView.setNavigationAdapter(pagerAdapter);
        mDailyBottomNavigationView.setOnItemClickListener(this);
    }

    /**
     * 构建tab
     */
    protected List<TabItem> createTabs() {
        // List order fixes each tab's index. The switch in onItemClick, tabs.get(1) for the city
        // title and getItemView(2) in showGuides all depend on it.
        List<TabItem> objects = new ArrayList<>();
        objects.add(new TabItem(this, HomeFragment.class.getName(), R.drawable.tab1_selector, R.drawable.tab1_selector_night, "首页"));
        objects.add(new TabItem(this, LocalFragment.class.getName(), R.drawable.tab2_selector, R.drawable.tab2_selector_night, "本地"));
        objects.add(new TabItem(this, VideoListFragment.class.getName(), R.drawable.tab3_selector, R.drawable.tab3_selector_night, "视频"));
        objects.add(new TabItem(this, RandomPictureNativeFragment.class.getName(), R.drawable.tab4_selector, R.drawable.tab4_selector_night, "随手拍"));
        objects.add(new TabItem(this, UserCenterFragment.class.getName(), R.drawable.tab5_selector, R.drawable.tab5_selector_night, "我的"));
        return objects;
    }

    /**
     * Uploads the stored device id; the success handler is empty, so the response is not used.
     */
    private void loadLauncherData() {
        //上传设备
        String did = AppConfig.getInstance().getDid();
        UploadDidRequest didRequest = new UploadDidRequest(new EmptyCallback<DeviceInfo>() {
            @Override
            public void onSuccess(DeviceInfo data) {
                handleDeviceInfo(data);
            }

            public void handleDeviceInfo(DeviceInfo data) {
            }
        });
        didRequest.exe(did);
    }

    /**
     * 根据条件判断是否显示消息提示
     */
    private void showNotifyIfNeeded() {
        // Shown at most once. When prompting applies and the shown flag is false, the view becomes
        // visible and the flag is set to true. A later launch then finds the flag true and keeps
        // the view hidden.
        boolean isPrompt = PromptPolicy.shouldPrompt(this);
        boolean isShownNotify = AppConfig.getInstance().isNotifyShown();

        if (isPrompt && !isShownNotify) {
            mNotifyView.setVisibility(View.VISIBLE);
            AppConfig.getInstance().setNotifyShown(true);
        }
    }

    /**
     * 广播接收者
     */
    private BroadcastReceiver cityChangeReceiver = new BroadcastReceiver() {
        // Same steps as refreshCityTab: an empty or null current city falls back to the default
        // local label, and the result becomes tab 1's title.
        @Override
        public void onReceive(Context context, Intent intent) {
            String city = CityManager.getInstance().getCurrentCity();
            city = TextUtils.isEmpty(city) ? "本地" : city;
            tabs.get(1).title = city;
            pagerAdapter.notifyDataSetChanged();
        }
    };

    /**
     * 刷新城市Tab
     */
    private void refreshCityTab() {
        String city = CityManager.getInstance().getCurrentCity();
        city = TextUtils.isEmpty(city) ? "本地" : city;
        tabs.get(1).title = city;
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so each handled extra is removed afterwards; otherwise returning
        // to the screen would open the same URL or push again.
        handleIntent(getIntent());
        // 处理推送打开
        Intent intent = getIntent();
        String push_data = intent.getStringExtra("push_data");
        if (!StringUtils.isEmpty(push_data)) {
            // The push_data extra is JSON, parsed with Gson into a PushBody.
            PushBody body = new Gson().fromJson(push_data, PushBody.class);
            PushHelper.openPush(this, body);
            intent.removeExtra("push_data");
        }
    }

    /**
     * 处理Intent
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // SplashActivity.URL_KEY is the key shared with the splash screen. When a URL is found
            // it is opened, and the MLink registration below is skipped.
            String url = bundle.getString(SplashActivity.URL_KEY);
            if (!TextUtils.isEmpty(url)) {
                Router.with(this).open(url);
                intent.removeExtra(SplashActivity.URL_KEY);
                return;
            }
        }

        // With no URL extra, this activity registers itself as the MLinkCallback for the default
        // route and the "zjxwdetail" key, then calls deferredRouter and checkYYB.
        MLink.getInstance(this).registerDefault(this);
        MLink.getInstance(this).register("zjxwdetail", this);
        MLinkAPIFactory.createAPI(this).deferredRouter();
        MLinkAPIFactory.createAPI(this).checkYYB();
    }

    /**
     * 处理打开url
     */
    @Override
    public void execute(Map<String, String> map, Uri uri, Context context) {
        // Opens the link's "url" query parameter through Router; a null URI or a missing or empty
        // parameter does nothing.
        if (uri != null) {
            String url = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(url)) {
                Router.with(this).open(url);
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes the onResume that follows read this intent's extras instead of the first
        // one.
        setIntent(intent);
        mDailyBottomNavigationView.setSelected(selectedIndex);
        Uri uri = intent.getData();
        if (uri != null) {
            // item=recommend puts a recommend flag into the arguments of the HomeFragment found
            // with its class name as fragment tag.
            String item = uri.getQueryParameter("item");
            if ("recommend".equals(item)) {
                HomeFragment fragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
                Bundle bundle = new Bundle();
                bundle.putBoolean("recommend", true);
                fragment.setArguments(bundle);
            }
        }
    }

    @Override
    public void onItemClick(int oldIndex, int newIndex) {
        // Stored so the tab survives a state save and the title bar switches to the new tab's
        // mode.
        this.selectedIndex = newIndex;
        titleView.setMode(newIndex);

        String zNm = null;
        String zID = null;
        String trac = null;
        // Cases follow createTabs order. An index outside 0 to 4 leaves all three values null, so
        // the event name becomes "点击null".
        switch (newIndex) {
            case 0:
                zID = "100018";
                zNm = "100013";
                trac = "首页";
                break;
            case 1:
                zID = "100019";
                zNm = "100014";
                trac = "本地";
                break;
            case 2:
                zID = "100020";
                zNm = "100015";
                trac = "视频";
                break;
            case 3:
                zID = "100021";
                zNm = "100016";
                trac = "随手拍";
                break;
            case 4:
                zID = "100022";
                zNm = "100017";
                trac = "我的";
                break;
        }
        Analytics.newBuilder(this, zID, zNm, "AppTabClick", false)
                .setEventName("点击" + trac)
                .setPageType("导航区")
                .putPageType("导航区")
                .putClickTabName(trac)
                .build().send();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        // Sets titleView, and a TitlePresenter is built around it with a TitleModelImpl; the
        // presenter is not kept in a field.
        titleView = (TitleView) LayoutInflater.from(this).inflate(R.layout.launcher_main_bar, parent, false);
        new TitlePresenter(titleView, new TitleModelImpl());
        return titleView;
    }

    /**
     * Three guides chain through setNext: service, then user center, then the bottom navigation's
     * item 2, the video tab. build is called on the first only, 1000 ms after being posted on the
     * navigation view. The finish listener on the last one marks the guide shown in AppConfig.
     */
    private void showGuides() {
        GuideView.Builder guide2 = new GuideView.Builder(this)
                .setGravity(Gravity.BOTTOM)
                .setAnchorView(mDailyBottomNavigationView.getItemView(2))
                .setGuideResource(R.drawable.launcher_bottom_guide)
                .setTag("launcherBottom")
                .setOnGuideListener(new GuideView.OnGuideListener() {
                    @Override
                    public void onFinish() {
                        AppConfig.getInstance().markGuideShown();
                    }
                });

        final GuideView.Builder guide1 = new GuideView.Builder(this)
                .setGravity(Gravity.RIGHT)
                .setGuideResource(R.drawable.user_center_guide)
                .setAnchorView(findViewById(R.id.launcher_user_center_view))
                .setNext(guide2)
                .setTag("userCenter");

        final GuideView.Builder guide = new GuideView.Builder(this)
                .setNext(guide1)
                .setGravity(Gravity.LEFT)
                .setGuideResource(R.drawable.service_guide)
                .setAnchorView(findViewById(R.id.launcher_service))
                .setTag("service");
        mDailyBottomNavigationView.postDelayed(new Runnable() {
            @Override
            public void run() {
                guide.build();
            }
        }, 1000);
    }

    /**
     * 初始化推送
     */
    private void initPush() {
        // Push setup takes the application context, while the incoming push intent is handled with
        // the activity.
        PushHelper.initPush(getApplicationContext());
        PushHelper.handlePushIntent(getActivity());
    }

    @Override
    public void onUpdateAction(UpdateType type, int viewId) {
        // Only the update confirm and cancel buttons send analytics; any other view id is ignored.
        if (viewId == R.id.update_ok) {
            Analytics.newBuilder(this, "100011", "100011", "AppTabClick", false)
                    .setEventName("引导老版本用户升级安装点击")
                    .setPageType("引导页")
                    .putPageType("引导页")
                    .putClickTabName("升级")
                    .build().send();
        } else if (viewId == R.id.update_cancel) {
            Analytics.newBuilder(this, "100012", "100012", "AppTabClick", false)
                    .setEventName("升级弹框取消按钮点击")
                    .setPageType("引导页")
                    .putPageType("引导页")
                    .putClickTabName("取消升级")
                    .build().send();
        }
    }

    /**
     * Either 0 or 1: set to 1 by the first back press and reset to 0 by a one-second timer.
     */
    int exitPressCount = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The first back press shows the exit tip, starts the reset timer and consumes the event.
        // A second press within that second finds the count at 1 and goes to the default key
        // handling, as do all other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK && exitPressCount == 0) {
            exitPressCount++;
            Toast.makeText(this, getString(R.string.exit_application_tip) + getString(R.string.app_name), Toast.LENGTH_SHORT).show();
            Observable
                    .timer(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            exitPressCount = 0;
                        }
                    });
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors onCreate: cancels the tagged requests and drops the receiver and update listener
        // registered there.
        ResourceApi.cancelByTag(RESOURCE_TAG);
        ContinuousLandingApi.cancelByTag(CONTINUOUS_TAG);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(cityChangeReceiver);
        UpdateManager.getInstance().unregister(this);
    }
}
