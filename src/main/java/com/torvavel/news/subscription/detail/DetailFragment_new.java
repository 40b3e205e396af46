/*
 * Column detail screen. On view creation it builds a DetailPresenterImpl, which registers itself
 * through onData and loads the column whose id is in the "id" argument. The presenter answers with
 * showDetail, showEmptyError or showError. showDetail fills the header and the collapsed toolbar
 * from the same column, then mounts an ArticleFragment whose later pages come from
 * /api/column/article_list for that column. Subscribe taps go through the presenter, which calls
 * showSubscribed on success; the column object kept here is the one state that both subscribe
 * buttons are drawn from.
 */
package com.torvavel.news.subscription.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovel.core.api.base.PostTask;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.widget.load.LoadViewHolder;
import com.torvavel.news.subscription.R;
import com.torvavel.news.subscription.article.ArticleFragment;
import com.torvavel.news.subscription.article.ArticlePresenter;
import com.torvavel.news.subscription.article.ArticleRemoteModel;
import com.torvavel.news.subscription.article.ArticleResponse;
import com.torvavel.news.subscription.listener.AppBarStateChangeListener;

/**
 * 栏目详情：头部（背景图、栏目图、名称、稿件数和订阅数、简介、订阅），收起后顶栏显示名称、订阅和分享；下面是栏目的稿件列表
 */
public class DetailFragment_new extends BaseFragment implements DetailContract.DetailView {

    Toolbar toolbar;
    CoordinatorLayout main;
    AppBarLayout appbar;
    ImageView toolbarDetailBack;
    TextView toolbarTitle;
    TextView toolbarDetailColumnSubBtn;
    LinearLayout toolbarSubscribeContainer;
    RelativeLayout toolbarRel;
    ImageView mImageView;
    TextView mTitleView;
    TextView mInfoView;
    TextView mDescriptionView;
    TextView mSubscriptionView;
    ViewGroup mSubscribeContainer;
    ImageView mHeaderImageView;
    View mEmptyErrorContainer;

    private DetailContract.DetailPresenter presenter;
    /**
     * Null until showDetail runs, so the subscribe and share handlers do nothing before the detail
     * has loaded.
     */
    private DetailResponse.DataBean column;
    private Unbinder unbinder;

    /**
     * The column id is stored under "id" and read in onCreateView to start the detail load.
     */
    public static DetailFragment_new newInstance(String id) {
        DetailFragment_new fragment = new DetailFragment_new();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subscription_fragment_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        appbar.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // 头部收起后顶栏才出现（盖在头部上时它会接走头部返回、分享的点击）
                toolbar.setVisibility(state == State.COLLAPSED ? View.VISIBLE : View.GONE);
            }
        });
        // The presenter's constructor calls onData, so presenter is set before this line returns
        // and onDestroyView can detach it.
        new DetailPresenterImpl(this, new DetailModelImpl()).execute(getArguments().getString("id"));
        return view;
    }

    @Override
    public void onData(DetailContract.DetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showDetail(DetailResponse response) {
        // Assumes data is non-null; the presenter sends a null data to showEmptyError instead.
        column = response.data;
        mTitleView.setText(column.name);
        toolbarTitle.setText(column.name);
        mDescriptionView.setText(column.description);
        GlideHelper.with(this).load(column.background_url).apply(GlideOptions.getSecondaryOptions()).into(mHeaderImageView);
        GlideHelper.with(this).load(column.pic_url).apply(GlideOptions.getSecondaryOptions()).into(mImageView);
        showColumnState();

        ArticleFragment articleFragment = new ArticleFragment();
        //首页是栏目详情带的稿件（DataStore），下一页只取本栏目 start 之后的稿件
        final long columnId = column.id;
        new ArticlePresenter(articleFragment, new ArticleRemoteModel() {
            @Override
            public PostTask createRequest(ApiCallback callback) {
                return new PostTask<ArticleResponse.DataBean>(callback) {
                    @Override
                    protected void onSetupParams(Object... params) {
                        put("column_id", columnId);
                        // params[0] and params[1] are the start and page size that
                        // ArticlePresenter supplies for each page.
                        put("start", params[0]);
                        put("size", params[1]);
                    }

                    @Override
                    protected String getApi() {
                        return "/api/column/article_list";
                    }
                };
            }
        });
        // replace swaps out any earlier list in the container, so a repeated showDetail leaves
        // only one article list.
        getChildFragmentManager().beginTransaction().replace(R.id.detail_content_container, articleFragment).commit();
    }

    private void showColumnState() {
        // With 12 articles and 300 subscribers the line reads "12篇稿件  300人订阅".
        mInfoView.setText(column.article_count + "篇稿件  " + column.subscribe_count + "人订阅");
        // Both buttons get the same selected flag and label, so the header and the toolbar never
        // disagree.
        for (TextView button : new TextView[]{mSubscriptionView, toolbarDetailColumnSubBtn}) {
            button.setSelected(column.subscribed);
            button.setText(column.subscribed ? "已订阅" : "+订阅");
        }
    }

    @Override
    public void showSubscribed(boolean subscribed) {
        // The count moves only on a real change. Unsubscribed with 300 subscribers,
        // showSubscribed(true) gives 301, and a repeated true leaves it at 301.
        if (column.subscribed != subscribed) {
            column.subscribe_count += subscribed ? 1 : -1;
            // 订阅变了：打开本页的页面（如红船分类页）据此重新加载
            getActivity().setResult(Activity.RESULT_OK);
        }
        column.subscribed = subscribed;
        showColumnState();
    }

    void submitSubscribe() {
        if (column != null) {
            // Asks for the opposite of the current state; the view changes only when the presenter
            // reports success.
            presenter.submitSubscribe(String.valueOf(column.id), !column.subscribed);
        }
    }

    void onBack() {
        getActivity().finish();
    }

    /**
     * 头部和顶栏的分享
     */
    void onViewClicked(View view) {
        // Nothing is shared before the detail has loaded.
        if (column != null) {
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setTitle(column.name)
                    .setTextContent(column.description)
                    .setImgUri(column.pic_url)
                    .setTargetUrl(column.share_url));
        }
    }

    @Override
    public void showEmptyError() {
        mEmptyErrorContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable e) {
        // Any load failure shows the same empty/error container as a missing column.
        showEmptyError();
    }

    /**
     * Left empty because loading is shown through the LoadViewHolder that getLoadViewHolder hands
     * to the model, which binds it to the request.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public LoadViewHolder getLoadViewHolder() {
        // The holder takes the place of the main layout while the detail request runs.
        return replaceLoad(main);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending detail load and cancels requests tagged with the presenter before the
        // view bindings are released.
        presenter.detach();
        unbinder.unbind();
    }
}
