/*
 * Shows a prompt asking the user to turn on push notifications, with a close control and a start
 * button. Both controls hide the prompt and send an analytics event. The start button also opens
 * the system details page for this app, or an in-app settings route on versions before KitKat.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.torvavel.news.analytics.Analytics;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.news.R;

public class NotifyView extends RelativeLayout {

    TextView startButton;
    RelativeLayout closeLayout;

    public NotifyView(Context context) {
        super(context);
        initView(context);
    }

    public NotifyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }

    public NotifyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }
    public void initView(final Context context){
        // 加载指定的布局
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_module_news_notify,this,true);
        startButton=(TextView)view.findViewById(R.id.tv_start);
        closeLayout=(RelativeLayout)view.findViewById(R.id.rl_close);
        // 关闭弹窗
        closeLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                Analytics.newBuilder(getContext(), "700042", "700042", "AppTabClick", false)
                        .setEventName("点击右上角开启消息推送通知关闭按钮")
                        .setPageType("弹框")
                        .moduleName("弹框")
                        .setButtonName("关闭开启消息推送通知")
                        .build().send();
            }
        });
        //跳转到系统设置界面打开窗口通知
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The prompt is hidden before settings open, so it is gone when the user returns.
                setVisibility(GONE);
                openNotificationSettings(getContext());
                Analytics.newBuilder(getContext(), "700041", "700041", "AppTabClick", false)
                        .setEventName("点击马上开启消息推送通知")
                        .setPageType("弹框")
                        .moduleName("弹框")
                        .setButtonName("马上开启消息推送通知")
                        .build().send();
            }
        });
    }
    /**
     * 跳转至系统的应用详情设置页。当 SDK &lt; 19 时跳转至应用内的设置页。
     *
     */
    private void openNotificationSettings(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= 9) {
                // The details page is addressed by a package: URI built from this app's package
                // name.
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            } else if (Build.VERSION.SDK_INT <= 8) {
                intent.setAction(Intent.ACTION_VIEW);
                intent.setClassName("com.android.settings", "com.android.setting.InstalledAppDetails");
                intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
            }
            context.startActivity(intent);
        } else {
            // Before KitKat the app's own settings screen opens instead.
            Router.with(context).to("/user/center/secondary/setting");
        }
    }
}
