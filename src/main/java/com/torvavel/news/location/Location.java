/*
 * Wraps an AMap location client. The constructor registers an inner listener that forwards each
 * non-null AMapLocation to the caller's Listener. start and stop delegate to the client and return
 * this for chaining, and destroy releases the client and drops both references. Calling start or
 * stop after destroy hits the nulled client, so destroy must come last.
 */
package com.torvavel.news.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

/**
 * 高德定位流程
 */
public class Location {

    public interface Listener {
        // 定位成功
        int LOCATION_SUCCESS = 0;

        // 定位结果回调
        void onLocationChanged(AMapLocation loc);
    }

    private Listener mListener;                 // 监听器
    public AMapLocationClient mLocationClient;

    public Location(Context context, Listener listener) {
        mListener = listener;
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.a(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                // Null results are dropped, and the listener check also guards the case where
                // destroy has already cleared mListener.
                if (loc != null && mListener != null) {
                    mListener.onLocationChanged(loc);
                }
            }
        });
    }

    /**
     * 开始定位
     */
    public Location start() {
        mLocationClient.a();
        return this;
    }

    /**
     * 停止定位
     */
    public Location stop() {
        mLocationClient.b();
        return this;
    }

    /**
     * 定位完成后需要调用此方法以保证不再使用此实例
     */
    public void destroy() {
        mLocationClient.h();
        mLocationClient = null;
        mListener = null;
    }

}
