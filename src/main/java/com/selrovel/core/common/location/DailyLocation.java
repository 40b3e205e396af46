/*
 * Resolves the device's current city as a short name without the 市 suffix, kept only if it is one
 * of the eleven listed Zhejiang cities. locateCity subscribes to the AMap stream first and
 * subscribes to the IP lookup only when that stream completes without a value. The surviving name
 * is then checked against the city list. Both sources strip a trailing 市 the same way, and a
 * failed request or a null fix completes the stream empty rather than with an error. Work is
 * subscribed on the io scheduler and the result is delivered on the Android main thread.
 */
package com.selrovel.core.common.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.selrovel.core.api.base.GetTask;
import com.selrovel.core.api.callback.EmptyCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;

/**
 * 定位
 */
public class DailyLocation {
    /**
     * Matched by exact equality in isZhejiangCity, so entries carry no 市 suffix; both sources
     * strip it before the check.
     */
    private static String[] ZHEJIANG_CITIES = {
            "杭州",
            "宁波",
            "温州",
            "绍兴",
            "湖州",
            "嘉兴",
            "金华",
            "衢州",
            "台州",
            "丽水",
            "舟山"};

    /**
     * 高德地图定位，失败时通过接口获取
     */
    public static Observable<String> locateCity(Context context) {
        // fetchCityFromIp() is only built here, and its request runs only once AMap completes
        // empty. Because switchIfEmpty comes before the city filter, an AMap name that is not one
        // of the eleven entries does not trigger the IP fallback. The whole result is then empty.
        return locateByAmap(context)
                .switchIfEmpty(fetchCityFromIp())
                .filter(new Predicate() {
                    @Override
                    public boolean test(@NonNull Object o) throws Exception {
                        // The raw Predicate hands over Object; upstream carries only Strings from
                        // either source, so the cast holds.
                        return checkZhejiang((String) o);
                    }

                    public boolean checkZhejiang(@NonNull String city) throws Exception {
                        return isZhejiangCity(city);
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * 通过请求接口获取
     */
    public static Observable<String> fetchCityFromIp() {
        // Runs one GET call per subscription. A success with a non-null location emits it and then
        // completes, while a null body or null location completes empty.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<String> emitter) throws Exception {
                new GetTask<IpResponse.DataBean>(new EmptyCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        onBean((IpResponse.DataBean) data);
                    }

                    public void onBean(IpResponse.DataBean data) {
                        // A response that arrives after the subscriber has disposed is dropped
                        // without emitting or completing.
                        if (!emitter.isDisposed()) {
                            if (data != null && data.location != null) {
                                emitter.onNext(data.location);
                            }
                            emitter.onComplete();
                        }
                    }

                    @Override
                    public void onError(String msg, int code) {
                        // After the base handler runs, the error is swallowed by completing empty,
                        // so locateCity ends with no city instead of failing.
                        super.onError(msg, code);
                        if (!emitter.isDisposed()) {
                            emitter.onComplete();
                        }
                    }

                }) {
                    // Sends no request parameters.
                    @Override
                    protected void onSetupParams(Object... objects) {

                    }

                    @Override
                    protected String getApi() {
                        return "/api/area/location";
                    }
                }.exe();
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                // Null locations are skipped before onNext, so o is never null here.
                return toCityName((String) o);
            }

            // Cuts at the first 市 only when the name ends with it: 杭州市 gives 杭州, while 杭州 passes
            // unchanged.
            public ObservableSource<String> toCityName(@NonNull String city) throws Exception {
                return Observable.just(city.endsWith("市") ? city.substring(0, city.indexOf("市")) : city);
            }
        });
    }

    /**
     * 通过高德地图定位
     */
    public static Observable<String> locateByAmap(Context context) {
        // Each subscription builds its own client and listener. A non-null fix is emitted before
        // completing, while a null fix yields an empty stream, which lets locateCity fall back to
        // the IP lookup.
        return Observable.create(new ObservableOnSubscribe<AMapLocation>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<AMapLocation> emitter) throws Exception {
                AMapLocationClient locationClient =
                        new AMapLocationClient(context);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.b(true);//设置为单次定位
                option.b(2000L);
                option.i(true);// 设置是否返回地址信息
                locationClient.setLocationOption(option);
                locationClient.setLocationListener(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if (!emitter.isDisposed()) {
                            if (aMapLocation != null) {
                                emitter.onNext(aMapLocation);
                            }
                            emitter.onComplete();
                        }
                        locationClient.b();
                        locationClient.h();
                    }
                });
                locationClient.a();
            }
        }).filter(new Predicate() {
            @Override
            public boolean test(@NonNull Object o) throws Exception {
                return isZhejiangLocation((AMapLocation) o);
            }

            // A fix whose i() value is empty or lacks 浙江 is dropped, leaving the stream empty and
            // triggering the IP fallback.
            public boolean isZhejiangLocation(@NonNull AMapLocation location) throws Exception {
                String province = location.i();
                return !TextUtils.isEmpty(province) && province.contains("浙江");
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return toCityName((AMapLocation) o);
            }

            // An empty j() value completes empty instead of emitting a blank name.
            public ObservableSource<String> toCityName(@NonNull AMapLocation location) throws Exception {
                return TextUtils.isEmpty(location.j()) ? Observable.<String>empty() :
                        Observable.just(location.j());
            }
        }).flatMap(new Function() {
            @Override
            public Object apply(@NonNull Object o) throws Exception {
                return toCityName((String) o);
            }

            // Same suffix rule as the IP path, so both sources yield names in the form
            // isZhejiangCity expects.
            public ObservableSource<String> toCityName(@NonNull String city) throws Exception {
                return Observable.just(city.endsWith("市") ? city.substring(0, city.indexOf("市")) : city);
            }
        });
    }

    /**
     * Exact comparison against the list: a null or suffixed name such as 宁波市 returns false. The
     * array is wrapped anew on each call.
     */
    public static boolean isZhejiangCity(String city) {
        List<String> cities = Arrays.asList(ZHEJIANG_CITIES);
        return cities.contains(city);
    }

    /**
     * The IP callback casts its result straight to DataBean and reads only location; code is never
     * checked in this class.
     */
    static class IpResponse {
        public int code;
        public IpResponse.DataBean data;

        public static class DataBean {
            public String location;
        }
    }
}
