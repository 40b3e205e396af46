/*
 * Converts objects to and from JSON through one shared Gson instance, including generic target
 * types built with TypeToken.
 */
package com.selrovel.core.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * JSON 与对象互转（Gson）
 */
public class JsonUtils {

    private static final Gson gson = new Gson();

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * 解析带泛型参数的类型，如 fromJson(json, List.class, new Class[]{Bean.class})
     */
    public static <T> T fromJson(String json, Class<T> raw, Class<?>[] typeArgs) {
        // Example: raw List.class with {Bean.class} gives the type List<Bean>, so the elements are
        // parsed as Bean objects rather than as generic maps.
        Type type = TypeToken.getParameterized(raw, typeArgs).getType();
        return gson.fromJson(json, type);
    }
}
