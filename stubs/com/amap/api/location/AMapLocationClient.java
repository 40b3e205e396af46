// Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient), which no
// registry serves. It hands on to Android's LocationManager: the newest last known fix of the
// enabled providers when there is one, else the next fix they report; with the address from
// android.location.Geocoder when the option asks for it. Results reach the listener on the main
// thread; without permission, provider or a fix in time the listener gets a location whose d() is
// not 0. The callers use the SDK's minified names: a(listener) = setLocationListener, a() start,
// b() stop, c() stop and drop the listener, h() destroy.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class AMapLocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable starter = new Runnable() {
        @Override
        public void run() {
            begin();
        }
    };

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (started) {
                report(new AMapLocation(AMapLocation.ERROR_NO_FIX));
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void a(AMapLocationListener listener) {
        setLocationListener(listener);
    }

    /** 开始定位 */
    public void a() {
        handler.post(starter);
    }

    /** 停止定位 */
    public void b() {
        started = false;
        handler.removeCallbacks(starter);
        handler.removeCallbacks(timeout);
        LocationManager manager = manager();
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    /** 停止定位并注销监听 */
    public void c() {
        b();
        listener = null;
    }

    /** 销毁 */
    public void h() {
        c();
    }

    private void begin() {
        if (started) {
            return;
        }
        started = true;
        LocationManager manager = manager();
        try {
            List<String> providers = manager == null ? null : manager.getProviders(true);
            if (providers == null || providers.isEmpty()) {
                report(new AMapLocation(AMapLocation.ERROR_NO_FIX));
                return;
            }
            Location last = null;
            for (String provider : providers) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (last == null || fix.getTime() > last.getTime())) {
                    last = fix;
                }
            }
            if (last != null) {
                deliver(last);
                if (!started) {
                    return;
                }
            }
            for (String provider : providers) {
                manager.requestLocationUpdates(provider, 1000L, 0f, updates, Looper.getMainLooper());
            }
            if (last == null) {
                handler.postDelayed(timeout, option.timeoutMs);
            }
        } catch (SecurityException e) {
            report(new AMapLocation(AMapLocation.ERROR_NO_FIX));
        }
    }

    private void deliver(Location fix) {
        handler.removeCallbacks(timeout);
        Address address = null;
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> found = new Geocoder(context).getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    address = found.get(0);
                }
            } catch (Exception e) {
                // 无地址信息，只返回坐标
            }
        }
        report(new AMapLocation(fix, address));
    }

    private void report(AMapLocation location) {
        AMapLocationListener target = listener;
        if (option.onceLocation) {
            b();
        }
        if (target != null) {
            target.onLocationChanged(location);
        }
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }
}
