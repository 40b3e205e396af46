/*
 * Contract for pages that expose their swipe layout, can switch the gesture on or off, and can
 * close themselves with the slide animation.
 */
package com.selrovel.core.common.base.swipeback.app;

import com.selrovel.core.common.base.swipeback.SwipeBackLayout;

/**
 * 支持滑动关闭的页面
 */
public interface SwipeBackInterface {

    SwipeBackLayout getSwipeBackLayout();

    void setSwipeBackEnable(boolean enable);

    void scrollToFinishActivity();
}
