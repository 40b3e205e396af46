package apiserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Part of the API server stand-in (see {@link ApiServer}): third-party login. An account is kept per
 * platform identity (auth_type with union_id, else auth_uid); the first login creates it, each login
 * opens a new logged-in session for it.
 */
class AuthEndpoints {

    static void register(final ApiServer server) {
        final ApiServer.State state = server.state;
        final Map<String, String> accountByIdentity = new HashMap<>();

        server.handle("/api/account/auth_login", call -> {
            String type = call.required("auth_type");
            String unionId = call.param("union_id");
            String identity = type + ":" + (unionId == null || unionId.isEmpty() ? call.required("auth_uid") : unionId);
            ApiServer.Account account = state.accounts.get(accountByIdentity.get(identity));
            if (account == null) {
                account = new ApiServer.Account();
                account.id = "auth-" + (state.accounts.size() + 1);
                account.nick_name = type + "用户" + account.id.substring(5);
                account.image_url = "";
                state.accounts.put(account.id, account);
                accountByIdentity.put(identity, account.id);
            }
            ApiServer.Session session = state.newSession(account);
            session.anonymous = false;
            Map<String, Object> data = new HashMap<>();
            data.put("session", session);
            data.put("account", account);
            return data;
        });
    }
}
