/*
 * Lists enabled cities in a four-column grid below a location header, and returns the chosen
 * city's name as "local_switch_city". It also sends an analytics event naming the pick. If
 * CityManager has no enabled cities, the list is fetched from the server first and the grid is
 * built when that fetch completes. Location is then started. Results from LocationManager,
 * LocationHelper and the IP lookup all end in applyLocation. That method trims a trailing 市 and
 * shows the name in the header only if the grid contains it.
 */
package com.selrovel.daily.local.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.analytics.Analytics;

import com.amap.api.location.AMapLocation;
import com.torvavel.news.location.LocationManager;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.common.permission.Permission;
import com.selrovel.core.common.permission.PermissionElseAdapter;
import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.ui.widget.divider.GridSpaceDivider;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.local.R;
import com.selrovel.daily.local.bean.DataAreaList;
import com.torvavel.news.location.DataLocation;
import com.selrovel.daily.local.helper.LocationHelper;
import com.selrovel.daily.local.manager.CityManager;
import com.selrovel.daily.local.api.AreaListRequest;
import com.selrovel.daily.local.api.LocationRequest;
import com.selrovel.daily.local.ui.adapter.SwitchCityAdapter;
import com.selrovel.daily.local.ui.holder.HeaderLocation;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 切换城市界面
 */

