/*
 * Builds the standard top bar with a back key and a title, inflated against the given parent but
 * not added to it.
 */
package com.selrovel.core.common.base.toolbar;

import android.app.Activity;
import android.view.ViewGroup;

import com.selrovel.core.common.base.toolbar.holder.DefaultTopBarHolder;

/**
 * 顶栏工厂
 */
public class TopBarFactory {

    /**
     * 返回键 + 标题
     */
    public static DefaultTopBarHolder createDefault(ViewGroup parent, Activity activity, String title) {
        return new DefaultTopBarHolder(parent, activity, title);
    }
}
