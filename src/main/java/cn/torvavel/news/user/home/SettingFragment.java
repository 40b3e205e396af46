package cn.torvavel.news.user.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.user.base.BaseUserCenterFragment;
import cn.torvavel.news.user.base.LogoutResponse;
import cn.torvavel.news.user.base.UserCenterResponse;
import cn.torvavel.news.user.util.StringSpanUtils;

import com.bumptech.glide.Glide;
import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.b.CallerThrottle;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SettingFragment extends BaseUserCenterFragment {

    @BindView(cn.torvavel.news.user.R.id.user_info_push_setting)
    CompoundButton userInfoPushSetting;
    @BindView(cn.torvavel.news.user.R.id.user_info_video_wifi)
    CompoundButton userInfoVideoWifi;
    @BindView(cn.torvavel.news.user.R.id.clear_cache_tip)
    TextView mClearCacheView;
    /**
     * Shown only while logged in. It is set on create and on each login or account update, and
     * hidden on logout.
     */
    @BindView(com.zbjt.litangjia.R.id.user_center_other_favorite)
    View mLogoutView;
    private Unbinder unbinder;
    private UserCenterResponse.DataBean dataBean;
    /**
     * View whose action required login. It is replayed through requireLogin after login succeeds,
     * and cleared when that replay opens the target or on logout.
     */
    private View pendingLoginView;
    /**
     * Last known push state as 1 or 0, taken from the account, AppConfig or the switch.
     * switchPushSetting compares against it, so a request is sent only on a real change.
     */
    private int pushEnabled;
    /**
     * Day-only format used to record when the cache was last cleared.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(cn.torvavel.news.user.R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        userInfoVideoWifi.setChecked(AppConfig.get().isAutoPlayVideoWithWifi());
        // An empty stored time shows the never-cleared label instead of a prefix with no date
        // after it.
        String lastClearTime = AppConfig.get().getLastClearCacheTime();
        mClearCacheView.setText(TextUtils.isEmpty(lastClearTime) ? "从未清理" : "上次清理 " + lastClearTime);
        if (UserBiz.get().isLoginUser()) {
            mLogoutView.setVisibility(View.VISIBLE);
        } else {
            mLogoutView.setVisibility(View.GONE);
        }
        return inflate;
    }

    @Override
    protected void onAccountInfoUpdated(UserCenterResponse.DataBean account) {
        // Account updates take the same path as login, so they also refresh the logout view,
        // replay a pending entry and resync the push switch.
        onLoginSuccess(account);
    }

    @Override
    protected void onLoginSuccess(UserCenterResponse.DataBean account) {
        // A missing account is filled from UserBiz, so requireLogin's dataBean.account check
        // treats a logged-in user as logged in.
        if (account.account == null) {
            account.account = UserBiz.get().getAccount();
        }
        dataBean = account;
        if (UserBiz.get().isLoginUser()) {
            mLogoutView.setVisibility(View.VISIBLE);
        } else {
            mLogoutView.setVisibility(View.GONE);
        }
        // Replays the pending entry. requireLogin either opens its target and clears
        // pendingLoginView, or reopens login and keeps the view if the user is still anonymous. A
        // throttled call returns early and also keeps it.
        if (pendingLoginView != null) {
            requireLogin(pendingLoginView);
        }
        // account is non-null here, so the switch follows the server's daily_hotspot value.
        updatePushSwitch(account);
    }

    /**
     * Example: daily_hotspot 1 gives pushEnabled 1 and a checked switch, while a null bean falls
     * back to the AppConfig flag. pushEnabled is set before setChecked, so switchPushSetting, if
     * called with the same state, sees no change and posts nothing.
     */
    public void updatePushSwitch(UserCenterResponse.DataBean dataBean) {
        if (dataBean != null) {
            pushEnabled = dataBean.daily_hotspot;
        } else {
            pushEnabled = AppConfig.get().isDailyHotspotPush() ? 1 : 0;
        }
        userInfoPushSetting.setChecked(pushEnabled == 1);
    }

    @Override
    protected void onLogout() {
        // Success, cancel and error each call UserBiz logout, so the local session is cleared
        // whatever the request's outcome.
        new PostTask<LogoutResponse.DataBean>(new EmptyCallback() {
            @Override
            public void onSuccess(Object result) {
                handleLogout((LogoutResponse.DataBean) result);
            }

            public void handleLogout(LogoutResponse.DataBean result) {
                UserBiz.get().logout();
                // Only a response carrying both a session and an account replaces the just-cleared
                // values; anything less leaves the user logged out.
                if (result != null && result.session != null && result.account != null) {
                    UserBiz.get().setAccount(result.account);
                    UserBiz.get().setSession(result.session);
                }
            }

            @Override
            public void onCancel() {
                super.onCancel();
                UserBiz.get().logout();
            }

            @Override
            public void onError(String msg, int code) {
                super.onError(msg, code);
                UserBiz.get().logout();
            }
        }) {
            @Override
            protected void onSetupParams(Object... params) {

            }

            @Override
            protected String getApi() {
                return "/api/account/log_out";
            }
        }.exe();
        // Local state is cleared at once, without waiting for the request, so a pending entry is
        // not replayed after a later login.
        dataBean = null;
        pendingLoginView = null;
        mLogoutView.setVisibility(View.GONE);
    }

    @OnClick(2131755287)
    public void clickAutoPlayVideoWithWifi() {
        // Reads the switch at tap time, so the stored flag and the on/off analytics detail match
        // its state after the click.
        AppConfig.get().setAutoPlayVideoWithWifi(userInfoVideoWifi.isChecked());
        Analytics.newBuilder(getContext(), "700039", "700039", "WithStatusElementClick", false)
                .setEventName("WIFI环境下视频自动播放设置")
                .setPageType("用户中心页")
                .setEventDetail(userInfoVideoWifi.isChecked() ? "开" : "关")
                .pageName("用户中心页")
                .putClickTabName("WIFI环境下视频自动播放设置")
                .switchStatus(userInfoVideoWifi.isChecked() ? "开" : "关")
                .build().send();
    }

    @OnCheckedChanged(2131755288)
    public void switchPushSetting(CompoundButton button, boolean isChecked) {
        // AppConfig is written on every call, but the server is told only when the state differs
        // from pushEnabled. Example: pushEnabled 1 and isChecked false give 0 ≠ 1, so pushEnabled
        // becomes 0 and sendPushSetting posts 0.
        AppConfig.get().setDailyHotspotPush(isChecked);
        if (pushEnabled != (isChecked ? 1 : 0)) {
            pushEnabled = isChecked ? 1 : 0;
            sendPushSetting();
        }
        Analytics.newBuilder(getActivity(), "700026", "700026", "WithStatusElementClick", false)
                .setEventName("每日热点推送设置").setPageType("用户中心页").setEventDetail(isChecked ? "开" : "关")
                .pageName("用户中心页").putClickTabName("每日热点推送设置")
                .switchStatus(isChecked ? "开" : "关").build().send();
    }

    @OnClick(2131755289)
    public void clearCache() {
        // The time is stored at the tap, before clearing finishes, and showCleared reads it back
        // for the label.
        AppConfig.get().setLastClearCacheTime(dateFormat.format(new Date()));
        // Glide's disk cache clear must run off the main thread. subscribeOn(Schedulers.io()) puts
        // this flatMap on an io thread wherever it appears in the chain, and observeOn moves the
        // toast and label update to the main thread.
        Observable.just(getContext())
                .flatMap(new Function() {
                    @Override
                    public Object apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                        return clearGlideCache((Context) o);
                    }

                    public ObservableSource<Boolean> clearGlideCache(@io.reactivex.annotations.NonNull Context context) throws Exception {
                        Glide.get(context).clearDiskCache();
                        return Observable.just(true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showCleared((Boolean) o);
                    }

                    public void showCleared(Boolean cleared) throws Exception {
                        Toast.makeText(getContext(), "缓存清理成功", Toast.LENGTH_SHORT).show();
                        String lastClearTime = AppConfig.get().getLastClearCacheTime();
                        mClearCacheView.setText(TextUtils.isEmpty(lastClearTime) ? "从未清理" : "上次清理 " + lastClearTime);
                    }
                });
        // Sent right after subscribing, before the clear has finished.
        Analytics.newBuilder(getContext(), "700023", "700023", "AppTabClick", false)
                .setEventName("点击清理缓存").setPageType("用户中心页").pageName("用户中心页").putClickTabName("清理缓存").build()
                .send();
    }


    @OnClick(2131755294)
    public void gotoLink(View view) {
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        // The view's tag, when set, names the route; untagged views open this default route.
        String link = "/launcher/main";
        if (view.getTag() != null) {
            link = view.getTag().toString();
        }
        Router.from(view.getContext()).to(link);
    }


    @OnClick(2131755292)
    public void gotoCopyright(View view) {
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        String host = "http://" + StringSpanUtils.extractBeforeColon(AppConfig.get().getHost());
        String url = host + "/copyright";
        Bundle bundle = new Bundle();
        bundle.putString("title", "版权声明");
        bundle.putString("data", url);
        Router.with(this).setExtras(bundle).to("/user/center/browser");
    }

    @OnClick(2131755293)
    public void gotoPrivacy(View view) {
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        String host = "http://" + StringSpanUtils.extractBeforeColon(AppConfig.get().getHost());
        String url = host + "/privacy";
        Bundle bundle = new Bundle();
        bundle.putString("title", "隐私政策");
        bundle.putString("data", url);
        Router.with(this).setExtras(bundle).to("/user/center/browser");
    }

    public void requireLogin(View view) {
        if (CallerThrottle.isThrottledDefault()) {
            return;
        }
        // Views without a tag give an empty target route.
        String target = view.getTag() == null ? "" : view.getTag().toString();

        // Login opens only when there is no account or the user is anonymous; otherwise the
        // target route opens.
        if (dataBean == null || dataBean.account == null || UserBiz.get().isAnonymous()) {
            // The view is kept, not the route, so onLoginSuccess can run this method again with
            // the same view.
            pendingLoginView = view;
            Router.with(getParentFragment()).toPath("/login/LoginActivity", 1111);
        } else {
            pendingLoginView = null;
            Router.from(view.getContext()).to(target);
        }
    }

    @OnClick(2131755295)
    public void clickLogout() {

        // Only broadcasts the logout action locally and sends analytics; this method changes no
        // account state itself.
        Intent intent = new Intent("cn.torvavel.login.action.LOGOUT");
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

        Analytics.newBuilder(getContext(), "A0009", "600021", "AppTabClick", false)
                .setEventName("退出登录")
                .setPageType("用户中心页")
                .pageName("用户中心页")
                .putClickTabName("退出登录").build()
                .send();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void sendPushSetting() {
        // The request carries the switch's current state as 1 or 0 under daily_hotspot. With a
        // null callback, its outcome is not handled.
        boolean checked = userInfoPushSetting.isChecked();
        new PostTask(null) {
            @Override
            protected void onSetupParams(Object... params) {
                put("daily_hotspot", params[0]);
            }

            @Override
            protected String getApi() {
                return "/api/account/update_push_setting";
            }
        }.exe(checked ? 1 : 0);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