public class SwitchCityActivity extends BaseActivity implements View.OnClickListener,
        LocationManager.LocationCallback, OnItemClickListener, LocationHelper.LocationListener {
    /**
     * Used as the URI query parameter, the saved-state key and the intent extra name.
     */
    private static final String KEY_FROM = "from";
    /**
     * URI query parameter that overrides CityManager's current city in the title.
     */
    private static final String KEY_CITY = "city";
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Null when neither saved state nor a hierarchical URI supplies it; it is sent as the
     * analytics page type.
     */
    private String fromSource;

    private SwitchCityAdapter cityAdapter;
    private HeaderLocation headerLocation;
    private LocationHelper locationHelper;

    /**
     * Set in onCreateTopBar and reported as the current city with each pick.
     */
    String currentCity = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_local_activity_switch_city);

        // Saved state wins over the launch URI, so a recreated activity keeps its original source.
        parseFrom(savedInstanceState);

        ButterKnife.bind(this);

        // Registers before startLocation is called, so results arrive in onLocation.
        LocationManager.getInstance().setLocationCallback(this);
        if (CityManager.getInstance().getEnabledCities() != null
                && CityManager.getInstance().getEnabledCities().size() > 0) {
            setupCityList(CityManager.getInstance().getEnabledCities());
            LocationManager.getInstance().startLocation();
        } else {
            // loadLocalCities always yields an empty Observable, so only the server request can
            // emit. Emitted lists are not used here; the grid is built in the completion action
            // from whatever the request stored in CityManager.
            loadLocalCities().concatWith(requestCityList())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<CityBean>>() {
                        @Override
                        public void accept(List<CityBean> list) throws Exception {
                            onCities(list);
                        }

                        protected void onCities(List<CityBean> cityBeans) throws Exception {

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            onCityError(throwable);
                        }

                        protected void onCityError(Throwable throwable) throws Exception {

                        }
                    }, new Action() {
                        @Override
                        public void run() throws Exception {
                            // A failed request also completes rather than erroring, so this still
                            // runs and builds the grid from the enabled cities CityManager holds
                            // at that point.
                            setupCityList(CityManager.getInstance().getEnabledCities());
                            LocationManager.getInstance().startLocation();
                        }
                    });
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_FROM, fromSource);
    }

    private void parseFrom(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            fromSource = savedInstanceState.getString(KEY_FROM);
        } else {
            Uri uri = getIntent().getData();
            // getQueryParameter throws on opaque URIs such as mailto:, hence the isOpaque check.
            if (uri != null && !uri.isOpaque()) {
                fromSource = uri.getQueryParameter(KEY_FROM);
                if (!TextUtils.isEmpty(fromSource)) {
                    // Copies the URI value into the intent extras as well, under the same key.
                    getIntent().putExtra(KEY_FROM, fromSource);
                }
            }
        }
    }

    private Observable<List<CityBean>> requestCityList() {
        // The request is sent only when the Observable is subscribed, and its callback drives the
        // emitter.
        return Observable.create(new ObservableOnSubscribe<List<CityBean>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<CityBean>> emitter) throws Exception {
                new AreaListRequest(new EmptyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        handleAreas((DataAreaList) data);
                    }

                    void handleAreas(DataAreaList dataAreaList) {
                        // On success, a null body completes without emitting; otherwise
                        // CityManager is updated before the list is emitted.
                        if (dataAreaList != null) {
                            CityManager.getInstance().setCities(dataAreaList.getAreas());
                            // Skips emitting once the subscriber has disposed, such as after the
                            // subscription ended.
                            if (!emitter.isDisposed()) {
                                emitter.onNext(dataAreaList.getAreas());
                            }
                        }
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String reason, int code) {
                        super.onError(reason, code);
                        // Errors end the stream with onComplete, so subscribers never receive
                        // onError from this source.
                        emitter.onComplete();
                    }
                })
                        .setTag(SwitchCityActivity.this)
                        .bindLoadViewHolder(replaceLoad(mRecycler))
                        .exe();
            }
        });
    }

    private Observable<List<CityBean>> loadLocalCities() {
        //1查询库里面是否有城市
        List<CityBean> cities = DatabaseHolder.getSession().getCityBeanDao().loadAll();
        if (cities != null && cities.size() > 0) {
            // A non-empty table seeds CityManager with the stored cities.
            CityManager.getInstance().initCities(cities);
            Observable.just((Object) cities)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io());
        }
        return Observable.empty();
    }

    @Override
    protected View onCreateTopBar(ViewGroup vgContainer) {

        currentCity = CityManager.getInstance().getCurrentCity();
        // The override applies only for a hierarchical URI carrying a non-empty "city" parameter.
        if(getIntent() != null && getIntent().getData() != null && !getIntent().getData().isOpaque() && !TextUtils.isEmpty(getIntent().getData().getQueryParameter(KEY_CITY))){
            currentCity = getIntent().getData().getQueryParameter(KEY_CITY);
        }

        // For example, "滨州" gives the title "当前城市-滨州", and an empty city gives an empty title.
        return TopBarFactory.createDefault(vgContainer,this, TextUtils.isEmpty(currentCity) ? "" : "当前城市-"+currentCity).getView();
    }

    private void setupCityList(List<CityBean> cities) {
        mRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        mRecycler.addItemDecoration(new GridSpaceDivider(21f));
        cityAdapter = new SwitchCityAdapter(cities);
        headerLocation = new HeaderLocation(mRecycler, this);
        // The header is added before the adapter is attached. The activity is passed to
        // HeaderLocation, so clicks on tv_location_city reach onClick.
        cityAdapter.addHeader(headerLocation.getView2());
        cityAdapter.setOnItemClickListener(this);
        mRecycler.setAdapter(cityAdapter);
    }

    private void requestLocationPermission() {
        // If granted, locates through LocationHelper, whose callbacks are the three methods at the
        // end; if denied, falls back to the IP lookup.
        PermissionManager.get().request(this, new PermissionElseAdapter() {
            @Override
            public void onGranted(boolean isAlreadyDef) {
                locationHelper = new LocationHelper(getApplicationContext(), SwitchCityActivity.this);
                locationHelper.startLocation();
            }

            @Override
            public void onDenied(List<String> denied) {
                requestIpLocation();
            }
        }, Permission.LOCATION_COARSE);
    }

    private void requestIpLocation() {
        // The IP lookup clears the header city on an error or a null body, and does nothing on
        // cancel.
        new LocationRequest(new ApiCallback<DataLocation>() {
            @Override
            public void onSuccess(DataLocation data) {
                handleLocation(data);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(String reason, int code) {
                applyLocation(null);
            }

            void handleLocation(DataLocation location) {
                if (location == null) {
                    applyLocation(null);
                } else {
                    applyLocation(location.getLocation());
                }
            }
        })
                .setTag(this)
                .exe();
    }

    @Override
    public void onItemClicked(View v, int pos) {
        selectCity(cityAdapter.getItem(pos).getName());
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tv_location_city) {
            if(v instanceof TextView) {
                CharSequence txt = ((TextView)v).getText();
                // The two placeholder texts become null, so tapping the header while it shows them
                // selects nothing.
                selectCity(TextUtils.equals(txt, "暂时无法定位") || TextUtils.equals(txt, "定位中") ? null : txt);
            }
        }
    }

    private void selectCity(CharSequence city) {
        // Null or empty names are ignored: no result is set and the screen stays open.
        if(!TextUtils.isEmpty(city)) {
            Intent data = new Intent();
            data.putExtra("local_switch_city", city);
            setResult(RESULT_OK, data);
            // The result is set before going back, so the caller receives it; the analytics call
            // then runs while the activity is finishing.
            onBackPressed();

            // fromPage is "服务首页" only when the source equals that string; any other source, or
            // none, reports "本地页面".
            if(fromSource != null) {
                Analytics.newBuilder(getActivity(), "300006", "300006", "ClassNavigationSwitch", false)
                        .setEventName("各个城市点击选中")
                        .setPageType(fromSource)
                        .setObjectName(city.toString())
                        .setFromPage(fromSource.equals("服务首页")?"服务首页":"本地页面")
                        .setSelectedCity(city.toString())
                        .setCurrentCity(currentCity)
                        .build()
                        .send();
            }else{
                Analytics.newBuilder(getActivity(), "300006", "300006", "ClassNavigationSwitch", false)
                        .setEventName("各个城市点击选中")
                        .setPageType(fromSource)
                        .setObjectName(city.toString())
                        .setFromPage("本地页面")
                        .setSelectedCity(city.toString())
                        .setCurrentCity(currentCity)
                        .build()
                        .send();
            }
        }
    }

    @Override
    public void onLocation(AMapLocation location) {
        // Uses j() only when d() is 0 and j() is non-empty; every other case falls back to the IP
        // lookup.
        if(location.d() == 0) {
            if(!TextUtils.isEmpty(location.j())) {
                applyLocation(location.j());
            }else {
                requestIpLocation();
            }
        }else {
            requestIpLocation();
        }

        if(locationHelper != null) {
            // After c() is called on its client, the helper reference is cleared, so this step
            // runs once per helper.
            locationHelper.getLocationClient().c();
            locationHelper = null;
        }
    }

    private void applyLocation(String location) {
        // For example, "滨州市" becomes "滨州" so it can match names in the grid.
        if (location != null && location.endsWith("市")) {//gps定位如：滨州市
            location = location.substring(0, location.length() - 1);
        }

        if (headerLocation != null && cityAdapter != null) {
            // Names that are not in the grid, and null, both give setCity(null).
            headerLocation.setCity(cityAdapter.containsCity(location) ? location : null);
        }
    }

    @Override
    public void gps_locationSucess(AMapLocation location) {
        // Sends the GPS result straight to applyLocation, without the d() check that onLocation
        // makes.
        applyLocation(location.j());
    }

    @Override
    public void ip_locationSucess(com.torvavel.news.location.DataLocation location) {
        // Mirrors the IP lookup's handling: a null result clears the header city.
        if (location == null) {
            applyLocation(null);
        } else {
            applyLocation(location.getLocation());
        }
    }

    @Override
    public void locationFail(String s) {
        // The failure text is ignored; any failure clears the header city.
        applyLocation(null);
    }
}
