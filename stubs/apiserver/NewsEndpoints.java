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
import java.util.function.Predicate;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the news home endpoints — the channel
 * (nav) list and each account's channel choice, channel article lists (the home channels and the
 * cities' channels, with the channel's recommend entries and their articles), the picture (atlas)
 * articles, the interest words each account saved and the articles of their channels, hot words and
 * the red packet; the channel's column cards, the red-boat channel's articles with its classes, and
 * each class's columns (of {@link SubscriptionEndpoints}). Seeded from apiserver/news.json.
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
        // Saved interest word ids per account.
        final Map<String, List<String>> savedWords = new HashMap<>();
        final JsonArray allChannels = news.getAsJsonArray("channels").deepCopy();
        allChannels.addAll(news.getAsJsonArray("city_channels"));
        final JsonArray articles = news.getAsJsonArray("articles");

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
            for (JsonElement e : allChannels) {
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
            info.put("mode", channel.has("mode") ? channel.get("mode").getAsInt() : 0);
            data.put("channel", info);
            // Focus pictures and recommend entries come with the first page only.
            boolean first = start == null || start.isEmpty();
            data.put("focus_list", first ? focus(server, page(news.getAsJsonArray("focus"), item -> inChannel(item, channelId), null, Integer.MAX_VALUE))
                    : new JsonArray());
            JsonArray recommends = new JsonArray();
            for (JsonElement e : news.getAsJsonArray("recommends")) {
                if (first && inChannel(e.getAsJsonObject(), channelId)) {
                    JsonObject recommend = e.getAsJsonObject().deepCopy();
                    recommend.remove("article_ids");
                    recommend.addProperty("pic_url", server.baseUrl() + recommend.get("pic_url").getAsString());
                    recommends.add(recommend);
                }
            }
            data.put("recommend_list", recommends);
            data.put("article_list", pictures(server, page(articles, item -> inChannel(item, channelId), start, size(call))));
            // The channel's column cards come with the first page.
            JsonArray widgets = new JsonArray();
            for (JsonElement e : news.getAsJsonArray("column_widgets")) {
                if (first && e.getAsJsonObject().get("channel_id").getAsString().equals(channelId)) {
                    widgets.add(server.subscriptions.widget(e.getAsJsonObject().get("column_id").getAsString(), call));
                }
            }
            data.put("column_widget", widgets);
            return data;
        });
        server.handle("/api/channel_recommend/article_list", call -> {
            String recommendId = call.required("recommend_id");
            for (JsonElement e : news.getAsJsonArray("recommends")) {
                JsonObject recommend = e.getAsJsonObject();
                if (recommend.get("id").getAsString().equals(recommendId)) {
                    JsonArray list = new JsonArray();
                    for (JsonElement id : recommend.getAsJsonArray("article_ids")) {
                        for (JsonElement article : articles) {
                            if (article.getAsJsonObject().get("id").equals(id)) list.add(article);
                        }
                    }
                    Map<String, Object> data = new HashMap<>();
                    data.put("article_list", pictures(server, list));
                    return data;
                }
            }
            throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "推荐位不存在");
        });
        // The atlas articles (doc_type 4), of one channel when channel_id is given.
        server.handle("/api/article/random_pic_list", call -> {
            String channelId = call.param("channel_id");
            Map<String, Object> data = new HashMap<>();
            data.put("article_list", pictures(server, page(articles, item -> item.get("doc_type").getAsInt() == 4
                    && (channelId == null || inChannel(item, channelId)), call.param("start"), size(call))));
            return data;
        });
        server.handle("/api/proposal_word/is_setted", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("is_setted", savedWords.containsKey(call.session.account_id));
            return data;
        });
        server.handle("/api/proposal_word/list", call -> {
            List<String> saved = savedWords.getOrDefault(call.session.account_id, new ArrayList<>());
            JsonArray words = new JsonArray();
            for (JsonElement e : news.getAsJsonArray("proposal_words")) {
                JsonObject word = e.getAsJsonObject().deepCopy();
                word.remove("channel_ids");
                // The user centre's word bean reads the name as content.
                word.add("content", word.get("name"));
                word.addProperty("selected", saved.contains(word.get("id").getAsString()));
                words.add(word);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("proposal_word_list", words);
            return data;
        });
        server.handle("/api/proposal_word/save", call -> {
            savedWords.put(call.session.account_id, ids(call.param("ids")));
            return null;
        });
        // The articles of the channels of the account's saved words, newest first.
        server.handle("/api/proposal_word/recommend_articles", call -> {
            List<String> saved = savedWords.getOrDefault(call.session.account_id, new ArrayList<>());
            List<String> channels = new ArrayList<>();
            for (JsonElement e : news.getAsJsonArray("proposal_words")) {
                if (saved.contains(e.getAsJsonObject().get("id").getAsString())) {
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("channel_ids")) {
                        channels.add(id.getAsString());
                    }
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("article_list", pictures(server, page(articles,
                    item -> channels.contains(item.get("channel_id").getAsString()), call.param("start"), size(call))));
            return data;
        });
        server.handle("/api/red_boat/article_list", call -> {
            JsonObject channel = null;
            for (JsonElement e : news.getAsJsonArray("channels")) {
                if ("redboat".equals(e.getAsJsonObject().get("nav_type").getAsString())) {
                    channel = e.getAsJsonObject();
                }
            }
            String channelId = channel.get("id").getAsString();
            String start = call.param("start");
            Map<String, Object> info = new HashMap<>();
            info.put("id", channelId);
            info.put("name", channel.get("name").getAsString());
            Map<String, Object> data = new HashMap<>();
            data.put("channel", info);
            data.put("focus_list", start == null ? focus(server, page(news.getAsJsonArray("focus"), item -> inChannel(item, channelId), null, Integer.MAX_VALUE))
                    : new JsonArray());
            data.put("article_list", pictures(server, page(articles, item -> inChannel(item, channelId), start, size(call))));
            data.put("class_list", news.getAsJsonArray("red_boat_classes"));
            return data;
        });
        server.handle("/api/red_boat/red_boat_columns", call -> {
            String classId = call.required("class_id");
            JsonArray columns = new JsonArray();
            for (JsonElement e : news.getAsJsonArray("red_boat_classes")) {
                if (e.getAsJsonObject().get("class_id").getAsString().equals(classId)) {
                    // The class's columns as the subscription endpoints hold them now.
                    for (JsonElement id : e.getAsJsonObject().getAsJsonArray("column_ids")) {
                        columns.add(server.subscriptions.columns.get(id.getAsString()));
                    }
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("red_boat_columns", columns);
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

    private static boolean inChannel(JsonObject item, String channelId) {
        return item.get("channel_id").getAsString().equals(channelId);
    }

    /** The list pictures of the server's own (/pic/...) at its address; an atlas counts its pictures. */
    private static JsonArray pictures(ApiServer server, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonArray pics = new JsonArray();
            for (JsonElement pic : item.getAsJsonArray("list_pics")) {
                pics.add(server.served(pic.getAsString()));
            }
            item.add("list_pics", pics);
            if (item.get("doc_type").getAsInt() == 4) {
                item.addProperty("album_image_count", pics.size());
            }
            out.add(item);
        }
        return out;
    }

    /** The focus pictures of the server's own (/pic/...) at its address. */
    private static JsonArray focus(ApiServer server, JsonArray items) {
        JsonArray out = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            item.addProperty("image_url", server.served(item.get("image_url").getAsString()));
            out.add(item);
        }
        return out;
    }

    /** The items that filter takes below sort_number start (all when null or empty), newest first, at most size. */
    private static JsonArray page(JsonArray items, Predicate<JsonObject> filter, String start, int size) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (filter.test(item)
                    && (start == null || start.isEmpty() || item.get("sort_number").getAsLong() < Long.parseLong(start))) {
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
