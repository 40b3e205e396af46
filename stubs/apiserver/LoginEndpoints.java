package apiserver;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the API server stand-in (see {@link ApiServer}): the passport (account and password login,
 * register, reset password), SMS codes, mobile validation and the user agreement. An SMS code is
 * made per mobile and kept in {@link #codes} (the stand-in for the text message); a code is good for
 * one use. Also the continuous-login count.
 */
public class LoginEndpoints {

    public static final int PROCESS_FAILED = 10300;

    /** The last code sent to each mobile. */
    public final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Long> lastDay = new HashMap<>();
    private final Map<String, Integer> loginDays = new HashMap<>();
    private final Random random = new Random();

    /** Made as a field of the server: the handlers read its state when called. */
    LoginEndpoints(final ApiServer server) {
        server.handle("/api/account/send_validate_code", call -> {
            codes.put(call.required("mobile"), String.format("%06d", random.nextInt(1000000)));
            return null;
        });
        server.handle("/api/account/validate_code", call -> {
            String mobile = call.required("mobile");
            useCode(mobile, call.required("verification_code"));
            ApiServer.Account account = byMobile(server.state, mobile);
            if (account == null) {
                // 未登录时建新账号，已登录（三方登录）时把手机号绑定到当前账号
                account = call.session == null || call.session.anonymous
                        ? newAccount(server.state, mobile) : server.state.accounts.get(call.session.account_id);
                account.mobile = mobile;
            }
            return login(server.state, account);
        });
        server.handle("/api/account/register", call -> {
            String mobile = call.required("mobile");
            String password = call.required("password");
            if (byMobile(server.state, mobile) != null) {
                throw new ApiServer.ApiException(PROCESS_FAILED, "该手机号已注册");
            }
            useCode(mobile, call.required("verification_code"));
            ApiServer.Account account = newAccount(server.state, mobile);
            passwords.put(account.id, password);
            return login(server.state, account);
        });
        server.handle("/api/account/password_login", call -> {
            ApiServer.Account account = byMobile(server.state, call.required("account"));
            if (account == null) {
                throw new ApiServer.ApiException(PROCESS_FAILED, "账号不存在");
            }
            if (!call.required("password").equals(passwords.get(account.id))) {
                throw new ApiServer.ApiException(PROCESS_FAILED, "密码错误");
            }
            return login(server.state, account);
        });
        server.handle("/api/account/reset_password", call -> {
            String mobile = call.required("mobile");
            ApiServer.Account account = byMobile(server.state, mobile);
            if (account == null) {
                throw new ApiServer.ApiException(PROCESS_FAILED, "账号不存在");
            }
            useCode(mobile, call.required("verification_code"));
            passwords.put(account.id, call.required("password"));
            return null;
        });
        server.handle("/api/account/agreement", call -> server.state.seed.get("agreement"));
        server.handle("/api/account/continuous_login", call -> {
            // 每天第一次打开时计连续登录天数（隔天则从 1 重新计），得分为天数（最多 7）
            ApiServer.Account account = server.state.accounts.get(call.session.account_id);
            long today = System.currentTimeMillis() / 86400000L;
            Long last = lastDay.put(account.id, today);
            Map<String, Object> notify = new HashMap<>();
            notify.put("task", "连续登录");
            notify.put("popup", last == null || last != today);
            if (last == null || last != today) {
                loginDays.put(account.id, last != null && last == today - 1 ? loginDays.get(account.id) + 1 : 1);
                notify.put("obtained", Math.min(loginDays.get(account.id), 7));
                server.user.earn(account, Math.min(loginDays.get(account.id), 7));
            }
            notify.put("balance", account.total_score);
            Map<String, Object> data = new HashMap<>();
            data.put("login_days", loginDays.get(account.id));
            data.put("score_notify", notify);
            return data;
        });
    }

    private void useCode(String mobile, String code) throws ApiServer.ApiException {
        if (!code.equals(codes.get(mobile))) {
            throw new ApiServer.ApiException(PROCESS_FAILED, "验证码错误");
        }
        codes.remove(mobile);
    }

    private static ApiServer.Account byMobile(ApiServer.State state, String mobile) {
        for (ApiServer.Account account : state.accounts.values()) {
            if (mobile.equals(account.mobile)) {
                return account;
            }
        }
        return null;
    }

    private static ApiServer.Account newAccount(ApiServer.State state, String mobile) {
        ApiServer.Account account = new ApiServer.Account();
        account.id = "zb-" + (state.accounts.size() + 1);
        account.mobile = mobile;
        account.nick_name = "用户" + mobile.substring(Math.max(0, mobile.length() - 4));
        account.image_url = "";
        account.first_login = true;
        state.accounts.put(account.id, account);
        return account;
    }

    private static Map<String, Object> login(ApiServer.State state, ApiServer.Account account) {
        ApiServer.Session session = state.newSession(account);
        session.anonymous = false;
        Map<String, Object> data = new HashMap<>();
        data.put("session", session);
        data.put("account", account);
        return data;
    }
}
