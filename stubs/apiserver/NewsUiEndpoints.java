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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the news search screen's article search
 * over the articles of apiserver/news.json. A title matches when it contains the keyword; sort_by
 * 0 orders by how often the keyword occurs (then as seeded), 1 by time (sort_number, newest first).
 * Pages start at "from"; each title carries the keyword's places as highlight_fields.
 */
class NewsUiEndpoints {

    static void register(final ApiServer server) {
        final JsonArray articles = load().getAsJsonArray("articles");

        server.handle("/api/article/search", call -> {
            final String keyword = call.required("keyword");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : articles) {
                JsonObject article = e.getAsJsonObject();
                if (article.get("list_title").getAsString().contains(keyword)) {
                    found.add(article);
                }
            }
            if ("1".equals(call.param("sort_by"))) {
                found.sort((a, b) -> Long.compare(b.get("sort_number").getAsLong(), a.get("sort_number").getAsLong()));
            } else {
                found.sort((a, b) -> places(b, keyword).size() - places(a, keyword).size());
            }
            int from = call.param("from") == null ? 0 : Integer.parseInt(call.param("from"));
            int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
            JsonArray page = new JsonArray();
            for (int i = from; i < found.size() && i < from + size; i++) {
                JsonObject article = found.get(i).deepCopy();
                JsonArray highlights = new JsonArray();
                for (Integer start : places(article, keyword)) {
                    JsonObject highlight = new JsonObject();
                    highlight.addProperty("start", start);
                    highlight.addProperty("end", start + keyword.length());
                    highlight.addProperty("content", keyword);
                    highlights.add(highlight);
                }
                JsonObject fields = new JsonObject();
                fields.add("list_title", highlights);
                article.add("highlight_fields", fields);
                page.add(article);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("article_list", page);
            // The first page fixes the search time; later pages send it back.
            data.put("time_stamp", call.param("time_stamp") != null ? Long.parseLong(call.param("time_stamp"))
                    : System.currentTimeMillis());
            return data;
        });
    }

    private static List<Integer> places(JsonObject article, String keyword) {
        String title = article.get("list_title").getAsString();
        List<Integer> places = new ArrayList<>();
        for (int i = title.indexOf(keyword); i >= 0; i = title.indexOf(keyword, i + keyword.length())) {
            places.add(i);
        }
        return places;
    }

    private static JsonObject load() {
        try (InputStream in = NewsUiEndpoints.class.getResourceAsStream("/apiserver/news.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
