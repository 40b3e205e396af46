/*
 * Implements the title bar of the main screen, showing the service and "mine" red dots and routing
 * taps to service, search, user center and picture screens. Each time it is attached to a window
 * it asks the presenter to check the server version and notices using timestamps from AppConfig,
 * and on detach it stops those checks. The results only turn dots on; tapping service or user
 * center turns them off and saves the version or current time so later launches only show newer
 * updates. setMode switches which parts of the bar are visible.
 */
package com.torvavel.news.launcher.title;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.torvavel.news.launcher.R;
import com.torvavel.news.launcher.R2;
import com.torvavel.news.launcher.title.TitleContract.TitlePresenterContract;
import com.torvavel.news.launcher.title.TitleContract.TitleViewContract;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.common.biz.ResourceBiz;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;

import cn.torvavel.news.analytics.Analytics;

public class TitleView extends FitWindowsFrameLayout implements TitleViewContract {
    @BindView(R2.id.title_view_container)
    View mContainerView;

    @BindView(R2.id.dot_service)
    View mServiceTip;

    @BindView(R2.id.dot_mine)
    View mUserCenterPoint;

    @BindView(R2.id.launcher_take_picture_view)
    View mTakePictureView;
    @BindView(R2.id.launcher_search_view)
    View mSearchView;

    private TitlePresenterContract presenter;

    /**
     * Last version received from the server; stays 0 until showVersion runs and is saved when the
     * service entry is tapped.
     */
    private long serviceVersion = 0;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.launcher_layout_main_bar, this);
        // Inflating with this view as parent returns this view, so views are bound to this view's
        // own hierarchy.
        ButterKnife.bind(this, root);

        // Both dots start hidden and only a server result can show them.
        mServiceTip.setVisibility(GONE);
        mUserCenterPoint.setVisibility(GONE);
    }

    @Override
    public void setPresenter(TitlePresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter must already be set through setPresenter before the view is attached,
        // otherwise this call has nothing to call on.
        presenter.start(AppConfig.getInstance().getPushTimestamp(), AppConfig.getInstance().getArTimestamp());
    }

    @Override
    public void showVersion(TitleResponse.DataBean dataBean) {
        // 服务端版本比本地记录的新时显示红点
        serviceVersion = dataBean.version;
        // Example: a stored version of 3 and a server version of 5 shows the dot; after toService
        // saves 5, the next launch's check of 5 < 5 leaves it hidden.
        if (AppConfig.getInstance().getServiceVersion() < serviceVersion) {
            mServiceTip.setVisibility(VISIBLE);
        }
    }

    @Override
    public void showNotice(TitleResponse.DataBean dataBean) {
        // 服务端有新消息时显示"我的"红点，点击"我的"时隐藏
        if (dataBean.point_notice) {
            mUserCenterPoint.setVisibility(VISIBLE);
        }
    }


    @OnClick({R2.id.launcher_service, R2.id.service_title})
    public void toService() {
        Router.from(getContext()).open("/service");
        mServiceTip.setVisibility(GONE);
        // Saves whatever showVersion last stored, which is 0 if no response has arrived yet.
        AppConfig.getInstance().setServiceVersion(serviceVersion);

        Analytics.newBuilder(getContext(), "100015", "100010", "AppTabClick", false)
                .setPageType("导航区")
                .setEventName("点击服务")
                .putPageType("导航区")
                .putClickTabName("服务")
                .build()
                .send();
    }

    @OnClick(R2.id.launcher_search_view)
    public void toSearch() {
        Router.from(getContext()).open("/news/SearchActivity");
        Analytics.newBuilder(getContext(), "100017", "100012", "AppTabClick", false)
                .setPageType("导航区")
                .setEventName("点击搜索")
                .putPageType("导航区")
                .putClickTabName("搜索")
                .build()
                .send();
    }

    @OnClick(R2.id.ll_launcher_user)
    public void toUserCenter() {
        Router.from(getContext()).open("/user/center/home");
        mUserCenterPoint.setVisibility(GONE);
        // 记下看过消息的时间，之后的启动只为更新的推送显示红点
        AppConfig.getInstance().setPushTimestamp(System.currentTimeMillis());
        Analytics.newBuilder(getContext(), "100016", "100011", "AppTabClick", false)
                .setPageType("导航区")
                .setEventName("点击用户中心")
                .putPageType("导航区")
                .putClickTabName("用户中心")
                .build()
                .send();
    }

    @OnClick(R2.id.launcher_take_picture_view)
    public void toTakePicture() {
        // Uses the picture url from the stored initialization resources when present and
        // non-empty, otherwise the built-in default url.
        ResourceBiz resourceBiz = (ResourceBiz) KeyValueStore.getInstance().get("initialization_resources");
        String url = "http://app.example/cms/freephoto/new?ltj_control=1101";

        if (resourceBiz != null && !TextUtils.isEmpty(resourceBiz.random_pic_url)) {
            url = resourceBiz.random_pic_url;
        }

        Router.from(getContext()).to(url);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Disposes pending checks so their results are not delivered to a detached view.
        presenter.stop();
    }

    /**
     * Every call first resets to the default: container and search visible, take-picture hidden.
     * Mode 3 swaps in take-picture for search, mode 4 hides the container and search, and any
     * other value keeps the default.
     */
    public void setMode(int mode) {
        mContainerView.setVisibility(VISIBLE);
        mSearchView.setVisibility(VISIBLE);
        mTakePictureView.setVisibility(GONE);
        switch (mode) {
            case 3:
                mTakePictureView.setVisibility(VISIBLE);
                mSearchView.setVisibility(GONE);
                break;
            case 4:
                mContainerView.setVisibility(GONE);
                mSearchView.setVisibility(GONE);
                break;
        }
    }
}
