/*
 * Static helpers that read device and app facts: screen size, time zone, app name and version,
 * locale, a root check and a persistent device id. Each helper catches its own failures and
 * returns a fallback instead of throwing, such as "Unknown", an empty string or the default
 * locale. getDeviceId computes its value once and stores it in shared preferences through
 * PreferenceHelper, so later calls return the same id.
 */
package com.calbedor.tasdk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.WindowManager;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {


    /**
     * Base-36 uses digits 0-9 then a-z: 35 gives "z" and 36 gives "10". Negative numbers keep a
     * leading minus.
     */
    public static String toBase36(long n) {
        return Long.toString(n, 36);
    }

    public static boolean isRooted() {
        boolean result = false;
        try {
            // The check looks only for an su binary in either of two system paths. An exception
            // while checking leaves the result false.
            if (new File("/system/bin/su").exists() || new File("/system/xbin/su").exists()) {
                result = true;
            }
        } catch (Exception e) {
            // nothing to do.
        }
        return result;
    }

    public static String[] getScreenSize(Context context) {
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // The values are raw pixel sizes of the default display as decimal strings, width
            // first.
            int width = wm.getDefaultDisplay().getWidth();
            int height = wm.getDefaultDisplay().getHeight();
            return new String[]{
                    Integer.toString(width),
                    Integer.toString(height),
            };
        } catch (Exception e) {
            Logger.logPrivateError("getWidthAndHight(Context context)", e);
        }
        return new String[]{"Unknown", "Unknown"};
    }

    public static String getTimeZoneName() {
        try {
            TimeZone timeZone = TimeZone.getDefault();
            // Returns the short, standard-time (not daylight) display name of the JVM default
            // zone.
            return timeZone.getDisplayName(false, TimeZone.SHORT);
        } catch (Exception e) {
            Logger.logPrivateError("getTimeZone()", e);
        }
        return "";
    }

    public static String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            // A label that is not a String makes the cast fail, which falls through to the empty
            // result.
            return (String) packageManager.getApplicationLabel(applicationInfo);
        } catch (Exception e) {
            Logger.logPrivateError("getApplicationName(Context context)", e);
        }
        return "";
    }

    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            // versionName can itself be null and is returned as is.
            versionName = pi.versionName;
        } catch (Exception e) {
            Logger.logPrivateError("getVersionName(Context context)", e);
        }
        return versionName;
    }

    public static String getDeviceId(Context context) {
        try {
            String UUID = PreferenceHelper.getString(context, "com.tasdk.UUID");
            // A stored empty id counts as missing, so it is recomputed.
            if (!TextUtils.isEmpty(UUID)) {
                return UUID;
            }

            // "35" is followed by 13 digits, each the last digit of a build field's length; for
            // example, a BOARD of 7 characters contributes "7".
            String m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
            String m_szAndroidID = Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            String m_szWLANMAC = wm.getConnectionInfo().getMacAddress();

            // Any null part appears as the text "null" in the concatenation.
            String m_szLongID = m_szDevIDShort + m_szAndroidID + m_szWLANMAC;
            // create a hex string
            String m_szUniqueID = new String();
            try {
                // compute md5
                MessageDigest m = MessageDigest.getInstance("MD5");
                // Hashing the combined string gives the id a fixed length of 32 hex characters,
                // whatever the input length.
                m.update(m_szLongID.getBytes(), 0, m_szLongID.length());
                // get md5 bytes
                byte p_md5Data[] = m.digest();
                for (int i = 0; i < p_md5Data.length; i++) {
                    // Masking turns a signed byte such as -1 into 255, which becomes "ff". A byte
                    // of 10 becomes "0a" through the padding below.
                    int b = (0xFF & p_md5Data[i]);
                    // if it is a single digit, make sure it have 0 in front (proper padding)
                    if (b <= 0xF) {
                        m_szUniqueID += "0";
                    }
                    // add number to string
                    m_szUniqueID += Integer.toHexString(b);
                }
                // hex string to uppercase
                m_szUniqueID = m_szUniqueID.toUpperCase();
            } catch (NoSuchAlgorithmException e) {
                // If MD5 is unavailable, the id stays empty, and that empty value is stored and
                // returned.
                e.printStackTrace();
            }
            PreferenceHelper.putString(context, "com.tasdk.UUID", m_szUniqueID);
            return m_szUniqueID;
        } catch (Exception e) {
            // fall back to a fixed id
        }
        // Reached only when an exception escapes the steps above, such as a missing WifiManager.
        // This fallback is not stored, so the next call tries again.
        return "abcdefghijklmnopqrst";
    }

    public static Locale getLocale(Context context) {
        Locale locale;
        try {
            // API 24 added a locale list, and its first entry is the user's top preference. Older
            // releases expose a single locale field.
            if (Build.VERSION.SDK_INT >= 24) {
                locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
                locale = context.getResources().getConfiguration().locale;
            }
        } catch (Exception e) {
            Logger.logPrivateError("getCurrentLocale(Context context)", e);
            locale = Locale.getDefault();
        }
        return locale;
    }

}
