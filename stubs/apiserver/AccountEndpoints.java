/*
 * Registers account and app-wide handlers on the server, all reading and changing its shared
 * State. Init reuses the account of a known old_session_id or else makes a guest; log_out needs a
 * login and swaps in a new guest session. A url passes when its host equals, or ends in "." plus,
 * a seed white_list name; share_news scores each article once per account.
 */
package apiserver;

import com.google.gson.JsonElement;

import java.net.URI;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Part of the API server stand-in (see {@link ApiServer}): guest session, account and
 * the app-wide endpoints (url white list, share, resource).
 */
class AccountEndpoints {

    static void register(final ApiServer server) {
        final ApiServer.State state = server.state;
        final Map<String, Set<String>> shared = new HashMap<>();

        server.handleWithoutSession("/api/account/init", call -> {
            ApiServer.Session old = state.sessions.get(call.param("old_session_id"));
            ApiServer.Session session = state.newSession(old == null ? null : state.accounts.get(old.account_id));
            return sessionAndAccount(state, session);
        });
        server.handle("/api/account/client_id", call -> {
            state.accounts.get(call.session.account_id).client_id = call.required("client_id");
            return null;
        });
        server.handle("/api/account/account_detail", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("account", state.accounts.get(call.session.account_id));
            data.put("daily_hotspot", server.user.dailyHotspot.getOrDefault(call.session.account_id, 1));
            data.put("version", state.seed.get("web_link_version").getAsLong());
            return data;
        });
        server.handle("/api/account/log_out", call -> {
            call.loginAccount(state);
            state.sessions.remove(call.session.id);
            return sessionAndAccount(state, state.newSession(null));
        });
        server.handle("/api/account/first_login", call -> {
            Map<String, Object> data = new HashMap<>();
            data.put("first_login", call.loginAccount(state).first_login);
            return data;
        });
        server.handle("/api/account/update_first_login", call -> {
            call.loginAccount(state).first_login = false;
            return null;
        });
        server.handle("/api/white_list/url_check", call -> {
            String host = URI.create(call.required("url")).getHost();
            boolean pass = false;
            for (JsonElement allowed : state.seed.getAsJsonArray("white_list")) {
                String name = allowed.getAsString();
                pass |= host != null && (host.equals(name) || host.endsWith("." + name));
            }
            Map<String, Object> data = new HashMap<>();
            data.put("pass", String.valueOf(pass));
            return data;
        });
        server.handle("/api/favorite/share_news", call -> {
            ApiServer.Account account = call.loginAccount(state);
            String articleId = call.param("article_id");
            Set<String> articles = shared.computeIfAbsent(account.id, k -> new HashSet<>());
            Map<String, Object> data = new HashMap<>();
            // A web page shared without an article (WebJsBridge's five-argument share) earns nothing.
            if (articleId == null || articleId.isEmpty()) {
                return data;
            }
            // The first share of an article earns the share score.
            if (articles.add(articleId)) {
                int score = state.seed.get("share_score").getAsInt();
                server.user.earn(account, score);
                Map<String, Object> notify = new HashMap<>();
                notify.put("popup", true);
                notify.put("task", "分享新闻");
                notify.put("obtained", score);
                data.put("score_notify", notify);
            }
            return data;
        });
        server.handle("/api/resource", call -> state.seed.get("resource"));
    }

    private static Map<String, Object> sessionAndAccount(ApiServer.State state, ApiServer.Session session) {
        Map<String, Object> data = new HashMap<>();
        data.put("session", session);
        data.put("account", state.accounts.get(session.account_id));
        return data;
    }
}
