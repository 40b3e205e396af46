/*
 * Reports whether build.prop contains the API-level key below, whatever its value; a read failure
 * counts as false, and each call rereads the file.
 */
package com.selrovel.core.utils.a;

import java.io.IOException;

/**
 * 华为EMUI系统检测工具类
 *
 */
public class EmuiChecker {

    private static final String EMUI_API_LEVEL_KEY = "ro.build.hw_emui_api_level";

    /**
     * 判断当前是否是EMUI,这里选用 api level 的key来判断而不是版本号
     *
     * @return true if current is emui
     */
    public static boolean isEmui() {
        boolean value = false;

        try {
            BuildPropReader buildPropReader = BuildPropReader.create();
            String apiLevelValue
                    = buildPropReader.getPropertyWithDefault(EMUI_API_LEVEL_KEY, null);
            // Passing null as the default makes a missing key produce null, so presence of the key
            // alone decides the result.
            value = apiLevelValue != null;

        } catch (IOException ignored) {
            // Ignores exception
        }

        return value;
    }
}
