/*
 * Shows or hides the top bar's title view: setTopBarVisible follows the caller's flag, except that
 * while coverAbsent is true the title stays VISIBLE. Hiding uses INVISIBLE, so the title keeps its
 * layout space.
 */
package com.selrovel.zjxw.detailproject.topic.holder;

import android.view.View;

/**
 * 顶栏标题区的显隐：有封面时滚过阈值才显示，无封面时一直显示
 */
public class TopBarVisibility {

    private final View titleView;
    private final float threshold;
    private boolean coverAbsent;

    /**
     * threshold 为像素距离，HeaderTopicTop 再除以列表高度
     */
    public TopBarVisibility(View titleView, float threshold) {
        this.titleView = titleView;
        this.threshold = threshold;
    }

    public float getThreshold() {
        return threshold;
    }

    public void setCoverAbsent(boolean coverAbsent) {
        this.coverAbsent = coverAbsent;
        if (coverAbsent) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    public void setTopBarVisible(boolean visible) {
        titleView.setVisibility(visible || coverAbsent ? View.VISIBLE : View.INVISIBLE);
    }
}
