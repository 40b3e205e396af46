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
import java.util.Map;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the local, find and video pages — the
 * area (city) tree (a paper's page served under /paper/), the city each account saved, the discovery page and its notice board, and the
 * video and live lists. Data from apiserver/daily.json; lists are ordered by sort_number, highest
 * first, and paged by size and start (the sort_number of the last item already shown).
 */
class DailyEndpoints {

    static void register(final ApiServer server) {
        final JsonObject data = load();
        final Map<String, String> savedLocations = new HashMap<>();

        server.handle("/api/area/list", call -> {
            JsonObject answer = new JsonObject();
            answer.add("areas", served(server, data.getAsJsonArray("areas")));
            return answer;
        });
        server.handle("/api/area/location_save", call -> {
            savedLocations.put(call.session.account_id, call.required("location"));
            return null;
        });
        server.handle("/api/article/discovery_list", call -> {
            JsonObject discovery = data.getAsJsonObject("discovery");
            JsonObject answer = new JsonObject();
            if (call.param("start") == null) {
                answer.add("notice_list", pictures(server, discovery.getAsJsonArray("notice_list"), "image_url"));
                answer.add("proposal_list", pictures(server, discovery.getAsJsonArray("proposal_list"), "pic_url"));
            }
            answer.add("article_list", page(server, discovery.getAsJsonArray("article_list"), call));
            return answer;
        });
        server.handle("/api/article/notice_focus_list", call -> {
            JsonObject answer = new JsonObject();
            answer.add("focus_list", pictures(server,
                    page(server, data.getAsJsonObject("discovery").getAsJsonArray("notice_list"), call), "image_url"));
            return answer;
        });
        server.handle("/api/article/video_list", call -> articles(server, data.getAsJsonArray("video_list"), call));
        server.handle("/api/article/live_list", call -> articles(server, data.getAsJsonArray("live_list"), call));
    }

    private static JsonObject articles(ApiServer server, JsonArray list, ApiServer.Call call) {
        JsonObject answer = new JsonObject();
        answer.add("article_list", page(server, list, call));
        return answer;
    }

    /** The items after start (sort_number below it), at most size of them. */
    private static JsonArray page(ApiServer server, JsonArray list, ApiServer.Call call) {
        String start = call.param("start");
        String size = call.param("size");
        int max = size == null || size.isEmpty() ? 20 : Integer.parseInt(size);
        JsonArray out = new JsonArray();
        for (JsonElement element : list) {
            JsonObject item = element.getAsJsonObject();
            if (start != null && !start.isEmpty()
                    && item.get("sort_number").getAsLong() >= Long.parseLong(start)) {
                continue;
            }
            if (out.size() < max) {
                out.add(withPictures(server, item));
            }
        }
        return out;
    }

    private static JsonObject withPictures(ApiServer server, JsonObject item) {
        JsonObject copy = item.deepCopy();
        if (copy.has("list_pics")) {
            JsonArray pics = new JsonArray();
            for (JsonElement pic : copy.getAsJsonArray("list_pics")) {
                pics.add(server.baseUrl() + pic.getAsString());
            }
            copy.add("list_pics", pics);
        }
        return copy;
    }

    private static JsonArray pictures(ApiServer server, JsonArray list, String field) {
        JsonArray out = new JsonArray();
        for (JsonElement element : list) {
            JsonObject copy = element.getAsJsonObject().deepCopy();
            String pic = copy.get(field).getAsString();
            if (pic.startsWith("/pic/")) {
                copy.addProperty(field, server.baseUrl() + pic);
            }
            out.add(copy);
        }
        return out;
    }

    /** The areas with each paper's page (nav_parameter /paper/...) at the server's own address. */
    private static JsonArray served(ApiServer server, JsonArray areas) {
        JsonArray out = areas.deepCopy();
        for (JsonElement element : out) {
            JsonObject area = element.getAsJsonObject();
            if (area.get("nav_parameter").getAsString().startsWith("/paper/")) {
                area.addProperty("nav_parameter", server.baseUrl() + area.get("nav_parameter").getAsString());
            }
            if (area.has("children")) {
                area.add("children", served(server, area.getAsJsonArray("children")));
            }
        }
        return out;
    }

    private static JsonObject load() {
        try (InputStream in = DailyEndpoints.class.getResourceAsStream("/apiserver/daily.json")) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
