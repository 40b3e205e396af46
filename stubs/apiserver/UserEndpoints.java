package apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the user centre's endpoints
 * (favourites, which the article detail reports as "followed"; feedback with its uploaded pictures,
 * nick name, push setting, score detail and score per day, the score mall's login address, about,
 * services links, the message centre's push messages from the seed's "push_messages"). Articles in
 * lists are rows of the seed's "articles".
 */
public class UserEndpoints {

    /** One favourite: the article as the lists show it. */
    public static class Favorite {
        public String id;
        public String url_scheme;
        public long sort_number;
    }

    public static class Feedback {
        public String account_id;
        public String content;
        public String images_url;
    }

    /** Favourites per account, newest first. */
    public final Map<String, List<Favorite>> favorites = new HashMap<>();
    public final List<Feedback> feedbacks = new ArrayList<>();
    /** daily_hotspot per account (1 when never set). */
    public final Map<String, Integer> dailyHotspot = new HashMap<>();
    /** Uploaded files by the path they are served under (/pic/upload/N.jpg). */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();
    /** Score earned per account and day (the day's first millisecond, UTC). */
    public final Map<String, Map<Long, Integer>> dayScores = new HashMap<>();
    /** The articles by id, as the article detail answers them (filled by {@link DetailEndpoints}). */
    final Map<String, JsonObject> articles = new LinkedHashMap<>();
    private long sortNumber;

    /** Whether the account has collected the article (the article detail's "followed"). */
    boolean collected(String accountId, String id) {
        for (Favorite favorite : favorites.getOrDefault(accountId, new ArrayList<>())) {
            if (favorite.id.equals(id)) {
                return true;
            }
        }
        return false;
    }

    /** Adds earned score to the account's total and to its score of the day. */
    void earn(ApiServer.Account account, int score) {
        account.total_score += score;
        dayScores.computeIfAbsent(account.id, k -> new HashMap<>()).merge(System.currentTimeMillis() / DAY * DAY, score, Integer::sum);
    }

    private static final long DAY = 86400000L;

