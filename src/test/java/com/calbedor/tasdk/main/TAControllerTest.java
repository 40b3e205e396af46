/*
 * Drives the analytics SDK against a local HTTP server to show that recorded events stay in the
 * EventStore while the server answers anything but "ok", and are removed once it does. The handler
 * keeps every body posted to /ta/upload and replies with whatever the answer field holds at that
 * moment. That lets the test switch the reply between the upload started by coming to the
 * foreground and the one started by going to the background. Each asynchronous effect is awaited
 * with a polling helper that gives up after ten seconds.
 */
package com.calbedor.tasdk.main;

import android.app.Activity;
import android.app.Application;

import com.calbedor.tasdk.entity.ObjectType;
import com.calbedor.tasdk.entity.TRSOperationInfo;
import com.calbedor.tasdk.network.EventStore;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TAControllerTest {
    /**
     * Filled on the server's handler thread and read on the test thread, hence a copy-on-write
     * list.
     */
    private final List<String> uploads = new CopyOnWriteArrayList<>();
    /**
     * Volatile so that a change made by the test is seen by the next request on the server thread;
     * it must be set before any request arrives, since the handler calls getBytes on it.
     */
    private volatile String answer;
    private HttpServer server;

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void eventsWaitInTheStoreUntilTheServerAnswersOk() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() when
        // the upload URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String body = read(exchange.getRequestBody());
            // Every path gets a reply, but only upload bodies are kept for the assertions.
            if (exchange.getRequestURI().getPath().equals("/ta/upload")) uploads.add(body);
            byte[] reply = answer.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        // Any reply other than "ok" counts as a refusal, so the event recorded below must survive
        // the first uploads.
        answer = "busy";
        Application app = RuntimeEnvironment.getApplication();
        // The SDK keeps one tracker per process: forget one an earlier test's screens made
        java.lang.reflect.Field tracker = TAController.class.getDeclaredField("sTAService");
        tracker.setAccessible(true);
        tracker.set(null, null);
        // The SDK takes its upload URL in the second parameter.
        TAController.init("key", "http://127.0.0.1:" + server.getAddress().getPort() + "/ta/upload",
                "platform", "channel", "user", "device", app);
        EventStore store = new EventStore(app);
        assertTrue(store.queryAll().isEmpty());
        TAController.recordGeneral(new TRSOperationInfo("A0001", "新闻详情页", ObjectType.NewsType, "42", "7"));
        // Recording does not finish inside recordGeneral, so the store is polled until the single
        // row appears.
        waitFor(() -> store.queryAll().size() == 1);

        // Coming to the foreground starts an upload; a refused one keeps the events.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // Waits until at least ten upload bodies have arrived; the short sleep after it leaves
        // time for an upload still being handled before the store is read.
        waitFor(() -> uploads.size() >= 10);
        Thread.sleep(200);
        assertTrue(store.queryAll().stream().anyMatch(r -> "A0001".equals(r.getEventCode())));
        // The first upload body is parsed as a JSON array, and the code and object id given to
        // recordGeneral must appear in it as se_code and se_oid.
        JsonArray sent = new JsonParser().parse(uploads.get(0)).getAsJsonArray();
        assertTrue(sent.toString().contains("\"se_code\":\"A0001\""));
        assertTrue(sent.toString().contains("\"se_oid\":\"42\""));

        // Going to the background uploads again; "ok" removes them.
        answer = "ok";
        // Pausing and stopping the only activity sends the app to the background, which starts
        // another upload that is now answered "ok".
        activity.pause().stop();
        waitFor(() -> store.queryAll().isEmpty());
        assertFalse(uploads.get(uploads.size() - 1).isEmpty());
        assertEquals(0, store.queryAll().size());
    }

    /**
     * Checks the condition every 20 ms and throws AssertionError once 10 seconds have passed; a
     * condition that is already true returns at once.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns no more bytes, then decodes the
     * whole body as UTF-8.
     */
    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }
}
