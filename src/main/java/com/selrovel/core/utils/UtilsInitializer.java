/*
 * Registers ActivityStack for activity lifecycle callbacks; unregistering first means that calling
 * init again with the same instance still leaves only one registration.
 */
package com.selrovel.core.utils;

import android.app.Application;

import com.selrovel.core.common.manager.ActivityStack;

/**
 * 工具类的初始化：登记 Activity 栈
 */
class UtilsInitializer {

    static void init(Application application) {
        application.unregisterActivityLifecycleCallbacks(ActivityStack.getInstance());
        application.registerActivityLifecycleCallbacks(ActivityStack.getInstance());
    }
}