    void register(final ApiServer server) {
        final ApiServer.State state = server.state;

        server.handle("/api/favorite/collect", call -> {
            ApiServer.Account account = call.loginAccount(state);
            String id = call.required("id");
            List<Favorite> list = favorites.computeIfAbsent(account.id, k -> new ArrayList<>());
            synchronized (this) {
                list.removeIf(f -> f.id.equals(id));
                if (!"false".equals(call.param("action"))) {
                    Favorite favorite = new Favorite();
                    favorite.id = id;
                    favorite.url_scheme = call.param("url_scheme");
                    favorite.sort_number = ++sortNumber;
                    list.add(0, favorite);
                }
            }
            return null;
        });
        server.handle("/api/favorite/collect_list", call -> {
            ApiServer.Account account = call.loginAccount(state);
            long start = parse(call.param("start"), Long.MAX_VALUE);
            int size = (int) parse(call.param("size"), 20);
            List<Map<String, Object>> page = new ArrayList<>();
            for (Favorite f : favorites.getOrDefault(account.id, new ArrayList<>())) {
                if (f.sort_number < start && page.size() < size) {
                    Map<String, Object> item = row(articles.get(f.id), f.id);
                    if (f.url_scheme != null && !f.url_scheme.isEmpty()) {
                        item.put("url", f.url_scheme);
                    }
                    item.put("sort_number", f.sort_number);
                    page.add(item);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("collection_list", page);
            data.put("has_more", page.size() == size);
            return data;
        });
        server.handle("/api/account/add_feedback", call -> {
            Feedback feedback = new Feedback();
            feedback.account_id = call.session.account_id;
            feedback.content = call.required("content");
            feedback.images_url = call.param("images_url");
            synchronized (feedbacks) {
                feedbacks.add(feedback);
            }
            return null;
        });
        server.handle("/api/file/upload", call -> {
            byte[] file = call.files.get("file");
            if (file == null || file.length == 0) {
                throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "缺少参数file");
            }
            String path = "/pic/upload/" + (uploads.size() + 1) + ".jpg";
            uploads.put(path, file);
            Map<String, Object> data = new HashMap<>();
            data.put("url", server.baseUrl() + path);
            return data;
        });
        server.handle("/api/account/update_nick_name", call -> {
            ApiServer.Account account = call.loginAccount(state);
            account.nick_name = call.required("nick_name");
            return null;
        });
        server.handle("/api/account/update_push_setting", call -> {
            dailyHotspot.put(call.session.account_id, (int) parse(call.required("daily_hotspot"), 1));
            return null;
        });
        server.handle("/api/account_score/my_score_detail", call -> {
            ApiServer.Account account = call.loginAccount(state);
            Map<String, Object> have = new LinkedHashMap<>();
            have.put("name", "已获积分");
            have.put("score", account.total_score);
            Map<String, Object> detail = new LinkedHashMap<>();
            detail.put("total_score", account.total_score);
            detail.put("have_score", have);
            Map<String, Object> data = new HashMap<>();
            data.put("score_detail", detail);
            data.put("score_list", new ArrayList<>());
            return data;
        });
        server.handle("/api/account_score/have_score", call -> {
            ApiServer.Account account = call.loginAccount(state);
            Map<Long, Integer> mine = dayScores.getOrDefault(account.id, new HashMap<>());
            long today = System.currentTimeMillis() / DAY * DAY;
            // The last seven days, oldest first: one {day: score} each
            List<Map<String, Integer>> list = new ArrayList<>();
            for (long day = today - 6 * DAY; day <= today; day += DAY) {
                list.add(java.util.Collections.singletonMap(String.valueOf(day), mine.getOrDefault(day, 0)));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("have_score_list", list);
            return data;
        });
        server.handle("/api/duiba/score_mall_login", call -> {
            // The mall's autologin address for the account (a guest enters as not_login), with the page to open
            ApiServer.Account account = call.session.anonymous ? null : state.accounts.get(call.session.account_id);
            String url = server.baseUrl() + "/duiba/autologin?uid=" + (account == null ? "not_login" : account.id)
                    + "&credits=" + (account == null ? 0 : account.total_score);
            String redirect = call.param("redirect");
            if (redirect != null && !redirect.isEmpty()) {
                url += "&redirect=" + java.net.URLEncoder.encode(redirect, java.nio.charset.StandardCharsets.UTF_8);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("url", url);
            return data;
        });
        server.handle("/api/about/detail", call -> {
            JsonObject about = state.seed.getAsJsonObject("about").deepCopy();
            about.addProperty("logo_url", server.baseUrl() + about.get("logo_url").getAsString());
            Map<String, Object> data = new HashMap<>();
            data.put("about", about);
            return data;
        });
        server.handle("/api/push_notify/list", call -> {
            long start = parse(call.param("start"), Long.MAX_VALUE);
            int size = (int) parse(call.param("size"), 20);
            List<JsonObject> messages = new ArrayList<>();
            for (JsonElement message : state.seed.getAsJsonArray("push_messages")) {
                messages.add(message.getAsJsonObject());
            }
            messages.sort((a, b) -> Long.compare(b.get("created_at").getAsLong(), a.get("created_at").getAsLong()));
            List<Map<String, Object>> page = new ArrayList<>();
            for (JsonObject message : messages) {
                if (message.get("created_at").getAsLong() < start && page.size() < size) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("id", message.get("id").getAsLong());
                    item.put("type", message.get("type").getAsInt());
                    item.put("content", message.get("content").getAsString());
                    item.put("created_at", message.get("created_at").getAsLong());
                    List<Map<String, Object>> rows = new ArrayList<>();
                    for (JsonElement id : message.getAsJsonArray("article_ids")) {
                        rows.add(row(articles.get(id.getAsString()), id.getAsString()));
                    }
                    item.put("article_messages", rows);
                    page.add(item);
                }
            }
            Map<String, Object> data = new HashMap<>();
            data.put("push_message_list", page);
            return data;
        });
        server.handle("/api/web_link/info", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("web_link_list", state.seed.get("web_links"));
            return data;
        });
    }

    /** An article as list rows show it (ArticleItemBean's fields); only the id when it is not in the seed. */
    private static Map<String, Object> row(JsonObject article, String id) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", (int) parse(id, 0));
        if (article != null) {
            item.put("list_title", article.get("title").getAsString());
            item.put("url", article.get("url").getAsString());
            if (article.has("list_pics")) {
                // An article of the news lists: its list row.
                item.put("list_pics", article.get("list_pics"));
            } else {
                item.put("published_at", article.get("published_at").getAsLong());
                String pic = article.get("article_pic").getAsString();
                item.put("list_pics", pic.isEmpty() ? new ArrayList<>() : java.util.Collections.singletonList(pic));
            }
        }
        return item;
    }

    private static long parse(String value, long fallback) {
        try {
            return value == null || value.isEmpty() ? fallback : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
