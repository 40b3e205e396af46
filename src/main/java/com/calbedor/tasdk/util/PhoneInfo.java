/*
 * Reads network facts about the device as strings. Each method catches every exception, logs it
 * through Logger.logPrivateError and falls back to "Unknown". getNetworkType and getCarrier query
 * system services through the Context, while getIp ignores the Context and walks the network
 * interfaces.
 */
package com.calbedor.tasdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * 网络类型、运营商与IP
 */
public class PhoneInfo {

    /**
     * "WIFI", "MOBILE", another type name, or "Unknown" when there is no network.
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A missing service and the lack of an active network both fall through to "Unknown".
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            // The network must be connected, so one that is still connecting counts as none; the
            // type name is upper-cased, e.g. "wifi" becomes "WIFI".
            if (info != null && info.isConnected() && info.getTypeName() != null) {
                return info.getTypeName().toUpperCase();
            }
        } catch (Exception e) {
            Logger.logPrivateError("getNetworkType(Context)", e);
        }
        return "Unknown";
    }

    public static String getCarrier(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // An empty operator name is treated like a missing one.
            if (tm != null && tm.getNetworkOperatorName() != null && tm.getNetworkOperatorName().length() > 0) {
                return tm.getNetworkOperatorName();
            }
        } catch (Exception e) {
            Logger.logPrivateError("getCarrier(Context)", e);
        }
        return "Unknown";
    }

    /**
     * The first IPv4 address of this device that is not a loopback address.
     */
    public static String getIp(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            Logger.logPrivateError("getIp(Context)", e);
        }
        return "Unknown";
    }
}
