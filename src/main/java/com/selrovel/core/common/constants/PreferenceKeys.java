/*
 * Key names for stored preferences. The first seven are final constants, while the last three are
 * public, non-final statics, so any code can reassign them at runtime and every later read sees
 * the new key.
 */
package com.selrovel.core.common.constants;

public final class PreferenceKeys {
    public static final String loginInfo = "login_info";
    public static final String userNickname = "user_nickname";
    public static final String userAvatar = "user_avatar";

    public static final String fontsize = "fontsize";
    public static final String nightMode = "night_mode";
    public static final String messagePush = "message_push";
    public static final String saveflowMode = "saveflow_mode";

    /**
     * 选择支持模糊
     */
    public static String supportBlur = "support_blur";
    public static String useSystemConfig = "use_system_config";
    public static String switchIgnoreCity = "switch_ignore_city";
}
