package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the news home endpoints — the channel
 * (nav) list and each account's channel choice, channel article lists (with the channel's column cards
 * from {@link SubscriptionEndpoints}), hot words and the red packet. Seeded from apiserver/news.json.
 */
class NewsEndpoints {

    /** One account's channel choice, as update_by_user last sent it. */
    static class NavChoice {
        int version;
        List<String> selected = new ArrayList<>();
        List<String> unselected = new ArrayList<>();
    }

    static void register(final ApiServer server) {
        final JsonObject news = load();
        final Map<String, NavChoice> choices = new HashMap<>();

        server.handle("/api/app_nav/list", call -> {
            NavChoice choice = choices.get(call.session.account_id);
            Map<String, JsonObject> byId = new LinkedHashMap<>();
            for (JsonElement e : news.getAsJsonArray("channels")) {
                byId.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject().deepCopy());
            }
            JsonArray nav = new JsonArray();
            if (choice != null) {
                // The account's order: its selected channels, then the unselected ones, then any
                // channel it has not seen yet.
                for (String id : choice.selected) {
                    add(nav, byId.remove(id), true);
                }
                for (String id : choice.unselected) {
                    add(nav, byId.remove(id), false);
                }
            }
            for (JsonObject channel : byId.values()) {
                add(nav, channel, channel.get("selected").getAsBoolean());
            }
            Map<String, Object> data = new HashMap<>();
            data.put("nav_version", choice != null ? choice.version : news.get("nav_version").getAsInt());
            data.put("nav", nav);
            return data;
        });
        server.handle("/api/app_nav/update_by_user", call -> {
            NavChoice choice = new NavChoice();
            choice.selected = ids(call.param("selected_ids"));
            choice.unselected = ids(call.param("unselected_ids"));
            choice.version = Integer.parseInt(call.required("nav_version")) + 1;
            choices.put(call.session.account_id, choice);
            return null;
        });
        server.handle("/api/article/channel_list", call -> {
            String channelId = call.required("channel_id");
            JsonObject channel = null;
            for (JsonElement e : news.getAsJsonArray("channels")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(channelId)) {
                    channel = e.getAsJsonObject();
                }
            }
            if (channel == null) {
                throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "频道不存在");
            }
            String start = call.param("start");
            Map<String, Object> data = new HashMap<>();
            Map<String, Object> info = new HashMap<>();
            info.put("id", channelId);
            info.put("name", channel.get("name").getAsString());
            info.put("focus_carousel", true);
            info.put("mode", 0);
            data.put("channel", info);
            // Focus pictures come with the first page only.
            data.put("focus_list", start == null ? page(news.getAsJsonArray("focus"), channelId, null, Integer.MAX_VALUE)
                    : new JsonArray());
            data.put("article_list", page(news.getAsJsonArray("articles"), channelId, start, size(call)));
            // The channel's column cards come with the first page.
            JsonArray widgets = new JsonArray();
            for (JsonElement e : news.getAsJsonArray("column_widgets")) {
                if (start == null && e.getAsJsonObject().get("channel_id").getAsString().equals(channelId)) {
                    widgets.add(server.subscriptions.widget(e.getAsJsonObject().get("column_id").getAsString(), call));
                }
            }
            data.put("column_widget", widgets);
            return data;
        });
        server.handle("/api/hot_word/list", call -> {
            List<Map<String, Object>> words = new ArrayList<>();
            for (JsonElement e : news.getAsJsonArray("hot_words")) {
                Map<String, Object> word = new HashMap<>();
                word.put("content", e.getAsString());
                words.add(word);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("hot_word_list", words);
            return data;
        });
        server.handle("/api/account/red_packet", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("red_packet", news.get("red_packet"));
            return data;
        });
    }

    private static void add(JsonArray nav, JsonObject channel, boolean selected) {
        if (channel != null) {
            // A collapsed channel cannot be unsubscribed.
            channel.addProperty("selected", selected || channel.get("collapsed").getAsBoolean());
            nav.add(channel);
        }
    }

    private static List<String> ids(String joined) {
        return joined == null || joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    private static int size(ApiServer.Call call) {
        String size = call.param("size");
        return size == null ? 20 : Integer.parseInt(size);
    }

    /** The channel's items below sort_number start (all when null), newest first, at most size. */
    private static JsonArray page(JsonArray items, String channelId, String start, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("channel_id").getAsString().equals(channelId)
                    && (start == null || item.get("sort_number").getAsLong() < Long.parseLong(start))) {
                list.add(item);
            }
        }
        list.sort((a, b) -> Long.compare(b.get("sort_number").getAsLong(), a.get("sort_number").getAsLong()));
        JsonArray page = new JsonArray();
        for (int i = 0; i < list.size() && i < size; i++) {
            page.add(list.get(i));
        }
        return page;
    }

    private static JsonObject load() {
        try (InputStream in = NewsEndpoints.class.getResourceAsStream("/apiserver/news.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
