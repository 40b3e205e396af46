/*
 * Maps Android API levels to readable release names such as "Android 6.0". The constructor stores
 * levels 1 through 26. A lookup of any level from 27 up skips the table and reports the running
 * device's own release string instead. Both get overrides route to the named methods, so code that
 * treats the object as a plain SparseArray gets the same answers.
 */
package com.calbedor.tasdk.util;

import android.os.Build;
import android.util.SparseArray;

public class AndroidVersionMap extends SparseArray {

    public String getVersionName(int key) {
        // For example, getVersionName(30) on a device whose release is "11" returns "Android 11",
        // whatever the key.
        if (key >= 27) {
            return "Android " + Build.VERSION.RELEASE;
        }
        // Keys not in the table, such as 0 or negative levels, give null.
        return (String) super.get(key);
    }

    public String getVersionNameOrDefault(int key, String valueIfKeyNotFound) {
        if (key >= 27) {
            return "Android " + Build.VERSION.RELEASE;
        }
        return (String) super.get(key, valueIfKeyNotFound);
    }

    @Override
    public Object get(int key) {
        return getVersionName(key);
    }

    @Override
    public Object get(int key, Object valueIfKeyNotFound) {
        // The default must be a String or null; otherwise the cast throws ClassCastException.
        return getVersionNameOrDefault(key, (String) valueIfKeyNotFound);
    }

    public AndroidVersionMap() {
        put(Build.VERSION_CODES.BASE, "Android 1.0");
        put(Build.VERSION_CODES.BASE_1_1, "Android 1.1");
        put(Build.VERSION_CODES.CUPCAKE, "Android 1.5");
        put(Build.VERSION_CODES.DONUT, "Android 1.6");
        put(Build.VERSION_CODES.ECLAIR, "Android 2.0");
        put(Build.VERSION_CODES.ECLAIR_0_1, "Android 2.0.1");
        put(Build.VERSION_CODES.ECLAIR_MR1, "Android 2.1");
        put(Build.VERSION_CODES.FROYO, "Android 2.2");
        put(Build.VERSION_CODES.GINGERBREAD, "Android 2.3");
        put(Build.VERSION_CODES.GINGERBREAD_MR1, "Android 2.3.3");
        put(Build.VERSION_CODES.HONEYCOMB, "Android 3.0");
        put(Build.VERSION_CODES.HONEYCOMB_MR1, "Android 3.1");
        put(Build.VERSION_CODES.HONEYCOMB_MR2, "Android 3.2");
        put(Build.VERSION_CODES.ICE_CREAM_SANDWICH, "Android 4.0");
        put(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1, "Android 4.0.3");
        put(Build.VERSION_CODES.JELLY_BEAN, "Android 4.1");
        put(Build.VERSION_CODES.JELLY_BEAN_MR1, "Android 4.2");
        put(Build.VERSION_CODES.JELLY_BEAN_MR2, "Android 4.3");
        put(Build.VERSION_CODES.KITKAT, "Android 4.4");
        put(Build.VERSION_CODES.KITKAT_WATCH, "Android 4.4W");
        put(Build.VERSION_CODES.LOLLIPOP, "Android 5.0");
        put(Build.VERSION_CODES.LOLLIPOP_MR1, "Android 5.1.1");
        put(Build.VERSION_CODES.M, "Android 6.0");
        put(Build.VERSION_CODES.N, "Android 7.0");
        put(Build.VERSION_CODES.N_MR1, "Android 7.1.2");
        put(Build.VERSION_CODES.O, "Android 8.0");
    }
}
