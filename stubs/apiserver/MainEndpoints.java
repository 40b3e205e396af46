package apiserver;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the main screen's top bar — the
 * version of the service links (red dot on 服务 when newer than the app's), whether a push came
 * after the app's push timestamp — and the device id (did) upload, kept per account.
 */
class MainEndpoints {

    static void register(final ApiServer server) {
        final ApiServer.State state = server.state;
        final Map<String, String> dids = new HashMap<>();

        server.handle("/api/web_link/version", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("version", state.seed.get("web_link_version").getAsLong());
            return data;
        });
        server.handle("/api/account/point_notice", call -> {
            long pushTimestamp = parse(call.param("push_timestamp"));
            boolean newer = false;
            for (JsonElement message : state.seed.getAsJsonArray("push_messages")) {
                newer |= message.getAsJsonObject().get("created_at").getAsLong() > pushTimestamp;
            }
            Map<String, Object> data = new HashMap<>();
            data.put("point_notice", newer);
            return data;
        });
        server.handle("/api/digital_union/upload_did", call -> {
            String did = call.param("did");
            dids.put(call.session.account_id, did);
            Map<String, Object> data = new HashMap<>();
            data.put("key", "did");
            data.put("value", did);
            return data;
        });
    }

    private static long parse(String value) {
        try {
            return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
