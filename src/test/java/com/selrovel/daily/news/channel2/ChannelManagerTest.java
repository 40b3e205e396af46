/*
 * Checks that ChannelManager applies the server's channel list, and that a changed subscription is
 * saved both locally and on the server. Result turns an ApiCallback into something the test can
 * block on. loadNav fetches the nav list through AppNavList, installs it in the ChannelManager
 * singleton and returns the raw data. The test edits the selections, saves sort keys and sends
 * AppNavUpdate. It then polls ChannelDao until the io-thread write shows up, and reloads from the
 * server to see the choice kept with a raised version.
 */
package com.selrovel.daily.news.channel2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.db.dao.ChannelDao;
import com.selrovel.daily.news.api.AppNavList;
import com.selrovel.daily.news.api.AppNavUpdate;
import com.selrovel.daily.news.bean.DataChannelList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelManagerTest {

    private ApiServer server;

    /**
     * Keeps the success payload and sets done on success, error or cancel alike, so await stops on
     * any outcome. After an error or a cancel, data stays null.
     */
    static class Result<T> implements ApiCallback<T> {
        T data;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onError(String errMsg, int errCode) {
            done = true;
        }

        @Override
        public void onCancel() {
            done = true;
        }

        /**
         * Up to 500 rounds of a 10 ms sleep plus a main-looper idle, so callbacks delivered on the
         * main thread can run. It returns this, so the caller can read data in the same
         * expression.
         */
        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && !done; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        int port = server.start(0);
        AppUtils.init((Application) RuntimeEnvironment.getApplication());
        AppConfig.init(RuntimeEnvironment.getApplication());
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
        UserBiz.get().logout();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Labels each channel with + if selected and - if not, e.g. a selected 推荐 becomes 推荐+.
     */
    private static List<String> names(List<ChannelBean> channels) {
        List<String> names = new ArrayList<>();
        for (ChannelBean channel : channels) {
            names.add(channel.getName() + (channel.isSelected() ? "+" : "-"));
        }
        return names;
    }

    private DataChannelList loadNav() throws Exception {
        // The anonymous subclass's initializer starts the request with itself as the callback, so
        // the request runs as the object is built and await follows at once.
        DataChannelList data = new Result<DataChannelList>() {
            {
                new AppNavList(this).exe();
            }
        }.await().data;
        ChannelManager cm = ChannelManager.getInstance();
        cm.setChannels(data.getNav());
        cm.applyChannelList(data);
        return data;
    }

    /** Server channels are applied; a new subscription is saved to the database and sent to the server. */
    @Test
    public void changedSubscriptionIsStoredAndSentToServer() throws Exception {
        ChannelManager cm = ChannelManager.getInstance();
        loadNav();
        assertEquals("[推荐+, 要闻+, 本地+, 红船+]", names(cm.getSelectedChannels()).toString());
        // The first nav list from the server carries version 1.
        assertEquals(1, cm.getNavVersion());

        // In the channel editor: subscribe 图片 and drop 本地.
        List<ChannelBean> all = cm.getAllChannels();
        for (ChannelBean channel : all) {
            if ("图片".equals(channel.getName())) channel.setSelected(true);
            if ("本地".equals(channel.getName())) channel.setSelected(false);
        }
        // updateChannels is given the same list, edited in place, and reports true for the change.
        assertTrue(cm.updateChannels(all));
        ChannelManager.saveSortKeys(cm.getAllChannels());
        final ChannelManager manager = cm;
        new Result<Void>() {
            {
                // Sends the selected ids, the unselected ids and the current version, 1.
                new AppNavUpdate(this).exe(manager.getSelectedIds(), manager.getUnselectedIds(), manager.getNavVersion());
            }
        }.await();

        // The database is rewritten on an io thread.
        List<ChannelBean> stored = new ArrayList<>();
        // Polls up to 200 times, 10 ms apart, reading the DAO directly until both edits are
        // stored. No looper idling is needed because the write happens on an io thread.
        for (int i = 0; i < 200 && !(names(stored).contains("图片+") && names(stored).contains("本地-")); i++) {
            Thread.sleep(10);
            stored = new ChannelDao().loadAll();
        }
        cm.setChannels(stored);
        // Stored order: the selected channels with 图片 placed after 红船, then the unselected 本地 and
        // 视频.
        assertEquals("[推荐+, 要闻+, 红船+, 图片+, 本地-, 视频-]", names(cm.getAllChannels()).toString());

        // The next start gets the same choice from the server, with a new version.
        loadNav();
        assertEquals("[推荐+, 要闻+, 红船+, 图片+, 本地-, 视频-]", names(cm.getAllChannels()).toString());
        // After accepting the update the server reports version 2, up from 1.
        assertEquals(2, cm.getNavVersion());
    }
}
