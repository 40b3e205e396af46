/*
 * Singleton that finds the device location. startLocation runs one GPS request and falls back to
 * an IP lookup task when it fails. The latest result is stored as a DataLocation for getLocation,
 * GPS results are also reported with ReportAddressTask, and each outcome goes to the single
 * registered LocationCallback. The gps field both blocks overlapping requests and is torn down
 * once a result arrives.
 */
package com.torvavel.news.location;

import com.amap.api.location.AMapLocation;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.utils.AppUtils;

/**
 * 定位管理：高德定位(GPS)，失败时通过接口按 IP 定位；保存最近一次结果，GPS 结果上报服务器
 */
public class LocationManager {

    public interface LocationCallback {
        void gps_locationSucess(AMapLocation location);

        void ip_locationSucess(DataLocation location);

        void locationFail(String fail);
    }

    private static volatile LocationManager instance;

    private LocationCallback locationCallback;
    private DataLocation location;
    private Location gps;

    private LocationManager() {
    }

    public static LocationManager getInstance() {
        // Double-checked locking on a volatile field creates the instance once, even if several
        // threads ask at the same time.
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) instance = new LocationManager();
            }
        }
        return instance;
    }

    public void setLocationCallback(LocationCallback callback) {
        locationCallback = callback;
    }

    public DataLocation getLocation() {
        return location;
    }

    /**
     * 开始 GPS 定位，定位失败时转为 IP 定位
     */
    public void startLocation() {
        // While a request is still in flight, further calls do nothing.
        if (gps != null) {
            return;
        }
        gps = new Location(AppUtils.getContext(), new Location.Listener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // The client is destroyed and cleared before the result is handled, so
                // startLocation can begin a new request even from inside the callback.
                if (gps != null) {
                    gps.destroy();
                    gps = null;
                }
                if (loc.d() == LOCATION_SUCCESS) {
                    onGpsLocation(loc);
                } else {
                    locationIP();
                }
            }
        }).start();
    }

    private void onGpsLocation(AMapLocation loc) {
        DataLocation data = new DataLocation();
        // Country, province and city come from loc.f(), loc.i() and loc.j(), and loc.j() also
        // fills the location string; the same three values go to ReportAddressTask in that order.
        data.setLocation(loc.j());
        DataLocation.Address address = new DataLocation.Address();
        address.setCountry(loc.f());
        address.setProvince(loc.i());
        address.setCity(loc.j());
        data.setAddress(address);
        // Stored before the report and the callback, so getLocation already returns it inside
        // gps_locationSucess.
        location = data;
        new ReportAddressTask(new EmptyCallback<Void>() {
            @Override
            public void onSuccess(Void data) {
            }
        }).exe(loc.f(), loc.i(), loc.j());
        if (locationCallback != null) {
            locationCallback.gps_locationSucess(loc);
        }
    }

    /**
     * 通过接口按 IP 定位
     */
    public void locationIP() {
        new IPLocationTask(new ApiCallback<DataLocation>() {
            @Override
            public void onSuccess(DataLocation data) {
                // A null body still reaches ip_locationSucess but keeps the previously stored
                // location.
                if (data != null) {
                    location = data;
                }
                if (locationCallback != null) {
                    locationCallback.ip_locationSucess(data);
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                if (locationCallback != null) {
                    locationCallback.locationFail(errMsg);
                }
            }

            @Override
            public void onCancel() {
            }
        }).exe();
    }
}
