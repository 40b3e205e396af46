/*
 * Reports the direction of a vertical swipe once it passes a minimum distance. Callers feed every
 * MotionEvent to onTouchEvent. Each reversal restarts measuring from the turning point. A flag
 * remembers the last direction reported, so a long swipe fires once and the next report must be
 * the opposite direction.
 */
package com.selrovel.core.common.biz;

import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.selrovel.core.utils.AppUtils;

/**
 * 滑动助手
 *
 */
public class TouchSlopHelper {

    private float startY, preY;//初始的y坐标，上一次的y坐标
    private int minTouchSlop = 0;
    private OnTouchSlopListener mOnTouchSlopListener;
    /**
     * True after an upward report and false after a downward one. It starts false, so the first
     * report can only be upward.
     */
    private boolean flag = false;

    public TouchSlopHelper() {
        minTouchSlop = ViewConfiguration.get(AppUtils.getContext()).getScaledTouchSlop();
    }

    public TouchSlopHelper(int minTouchSlop) {
        this.minTouchSlop = minTouchSlop;
    }

    public OnTouchSlopListener getOnTouchSlopListener() {
        return mOnTouchSlopListener;
    }

    public void setOnTouchSlopListener(OnTouchSlopListener onTouchSlopListener) {
        mOnTouchSlopListener = onTouchSlopListener;
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = preY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() > preY) { //手指向下滑动
                    // The finger turned from upward to downward, so both anchors restart here and
                    // distance counts only from where the new direction began.
                    if (preY < startY) {  //曾经向上滑动过，重置初始值
                        startY = preY = event.getY();
                    } else { //手指没有曾经向上滑动过，检测滑动距离
                        preY = event.getY();
                        // With minTouchSlop 8 and startY 100, moves to 105 then 110 give distances
                        // 5 and 10. Only the second passes, and it fires only if flag was true.
                        if (preY - startY > minTouchSlop && flag) { //向下滑动已超过最小值
                            flag = false;
                            if (mOnTouchSlopListener != null) {
                                mOnTouchSlopListener.onTouchSlop(false);
                            }
                        }
                    }
                } else if (event.getY() < preY) {   //手指向上滑动
                    if (preY > startY) {  //曾经向下滑动过，重置初始值
                        startY = preY = event.getY();
                    } else { //手指没向下滑动过，检测滑动距离
                        preY = event.getY();
                        if (startY - preY > minTouchSlop && !flag) { //向上滑动已超过最小值
                            flag = true;
                            if (mOnTouchSlopListener != null) {
                                mOnTouchSlopListener.onTouchSlop(true);
                            }
                        }
                    }
                }
                break;
        }
    }

    public interface OnTouchSlopListener {
        /**
         * @param isUp:上滑(true):下滑(false)
         */
        void onTouchSlop(boolean isUp);
    }

}
