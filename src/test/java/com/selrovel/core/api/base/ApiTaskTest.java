/*
 * Runs the API task layer against a local ApiServer: a first request that opens a guest session,
 * an expired session that is recreated with the call answered once, an error code passed to
 * onError with the server's message, cancelling by tag, and a ProgressRequestBody written twice.
 * setUp points AppConfig at the server over plain HTTP and logs out, so each test starts without a
 * session. tearDown stops the server and empties KeyValueStore's static map. Result records
 * callback outcomes and waits by idling the main looper, where the callbacks run.
 */
package com.selrovel.core.api.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.request.UrlCheckRequest;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.domain.UrlCheckBean;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiTaskTest {

    private ApiServer server;

    /** Records what reaches the callback, and on which thread. */
    static class Result<T> implements ApiCallback<T> {
        T data;
        String errMsg;
        int errCode;
        /**
         * Counts callbacks of every kind together, so a request delivered twice or delivered and
         * also cancelled would show 2.
         */
        int calls;
        boolean canceled;
        boolean onMainThread;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done();
        }

        @Override
        public void onError(String errMsg, int errCode) {
            this.errMsg = errMsg;
            this.errCode = errCode;
            done();
        }

        @Override
        public void onCancel() {
            canceled = true;
            done();
        }

        /**
         * Every outcome ends here; it records whether the latest callback ran on the main looper's
         * thread.
         */
        private void done() {
            calls++;
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
        }

        /**
         * Tries up to 500 times at 10 ms each, idling the main looper every round so posted
         * callbacks can run. After about five seconds without a callback it still returns, leaving
         * the fields at their defaults for the assertions to catch.
         */
        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 500 && calls == 0; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Port 0 asks for any free port, and start returns the one chosen, which then goes into
        // the host setting.
        int port = server.start(0);
        AppUtils.init((Application) RuntimeEnvironment.getApplication());
        AppConfig.init(RuntimeEnvironment.getApplication());
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        // Logging out first makes sure no session id is left over from an earlier test.
        UserBiz.get().logout();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The stores are kept across tests; they belong to this test's Application.
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Sends one URL check and waits for it, so a guest session exists before the test body runs.
     */
    private void startSession() throws InterruptedException {
        Result<UrlCheckBean> first = new Result<>();
        new UrlCheckRequest(first).exe("https://news.example/");
        first.await();
    }

    @Test
    public void firstRequestCreatesGuestSessionThenDeliversData() throws Exception {
        Result<UrlCheckBean> result = new Result<>();
        new UrlCheckRequest(result).exe("https://www.news.example/a.html");
        result.await();

        assertEquals("true", result.data.getPass());
        assertTrue(result.onMainThread);
        // The session id the client now holds must be one the server has recorded.
        assertTrue(server.state.sessions.containsKey(UserBiz.get().getSessionId()));
        assertTrue(UserBiz.get().isAnonymous());
    }

    @Test
    public void expiredSessionIsRecreatedAndRequestRepeatedOnce() throws Exception {
        startSession();
        String oldSession = UserBiz.get().getSessionId();
        // After the sessions expire, a handler that counts its hits is installed, so the test can
        // tell how often the request got through.
        server.expireSessions();
        final int[] hits = {0};
        server.handle("/api/test/hits", call -> String.valueOf(++hits[0]));

        Result<String> result = new Result<>();
        // An anonymous GetTask with no parameters that only names the counting endpoint.
        new GetTask<String>(result) {
            @Override
            protected void onSetupParams(Object... params) {
            }

            @Override
            protected String getApi() {
                return "/api/test/hits";
            }
        }.exe();
        result.await();
        // After the first callback, extra time and another idle leave room for a second delivery,
        // which would push calls above 1.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, result.calls);
        assertEquals("1", result.data);
        assertEquals(1, hits[0]);
        assertNotEquals(oldSession, UserBiz.get().getSessionId());
    }

    @Test
    public void errorCodeReachesErrorPathWithServerMessage() throws Exception {
        Result<UrlCheckBean> result = new Result<>();
        // An empty url makes the server answer with an error code and its own message, and both
        // must reach onError unchanged.
        new UrlCheckRequest(result).exe("");
        result.await();

        assertNull(result.data);
        assertEquals(10010, result.errCode);
        assertEquals("缺少参数url", result.errMsg);
    }

    @Test
    public void requestCancelledByTagNeverDeliversData() throws Exception {
        startSession();
        Object tag = new Object();
        Result<UrlCheckBean> result = new Result<>();
        new UrlCheckRequest(result).setTag(tag).exe("https://news.example/");
        // Cancels right after exe, before await lets any response be delivered, so only onCancel
        // may fire.
        RequestTracker.getInstance().cancel(tag);
        result.await();

        assertNull(result.data);
        assertNull(result.errMsg);
        assertTrue(result.canceled);
    }

    @Test
    public void anUploadBodyWrittenAgainAsOnARetrySendsItsBytesToTheNewConnection() throws Exception {
        // A plain body is wrapped with a null listener and written first to a throwaway buffer and
        // then to a second one, as a retry would do; the second sink must still receive every
        // byte.
        okhttp3.RequestBody body = new com.selrovel.core.api.okhttp.ProgressRequestBody(
                okhttp3.RequestBody.create(okhttp3.MediaType.parse("image/jpeg"), "picture"), null);
        body.writeTo(new okio.Buffer());
        okio.Buffer retry = new okio.Buffer();
        body.writeTo(retry);

        assertEquals("picture", retry.readUtf8());
    }
}
