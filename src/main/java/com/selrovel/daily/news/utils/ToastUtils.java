package com.selrovel.daily.news.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * 吐司的封装
 */
public class ToastUtils {

    /**
     * When false, every show method and cancel return without doing anything.
     */
    private static boolean enabled = true;

    /**
     * Construction always throws, so no instance can exist.
     */
    private ToastUtils() {
        throw new UnsupportedOperationException("不能被实例化");
    }

    /**
     * 使能控制
     *
     * @param enabled true可用 false不可用
     */
    public static void setEnabled(boolean enabled) {
        ToastUtils.enabled = enabled;
    }

    /**
     * 取消吐司
     */
    public static void cancel() {
        if (!enabled) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
    }

    /**
     * All methods share one Toast except those given a custom view, which are shown once and not
     * reused. A new call replaces the text of the current toast instead of queuing another. Duration
     * comes only from the call that created it; the toast always holds the application context.
     */
    private static Toast toast = null;

    /**
     * 短时间内显示的吐司提示
     *
     * @param cxt  上下文
     * @param text 文本内容
     */
    public static void showShort(Context cxt, CharSequence text) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            // An existing toast keeps its original duration, so showLong after showShort still
            // shows only briefly.
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * 短时间内显示的吐司提示
     *
     * @param cxt 上下文
     * @param Res 文本内容的资源
     */
    public static void showShortRes(Context cxt, int Res) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            // Res is a string resource id, resolved through the application context.
            toast = Toast.makeText(cxt.getApplicationContext(), Res,
                    Toast.LENGTH_SHORT);
        } else {
            toast.setText(Res);
        }
        toast.show();
    }

    /**
     * 长时间内显示的吐司提示
     *
     * @param cxt  上下文
     * @param Text 文本内容
     */
    public static void showLong(Context cxt, CharSequence Text) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), Text, Toast.LENGTH_LONG);
        } else {
            toast.setText(Text);
        }
        toast.show();
    }

    /**
     * 长时间内显示的吐司提示
     *
     * @param cxt 上下文
     * @param Res 文本内容的资源
     */
    public static void showLongRes(Context cxt, int Res) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), Res,
                    Toast.LENGTH_LONG);
        } else {
            toast.setText(Res);
        }
        toast.show();
    }

    /**
     * 指定时间的吐司提示
     *
     * @param cxt      上下文
     * @param Text     文本内容
     * @param Duration 时长
     */
    public static void showWithDuration(Context cxt, CharSequence Text, int Duration) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            // Duration takes effect only when the toast is first created.
            toast = Toast.makeText(cxt.getApplicationContext(), Text, Duration);
        } else {
            toast.setText(Text);
        }

        toast.show();
    }

    /**
     * 指定时间的吐司提示
     *
     * @param cxt      上下文
     * @param Res      文本内容的资源
     * @param Duration 时长
     */
    public static void showResWithDuration(Context cxt, int Res, int Duration) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), Res, Duration);
        } else {
            toast.setText(Res);
        }

        toast.show();
    }

    /**
     * 指定时间和View的吐司提示(例如指定吐司提示背景)
     *
     * @param cxt      上下文
     * @param Text     文本内容
     * @param Duration 时长
     * @param view     控件view
     */
    public static void showWithView(Context cxt, CharSequence Text, int Duration, View view) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), Text, Duration);
        } else {
            toast.setText(Text);
        }
        if (view != null) {
            // A toast with the view set here is not reused by later calls.
            toast.setView(view);
        }

        toast.show();
        if (view != null) {
            toast = null;
        }
    }

    /**
     * 指定显示时间和位置的吐司提示
     *
     * @param cxt      上下文
     * @param Text     文本内容
     * @param Duration 时长
     * @param gravity  位置(见Gravity常量)
     * @param xOffSet  水平偏移（单位像素）
     * @param yOffSet  垂直偏移（单位像素）
     */
    public static void showWithGravity(Context cxt, CharSequence Text, int Duration,
                                       int gravity, int xOffSet, int yOffSet) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), Text, Duration);
        } else {
            toast.setText(Text);
        }
        // Gravity also persists on the shared toast for later calls.
        toast.setGravity(gravity, xOffSet, yOffSet);

        toast.show();
    }

    /**
     * 指定图标的吐司提示
     *
     * @param cxt      上下文
     * @param Text     文本内容
     * @param iconId   图标资源
     * @param Duration 时长
     * @param gravity  对齐方式
     * @param xOffSet  水平偏移
     * @param yOffSet  垂直偏移
     */
    public static void showWithIcon(Context cxt, CharSequence Text, int iconId, int Duration,
                                    int gravity, int xOffSet, int yOffSet) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), Text, Duration);
        } else {
            toast.setText(Text);
        }
        toast.setGravity(gravity, xOffSet, yOffSet);
        // When available, the default toast view is expected to be a LinearLayout. The icon goes in
        // at index 0 so it appears before the text.
        LinearLayout toastView = (LinearLayout) toast.getView();
        if (toastView != null) {
            if (toastView.getChildAt(0) instanceof ImageView) {
                toastView.removeViewAt(0);
            }
            ImageView toastImageView = new ImageView(toastView.getContext());

            toastImageView.setImageResource(iconId);
            toastView.addView(toastImageView, 0);
        }

        toast.show();
    }

    /**
     * 指定文本、时长、背景、对齐方式、水平偏移、垂直偏移、水平外边距、垂直外边距的吐司提示
     *
     * @param cxt          上下文
     * @param Text         文本内容
     * @param Duration     显示时长
     * @param view         背景view
     * @param useGravity   是否设置吐司位置
     * @param gravity      对齐方式（见Gravity常量）
     * @param xOffSet      水平偏移（单位像素）
     * @param yOffSet      垂直偏移（单位像素）
     * @param useMargin    是否使用边距
     * @param mHorizontalMargin      水平外边距（浮点数）
     * @param mVerticalMargin        垂直外边距（浮点数）
     */
    public static void showCustom(Context cxt, CharSequence Text, int Duration, View view, boolean useGravity,
                                  int gravity, int xOffSet, int yOffSet, boolean useMargin, float mHorizontalMargin, float mVerticalMargin) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), Text, Duration);
        } else {
            toast.setText(Text);
        }
        if (view != null) {
            toast.setView(view);
        }
        // Margin and gravity are applied only when their flags are true; otherwise values left by
        // earlier calls stay in effect.
        if (useMargin) {
            toast.setMargin(mHorizontalMargin, mVerticalMargin);
        }
        if (useGravity) {
            toast.setGravity(gravity, xOffSet, yOffSet);
        }
        toast.show();
        if (view != null) {
            toast = null;
        }
    }

    /**
     * 指定文本资源、时长、背景、对齐方式、水平偏移、垂直偏移、水平外边距、垂直外边距的吐司提示
     *
     * @param cxt          上下文
     * @param Res          文本内容资源
     * @param Duration     显示时长
     * @param view         背景view
     * @param useGravity   是否设置吐司位置
     * @param gravity      对齐方式（见Gravity常量）
     * @param xOffSet      水平偏移（单位像素）
     * @param yOffSet      垂直偏移（单位像素）
     * @param useMargin    是否使用边距
     * @param mHorizontalMargin      水平外边距（浮点数）
     * @param mVerticalMargin        垂直外边距（浮点数）
     */
    public static void showResCustom(Context cxt, int Res, int Duration, View view, boolean useGravity,
                                     int gravity, int xOffSet, int yOffSet, boolean useMargin, float mHorizontalMargin, float mVerticalMargin) {
        if (!enabled) {
            return;
        }
        if (toast == null) {
            toast = Toast.makeText(cxt.getApplicationContext(), Res, Duration);
        } else {
            toast.setText(Res);
        }
        if (view != null) {
            toast.setView(view);
        }
        // Same persistence rules as showCustom.
        if (useMargin) {
            toast.setMargin(mHorizontalMargin, mVerticalMargin);
        }
        if (useGravity) {
            toast.setGravity(gravity, xOffSet, yOffSet);
        }
        toast.show();
        if (view != null) {
            toast = null;
        }
    }

}
