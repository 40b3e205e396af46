/*
 * Static helper hub for an Android app: init stores the Application, creates the shared Handler
 * and reads the debuggable flag, and most other methods then reach system services, resources or
 * the main thread through that stored Application. init must run first, and on the main thread,
 * because getContext, getMainThreadId and getHandler return or use fields that stay null until
 * then, and runOnUiThread reaches the main thread only through that Handler. The other helpers
 * cover unit conversion, screen sizes, inflation, keyboard control, styled text, recursive
 * enabling, vendor status-bar flags set by reflection and drawable-to-bitmap conversion.
 */
package com.selrovel.core.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.selrovel.core.common.manager.ActivityStack;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

public class AppUtils {

    private AppUtils() {
        /* cannot be instantiated **/
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Created lazily by getExtraInfo; the same map is returned to every caller for the life of the
     * process.
     */
    private static HashMap<String,String> extraInfo;

    public static Application getApplication(){
        return application;
    }

    private static Application application;

    /**
     * Stays false until init succeeds in reading the package flags; isNoCacheMode returns this
     * same value.
     */
    private static boolean debuggable = false;

    /**
     * Cache for getScreenRatio; null means the ratio has not been computed yet.
     */
    static String screenRatio = null;

    public static void init(Application app){
        application = app;
        // The no-argument Handler binds to the calling thread's Looper, so init called off the
        // main thread would make post2 and runOnUiThread run work on that thread instead; the null
        // check keeps the first Handler if init runs again.
        if(handler == null)
            handler = new Handler();
        UtilsInitializer.init(application);
        try {
            // Any lookup failure falls through to the catch, leaving the app treated as
            // non-debuggable.
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES);
            debuggable = (info.applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e){
            //ignore
            debuggable = false;
        }
    }

    public static boolean isDebuggable(){
        return debuggable;
    }

    public static HashMap<String, String> getExtraInfo() {
        if (extraInfo == null)
            extraInfo = new HashMap<>();
        return extraInfo;
    }

    //1.获取Application Context
    public static Context getContext() {
        return application;
    }

    public static Activity getTopActivity() {
        return ActivityStack.getInstance().getTopActivity();
    }

    //2.获取主线程Id
    public static long getMainThreadId() {
        // Throws NullPointerException before init, because application is still null.
        return application.getMainLooper().getThread().getId();
    }

    //3.获取Handler
    private static Handler handler;

    /**
     * Null before init, so post2 and removeCallbacks2 fail if called too early.
     */
    public static Handler getHandler() {
        return handler;
    }

    public static boolean post2(Runnable runnable) {
        return getHandler().post(runnable);
    }

    public static void removeCallbacks2(Runnable runnable) {
        getHandler().removeCallbacks(runnable);
    }

    /**
     * 获取短边
     *
     * @return
     */
    public static int getScreenShortSide() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        // getRealSize includes the system bar areas; taking the min here and the max in
        // getScreenLongSide makes both results independent of orientation.
        display.getRealSize(point);
        return Math.min(point.x, point.y);
    }

