/*
 * User-center entries for favorites, points shop and service. Favorites and points open directly
 * when logged in. Otherwise the parent fragment starts login and the chosen route is held in
 * pendingRoute, which onLoginSuccess opens once and onResume drops if the user comes back still
 * logged out. Service opens regardless of login and drives a red dot: onAccountInfoUpdated shows
 * the dot when the account's version exceeds the version stored in AppConfig, and tapping service
 * stores the new version and hides it. Each tap also sends an analytics event.
 */
package cn.torvavel.news.user.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.user.R;
import cn.torvavel.news.user.base.BaseUserCenterFragment;
import cn.torvavel.news.user.base.UserCenterResponse;

import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;

public class OtherInfoFragment extends BaseUserCenterFragment {
    @BindView(R.id.iv_user_center_other_favorite)
    View mFavoriteView;
    @BindView(R.id.iv_user_center_other_score_shop)
    View mScoreShopView;
    @BindView(R.id.service_red)
    View mServiceView;
    @BindView(com.zbjt.litangjia.R.id.history_pre_month)
    View mScoreShopContainer;
    private Unbinder unbinder;
    /**
     * Version from the latest account info. It is 0 until the first update and is written to
     * AppConfig when service is opened.
     */
    private long version = 0L;
    /**
     * Route to open once login returns. It is set only when an entry is tapped while logged out,
     * and cleared when an entry opens directly, once login has reopened it, or when the login page
     * is left without a login.
     */
    private String pendingRoute = null;
    private UserCenterResponse.DataBean dataBean;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_other_info, container, false);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a login page left without logging in: the entry tapped for it stays closed
        if (!UserBiz.get().isLoginUser()) {
            pendingRoute = null;
        }
    }

    @Override
    protected void onLoginSuccess(UserCenterResponse.DataBean dataBean) {
        // Reopens the entry the user tapped before login, once: pendingRoute is cleared here, so
        // a later login (after logout) opens nothing.
        if (pendingRoute != null) {
            Router.with(this).to(pendingRoute);
            pendingRoute = null;
        }
    }

    @Override
    protected void onLogout() {

    }

    @Override
    protected void onAccountInfoUpdated(UserCenterResponse.DataBean dataBean) {
        this.dataBean = dataBean;
        version = dataBean.version;
        // Example: a stored version of 3 and an account version of 5 give 3 < 5, so the dot shows.
        // After gotoService stores 5, an update with 5 leaves the dot as it is. The dot is never
        // hidden here, only by gotoService.
        boolean update = AppConfig.get().getServiceVersion() < version;
        if (update) {
            mServiceView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.user_center_other_favorite)
    public void gotofavorite(View view) {
        if (UserBiz.get().isLoginUser()) {
            Router.with(this).to("/user/center/my/collect");
            // Clears any route left from an earlier logged-out tap, so a later login does not open
            // that route as well.
            pendingRoute = null;
        } else {
            // Login starts through the parent fragment with request code 1111, so the parent
            // receives the result. The route is remembered for onLoginSuccess.
            Router.with(getParentFragment()).toPath("/login/LoginActivity", 1111);
            pendingRoute = "/user/center/my/collect";
        }
        // Sent on every tap, whether or not login was needed.
        Analytics.newBuilder(getActivity(), "700011", "700011", "AppTabClick", false)
                .setPageType("用户中心页").setEventName("点击“收藏”进入")
                .pageName("用户中心页").putClickTabName("我的收藏").build().send();
    }

    @OnClick(R.id.user_center_other_service)
    public void gotoService(View view) {
        Router.from(getContext()).to("/service");
        // Hiding the dot and storing version together keep the dot hidden until an account update
        // reports a newer version.
        mServiceView.setVisibility(View.INVISIBLE);
        AppConfig.get().setServiceVersion(version);
        Analytics.newBuilder(getActivity(), "700012", "700012", "AppTabClick", false)
                .setPageType("用户中心页").setEventName("点击“服务”进入")
                .pageName("用户中心页").putClickTabName("服务").build().send();
    }

    @OnClick(R.id.user_center_other_score_shop)
    public void goToScore() {
        if (UserBiz.get().isLoginUser()) {
            Router.with(this).to("/user/center/score");
            pendingRoute = null;
        } else {
            Router.with(getParentFragment()).toPath("/login/LoginActivity", 1111);
            pendingRoute = "/user/center/score";
        }
        Analytics.newBuilder(getActivity(), "700006", "700006", "AppTabClick", false)
                .setPageType("用户中心页").setEventName("点击“积分”进入")
                .pageName("用户中心页").putClickTabName("积分").build().send();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The bound view fields are null after this, so they are usable only between onCreateView
        // and onDestroyView.
        unbinder.unbind();
    }
}
