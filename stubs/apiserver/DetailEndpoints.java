package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in (see {@link ApiServer}): article detail, comments (list, create,
 * like, delete), likes and the hot-article rank; "followed" from the favourites of {@link UserEndpoints}. Articles come from the seed's
 * "articles"; comments posted are kept and show up in the next list, newest first. From detail.json:
 * galleries and subjects (more "articles": album pictures, subject groups), activity topics (column, host,
 * guest; whether the account subscribed the column, from {@link SubscriptionEndpoints}) and the signed officials.
 * The articles of the lists in news.json and daily.json are answered from their list rows: the list title as
 * title, an atlas's list pictures as its album; the server's own list pictures (a video's cover) at its address.
 */
class DetailEndpoints {

    static class Comment {
        String id;
        String article_id;
        String account_id;
        String content;
        String nick_name;
        String portrait_url;
        long created_at;
        String location;
        int like_count;
        long sort_number;
        String parent_id;
        boolean deleted;
        final Set<String> likers = new HashSet<>();
    }

    static void register(final ApiServer server) {
        final ApiServer.State state = server.state;
        final Map<String, JsonObject> articles = server.user.articles;
        for (JsonElement article : state.seed.getAsJsonArray("articles")) {
            articles.put(article.getAsJsonObject().get("id").getAsString(), article.getAsJsonObject());
        }
        final JsonObject extra = load("detail.json");
        for (JsonElement article : extra.getAsJsonArray("articles")) {
            articles.put(article.getAsJsonObject().get("id").getAsString(), article.getAsJsonObject());
        }
        JsonObject daily = load("daily.json");
        JsonArray rows = load("news.json").getAsJsonArray("articles");
        rows.addAll(daily.getAsJsonObject("discovery").getAsJsonArray("article_list"));
        rows.addAll(daily.getAsJsonObject("discovery").getAsJsonArray("notice_list"));
        rows.addAll(daily.getAsJsonArray("video_list"));
        rows.addAll(daily.getAsJsonArray("live_list"));
        for (JsonElement row : rows) {
            articles.putIfAbsent(row.getAsJsonObject().get("id").getAsString(), fromRow(row.getAsJsonObject()));
        }
        final Map<String, JsonObject> officers = new LinkedHashMap<>();
        for (JsonElement officer : extra.getAsJsonArray("officers")) {
            officers.put(officer.getAsJsonObject().get("id").getAsString(), officer.getAsJsonObject());
        }
        final List<Comment> comments = new ArrayList<>();
        final Map<String, Set<String>> liked = new HashMap<>();
        JsonArray seeded = state.seed.getAsJsonArray("comments");
        for (JsonElement element : seeded) {
            Comment comment = ApiServer.GSON.fromJson(element, Comment.class);
            comment.sort_number = comments.size() + 1;
            comments.add(comment);
        }

        ApiServer.Handler detail = call -> {
            JsonObject article = articles.get(call.required("article_id"));
            Map<String, Object> data = new HashMap<>();
            if (article == null) {
                return data;
            }
            String accountId = call.session.account_id;
            JsonObject copy = article.deepCopy();
            List<Map<String, Object>> list = commentsOf(comments, article.get("id").getAsString(), accountId, null, 3);
            copy.addProperty("comment_count", countOf(comments, article.get("id").getAsString()));
            copy.add("hot_comments", ApiServer.GSON.toJsonTree(list));
            copy.addProperty("liked", liked.getOrDefault(accountId, new HashSet<>()).contains(copy.get("id").getAsString()));
            copy.addProperty("followed", server.user.collected(accountId, copy.get("id").getAsString()));
            if (copy.has("column_id")) {
                copy.addProperty("column_subscribed", server.subscriptions.subscribed.getOrDefault(accountId, new HashSet<>()).contains(copy.get("column_id").getAsString()));
            }
            if (copy.has("album_image_list")) {
                for (JsonElement image : copy.getAsJsonArray("album_image_list")) {
                    JsonObject picture = image.getAsJsonObject();
                    picture.addProperty("image_url", server.baseUrl() + picture.get("image_url").getAsString());
                }
            }
            if (copy.has("list_pics")) {
                JsonArray pics = new JsonArray();
                for (JsonElement pic : copy.getAsJsonArray("list_pics")) {
                    pics.add(server.served(pic.getAsString()));
                }
                copy.add("list_pics", pics);
            }
            data.put("article", copy);
            return data;
        };
        server.handle("/api/red_boat/article_detail", detail);
        server.handle("/api/article/detail", detail);

        server.handle("/api/comment/list", call -> {
            String articleId = call.required("channel_article_id");
            String start = call.param("start");
            int size = call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
            Long before = start == null || start.isEmpty() ? null : Long.valueOf(start);
            Map<String, Object> data = new HashMap<>();
            data.put("comment_count", countOf(comments, articleId));
            data.put("comments", commentsOf(comments, articleId, call.session.account_id, before, size));
            return data;
        });
        server.handle("/api/comment/create", call -> {
            String articleId = call.required("channel_article_id");
            if (!articles.containsKey(articleId)) {
                throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "稿件不存在");
            }
            ApiServer.Account account = state.accounts.get(call.session.account_id);
            Comment comment = new Comment();
            comment.id = String.valueOf(comments.size() + 1);
            comment.article_id = articleId;
            comment.account_id = account.id;
            comment.content = call.required("content");
            comment.nick_name = account.nick_name != null ? account.nick_name : "游客";
            comment.portrait_url = account.image_url;
            comment.created_at = System.currentTimeMillis();
            comment.location = call.param("location");
            comment.parent_id = call.param("parent_id");
            comment.sort_number = comments.size() + 1;
            comments.add(comment);
            return null;
        });
        server.handle("/api/comment/like", call -> {
            Comment comment = find(comments, call.required("comment_id"));
            if (comment.likers.add(call.session.account_id)) {
                comment.like_count++;
            }
            return null;
        });
        server.handle("/api/comment/delete", call -> {
            Comment comment = find(comments, call.required("comment_id"));
            if (!call.session.account_id.equals(comment.account_id)) {
                throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "只能删除自己的评论");
            }
            comment.deleted = true;
            return null;
        });
        server.handle("/api/favorite/like", call -> {
            toggle(liked, call.session.account_id, call.required("id"), Boolean.parseBoolean(call.required("action")));
            return null;
        });
        server.handle("/api/article/rank_list", call -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject article : articles.values()) {
                Map<String, Object> item = new HashMap<>();
                item.put("id", article.get("id").getAsInt());
                item.put("title", article.get("title").getAsString());
                item.put("list_title", article.get("title").getAsString());
                item.put("url", article.get("url").getAsString());
                list.add(item);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("article_list", list);
            return data;
        });
        server.handle("/api/article/subject_group_list", call -> {
            String groupId = call.required("group_id");
            for (JsonObject article : articles.values()) {
                if (!article.has("subject_groups")) continue;
                for (JsonElement group : article.getAsJsonArray("subject_groups")) {
                    if (group.getAsJsonObject().get("group_id").getAsString().equals(groupId)) {
                        Map<String, Object> data = new HashMap<>();
                        data.put("article_list", items(articles, group.getAsJsonObject().getAsJsonArray("article_ids"),
                                call.param("start"), size(call)));
                        return data;
                    }
                }
            }
            throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "专题分组不存在");
        });
        server.handle("/api/officer/list", call -> {
            String start = call.param("start");
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonObject officer : officers.values()) {
                if (list.size() >= size(call)) break;
                if (start != null && !start.isEmpty() && officer.get("id").getAsInt() <= Integer.parseInt(start)) continue;
                Map<String, Object> item = new HashMap<>();
                for (String key : new String[]{"id", "name", "job", "list_pic"}) {
                    item.put(key, officer.get(key));
                }
                List<Map<String, Object>> own = new ArrayList<>();
                for (JsonElement id : officer.getAsJsonArray("article_ids")) {
                    JsonObject article = articles.get(id.getAsString());
                    Map<String, Object> row = new HashMap<>();
                    row.put("id", article.get("id").getAsInt());
                    row.put("title", article.get("title").getAsString());
                    row.put("url", article.get("url").getAsString());
                    own.add(row);
                }
                item.put("articles", own);
                list.add(item);
            }
            Map<String, Object> data = new HashMap<>();
            data.put("officer_list", list);
            return data;
        });
        server.handle("/api/officer/info", call -> {
            JsonObject officer = officers.get(call.required("id"));
            if (officer == null) {
                throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "签约作者不存在");
            }
            JsonObject copy = officer.deepCopy();
            copy.remove("article_ids");
            copy.add("article_list", ApiServer.GSON.toJsonTree(
                    items(articles, officer.getAsJsonArray("article_ids"), call.param("start"), size(call))));
            Map<String, Object> data = new HashMap<>();
            data.put("officer", copy);
            return data;
        });
    }

    /** A list row as the detail answers it. */
    private static JsonObject fromRow(JsonObject row) {
        JsonObject article = row.deepCopy();
        String title = row.has("list_title") ? row.get("list_title").getAsString() : row.get("title").getAsString();
        article.addProperty("title", title);
        if (row.has("read_count_general")) {
            article.addProperty("read_count", Integer.parseInt(row.get("read_count_general").getAsString()));
        }
        if (row.has("doc_type") && row.get("doc_type").getAsInt() == 4) {
            JsonArray album = new JsonArray();
            for (JsonElement pic : row.getAsJsonArray("list_pics")) {
                JsonObject image = new JsonObject();
                image.add("image_url", pic);
                image.addProperty("description", title);
                album.add(image);
            }
            article.add("album_image_list", album);
        }
        return article;
    }

    private static JsonObject load(String name) {
        try (java.io.InputStream in = DetailEndpoints.class.getResourceAsStream("/apiserver/" + name)) {
            return new com.google.gson.JsonParser().parse(
                    new java.io.InputStreamReader(in, java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int size(ApiServer.Call call) {
        return call.param("size") == null ? 20 : Integer.parseInt(call.param("size"));
    }

    /**
     * News-list rows of the given articles, in their order; the first has the highest sort number.
     * start: only rows below that sort number (the next page).
     */
    private static List<Map<String, Object>> items(Map<String, JsonObject> articles, JsonArray ids, String start, int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < ids.size() && list.size() < size; i++) {
            long sortNumber = ids.size() - i;
            if (start != null && !start.isEmpty() && sortNumber >= Long.parseLong(start)) continue;
            JsonObject article = articles.get(ids.get(i).getAsString());
            Map<String, Object> item = new HashMap<>();
            item.put("id", article.get("id").getAsInt());
            item.put("doc_title", article.get("title").getAsString());
            item.put("list_title", article.get("title").getAsString());
            item.put("url", article.get("url").getAsString());
            item.put("channel_id", article.get("channel_id").getAsString());
            item.put("channel_name", article.get("channel_name").getAsString());
            item.put("read_count", article.get("read_count").getAsInt());
            item.put("doc_type", 1);
            item.put("list_style", 1);
            item.put("sort_number", sortNumber);
            list.add(item);
        }
        return list;
    }

    private static void toggle(Map<String, Set<String>> sets, String accountId, String id, boolean on) {
        Set<String> set = sets.computeIfAbsent(accountId, k -> new HashSet<>());
        if (on) {
            set.add(id);
        } else {
            set.remove(id);
        }
    }

    private static Comment find(List<Comment> comments, String id) throws ApiServer.ApiException {
        for (Comment comment : comments) {
            if (comment.id.equals(id) && !comment.deleted) {
                return comment;
            }
        }
        throw new ApiServer.ApiException(ApiServer.PARAM_ERROR, "评论不存在");
    }

    private static int countOf(List<Comment> comments, String articleId) {
        int count = 0;
        for (Comment comment : comments) {
            if (!comment.deleted && comment.article_id.equals(articleId)) {
                count++;
            }
        }
        return count;
    }

    /** Newest first; before: only comments with a smaller sort number (the next page). */
    private static List<Map<String, Object>> commentsOf(List<Comment> comments, String articleId, String accountId,
                                                        Long before, int size) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0 && list.size() < size; i--) {
            Comment comment = comments.get(i);
            if (comment.deleted || !comment.article_id.equals(articleId)
                    || (before != null && comment.sort_number >= before)) {
                continue;
            }
            Map<String, Object> item = new HashMap<>();
            item.put("id", comment.id);
            item.put("content", comment.content);
            item.put("nick_name", comment.nick_name);
            item.put("portrait_url", comment.portrait_url);
            item.put("created_at", comment.created_at);
            item.put("location", comment.location);
            item.put("like_count", comment.like_count);
            item.put("liked", comment.likers.contains(accountId));
            item.put("own", accountId.equals(comment.account_id));
            item.put("sort_number", comment.sort_number);
            if (comment.parent_id != null && !comment.parent_id.isEmpty()) {
                Comment parent = null;
                for (Comment c : comments) {
                    if (c.id.equals(comment.parent_id)) parent = c;
                }
                if (parent != null) {
                    item.put("parent_deleted", parent.deleted);
                    item.put("parent_content", parent.content);
                    item.put("parent_nick_name", parent.nick_name);
                }
            }
            list.add(item);
        }
        return list;
    }
}
