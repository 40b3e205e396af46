package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in (see {@link ApiServer}): column subscriptions over the columns of
 * apiserver/subscription.json. subscribe_action adds or removes a column for the session's account
 * (guests included) and moves the column's subscribe_count; first_page_info lists the columns, each
 * "subscribed" when the asking account holds it.
 */
class SubscriptionEndpoints {

    /** Columns by id, as seeded; subscribe_count changes with the requests. */
    final Map<String, JsonObject> columns = new LinkedHashMap<>();
    /** Column ids each account has subscribed. */
    final Map<String, Set<String>> subscribed = new HashMap<>();

    static SubscriptionEndpoints register(ApiServer server) {
        final SubscriptionEndpoints endpoints = new SubscriptionEndpoints();
        for (JsonElement e : load().getAsJsonArray("columns")) {
            JsonObject column = e.getAsJsonObject();
            endpoints.columns.put(column.get("id").getAsString(), column);
        }
        server.handle("/api/column/subscribe_action", call -> {
            String id = call.required("column_id");
            JsonObject column = endpoints.columns.get(id);
            if (column == null) {
                throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "栏目不存在");
            }
            Set<String> mine = endpoints.of(call);
            boolean changed = Boolean.parseBoolean(call.required("do_subscribe")) ? mine.add(id) : mine.remove(id);
            if (changed) {
                int count = column.get("subscribe_count").getAsInt();
                column.addProperty("subscribe_count", mine.contains(id) ? count + 1 : count - 1);
            }
            return null;
        });
        server.handle("/api/column/first_page_info", call -> {
            Set<String> mine = endpoints.of(call);
            JsonArray elements = new JsonArray();
            for (Map.Entry<String, JsonObject> entry : endpoints.columns.entrySet()) {
                JsonObject column = entry.getValue().deepCopy();
                column.addProperty("subscribed", mine.contains(entry.getKey()));
                elements.add(column);
            }
            JsonObject data = new JsonObject();
            data.add("elements", elements);
            return data;
        });
        return endpoints;
    }

    /** The column ids the calling session's account has subscribed. */
    Set<String> of(ApiServer.Call call) {
        String account = call.session == null ? "" : call.session.account_id;
        Set<String> mine = subscribed.get(account);
        if (mine == null) {
            mine = new HashSet<>();
            subscribed.put(account, mine);
        }
        return mine;
    }

    private static JsonObject load() {
        try (InputStream in = SubscriptionEndpoints.class.getResourceAsStream("/apiserver/subscription.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
