/*
 * Keeps int and boolean values per string key in two static HashMaps, each created on the first
 * put or get that finds it null, so values live only in memory and every caller shares them.
 */
package com.obribex.dailyplayer.vertical;

import java.util.HashMap;

public class MemoryStore {

    private static HashMap<String, Integer> intValues;
    private static HashMap<String, Boolean> booleanValues;

    public static void putInt(String key, Integer value) {
        if(intValues == null) {
            intValues = new HashMap<>();
        }
        intValues.put(key, value);
    }

    public static Integer getInt(String key) {
        if(intValues == null) {
            intValues = new HashMap<>();
        }
        return intValues.get(key);
    }
    

    public static void putBoolean(String key, Boolean value) {
        if(booleanValues == null) {
            booleanValues = new HashMap<>();
        }
        booleanValues.put(key, value);
    }
    

    public static Boolean getBoolean(String key) {
        if(booleanValues == null) {
            booleanValues = new HashMap<>();
        }
        // A key never stored, or stored as null, reads as false, so this never returns null.
        return booleanValues.get(key) == null ? false : booleanValues.get(key);
    }
}
