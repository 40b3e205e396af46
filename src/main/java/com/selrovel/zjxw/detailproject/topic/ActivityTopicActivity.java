/*
 * Shows an activity or topic article in one RecyclerView: a collapsing header built in onCreate,
 * then a column row, the article body and any hot comments, with a bottom bar for comments, likes
 * and collecting. loadData fetches the draft, and bindDraft fills the bottom bar and either builds
 * TopicAdapter or swaps its items. The same path runs again whenever a comment dialog closes, so
 * the count and the hot comments refresh. onClick routes taps on the top and bottom bars; every
 * action except back waits for the first loaded draft.
 */
package com.selrovel.zjxw.detailproject.topic;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.view.fitsys.FitWindowsFrameLayout;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.domain.CommentDialogBean;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.widget.dialog.CommentWindowDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.ArticleDetail;
import com.selrovel.zjxw.detailproject.api.ColumnSubscribe;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.nomaldetail.ArticleActions;
import com.selrovel.zjxw.detailproject.holder.DetailCommentHolder;
import com.selrovel.zjxw.detailproject.holder.NewsDetailWebViewHolder;
import com.selrovel.zjxw.detailproject.topic.holder.HeaderTopicTop;
import com.selrovel.zjxw.detailproject.topic.holder.NewsActivityMiddleHolder;
import com.selrovel.zjxw.detailproject.topic.holder.OverlyHolder;
import com.selrovel.zjxw.detailproject.topic.holder.TopBarHolder;
import com.selrovel.zjxw.detailproject.topic.holder.TopBarVisibility;
import com.selrovel.zjxw.detailproject.topic.widget.ColorImageView;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 活动/话题稿件：封面头部随滚动收起到顶栏，栏目订阅、正文、热门评论；底栏写评论、点赞、收藏
 */
public class ActivityTopicActivity extends BaseActivity {

    RecyclerView mRecycler;
    ImageView mMenuPrised;
    ImageView mMenuSetting;
    ImageView mMenuComment;
    FitWindowsFrameLayout mContainer;
    RelativeLayout mFloorBar;
    FrameLayout mFyContainer;
    FrameLayout mTopBar;
    FrameLayout mView;
    TextView mTvCommentsNum;
    ColorImageView mIvShare;

