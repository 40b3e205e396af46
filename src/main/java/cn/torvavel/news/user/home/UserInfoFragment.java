/*
 * Shows the logged-in user's nickname and opens the profile editor when the name area is tapped.
 * The displayed bean arrives through onLoginSuccess and onAccountInfoUpdated, which share one
 * path, and that path falls back to the UserBiz account when the bean has none. Results from the
 * editor and the portrait screen update the bean and write the account back to UserBiz. A local
 * "refresh_score" broadcast updates the score held on the account. The receiver and the view
 * bindings exist from onCreateView until onDestroyView.
 */
package cn.torvavel.news.user.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.user.R;
import cn.torvavel.news.user.base.BaseUserCenterFragment;
import cn.torvavel.news.user.base.UserCenterResponse;

import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.nav.Router;

public class UserInfoFragment extends BaseUserCenterFragment {
    /**
     * Request codes that tell results apart in onActivityResult. Only REQUEST_MODIFY_INFO is used
     * to start a screen from this class.
     */
    private static final int REQUEST_MODIFY_INFO = 100;
    private static final int REQUEST_PORTRAIT = 101;

    @BindView(R.id.user_info_name)
    TextView mNameView;

    @BindView(R.id.user_info_image)
    ImageView mUserImageView;
    private Unbinder unbinder;
    /**
     * The last bean shown. It stays null until a login callback or an activity result fills it,
     * and until then modifyInfo does nothing.
     */
    private UserCenterResponse.DataBean userBean;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_user_fragment_user_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(scoreReceiver, new IntentFilter("refresh_score"));
        return view;
    }

    @Override
    protected void onLogout() {
    }

    @Override
    protected void onAccountInfoUpdated(UserCenterResponse.DataBean user) {
        onLoginSuccess(user);
    }

    @Override
    protected void onLoginSuccess(UserCenterResponse.DataBean user) {
        // This changes the caller's bean: a missing account is filled in from UserBiz before the
        // bean is kept.
        if (user.account == null) {
            user.account = UserBiz.get().getAccount();
        }
        userBean = user;
        // If UserBiz has no account either, the name view keeps its previous text.
        if (user.account != null) {
            mNameView.setText(user.account.getNick_name());
        }
    }

    @OnClick(R.id.user_info_name_holder)
    public void modifyInfo() {
        if (userBean != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("cn.torvavel.user_info", userBean.account);
            // The account is passed as a Serializable extra. The editor's result comes back under
            // REQUEST_MODIFY_INFO in onActivityResult.
            Router.with(this)
                    .setExtras(bundle)
                    .toPath("/user/center/modify/info", REQUEST_MODIFY_INFO);

            Analytics.newBuilder(getActivity(), "700005", "700005", "AppTabClick", false)
                    .setPageType("用户中心页")
                    .setEventName("点击用户头像或昵称区域，进入设置个人资料页")
                    .putPageType("用户中心页")
                    .putClickTabName("设置个人资料")
                    .build().send();
        }
    }


    private BroadcastReceiver scoreReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing or empty "score", or no loaded account, is ignored. A non-numeric string
            // makes Integer.parseInt throw NumberFormatException.
            String scoreStr = intent.getStringExtra("score");
            if (!TextUtils.isEmpty(scoreStr) && userBean != null && userBean.account != null) {
                int score = Integer.parseInt(scoreStr);
                userBean.account.setTotal_score(score);
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds the bean from UserBiz when no login callback has set it yet, so an arriving
        // result has a bean to update.
        if (userBean == null) {
            userBean = new UserCenterResponse.DataBean();
            userBean.account = UserBiz.get().getAccount();
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MODIFY_INFO) {
            AccountBean account = (AccountBean) data.getSerializableExtra("cn.torvavel.user_info");
            // A null account in the result leaves both the name view and UserBiz unchanged.
            if (account != null) {
                userBean.account = account;
                mNameView.setText(userBean.account.getNick_name());
                UserBiz.get().setAccount(userBean.account);
            }
        }
        else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_PORTRAIT) {
            String url2 = data.getStringExtra("portrait");
            userBean.account.setImage_url(url2);
            UserBiz.get().setAccount(userBean.account);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears mNameView and mUserImageView. The receiver is removed separately
        // because it was registered by hand in onCreateView.
        unbinder.unbind();
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(scoreReceiver);

    }
}
