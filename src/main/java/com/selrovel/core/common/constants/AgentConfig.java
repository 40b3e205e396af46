/*
 * Holds a replaceable provider of the User-Agent string; the default has the form
 * package/versionName (Android release).
 */
package com.selrovel.core.common.constants;

import android.os.Build;

import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;

/**
 * 接口请求和网页共用的 User-Agent
 */
public class AgentConfig {

    public interface UserAgentProvider {
        String getUserAgent();
    }

    public static UserAgentProvider userAgentProvider = new UserAgentProvider() {
        @Override
        public String getUserAgent() {
            // Built on every call, so AppUtils must already hold a context when it runs.
            return AppUtils.getContext().getPackageName() + "/" + AppInfoUtils.getVersionName()
                    + " (Android " + Build.VERSION.RELEASE + ")";
        }
    };
}
