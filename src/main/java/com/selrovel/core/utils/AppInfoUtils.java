package com.selrovel.core.utils;

import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 应用与设备信息
 */
public class AppInfoUtils {

    private static final String SP_NAME = "app_info";
    private static final String KEY_UUID = "unique_uuid";

    /**
     * 设备唯一标识: 首次调用时生成并保存
     */
    public static synchronized String getUniqueUUID() {
        SharedPreferences sp = AppUtils.getContext().getSharedPreferences(SP_NAME, 0);
        String uuid = sp.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
