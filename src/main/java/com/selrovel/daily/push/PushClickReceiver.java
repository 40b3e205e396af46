/*
 * Handles taps on push notifications built by NotificationHelper. It unpacks the PushBody from the
 * "push_data" extra. If any activity is on the stack, it opens the push directly; otherwise it
 * starts the main launcher route with the body attached. In both cases it sends a click analytics
 * event carrying the body's id.
 */
package com.selrovel.daily.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.calbedor.tasdk.entity.ObjectType;
import com.calbedor.tasdk.entity.OpenStyle;
import com.selrovel.core.common.manager.ActivityStack;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.push.bean.PushBody;

import cn.torvavel.news.analytics.Analytics;

public class PushClickReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Parcelable extra = intent.getParcelableExtra("push_data");
        // A missing extra, or one of another type, ends the receive with no navigation and no
        // event.
        if (extra instanceof PushBody) {
            PushBody body = (PushBody) extra;

            // 应用已在运行时直接打开推送，否则先启动主页
            if (ActivityStack.getInstance().getActivityCount() > 0) {
                PushHelper.openPush(context, body);
            } else {
                // The body is passed on under the same "push_data" key that
                // PushHelper.handlePushIntent reads from an activity's intent.
                Bundle bundle = new Bundle();
                bundle.putParcelable("push_data", body);
                Router.with(context)
                        .setExtras(bundle)
                        .toPath("/launcher/main");
            }

            // 传递id，和article类型
            Analytics.newBuilder(context, "210007", "210007", "Notification", false)
                    .setEventDetail("从通知栏中，点击推送文章")
                    .setPageType("通知栏")
                    .setObjectId(body.getId())
                    .setObjectType(ObjectType.NewsType)
                    .setOpenStyle(OpenStyle.NotificationOpenStyle)
                    .setMetaData(String.valueOf(body.getId()))//元数据
                    .setSourceName("通知栏")
                    .build().send();
        }
    }
}
