/*
 * Runs the image-pick flow from a web page through to its callback. The page in BrowserActivity
 * asks the ltj bridge to select an image, and the started intent resolves to MediaSelectActivity.
 * The picker shows rows, a tap and a confirm produce its result, and that result is handed back to
 * the browser, which passes the chosen Uri to the page. MediaStore is replaced by MediaProvider
 * under the authority "media", seeded with two images with different date_added values. RxJava's
 * io scheduler is swapped for trampoline so io work runs on the calling thread, and tearDown
 * resets the plugins.
 */
package com.selrovel.core.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;

import com.selrovel.core.R;
import com.selrovel.core.domain.MediaEntity;
import com.selrovel.core.ui.widget.ZBWebView;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.webjs.WebJsBridge;

import io.reactivex.Scheduler;
import io.reactivex.functions.Function;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaSelectActivityTest {

    /** MediaStore under Robolectric: its two image tables in an in-memory database. */
    public static class MediaProvider extends ContentProvider {
        /**
         * The database is in memory, so each provider created in setUp starts empty.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            // The column names are the MediaStore.Images.Media ones that addImage fills.
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, _size INTEGER, date_added INTEGER)");
            db.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, image_id INTEGER, _data TEXT)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The table is picked by the last path segment; EXTERNAL_CONTENT_URI ends in "media",
            // so image queries read the media table. groupBy and having are always null.
            return db.query(uri.getLastPathSegment(), projection, selection, args, null, null, sortOrder);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the Uri, e.g. the first insert gives .../media/1; a
            // failed insert returns -1 and gives .../-1.
            return Uri.withAppendedPath(uri, Long.toString(db.insert(uri.getLastPathSegment(), null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        RxJavaPlugins.setIoSchedulerHandler(new Function<Scheduler, Scheduler>() {
            @Override
            public Scheduler apply(Scheduler scheduler) {
                return Schedulers.trampoline();
            }
        });
        // Registering under "media", the MediaStore authority, sends resolver calls for MediaStore
        // Uris to this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // The date_added values 100 and 200 give the two rows a definite order.
        addImage("/sdcard/DCIM/old.jpg", 100);
        addImage("/sdcard/DCIM/new.jpg", 200);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
    }

    /**
     * The display name is the path's last segment, e.g. "old.jpg", and every image gets the same
     * size of 1024.
     */
    private void addImage(String path, long dateAdded) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, path);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, Uri.parse(path).getLastPathSegment());
        values.put(MediaStore.Images.Media.SIZE, 1024);
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    @Test
    public void pageSelectsAnImageAndGetsItsUriBack() {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent().putExtra("data", "https://www.news.example/a/1.html")).setup().get();
        // Drains work the activity posted during setup before the bridge is called.
        shadowOf(Looper.getMainLooper()).idle();
        ZBWebView webView = (ZBWebView) browser.findViewById(R.id.web_view);
        ((WebJsBridge) shadowOf(webView).getJavascriptInterface("ltj")).ltj_js_selectImage();

        // 路由经清单的 intent-filter 找到媒体选择页
        ShadowActivity.IntentForResult request = shadowOf(browser).getNextStartedActivityForResult();
        assertEquals(MediaSelectActivity.class.getName(), browser.getPackageManager()
                .resolveActivity(request.intent, 0).activityInfo.name);

        // The picker gets a copy of the request intent.
        MediaSelectActivity picker = Robolectric.buildActivity(MediaSelectActivity.class, new Intent(request.intent)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) picker.findViewById(R.id.rv_media);
        assertEquals(2, list.getAdapter().getItemCount());
        // Measuring and laying out with a fixed 480x800 box makes the RecyclerView create its row
        // views; before layout, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // 新的在前：点第二张（old.jpg），确定
        list.getChildAt(1).performClick();
        picker.findViewById(R.id.tv_media_confirm).performClick();

        ShadowActivity shadowPicker = shadowOf(picker);
        assertEquals(Activity.RESULT_OK, shadowPicker.getResultCode());
        // The picker returns its choice as a parcelable list under "key_data".
        ArrayList<MediaEntity> result = shadowPicker.getResultIntent().getParcelableArrayListExtra("key_data");
        assertEquals(1, result.size());
        assertEquals("/sdcard/DCIM/old.jpg", result.get(0).getPath());

        // receiveResult hands the picker's code and intent back to the browser as the answer to
        // that request.
        shadowOf(browser).receiveResult(request.intent, shadowPicker.getResultCode(), shadowPicker.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The expected callback is built from the returned entity's Uri, so the check does not
        // depend on the Uri's exact form.
        assertEquals("javascript:callback_ltj_js_selectImage('" + result.get(0).getUri() + "');",
                shadowOf(webView).getLastLoadedUrl());
    }
}
