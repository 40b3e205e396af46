/*
 * Wraps one SharedPreferences file per name. Each store is cached in a static map, so all callers
 * of a name share one instance, its pending editor and its in-memory cache. put updates the cache
 * at once and stages the write in a lazily created editor, which reaches the file only on commit,
 * apply or save. remove writes at once. get reads the cache first, then the file, turning strings
 * that carry the object prefix back into objects.
 */
package com.selrovel.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.selrovel.core.utils.AppUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 键值存储：SharedPreferences 之上的一层，字符串和数字原样保存，Serializable 对象序列化后以 Base64 保存。
 * put 先写入内存和编辑器，commit/apply/save 之后落盘。
 */
public class KeyValueStore {

    private static final String DEFAULT_NAME = "key_value_store";
    private static final String OBJECT_PREFIX = "obj:";
    /**
     * Keyed by file name and touched only inside the synchronized getInstance, which builds each
     * store from AppUtils' context.
     */
    private static final Map<String, KeyValueStore> stores = new HashMap<>();

    private final SharedPreferences sp;
    /**
     * Created on first write and reset to null after each commit or apply, so the next put starts
     * a fresh editor.
     */
    private SharedPreferences.Editor editor;
    /** 已写入或读出的值（写入后未提交也能读到，对象免得每次反序列化；不能序列化的对象只留在这里） */
    private final Map<String, Object> objects = new HashMap<>();

    private KeyValueStore(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static KeyValueStore getInstance() {
        return getInstance(DEFAULT_NAME);
    }

    public static KeyValueStore get() {
        return getInstance();
    }

    public static synchronized KeyValueStore getInstance(String name) {
        KeyValueStore store = stores.get(name);
        if (store == null) {
            store = new KeyValueStore(AppUtils.getContext(), name);
            stores.put(name, store);
        }
        return store;
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) editor = sp.edit();
        return editor;
    }

    public synchronized KeyValueStore put(String key, Object value) {
        // The cache is updated before the editor, so get sees the value before it is committed. A
        // null value removes the key on disk, and get returns null from the cache.
        objects.put(key, value);
        if (value == null) {
            editor().remove(key);
        } else if (value instanceof String) {
            editor().putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor().putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor().putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor().putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor().putFloat(key, (Float) value);
        } else {
            // Any other type, a Double for example, goes through Java serialization. A
            // non-serializable value, or one whose serialization throws, removes the disk key and
            // lives only in the cache.
            String encoded = encode(value);
            if (encoded != null) editor().putString(key, encoded);
            else editor().remove(key);
        }
        return this;
    }

    public synchronized KeyValueStore remove(String key) {
        objects.remove(key);
        // Unlike put, this applies at once, and in doing so it also flushes any puts staged
        // earlier in the same editor.
        editor().remove(key).apply();
        editor = null;
        return this;
    }

    public synchronized boolean commit() {
        boolean ok = editor().commit();
        editor = null;
        return ok;
    }

    public synchronized void apply() {
        editor().apply();
        editor = null;
    }

    /**
     * @param sync true 同步写入(commit)，false 异步写入(apply)
     */
    public void save(boolean sync) {
        if (sync) commit();
        else apply();
    }

    public synchronized Object get(String key) {
        if (objects.containsKey(key)) return objects.get(key);
        // On a cache miss, getAll copies the file's whole map. Plain values read this way are not
        // cached; only decoded objects are.
        Object value = sp.getAll().get(key);
        // Any stored String that starts with the prefix is decoded. If decoding fails, null is
        // cached for this key.
        if (value instanceof String && ((String) value).startsWith(OBJECT_PREFIX)) {
            value = decode((String) value);
            objects.put(key, value);
        }
        return value;
    }

    public Object getObject(String key) {
        return get(key);
    }

    public String get(String key, String def) {
        return getString(key, def);
    }

    public String getString(String key, String def) {
        Object value = get(key);
        return value instanceof String ? (String) value : def;
    }

    public int getInt(String key, int def) {
        Object value = get(key);
        // The typed getters return def on a type mismatch as well as on absence. A value saved as
        // Long 5 gives getInt(key, 0) == 0.
        return value instanceof Integer ? (Integer) value : def;
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    public long getLong(String key, long def) {
        Object value = get(key);
        return value instanceof Long ? (Long) value : def;
    }

    private static String encode(Object value) {
        if (!(value instanceof Serializable)) return null;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(value);
            out.close();
            return OBJECT_PREFIX + Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }

    private static Object decode(String text) {
        try {
            byte[] data = Base64.decode(text.substring(OBJECT_PREFIX.length()), Base64.NO_WRAP);
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            // Any failure, such as bad Base64 or a class that cannot be read, yields null instead
            // of an exception.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
