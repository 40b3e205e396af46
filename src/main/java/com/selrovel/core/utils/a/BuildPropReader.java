/*
 * Loads the system partition's build.prop into a Properties table once, at construction, and
 * answers key and value lookups from that snapshot. Instances come only from create, which rereads
 * the file each time and passes any IOException to the caller.
 */
package com.selrovel.core.utils.a;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * 读取系统 build.prop 中的属性
 */
public class BuildPropReader {

    private final Properties properties = new Properties();

    private BuildPropReader() throws IOException {
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            properties.load(in);
        }
    }

    public boolean hasKey(Object key) {
        return properties.containsKey(key);
    }

    public boolean hasValue(Object value) {
        return properties.containsValue(value);
    }

    public Set<Map.Entry<Object, Object>> getEntries() {
        return properties.entrySet();
    }

    public String getProperty(String name) {
        return properties.getProperty(name);
    }

    public String getPropertyWithDefault(String name, String baseValue) {
        // Returns baseValue when the key is absent, including a null baseValue.
        return properties.getProperty(name, baseValue);
    }

    public boolean isEmpty() {
        return properties.isEmpty();
    }

    public Enumeration<Object> getKeys() {
        return properties.keys();
    }

    public Set<Object> getKeySet() {
        return properties.keySet();
    }

    public int size() {
        return properties.size();
    }

    public Collection<Object> getValues() {
        return properties.values();
    }

    public static BuildPropReader create() throws IOException {
        return new BuildPropReader();
    }
}