    /**
     * 获取长边
     *
     * @return
     */
    public static int getScreenLongSide() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point point = new Point();
        display.getRealSize(point);
        return Math.max(point.x, point.y);
    }


    //4.dp和px转换
    public static int dp2px(float dpValues) {
        Resources r = getContext().getResources();
        float density = r.getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 10dp at
        // density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dpValues * density + 0.5f);
    }

    public static float px2dp(int pxValues) {
        Resources r = getContext().getResources();
        float density = r.getDisplayMetrics().density;
        // No rounding here, so 28px at density 2.75 returns about 10.18 rather than 10.
        return pxValues / density;
    }

    public static int sp2px(float spValues) {
        Resources r = getContext().getResources();
        // applyDimension multiplies by scaledDensity, which includes the user's font scale; e.g.
        // 14sp at scaledDensity 3.3 gives 46.2 + 0.5, cast to 46px.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                spValues, r.getDisplayMetrics()) + 0.5f);
    }

    /**
     * px转sp
     *
     * @param sp px值
     * @return
     */
    public static float px2sp(float sp) {
        Resources r = getContext().getResources();
        // Divides the given pixel value by scaledDensity, without rounding.
        return sp / r.getDisplayMetrics().scaledDensity;
    }


    //5.获取屏幕宽高
    public static int getScreenWidth(Activity act) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        // getMetrics reports the area available to the app, which can be smaller than the
        // getRealSize result used by the side helpers.
        act.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getScreenHeight(Activity act) {
        DisplayMetrics outMetrics = new DisplayMetrics();
        act.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }


    //6.FindViewById
    public static <T extends View> T findView(View root, int id) {
        return root.findViewById(id);
    }

    //7.加载布局文件
    public static View inflate4(int layoutId) {

        // With a null root, layout_ attributes on the layout's root element are not applied, and
        // the application context supplies the theme.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);

    }

    public static View inflate5(int layoutId, ViewGroup viewGroup, boolean attachToRoot) {

        // The parent's context is preferred so the inflated view picks up that context's theme;
        // the application context is only the fallback when no parent is given.
        if (viewGroup != null && viewGroup.getContext() != null)
            return LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, attachToRoot);
        else
            return LayoutInflater.from(getContext()).inflate(layoutId, viewGroup, attachToRoot);
    }

    //8.获取资源文件
    public static Resources getResources2() {
        return getContext().getResources();
    }

    //9.获取资源文件
    public static String getString2(int stringId) {
        return getResources2().getString(stringId);
    }


    //11.获取应用程序名称
    public static String getAppName() {
        // Returns the empty string when called before init.
        String appName = "";
        if (getContext() != null) {
            PackageManager pm = getContext().getPackageManager();
            //得到应用信息
            ApplicationInfo applicationInfo = getContext().getApplicationInfo();
            //得到应用名称
            appName = applicationInfo.loadLabel(pm).toString();
        }
        return appName;
    }

    //9.判断当前代码是否运行在主线程
	public static boolean isMainThread() {
        //1.获取当前线程id
        long myTid = Thread.currentThread().getId();

        //2.获取主线程id
        long mainThreadId = getMainThreadId();

        //3.返回
		return myTid == mainThreadId;
	}

    /**
     * On the main thread the runnable runs synchronously before this returns; otherwise it is
     * queued on the shared Handler and runs later.
     */
    public static void runOnUiThread(Runnable runnable) {

		//1.判断当前线程是否为主线程
        if (isMainThread()) {
			//1.1 如果是 在主线程 直接运行
            runnable.run();
		}  else {
			//1.2 如果不是 把任务给handler，让handler把任务发送到主线程执行
			post2(runnable);

		}
	}


    public static void toggleSoftInput2() {
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// toggleSoftInput shows the keyboard if hidden and hides it if shown; HIDE_NOT_ALWAYS
		// stops it hiding a keyboard that was explicitly forced open.
		inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}


    public static void showKeyboard(View view) {
        // The view takes focus first so the input method has a focused target to show the keyboard
        // for.
        view.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
	}

	public static void hideKeyboard(View view) {
        view.clearFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the view's window token, so the view must be attached to a window for the hide
		// request to reach the right window.
		inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}


    /**
     * 设置公共区域，自定义不同的样式
     *
     * @param context 上下文中
     * @param textView 主要的textview
     * @param text  整个字符串
     * @param start  第一段的样式
     * @param end 第二段的样式
     * @param end2 第一段末尾位置
     */
    public static void setSpannableText(Context context,TextView textView, String text, int start, int end, int end2) {

        // Two styles split the text at end2: range 0..end2 gets style start, using the application
        // context, and end2..length gets style end, using the given context; e.g. for "Note: text"
        // with end2 5, "Note:" and " text" are styled separately. end2 outside 0..length makes
        // setSpan throw.
        SpannableString spannableWarning = new SpannableString(text);

        spannableWarning.setSpan(new TextAppearanceSpan(AppUtils.getContext(),start), 0, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableWarning.setSpan(new TextAppearanceSpan(context,end), end2, spannableWarning.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableWarning, TextView.BufferType.SPANNABLE);

    }

    /**
     * 转化view及其孩子的View的Enable
     *
     * @param view
     * @param enable
     */
    public static void setEnabledRecursive(View view, boolean enable) {
        // Walks the tree breadth-first with a queue instead of recursion, so deep hierarchies
        // cannot overflow the call stack.
        if (view == null)
            return;

        Queue<View> queue = new LinkedList<>();
        queue.add(view);

        while (!queue.isEmpty()) {
            View pollView = queue.poll();

            // Null children are skipped rather than stopping the walk.
            if (pollView == null)
                continue;

            pollView.setEnabled(enable);

            if (pollView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) pollView;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    queue.add(parent.getChildAt(i));
                }
            }
        }
    }

    /**
     * 设置魅族状态栏文字黑色
     *
     * @param window 需要设置的窗口
     * @param dark 黑色 true  白色false
     * @return boolean true:success
     */
    public static boolean setMeizuDarkStatusBarIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                // Both fields are hidden members looked up by name; on builds without them
                // getDeclaredField throws and the method returns false.
                Field darkFlag = WindowManager.LayoutParams.class
                        .getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class
                        .getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                // The static field supplies the bit mask; it is then set or cleared in the
                // instance field of this window's attributes.
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                // The modified params only take effect once written back through setAttributes.
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }

    /**
     * 设置小米状态栏文字黑色
     *
     * @param window 需要设置的窗口
     * @param dark 设置黑色
     * @return boolean true:success
     */
    public static boolean setMiuiDarkStatusBarIcon(Window window, boolean dark) {
        boolean result = false;
        if (window != null) {
            Class clazz = window.getClass();
            try {

                // The flag comes from a vendor class found by name; where that class or the
                // setExtraFlags method is absent, the exception is swallowed and false is
                // returned.
                Class layoutParams = Class
                        .forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams
                        .getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");

                // The field is static, so the object argument to getInt is ignored.
                int darkModeFlag = field.getInt(layoutParams);


                Method extraFlagField = clazz.getMethod("setExtraFlags",
                        int.class, int.class);
                if (dark) {
                    // setExtraFlags takes a value and a mask: passing the flag as both sets the
                    // bit, while passing 0 with the flag as mask clears it.
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);// 状态栏黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);// 清除黑色字体
                }


                result = true;

            } catch (Exception e) {


            }
        }
        return result;
    }

    /**
     * 获取屏幕的宽高比
     * @return
     */
    public static String getScreenRatio(){

        // The ratio is computed once and reused; using long and short sides makes it the same in
        // either orientation.
        if(screenRatio != null)
            return screenRatio;

        int longer = getScreenLongSide();
        int shorter = getScreenShortSide();
        int gcd = gcd(longer, shorter);
        // The sides are reduced by their greatest common divisor, e.g. 2340x1080 has gcd 180 and
        // yields "13,6".
        screenRatio =  "" + longer/gcd + "," + shorter/gcd;
        return screenRatio;
    }

    /**
     * Euclid's algorithm, e.g. gcd(2340, 1080) goes to gcd(1080, 180), and 1080 % 180 == 0 returns
     * 180. b must be nonzero or the % throws ArithmeticException.
     */
    static int gcd(int a, int b){
        if(a % b == 0)
            return b;
        else
            return gcd(b, a % b);
    }



    /**
     * @description :drawable转bitmap
     * @param drawable
     * @return : Bitmap
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        Bitmap bitmap = null;
        // A BitmapDrawable hands back its own bitmap rather than drawing a new one.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            bitmap = bitmapDrawable.getBitmap();
        } else if (drawable instanceof NinePatchDrawable) {
            // Nine-patches are drawn into a new bitmap of their intrinsic size, with alpha kept
            // unless the drawable reports itself opaque; any other drawable type returns null.
            bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // setBounds changes the passed drawable's own bounds as a side effect of drawing it.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * 网页不用缓存（可调试的版本总取最新网页）
     */
    public static boolean isNoCacheMode() {
        return isDebuggable();
    }
}
