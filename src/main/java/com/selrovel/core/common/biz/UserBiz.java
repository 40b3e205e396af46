/*
 * Process-wide store of the login session, account and push client id. The lazily created
 * singleton loads them from a named key-value store on first use and writes them back on each
 * change. setSession sends a local login broadcast whenever the session appears, disappears or
 * changes id. The v4 session id and the expired mark live only in memory.
 */
package com.selrovel.core.common.biz;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.selrovel.core.R;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.api.request.ClientIdRequest;
import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.domain.ZBLoginBean;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;

import java.lang.ref.WeakReference;

/**
 * 用户信息支持
 */
public class UserBiz {

    public static final String KEY_ACCOUNT = "key_account";
    public static final String KEY_SESSION = "key_session";
    public static final String KEY_UNIQUE_UUID = "key_unique_UUID";
    public static final String KEY_CID = "key_client_id";

    public static final String SP_NAME = "sp_user_info";

    private String clientId = "";
    private String uniqueUUID = "";
    private SessionBean session;
    private AccountBean account;
    /**
     * Held weakly, so spHelper looks the store up again by name once it has been collected. Reach
     * the store through spHelper rather than this field.
     */
    private WeakReference<KeyValueStore> spHelperWeak;

    private static volatile UserBiz mInstance;

    public static UserBiz get() {
        if (mInstance == null) {
            synchronized (UserBiz.class) {
                if (mInstance == null) {
                    mInstance = new UserBiz();
                }
            }
        }
        return mInstance;
    }

    private UserBiz() {
        session = (SessionBean) spHelper().getObject(KEY_SESSION);
        account = (AccountBean) spHelper().getObject(KEY_ACCOUNT);
        clientId = spHelper().getString(KEY_CID, "");
        uniqueUUID = spHelper().getString(KEY_UNIQUE_UUID, "");
    }

    private KeyValueStore spHelper() {
        KeyValueStore localSpHelper;
        if (spHelperWeak != null && (localSpHelper = spHelperWeak.get()) != null) {
            return localSpHelper;
        }
        localSpHelper = KeyValueStore.getInstance(SP_NAME);
        spHelperWeak = new WeakReference<>(localSpHelper);
        return localSpHelper;
    }

    /**
     * 设置用户信息
     */
    public void setZBLoginBean(ZBLoginBean zbLoginBean) {
        setSession(zbLoginBean.getSession());
        setAccount(zbLoginBean.getAccount());
    }

    /**
     * 设置登陆session
     */
    public void setSession(SessionBean sessionBean) {

        SessionBean mPreSession = this.session;

        this.session = sessionBean;

        // Memory and store are updated before the broadcast check below. The broadcast fires on
        // null to non-null, on non-null to null, or on a kept session with a different id; a
        // replacement with the same id stays silent.
        spHelper().put(KEY_SESSION, sessionBean).commit();

        //session 发生变化时发送登录完成广播
        if (mPreSession != null && sessionBean == null
                || mPreSession == null && sessionBean != null
                || mPreSession != null && !TextUtils.equals(mPreSession.getId(), sessionBean.getId())) {
            //发出登录完成广播
            LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(new Intent(AppUtils.getString2(R.string.intent_action_login_receiver)));
        }
    }

    /**
     * 设置认证信息
     * 用于更新登陆用户信息
     */
    public void setAccount(AccountBean accountBean) {

        this.account = accountBean;
        spHelper().put(KEY_ACCOUNT, accountBean).commit();
    }


    /**
     * Never loaded or saved, so it is null after each process start until set.
     */
    private String v4SessionId;

    public String getV4SessionId() {
        return v4SessionId;
    }

    public void setV4SessionId(String v4SessionId) {
        this.v4SessionId = v4SessionId;
    }

    public AccountBean getAccount() {
        return account;
    }

    /**
     * 设置ClientId并上报服务器
     */
    public void setClientId(final String clientId) {

        // Runs when either the id or the device UUID differs from the cached value; for example,
        // the same cid with a new UUID still reports.
        if (!TextUtils.equals(this.clientId, clientId) || !TextUtils.equals(uniqueUUID, AppInfoUtils.getUniqueUUID())) {

            this.clientId = clientId;
            // Cached values change before the request is made. If the request fails, a repeat call
            // with the same id and UUID does nothing; only a success persists the pair.
            uniqueUUID = AppInfoUtils.getUniqueUUID();

            // 执行网络请求
            if (!TextUtils.isEmpty(clientId)) {
                // An empty id updates memory but sends nothing and leaves the stored id unchanged.
                new ClientIdRequest(new EmptyCallback<Void>() {
                    @Override
                    public void onSuccess(Void pojo) {
                        spHelper().put(KEY_CID, clientId).put(KEY_UNIQUE_UUID, AppInfoUtils.getUniqueUUID()).commit();
                    }
                }).exe(clientId);
            }
        }
    }

    /**
     * 设置推送cid为""
     */
    public void clearClientId() {
        clientId = "";
        spHelper().put(KEY_CID, "").save(false);
    }

    /***
     * 获取登录用户的sessionId
     */
    public String getSessionId() {
        return session != null ? session.getId() : null;
    }

    /***
     * 获取登录用户的accountId
     */
    public String getAccountID() {
        // Read from the session, not the account, so it works while account is null.
        return session != null ? session.getAccount_id() : null;
    }

    /**
     * 判断当前用户是否认证
     */
    public boolean isCertification() {
        return account != null && !TextUtils.isEmpty(account.getMobile());
    }

    /**
     * 判断当前用户是否匿名用户
     *
     * @return true 是匿名用户 false 不是匿名用户
     */
    public boolean isAnonymous() {
        return session != null && session.isAnonymous();
    }

    /**
     * 判断当前用户是否是登陆用户
     *
     * @return true 是 false 不是
     */
    public boolean isLoginUser() {

        // Needs a non-empty, unexpired id; isAnonymous, by contrast, ignores expiry.
        return ifValidSessionId() && !session.isAnonymous();
    }

    /**
     * 是否登陆过了
     */
    public boolean ifValidSessionId() {
        return session != null
                && !TextUtils.isEmpty(session.getId())
                && !session.isExpired();
    }

    /**
     * 退出用户
     */
    public void logout() {
        // Removes the stored keys directly instead of going through setSession, so no login
        // broadcast is sent.
        this.session = null;
        this.account = null;
        spHelper().remove(KEY_SESSION);
        spHelper().remove(KEY_ACCOUNT);
    }

    /**
     * 退出用户
     */
    public void logout(SessionBean sessionBean) {

        // Unlike logout(), the new session passes through setSession, so it is persisted and may
        // broadcast.
        this.account = null;
        setSession(sessionBean);
        spHelper().remove(KEY_ACCOUNT);
    }

    /**
     * 标识session过期
     */
    public void sessionExpired(String sessionId) {
        // Marks the session only when ids match, and the change is not committed here.
        if (session != null && TextUtils.equals(session.getId(), sessionId)) {
            session.setExpired(true);
        }
    }

}
