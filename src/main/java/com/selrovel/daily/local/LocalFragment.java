/*
 * Shows local news as a tab strip and pager of city channels. The tabs are filled first from
 * cities saved in the database, then refreshed by the area-list request. Once areas arrive (except
 * on the login path), location is started. The GPS, IP, server or cached result has a trailing 市
 * removed and is matched against known cities. A match sets the current city when none is saved,
 * or prompts a switch when it differs. When nothing matches and no city is saved, the city picker
 * opens. The picker and channel manager report back through onActivityResult under request codes
 * 1002 and 1001.
 */
package com.selrovel.daily.local;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.torvavel.news.location.LocationManager;
import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.base.TaskCall;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.constants.PreferenceKeys;
import com.selrovel.core.common.permission.Permission;
import com.selrovel.core.common.permission.PermissionElseAdapter;
import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.fragment.DialogFragmentImpl;
import com.selrovel.core.ui.widget.GuideView;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.common.listener.PageChangeAdapter;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.local.manager.CityManager;
import com.selrovel.daily.local.helper.LocationHelper;
import com.selrovel.daily.local.helper.LoginReceiver;
import com.selrovel.daily.local.bean.DataAreaList;
import com.torvavel.news.location.DataLocation;
import com.selrovel.daily.local.api.AreaListRequest;
import com.selrovel.daily.local.api.LocationRequest;
import com.selrovel.daily.local.api.LocationSaveRequest;
import com.selrovel.daily.local.ui.adapter.CityPagerAdapter;
import com.selrovel.daily.local.ui.dialog.SwitchCityDialog;
import com.selrovel.daily.news.callback.Callback;

import cn.torvavel.news.analytics.Analytics;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Several location, dialog and callback interfaces report back to this one instance. Their results
 * all funnel into updateCityTabs, promptCitySwitch or showLocateFailed.
 */
