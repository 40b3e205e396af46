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
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in (see {@link ApiServer}): column subscriptions over the columns of
 * apiserver/subscription.json. subscribe_action adds or removes a column for the session's account
 * (guests included) and moves the column's subscribe_count; first_page_info lists the columns, each
 * "subscribed" when the asking account holds it. A column's articles are the articles of
 * apiserver/news.json that carry its column_id: the column page (detail) shows the column with its
 * first page, article_list pages one column's articles after start, my_article_list pages the articles of
 * the asker's columns, and {@link #widget} is the
 * column card that a news list carries.
 */
class SubscriptionEndpoints {

    /** Columns by id, as seeded; subscribe_count changes with the requests. */
    final Map<String, JsonObject> columns = new LinkedHashMap<>();
    /** Column ids each account has subscribed. */
    final Map<String, Set<String>> subscribed = new HashMap<>();
    /** Articles that belong to a column, newest first. */
    final List<JsonObject> articles = new ArrayList<>();

    static SubscriptionEndpoints register(ApiServer server) {
        final SubscriptionEndpoints endpoints = new SubscriptionEndpoints();
        for (JsonElement e : load("subscription.json").getAsJsonArray("columns")) {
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
        for (JsonElement e : load("news.json").getAsJsonArray("articles")) {
            if (e.getAsJsonObject().has("column_id")) {
                endpoints.articles.add(e.getAsJsonObject());
            }
        }
        endpoints.articles.sort((a, b) -> Long.compare(b.get("sort_number").getAsLong(), a.get("sort_number").getAsLong()));
        server.handle("/api/column/detail", call -> {
            String id = call.required("column_id");
            JsonObject column = endpoints.columns.get(id);
            if (column == null) {
                throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "栏目不存在");
            }
            JsonObject data = column.deepCopy();
            // A column's pictures are its own, served under /pic/; a column without them is answered without.
            for (String picture : new String[]{"pic_url", "background_url"}) {
                if (column.has(picture)) {
                    data.addProperty(picture, server.baseUrl() + column.get(picture).getAsString());
                }
            }
            data.addProperty("subscribed", endpoints.of(call).contains(id));
            data.addProperty("share_url", "http://www.news.example/subscription/detail?id=" + id);
            JsonArray elements = endpoints.page(Collections.singleton(id), null, 10);
            data.addProperty("article_count", endpoints.page(Collections.singleton(id), null, Integer.MAX_VALUE).size());
            data.add("elements", elements);
            return data;
        });
        server.handle("/api/column/article_list", call -> {
            String size = call.param("size");
            JsonObject data = new JsonObject();
            data.add("elements", endpoints.page(Collections.singleton(call.required("column_id")), call.param("start"), size == null ? 10 : Integer.parseInt(size)));
            return data;
        });
        server.handle("/api/column/my_article_list", call -> {
            String size = call.param("size");
            JsonObject data = new JsonObject();
            data.add("elements", endpoints.page(endpoints.of(call), call.param("start"), size == null ? 10 : Integer.parseInt(size)));
            return data;
        });
        return endpoints;
    }

    /** The articles of the given columns below sort_number start (all when null), at most size. */
    JsonArray page(Set<String> columnIds, String start, int size) {
        JsonArray page = new JsonArray();
        for (JsonObject article : articles) {
            if (page.size() < size && columnIds.contains(article.get("column_id").getAsString())
                    && (start == null || article.get("sort_number").getAsLong() < Long.parseLong(start))) {
                page.add(article);
            }
        }
        return page;
    }

    /** The card of a column in a news list, as the asker sees it: name, subscribers, subscribed, articles. */
    JsonObject widget(String columnId, ApiServer.Call call) {
        JsonObject column = columns.get(columnId);
        JsonObject widget = new JsonObject();
        widget.addProperty("column_id", columnId);
        widget.addProperty("column_name", column.get("name").getAsString());
        widget.addProperty("subscribe_count", column.get("subscribe_count").getAsInt());
        widget.addProperty("subscribed", of(call).contains(columnId));
        widget.add("article_list", page(Collections.singleton(columnId), null, Integer.MAX_VALUE));
        return widget;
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

    private static JsonObject load(String name) {
        try (InputStream in = SubscriptionEndpoints.class.getResourceAsStream("/apiserver/" + name)) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
