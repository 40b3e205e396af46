package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the API server stand-in (see {@link ApiServer}): stands in for the TA analytics collector
 * that the TA SDK (com.calbedor.tasdk) uploads to. Events arrive as a JSON array at {@link #UPLOAD}
 * and are answered "ok"; the SDK's device-id form posts arrive at openapi/appDeviceId beside it.
 * Both are kept, so they can be read back.
 */
public class AnalyticsEndpoints {
    static final String PATH = "/ta/";
    public static final String UPLOAD = PATH + "upload";
    static final String DEVICE_ID = PATH + "openapi/appDeviceId";

    /** The events received, in order (the SDK's records). */
    public final List<JsonObject> events = new CopyOnWriteArrayList<>();
    /** The device-id posts received (their form fields). */
    public final List<Map<String, String>> deviceIds = new CopyOnWriteArrayList<>();

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getRawPath();
        byte[] body = ApiServer.readAll(exchange.getRequestBody());
        String answer;
        int status = 200;
        if (path.equals(UPLOAD)) {
            for (JsonElement event : new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonArray()) {
                events.add(event.getAsJsonObject());
            }
            answer = "ok";
        } else if (path.equals(DEVICE_ID)) {
            Map<String, String> form = new HashMap<>();
            ApiServer.parseForm(new String(body, StandardCharsets.UTF_8), form);
            deviceIds.add(form);
            answer = "{code:0}";
        } else {
            status = 404;
            answer = "";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
