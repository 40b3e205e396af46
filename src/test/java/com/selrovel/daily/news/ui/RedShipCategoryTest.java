package com.selrovel.daily.news.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.bean.SeriableListBean;
import com.selrovel.daily.news.ui.activity.RedShipCategoryActvity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedShipCategoryTest {

    @Test
    public void allCategoriesShowsTheGridAndTheSubscriptionEntryOpensTheUpdates() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        SeriableListBean list = new SeriableListBean();
        list.classListBeans = new ArrayList<>();
        for (String name : new String[]{"订阅动态", "党建", "乡村", "文旅", "教育"}) {
            DataRedShipListBean.ClassListBean bean = new DataRedShipListBean.ClassListBean();
            bean.setClass_id(list.classListBeans.size() + 1);
            bean.setClass_name(name);
            bean.isSubscribe = "订阅动态".equals(name);
            list.classListBeans.add(bean);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("data", list);
        Router.with(app).setExtras(extras).to("/news/RedShipCategoryActvity");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RedShipCategoryActvity.class.getName(),
                app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        RedShipCategoryActvity activity = Robolectric.buildActivity(RedShipCategoryActvity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("文旅", ((TextView) grid.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());

        // The subscription entry opens the collection page on its updates.
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals("/user/center/my/collect", opened.getData().getPath());
        assertEquals(true, opened.getExtras().getBoolean("dymic"));
    }
}
