/*
 * Checks that the search-history DAO keeps its rows in the database across a reopen of
 * DatabaseHolder. The test saves, deletes, reopens, and then reads through a new DAO, so only what
 * reached the database can be counted.
 */
package com.selrovel.daily.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.selrovel.daily.db.bean.HistorySearchBean;
import com.selrovel.daily.db.dao.HistorySearchDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DatabaseHolderTest {

    @Before
    public void openDatabase() throws Exception {
        reopen();
    }

    /** Closes the database the holder keeps (if any) and opens it again, as a new app start does. */
    static void reopen() throws Exception {
        if (DatabaseHolder.getSession() != null) {
            DatabaseHolder.getSession().getDatabase().close();
        }
        Field session = DatabaseHolder.class.getDeclaredField("session");
        session.setAccessible(true);
        // The field is static, so both the instance and the value passed are null.
        session.set(null, null);
        DatabaseHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchHistoryKeepsSavedWordsAcrossReopen() throws Exception {
        HistorySearchDao dao = new HistorySearchDao();
        HistorySearchBean old = new HistorySearchBean("台风", 1000L);
        dao.save(old);
        dao.save(new HistorySearchBean("天气", 2000L));
        // The same word is saved a second time with a later time.
        dao.save(new HistorySearchBean("天气", 3000L));
        dao.deleteEntities(Arrays.asList(old));

        reopen();

        List<HistorySearchBean> list = new HistorySearchDao().loadAll();
        // "台风" was deleted, and the two saves of "天气" end as one row holding the later time, 3000,
        // so repeating a word does not add a second row.
        assertEquals(1, list.size());
        assertEquals("天气", list.get(0).getContent());
        assertEquals(3000L, list.get(0).getCreateTime());
    }
}
