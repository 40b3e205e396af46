package com.torvavel.news.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.ColumnWidget;
import com.selrovel.daily.news.ui.holder.NewsColumnHolder;
import com.torvavel.news.subscription.home.SubscriptionRemoteDataSource;
import com.torvavel.news.subscription.home.SubscriptionResponse;
import com.torvavel.news.subscription.more.column.ColumnResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColumnSubscribeTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        int port = server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        UserBiz.get().logout();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    @Test
    public void subscribeTapIsKeptAndTheNextColumnListShowsItSubscribed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        NewsColumnHolder holder = new NewsColumnHolder(list);
        // Attached, so ButterKnife's click guard is re-armed for the next tests.
        list.addView(holder.itemView);
        holder.bindData(new Gson().fromJson("{\"column_id\":\"103\",\"column_name\":\"红船观察\",\"subscribe_count\":0}", ColumnWidget.class));
        TextView button = holder.itemView.findViewById(R.id.tv_subscribe);

        button.performClick();
        for (int i = 0; i < 500 && !"已订阅".contentEquals(button.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("已订阅", button.getText().toString());

        // The next column list shows it subscribed.
        final List<SubscriptionResponse.DataBean> page = new ArrayList<>();
        new SubscriptionRemoteDataSource().createFirstPageRequest(new EmptyCallback<SubscriptionResponse.DataBean>() {
            @Override
            public void onSuccess(SubscriptionResponse.DataBean data) {
                page.add(data);
            }
        }).exe();
        for (int i = 0; i < 500 && page.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ColumnResponse.DataBean.ColumnBean column = page.get(0).elements.get(2);
        assertEquals(103, column.id);
        assertTrue(column.subscribed);
        assertEquals(1, column.subscribe_count);
        assertFalse(page.get(0).elements.get(0).subscribed);
    }
}
