// Stand-in for the AMap location SDK's fix (com.amap.api.location.AMapLocation), which no registry
// serves: an android.location.Location with an error code and the address looked up by
// android.location.Geocoder. The callers use the SDK's minified getters: d() error code (0 is a
// fix), f() country, i() province, j() city, k() district. toString() gives key=value pairs joined
// by '#', which the web bridges parse.
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    /** 没有定位结果：无定位权限、无可用的定位源或超时 */
    static final int ERROR_NO_FIX = 1;

    private int errorCode;
    private String country;
    private String province;
    private String city;
    private String district;
    private String address;

    AMapLocation(Location fix, Address addr) {
        super(fix);
        if (addr != null) {
            country = addr.getCountryName();
            province = addr.getAdminArea();
            city = addr.getLocality();
            district = addr.getSubLocality();
            address = addr.getMaxAddressLineIndex() >= 0 ? addr.getAddressLine(0) : null;
        }
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public int d() {
        return errorCode;
    }

    public String f() {
        return country;
    }

    public String i() {
        return province;
    }

    public String j() {
        return city;
    }

    public String k() {
        return district;
    }

    @Override
    public String toString() {
        return "latitude=" + getLatitude() + "#longitude=" + getLongitude() + "#radius=" + getAccuracy()
                + "#errorCode=" + errorCode + "#country=" + value(country) + "#province=" + value(province)
                + "#city=" + value(city) + "#district=" + value(district) + "#address=" + value(address);
    }

    private static String value(String s) {
        return s == null ? "" : s;
    }
}
