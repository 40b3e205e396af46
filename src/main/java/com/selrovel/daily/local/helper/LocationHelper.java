/*
 * Wraps an AMapLocationClient built on the application context and forwards every non-null
 * AMapLocation it reports to a LocationListener. startLocation and stopLocation return the helper
 * so calls can be chained. release nulls both the client and the listener, so it must be the last
 * call made on the helper.
 */
package com.selrovel.daily.local.helper;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {
    public AMapLocationClient client;
    private LocationListener listener;

    public LocationHelper(Context context, LocationListener listener) {
        this.listener = listener;
        // The application context keeps the client from holding on to a caller's Activity.
        client = new AMapLocationClient(context.getApplicationContext());
        client.a(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // After release the listener is null, so a report that still arrives is dropped
                // instead of throwing.
                if (aMapLocation != null && LocationHelper.this.listener != null) {
                    LocationHelper.this.listener.onLocation(aMapLocation);
                }
            }
        });
    }

    public AMapLocationClient getLocationClient() {
        return client;
    }

    public LocationHelper startLocation() {
        client.a();
        return this;
    }

    public LocationHelper stopLocation() {
        client.b();
        return this;
    }

    public void release() {
        client.h();
        client = null;
        listener = null;
    }

    public static interface LocationListener {
        int DEFAULT_VALUE = 0;

        void onLocation(AMapLocation aMapLocation);
    }
}
