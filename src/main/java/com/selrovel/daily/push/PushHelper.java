/*
 * Registers the GeTui push services and opens a received push. handlePushIntent pulls a PushBody
 * out of an activity's launch intent and passes it to openPush. openPush navigates only for a
 * single-article push and then hands the push id to OpenNewsApi.
 */
package com.selrovel.daily.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.igexin.sdk.PushManager;
import com.selrovel.core.nav.Router;
import com.selrovel.daily.push.news.OpenNewsApi;
import com.selrovel.daily.push.bean.NewsBean;
import com.selrovel.daily.push.bean.PushBody;
import com.selrovel.daily.push.insight.InsightInitializer;

import java.util.List;

public class PushHelper {
    public static void initPush(Context context) {
        PushManager.getInstance().initialize(context, GeTuiPushService.class);
        PushManager.getInstance().registerPushIntentService(context, PushReceiveService.class);
        InsightInitializer.init(context, "YOUR_GETUI_APP_ID");
    }

    public static void handlePushIntent(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            Parcelable parcelableExtra = intent.getParcelableExtra("push_data");
            if (parcelableExtra instanceof PushBody) {
                PushBody pushBody = (PushBody) parcelableExtra;
                openPush(activity, pushBody);
                // Removing the extra after opening keeps a later call on the same intent from
                // opening the push twice.
                intent.removeExtra("push_data");
            }
        }
    }

    public static void openPush(Context mContext, PushBody body) {
        List<NewsBean> news = body.getNews();
        // Zero articles, several articles or a null list skip navigation; the id is still passed
        // on below.
        if (news != null && news.size() == 1) {
            NewsBean newsBean = news.get(0);
            if (newsBean != null && !TextUtils.isEmpty(newsBean.getUrl())) {
                Router.with(mContext)
                        .to(newsBean.getUrl());
            }
        }
        // Runs for every body, whether or not navigation happened.
        new OpenNewsApi(null).exe(body.getId());
    }
}