    private String articleId;
    private DraftDetailBean draft;
    private HeaderTopicTop header;
    private TopBarHolder topBarHolder;
    private TopicAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        if (articleId == null && uri != null) {
            articleId = uri.getQueryParameter("id");
        }
        setContentView(R.layout.module_detail_activity_topic);
        ButterKnife.bind(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The header drives the top bar, the overlay and the title's visibility as the list
        // scrolls, so all three are attached before the first bind.
        topBarHolder = new TopBarHolder(mTopBar);
        header = new HeaderTopicTop(mRecycler);
        header.setTopBarHolder(topBarHolder);
        header.setOverlyHolder(new OverlyHolder(findViewById(R.id.layout_overly)));
        // 48 dp converted to pixels (for example 144 px at density 3) is handed to
        // TopBarVisibility together with the title frame.
        header.setVisibilityController(new TopBarVisibility(findViewById(R.id.frl_title),
                getResources().getDisplayMetrics().density * 48));
        // Passing false means only fragments of this activity's own manager are watched, not
        // nested ones.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                //评论框关闭后刷新评论
                if (f instanceof CommentWindowDialog) {
                    loadData();
                }
            }
        }, false);
        loadData();
    }

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    private void loadData() {
        new ArticleDetail(new EmptyLifecycleCallback<DraftDetailBean>() {
            @Override
            public void onSuccess(DraftDetailBean data) {
                if (data == null || data.getArticle() == null) {
                    //稿件已撤稿
                    ArticleActions.showWithdrawn(ActivityTopicActivity.this, mView);
                    return;
                }
                bindDraft(data);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(this).exe(articleId);
    }

    private void bindDraft(DraftDetailBean data) {
        // markRead runs only on the first bind; reloads after a comment find draft already set and
        // skip it.
        if (draft == null) ArticleActions.markRead(data.getArticle());
        draft = data;
        DraftDetailBean.ArticleBean article = data.getArticle();
        int count = article.getComment_count();
        mTvCommentsNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99999 are capped in the text, so 100000 shows as "99999+" and 42 as "42"; a
        // count of zero or less hides the badge.
        mTvCommentsNum.setText(count > 99999 ? "99999+" : String.valueOf(count));
        mMenuPrised.setSelected(article.isLiked());
        mMenuSetting.setSelected(article.isFollowed());

        List<Object> items = new ArrayList<>();
        items.add(data);
        // The draft fills the first two data positions, which getDataViewType maps to the column
        // row and the web body; hot comments follow from position 2.
        items.add(data);
        if (article.getHot_comments() != null) {
            items.addAll(article.getHot_comments());
        }
        // The adapter and its header are created once. Later reloads only replace the items, so
        // the header view is not added a second time.
        if (adapter == null) {
            adapter = new TopicAdapter(items);
            adapter.addHeader(header.view);
            mRecycler.setAdapter(adapter);
        } else {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
        // The header is bound after the list, so it reads the new draft on every reload.
        header.bindDraft(data);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_back) {
            finish();
            return;
        }
        // Every other action needs the article, so taps before the first successful load are
        // ignored.
        if (draft == null) return;
        final DraftDetailBean.ArticleBean article = draft.getArticle();
        // Closing this dialog destroys its view, which triggers the reload registered in onCreate.
        if (id == R.id.tv_comment) {
            CommentWindowDialog.newInstance(new CommentDialogBean(articleId, null))
                    .show(getSupportFragmentManager(), "CommentWindowDialog");
        } else if (id == R.id.iv_top_share) {
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setTitle(article.getTitle())
                    .setTargetUrl(article.getUrl())
                    .setArticleId(articleId));
        } else if (id == R.id.tv_top_bar_title) {
            mRecycler.scrollToPosition(0);
        } else if (id == R.id.tv_top_bar_subscribe_text) {
            // The requested state is the opposite of the current one, and the bean changes only
            // after the request succeeds.
            final boolean subscribe = !article.isColumn_subscribed();
            new ColumnSubscribe(new EmptyLifecycleCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    article.setColumn_subscribed(subscribe);
                    topBarHolder.bind(draft);
                    // Both the top bar and the list are refreshed, so the column row's button also
                    // shows the new state.
                    adapter.notifyDataSetChanged();
                }

                @Override
                public void onError(String errMsg, int errCode) {
                    ToastUtils.show(AppUtils.getContext(), errMsg);
                }
            }).setTag(this).exe(article.getColumn_id(), subscribe);
        } else if (id == R.id.menu_prised) {
            ArticleActions.like(this, articleId, article, mMenuPrised);
        } else if (id == R.id.menu_setting) {
            ArticleActions.toggleCollect(this, articleId, article, mMenuSetting);
        }
    }

    private static final int TYPE_MIDDLE = 1;
    private static final int TYPE_WEB_VIEW = 2;
    private static final int TYPE_COMMENT = 3;

    private class TopicAdapter extends BaseListAdapter2<Object> {

        TopicAdapter(List<Object> items) {
            super(items);
        }

        @Override
        public int getDataViewType(int position) {
            // Positions 0 and 1 are the two draft entries added in bindDraft, and every position
            // from 2 on is a hot comment.
            if (position == 0) return TYPE_MIDDLE;
            if (position == 1) return TYPE_WEB_VIEW;
            return TYPE_COMMENT;
        }

        @Override
        public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_MIDDLE:
                    return new NewsActivityMiddleHolder(parent);
                case TYPE_WEB_VIEW:
                    return new NewsDetailWebViewHolder(parent, true);
                default:
                    // Each comment holder receives the draft field as it stands when that holder
                    // is created.
                    return new DetailCommentHolder(AppUtils.inflate5(R.layout.module_detail_item_comment, parent, false),
                            articleId, "活动页", draft);
            }
        }
    }
}