public class LocalFragment extends BaseFragment implements View.OnClickListener,
        LocationManager.LocationCallback, DialogFragmentImpl.DialogCallback, LocationHelper.LocationListener,
        Callback {
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.view_stub)
    ViewStub mViewStub;
    @BindView(R2.id.iv_plus)
    ImageView mIvPlus;
    @BindView(R2.id.parent)
    ViewGroup mParent;

    /**
     * Holds the area-list request while it runs. It is reset to null when that request succeeds or
     * fails, so requestAreas can start a new one.
     */
    private TaskCall areaRequest;
    private CityPageListener pageListener;
    /**
     * Database load of saved cities. Its consumer sets it to null, which the login listener reads
     * as "initial load finished".
     */
    private Disposable loadDisposable;

    /**
     * Created by the first non-empty city list and reused afterwards. While it is null no tabs
     * exist, and showLocateFailed and requestAreas use that to decide whether to show failure UI.
     */
    private CityPagerAdapter cityAdapter;
    private Disposable guideDisposable;
    /**
     * City named and applied by the switch dialog. It must be set before the dialog is shown,
     * because createDialog reads it.
     */
    private String dialogCity;
    private View errorView;

    /**
     * City whose switch prompt waits until the fragment is visible again. It is cleared once the
     * dialog is actually shown.
     */
    private String pendingCity;
    private LocationHelper locationHelper;

    private LoginReceiver reloadHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.module_local_fragment_local, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        pageListener = new CityPageListener();

        // Reads all saved cities on the io scheduler and hands them over on the main thread, so
        // tabs can appear before any network reply.
        loadDisposable = Observable.create(new ObservableOnSubscribe<List<CityBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<CityBean>> e) throws Exception {
                e.onNext(DatabaseHolder.getSession().getCityBeanDao().loadAll());
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CityBean>>() {
                    @Override
                    public void accept(List<CityBean> cities) throws Exception {
                        // Cleared before handling, so a login arriving after this point may
                        // request areas itself.
                        loadDisposable = null;
                        onCityListLoaded(cities);
                    }
                });
        mViewPager.addOnPageChangeListener(pageListener);

        // Re-requests areas on login only once the database load is done. Before that,
        // onCityListLoaded will call requestAreas(false) anyway.
        reloadHelper = new LoginReceiver(getActivity(), new LoginReceiver.LoginListener() {
            @Override
            public void onLogin() {
                if (loadDisposable == null || loadDisposable.isDisposed()) {
                    requestAreas(true);
                }
            }
        });
    }

    private void onCityListLoaded(List<CityBean> cities) {
        final CityManager manager = CityManager.getInstance();
        manager.initCities(cities);
        // Shows the current city and its children from the stored list; empty results leave the
        // view untouched.
        updateCityTabs(manager.getCityAndChildren(manager.getCurrentCity()));

        requestAreas(false);
    }

    private void requestAreas(final boolean onLogin) {
        // Skips the call while a stored request has run and was not cancelled. The field is
        // cleared once areas load or the request fails, so later calls can start a new request.
        if (areaRequest != null && areaRequest.isExecuted() && !areaRequest.isCanceled()) {
            return;
        }

        // Success and error both end in onAreasLoaded; an error passes null so the tabs stay as
        // they are but location still starts. A load view holder from
        // showLocateFailedView(mParent) is bound only while no tabs exist.
        areaRequest = new AreaListRequest(new EmptyCallback<DataAreaList>() {
            @Override
            public void onSuccess(DataAreaList data) {
                onAreasLoaded(data);
            }

            public void onAreasLoaded(DataAreaList data) {
                if (data != null) {
                    CityManager manager = CityManager.getInstance();
                    manager.setCities(data.getAreas());
                    updateCityTabs(manager.getCityAndChildren(manager.getCurrentCity()));
                }
                // Only the first pass, from the database load, starts location; the login path
                // refreshes areas without locating again.
                if (!onLogin) {
                    LocationManager.getInstance().setLocationCallback(LocalFragment.this);
                    LocationManager.getInstance().startLocation();
                }
                areaRequest = null;
            }

            @Override
            public void onError(String error, int errorCode) {
                super.onError(error, errorCode);
                onAreasLoaded(null);
            }

        }).setTag(this).bindLoadViewHolder(cityAdapter == null ? showLocateFailedView(mParent) : null)
                .exe();

        // After login, the saved city is sent back with the 市 suffix restored, so a stored "X" is
        // sent as "X市".
        if (onLogin) {
            String currentCity = CityManager.getInstance().getCurrentCity();
            if (!TextUtils.isEmpty(currentCity)) {
                new LocationSaveRequest(null).exe(currentCity + "市");
            }
        }
    }

    /**
     * Null or empty lists are ignored, so the existing tabs stay. The first call builds the
     * adapter and tab strip; later calls only swap the items. In both cases the current page is
     * reported to the page listener directly, guarded so its index is inside the new item count.
     */
    private void updateCityTabs(List<CityBean> children) {
        if (children == null || children.isEmpty()) {
            return;
        }
        if (cityAdapter == null) {
            cityAdapter = new CityPagerAdapter(getChildFragmentManager(), children);
            mViewPager.setAdapter(cityAdapter);

            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            mTabLayout.setupWithViewPager(mViewPager);
            cityAdapter.setTabLayout(mTabLayout);
            if (mViewPager.getCurrentItem() < cityAdapter.getCount()) {
                pageListener.onPageSelected(mViewPager.getCurrentItem());
            }

            // Polls 10 times, at 0, 100, … 900 ms, for the switch_city view to appear. When it is
            // found, polling stops and the guide is built on the next layout pass. If it does not
            // appear within that window, no guide is shown.
            guideDisposable = Observable.intervalRange(0, 10, 0, 100, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            final View anchor = findViewById(R.id.switch_city);
                            if (anchor != null) {
                                // Disposed before the listener is added, so later ticks cannot add
                                // a second layout listener.
                                guideDisposable.dispose();
                                anchor.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                    @Override
                                    public void onGlobalLayout() {
                                        View view = findViewById(R.id.switch_city);
                                        // mIvPlus is null after the view is unbound, so the guide
                                        // is skipped then.
                                        if (view != null && mIvPlus != null) {
                                            // Two chained guides: first beside switch_city on the
                                            // left, then beside the plus button on the right, each
                                            // under its own tag.
                                            new GuideView.Builder(getActivity()).setGuideResource(R.drawable.local_change_function_guide)
                                                    .setTag("localChangeCity")
                                                    .setGravity(Gravity.LEFT)
                                                    .setAnchorView(view).setNext(new GuideView.Builder(getActivity())
                                                    .setAnchorView(mIvPlus)
                                                    .setGuideResource(R.drawable.local_add_function_guide_5)
                                                    .setGravity(Gravity.RIGHT)
                                                    .setTag("localAddFunction"))
                                                    .build();
                                        }
                                        // Removed after the first layout so the guide is built
                                        // only once; from the window's observer, as the anchor may
                                        // have been detached by then (its own observer is another).
                                        mParent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    }
                                });
                            }
                        }
                    });
        } else {
            // The page at the current index may now hold a different city, so it is reported
            // again.
            cityAdapter.setItems(children);
            if (mViewPager.getCurrentItem() < cityAdapter.getCount()) {
                pageListener.onPageSelected(mViewPager.getCurrentItem());
            }
        }
    }

    /**
     * Coarse location granted starts a LocationHelper whose result arrives in onLocation. Denial
     * falls back to the server lookup.
     */
    private void requestLocationPermission() {
        PermissionManager.getInstance().request(this, new PermissionElseAdapter() {
            @Override
            public void onGranted(boolean callbackImmediately) {
                locationHelper = new LocationHelper(getContext(), LocalFragment.this);
                locationHelper.startLocation();
            }

            @Override
            public void onDenied(List<String> permissions) {
                requestLocation();
            }
        }, Permission.LOCATION_COARSE);
    }

    /**
     * Server-side lookup. A null result or an error shows the failure state; cancellation is
     * ignored.
     */
    private void requestLocation() {
        new LocationRequest(new ApiCallback<DataLocation>() {
            @Override
            public void onSuccess(DataLocation data) {
                onLocated(data);
            }

            @Override
            public void onCancel() {
            }

            public void onLocated(DataLocation data) {
                if (data == null) {
                    showLocateFailed();
                } else {
                    handleCityName(data.getLocation());
                }
            }

            @Override
            public void onError(String error, int errorCode) {
                showLocateFailed();
            }
        }).setTag(this).exe();
    }

    /**
     * Acts only while no tabs exist: it hides the tab UI, shows an error view whose clicks reach
     * onClick, and opens the city picker under request 1002.
     */
    private void showLocateFailed() {
        if (cityAdapter == null) {
            if (errorView == null) {
                // A ViewStub inflates only once, so the inflated view is kept and reused on later
                // failures.
                errorView = mViewStub.inflate();
                errorView.setOnClickListener(LocalFragment.this);
                ((TextView) errorView.findViewById(R.id.tv_error_title)).setText("定位失败");
                ((TextView) errorView.findViewById(R.id.tv_error_msg)).setText("点击屏幕，选择城市");
            }
            errorView.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.GONE);
            mTabLayout.setVisibility(View.GONE);
            mIvPlus.setVisibility(View.GONE);
            Router.from(LocalFragment.this)
                    .toPath("/local/SwitchCityActivity?from=城市选择—本地", 1002);
        }
    }

    /**
     * Also reached from the error view's listener, hence the id checks below.
     */
    @OnClick(R2.id.iv_plus)
    @Override
    public void onClick(View view) {
        // Drops rapid repeat clicks.
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        if (view.getId() == R.id.iv_plus) {
            Router.from(this).toPath("/local/ManageCityActivity", 1001);

            // The column id and name stay empty when there are no tabs or the current index is out
            // of range.
            String tid = "";
            String tname = "";
            if (cityAdapter != null) {
                int position = mViewPager.getCurrentItem();
                if (position < cityAdapter.getCount()) {
                    CityBean city = cityAdapter.getItem2(position);
                    tid = city.getNav_parameter();
                    tname = city.getName();
                }
            }
            Analytics.newBuilder(getContext(), "200002", "200002", "AppTabClick", false)
                    .setDesc("点击“+”进入管理频道页面")
                    .setPage("本地页面")
                    .setColumnId(tid)
                    .setColumnName(tname)
                    .setReferPage("频道管理页")
                    .setElement("管理频道")
                    .build()
                    .send();

        } else if (view.getId() == R.id.layout_failed) {
            Router.from(this).toPath("/local/SwitchCityActivity?from=城市选择—本地", 1002);
        }
    }

    @Override
    public void onDone() {
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        Router.from(this).toPath("/local/SwitchCityActivity?from=城市选择—本地", 1002);
    }

    @Override
    public void onLocation(AMapLocation cityName) {
        // Any non-success result or an empty value from j() falls back to the server lookup. The
        // helper is stopped and released after any result.
        if (cityName.d() == AMapLocation.LOCATION_SUCCESS) {
            String locationCity = cityName.j();
            if (!TextUtils.isEmpty(locationCity)) {
                // 金华市下的义乌按义乌市处理
                locationCity = (locationCity.startsWith("金华市") && String.valueOf(cityName.k()).startsWith("义乌市")) ? "义乌市" : locationCity;
                handleCityName(locationCity);
            } else {
                requestLocation();
            }
        } else {
            requestLocation();
        }
        if (locationHelper != null) {
            locationHelper.stopLocation().release();
        }
    }

    /**
     * Removes one trailing 市, so "义乌市" becomes "义乌". A known city is adopted and shown when no
     * city is saved, and prompts a switch when it differs from the saved one. An unknown city
     * shows the failure state only if nothing is saved. Otherwise nothing changes.
     */
    private void handleCityName(String cityName) {
        if (cityName != null && cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        final String savedCity = CityManager.getInstance().getCurrentCity();
        if (CityManager.getInstance().hasCity(cityName)) {
            if (TextUtils.isEmpty(savedCity)) {
                CityManager.getInstance().setCurrentCity(cityName);
                updateCityTabs(CityManager.getInstance().getCityAndChildren(cityName));
            } else if (!TextUtils.equals(cityName, savedCity)) {
                promptCitySwitch(cityName, savedCity);
            }
        } else if (TextUtils.isEmpty(savedCity)) {
            showLocateFailed();
        }
    }

    /**
     * 校验本地定位
     */
    private void handleLocatedCity(String cityName, com.torvavel.news.location.DataLocation dataLocation) {
        // Same matching rules as handleCityName, used by the LocationManager callbacks.
        if (cityName != null && cityName.endsWith("市")) {
            cityName = cityName.substring(0, cityName.length() - 1);
        }
        final String savedCity = CityManager.getInstance().getCurrentCity();
        if (CityManager.getInstance().hasCity(cityName)) {
            if (TextUtils.isEmpty(savedCity)) {
                CityManager.getInstance().setCurrentCity(cityName);
                updateCityTabs(CityManager.getInstance().getCityAndChildren(cityName));
            } else if (!TextUtils.equals(cityName, savedCity)) {
                promptCitySwitch(cityName, savedCity);
            }
        } else if (TextUtils.isEmpty(savedCity)) {
            showLocateFailed();
        }
    }

    /**
     * Silently skips a city the user already declined in the dialog. When hidden, the city is kept
     * in pendingCity and replayed from onHiddenChanged.
     */
    private void promptCitySwitch(String cityName, String savedCity) {
        final String ignoreCity = KeyValueStore.getInstance().getString(PreferenceKeys.switchIgnoreCity, "");
        if (TextUtils.equals(ignoreCity, cityName)) {
            return;
        } else if (isVisible()) {
            this.dialogCity = cityName;
            // Dismisses any dialog still showing under the same tag, so only one prompt is on
            // screen.
            DialogFragment fragment = (DialogFragment) getChildFragmentManager().findFragmentByTag("切换城市");
            if (fragment != null) {
                fragment.dismissAllowingStateLoss();
            }
            new DialogFragmentImpl().show(getChildFragmentManager(), "切换城市");
            pendingCity = null;
        } else {
            pendingCity = cityName;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Replays a prompt deferred while the fragment was hidden.
        if (!hidden && !TextUtils.isEmpty(pendingCity)) {
            promptCitySwitch(pendingCity, null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results carrying data are handled. 1002 comes from the city picker, 1001
        // from channel management.
        if (resultCode == Activity.RESULT_OK && data != null) {
            switch (requestCode) {
                case 1002:
                    onSwitchCityResult(data);
                    break;
                case 1001:
                    onChannelResult(data);
                    break;
            }
        }
    }

    private void onSwitchCityResult(Intent data) {
        // Restores the tab UI hidden by showLocateFailed once a city is picked.
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            mViewPager.setVisibility(View.VISIBLE);
            mTabLayout.setVisibility(View.VISIBLE);
            mIvPlus.setVisibility(View.VISIBLE);
        }

        final String cityName = data.getStringExtra("local_switch_city");
        if (!TextUtils.isEmpty(cityName)) {
            CityManager.getInstance().setCurrentCity(cityName);
            updateCityTabs(CityManager.getInstance().getCityAndChildren(cityName));
            // A new city starts on its first tab, without animation.
            if (mViewPager != null && cityAdapter != null && mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(0, false);
            }
        }
    }

    private void onChannelResult(Intent data) {
        // The current tab's id is read before the tabs may be rebuilt, so the same tab can be
        // found again by id. A click id sent back by channel management takes priority. A position
        // of -1 means no target was found.
        final boolean updateTab = data.getBooleanExtra("channel_changed", false);
        int newId = Integer.MIN_VALUE;
        if (cityAdapter != null) {
            CityBean city = cityAdapter.getItem2(mViewPager.getCurrentItem());
            if (city != null) {
                // Narrowed to int to match getPositionById.
                newId = Long.valueOf(city.getId()).intValue();
            }
        }
        if (updateTab) {
            updateCityTabs(CityManager.getInstance().getCityAndChildren(CityManager.getInstance().getCurrentCity()));
        }

        int clickId = data.getIntExtra("channel_click_id", Integer.MIN_VALUE);
        int position = -1;
        if (Integer.MIN_VALUE != clickId && cityAdapter != null) {
            position = cityAdapter.getPositionById(clickId);
        } else if (Integer.MIN_VALUE != newId) {
            position = cityAdapter.getPositionById(newId);
        }

        int currentId = mViewPager.getCurrentItem();
        if (position >= 0 && currentId != position) {
            // Animates only between neighbours. For example, 2 to 3 slides, while 2 to 5 jumps.
            mViewPager.setCurrentItem(position, Math.abs(currentId - position) == 1);
        }

        if (updateTab) {
            // After a rebuild, the tab strip is scrolled to bring the selected tab into view.
            final int index = mViewPager.getCurrentItem();
            mTabLayout.smoothScrollTo(cityAdapter.getTabOffset(index), 0);
        }
    }

    @Override
    public Dialog createDialog(Bundle bundle, int i) {
        // "取消" stores dialogCity as ignored, so promptCitySwitch never asks about it again. "切换"
        // makes it current and rebuilds the tabs.
        SwitchCityDialog dialog = new SwitchCityDialog(getContext());
        dialog.setLeftText("取消");
        dialog.setRightText("切换");
        dialog.setMessage("检测到您现在在" + dialogCity + "，是否要切换城市？");
        dialog.setClickListener(new SwitchCityDialog.ClickListener() {
            @Override
            public void onLeftClick(View view) {
                KeyValueStore.getInstance()
                        .put(PreferenceKeys.switchIgnoreCity, dialogCity)
                        .commit();
            }

            @Override
            public void onRightClick(View view) {
                CityManager manager = CityManager.getInstance();
                manager.setCurrentCity(dialogCity);
                updateCityTabs(manager.getCityAndChildren(dialogCity));
            }
        });
        return dialog;
    }

    @Override
    public void onDestroyView() {
        // Stops guide polling and the database load, so their callbacks cannot touch views after
        // unbinding, and unregisters the login receiver.
        super.onDestroyView();

        if (guideDisposable != null && !guideDisposable.isDisposed()) {
            guideDisposable.dispose();
            guideDisposable = null;
        }
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            loadDisposable.dispose();
            loadDisposable = null;
        }
        if (null != reloadHelper) {
            reloadHelper.unregister();
        }
    }

    @Override
    public void gps_locationSucess(AMapLocation location) {
        String city = location.j();
        // An empty value from j() falls back to an IP lookup. Otherwise the mapped name is
        // matched, while the location object copies the raw j(), i() and f() values into its
        // location, city, province and country fields.
        if (!TextUtils.isEmpty(city)) {
            // 金华市下的义乌按义乌市处理
            city = (city.startsWith("金华市") && String.valueOf(location.k()).startsWith("义乌市")) ? "义乌市" : city;
            com.torvavel.news.location.DataLocation dataLocation = new com.torvavel.news.location.DataLocation();
            dataLocation.setLocation(location.j());
            com.torvavel.news.location.DataLocation.Address address = new com.torvavel.news.location.DataLocation.Address();
            address.setCity(location.j());
            address.setProvince(location.i());
            address.setCountry(location.f());
            dataLocation.setAddress(address);
            handleLocatedCity(city, dataLocation);
        } else {
            LocationManager.getInstance().locationIP();
        }
    }

    @Override
    public void ip_locationSucess(com.torvavel.news.location.DataLocation location) {
        // A missing IP result falls back to the last location cached by LocationManager.
        if (location == null) {
            figureLocationCity();
        } else {
            handleLocatedCity(location.getLocation(), location);
        }
    }

    @Override
    public void locationFail(String fail) {
        figureLocationCity();
    }

    /**
     * Uses the location cached by LocationManager. With no non-empty location string, the failure
     * state is shown.
     */
    private void figureLocationCity() {
        com.torvavel.news.location.DataLocation location = LocationManager.getInstance().getLocation();
        if (location != null && location.getLocation() != null && !location.getLocation().isEmpty()) {
            handleLocatedCity(location.getLocation(), location);
        } else {
            showLocateFailed();
        }
    }

    /**
     * Each selection sends a switch event, with the previously selected tab as the column and prev
     * fields; these stay empty on the first selection, while lastPosition is -1. It then closes
     * the previous tab's stay-time record and opens a new one.
     */
    class CityPageListener extends PageChangeAdapter {
        int lastPosition = -1;
        Analytics analytics;

        @Override
        public void onPageSelected(int position) {
            // Nothing is tracked when the adapter has no city at this position.
            CityBean city = cityAdapter.getItem2(position);
            if (city != null) {
                String prevNavId = "";
                String prevNavName = "";
                // Checked against the count because replacing the items can leave lastPosition
                // past the end.
                if (lastPosition >= 0 && lastPosition < cityAdapter.getCount()) {
                    CityBean prev = cityAdapter.getItem2(lastPosition);
                    prevNavId = prev.getNav_parameter();
                    prevNavName = prev.getName();
                }

                Analytics.newBuilder(getContext(), "300002", "300002", "ClassNavigationSwitch", false)
                        .setDesc("导航上各个区县、市频道的切换（点击或滑动页面）")
                        .setObjectType(ObjectType.ColumnType)
                        .setPage("本地页面")
                        .setObjectId(city.getNav_parameter())
                        .setObjectName(city.getName())
                        .setColumnId(prevNavId)
                        .setColumnName(prevNavName)
                        .setReferPage("本地页面")
                        .setNavId(city.getNav_parameter())
                        .setNavName(city.getName())
                        .setPrevNavId(prevNavId)
                        .setPrevNavName(prevNavName)
                        .build()
                        .send();
                lastPosition = position;
                if (analytics != null) {
                    // Finishes the previous tab's stay record before the new one starts.
                    analytics.sendAndEnd();
                    analytics = null;
                }
                // Kept open until the next selection ends it.
                analytics = Analytics.newBuilder(getContext(), "A0010", "200012", "LocalPageStay", true)
                        .setDesc("各个频道停留时长")
                        .setObjectType(ObjectType.ColumnType)
                        .setColumnId(city.getNav_parameter())
                        .setColumnName(city.getName())
                        .setPage("本地页面").setReferPage("本地页面").build();
            }
        }
    }
}
