/*
 * Regular article screen. It reads the id from the "id" extra or the launch URI query and fetches
 * the article with ArticleDetail. bindDraft then builds one RecyclerView list: title, web body,
 * optional related news, and a hot-comment section, plus the top bar column and subscribe button
 * and the bottom bar counters. The fetched draft is kept in a field that click handlers and view
 * holders read, and most clicks are ignored until it arrives. The whole list is rebuilt on each
 * fetch, which also runs when a comment dialog's view is destroyed. Video articles show a cover
 * and duration, and a player is created only when play is tapped.
 */
package com.selrovel.zjxw.detailproject.nomaldetail;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obribex.dailyplayer.MediaSourceProvider;
import com.obribex.dailyplayer.ViewExtra;
import com.obribex.dailyplayer.ui.PlayerView;
import com.obribex.dailyplayer.util.PlayerUtils;
import com.obribex.dailyplayer.utils.NetworkUtils;
import com.obribex.view.ratio.RatioFrameLayout;
import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.obribex.view.fitsys.FitWindowsRelativeLayout;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.domain.CommentDialogBean;
import com.selrovel.core.nav.Router;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.widget.dialog.CommentWindowDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.ArticleDetail;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.bean.HotCommentsBean;
import com.selrovel.zjxw.detailproject.bean.RelatedNewsBean;
import com.selrovel.zjxw.detailproject.holder.DetailCommentHolder;
import com.selrovel.zjxw.detailproject.holder.NewsDetailTitleHolder;
import com.selrovel.zjxw.detailproject.holder.NewsDetailWebViewHolder;
import com.selrovel.zjxw.detailproject.holder.NewsNoCommentTextHolder;
import com.selrovel.zjxw.detailproject.holder.NewsRelateNewsHolder;
import com.selrovel.zjxw.detailproject.holder.NewsStringTextHolder;
import com.selrovel.zjxw.detailproject.holder.NewsTextMoreHolder;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 普通稿件详情：视频稿的视频、标题、正文、相关新闻、热门评论；底栏写评论、评论列表、点赞、收藏
 */
public class NewsDetailActivity extends BaseActivity implements OnItemClickListener {

    RatioFrameLayout mVideoContainer;
    FitWindowsRecyclerView mRvContent;
    TextView mTvCommentsNum;
    ImageView mMenuPrised;
    ImageView mMenuSetting;
    ImageView mMenuComment;
    FitWindowsRelativeLayout mFloorBar;
    RelativeLayout mContainer;
    ImageView mivVideoBG;
    FrameLayout mFyContainer;
    FrameLayout mView;
    TextView mTvDuration;
    TextView tvNetHint;
    LinearLayout llNetHint;
    LinearLayout llStart;

    /**
     * Article id used for every request and extra. It comes from the extra when present, otherwise
     * from the deep link's id query parameter. It stays null if neither exists.
     */
    private String articleId;
    /**
     * Null until the first successful fetch. It is the first-load flag in loadData and bindDraft
     * and the guard in onClick.
     */
    private DraftDetailBean draft;
    /**
     * Created on the first bind and then reused. Later fetches only swap its items.
     */
    private DetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        if (articleId == null && uri != null) {
            articleId = uri.getQueryParameter("id");
        }
        setContentView(R.layout.module_detail_activity_detail);
        ButterKnife.bind(this);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        // Divider of thickness 0.5 in the dc_dddddd color between list rows.
        mRvContent.addItemDecoration(new RelatedNewsDivider(0.5, getResources().getColor(R.color.dc_dddddd)));
        // false means non-recursive, so only fragments in this activity's own manager are seen.
        // When the comment dialog's view goes away, the article is fetched again so the comment
        // count and hot comments refresh.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                //评论框关闭后刷新评论
                if (f instanceof CommentWindowDialog) {
                    loadData();
                }
            }
        }, false);
        // First fetch. draft is still null here, so the loading view replaces the list while it
        // runs.
        loadData();
    }

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    /** 加载稿件（也在删除自己的热门评论后重新加载评论） */
    public void loadData() {
        //首次加载：加载中，失败时显示加载失败页，点击重新加载
        new ArticleDetail(new EmptyLifecycleCallback<DraftDetailBean>() {
            @Override
            public void onSuccess(DraftDetailBean data) {
                // A null body or a missing article is treated as withdrawn. The list and the bars
                // are left untouched.
                if (data == null || data.getArticle() == null) {
                    //稿件已撤稿
                    ArticleActions.showWithdrawn(NewsDetailActivity.this, mView);
                    return;
                }
                bindDraft(data);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // On failure any earlier content stays in place and only a toast is shown. This
                // includes the refetch after commenting.
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(this).bindLoadViewHolder(draft == null ? replaceLoad(mRvContent) : null).exe(articleId);
    }


    private void bindDraft(DraftDetailBean data) {
        // Only the first successful fetch is written to read history. Refetches after commenting
        // find draft already set and skip it.
        if (draft == null) ArticleActions.markRead(data.getArticle());
        draft = data;
        DraftDetailBean.ArticleBean article = data.getArticle();
        ((TextView) findViewById(R.id.tv_top_bar_title)).setText(article.getColumn_name());
        // Hidden when the article has no column. The label then reads 已订阅 or +订阅.
        ArticleActions.showSubscribed((TextView) findViewById(R.id.tv_top_bar_subscribe_text), article);
        //视频稿：封面与时长，点开始播放；文字稿不显示视频
        boolean video = !TextUtils.isEmpty(article.getVideo_url());
        mVideoContainer.setVisibility(video ? View.VISIBLE : View.GONE);
        if (video) {
            GlideHelper.with(mivVideoBG).load(article.getFirstPic()).into(mivVideoBG);
            // The duration is turned into milliseconds with a long multiply. For example, 95
            // becomes 95000L, and the L avoids int overflow for large values.
            mTvDuration.setText(PlayerUtils.formatTime(article.getVideo_duration() * 1000L));
        }
        // Hides the withdrawn-page container in case an earlier response had shown it.
        mView.setVisibility(View.GONE);
        int count = article.getComment_count();
        mTvCommentsNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The count is capped for display. 100000 shows as 99999+, 42 shows as 42, and 0 was
        // already hidden by the line above.
        mTvCommentsNum.setText(count > 99999 ? "99999+" : String.valueOf(count));
        mMenuPrised.setSelected(article.isLiked());
        mMenuSetting.setSelected(article.isFollowed());

        // Order sets the positions. Indexes 0 and 1 both hold the draft and become the title and
        // web body by position. Section labels are plain strings that getDataViewType recognises
        // by equality with the same string resources.
        List<Object> items = new ArrayList<>();
        items.add(data);
        items.add(data);
        // The related section is added only for a non-empty list, as its label followed by the
        // beans.
        if (article.getRelate_news() != null && !article.getRelate_news().isEmpty()) {
            items.add(getString(R.string.module_detail_relate_news));
            items.addAll(article.getRelate_news());
        }
        // The hot-comment header is always present. The no-comment string stands in when there are
        // no hot comments, so the section never ends up empty.
        items.add(getString(R.string.module_detail_hot_comment));
        if (article.getHot_comments() != null && !article.getHot_comments().isEmpty()) {
            items.addAll(article.getHot_comments());
        } else {
            items.add(getString(R.string.module_detail_no_comment));
        }
        if (adapter == null) {
            adapter = new DetailAdapter(items);
            adapter.setOnItemClickListener(this);
            mRvContent.setAdapter(adapter);
        } else {
            // notifyDataSetChanged rebinds every row. The web body holder skips reloading when the
            // content is unchanged, so refreshing comments does not reload the page.
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClicked(View itemView, int position) {
        // Only related-news rows navigate here, by routing to the bean's url. Taps on other rows
        // are ignored by this listener.
        Object item = adapter.getItem(position);
        if (item instanceof RelatedNewsBean) {
            Router.with(this).to(((RelatedNewsBean) item).getUrl());
        }
    }

    private void openCommentList() {
        Bundle bundle = new Bundle();
        // Uses the id this screen was opened with, the same one used for the fetch.
        bundle.putString("id", articleId);
        bundle.putString("title", draft.getArticle().getTitle());
        bundle.putString("url", draft.getArticle().getUrl());
        Router.with(this).setExtras(bundle).toPath("/detail/CommentActivity");
    }

    public void onClick(View v) {
        int id = v.getId();
        // Back is handled before the draft check, so it works while loading or after a failed
        // fetch.
        if (id == R.id.iv_top_bar_back) {
            finish();
            return;
        }
        // Every other action needs the article, so taps before the first successful fetch are
        // dropped.
        if (draft == null) return;
        final DraftDetailBean.ArticleBean article = draft.getArticle();
        if (id == R.id.tv_comment) {
            // Opened with no reply target (null). When its view is destroyed, the callback
            // registered in onCreate refetches the article.
            CommentWindowDialog.newInstance(new CommentDialogBean(articleId, null))
                    .show(getSupportFragmentManager(), "CommentWindowDialog");
        } else if (id == R.id.menu_comment) {
            openCommentList();
        } else if (id == R.id.menu_prised) {
            ArticleActions.like(this, articleId, article, mMenuPrised);
        } else if (id == R.id.menu_setting) {
            ArticleActions.toggleCollect(this, articleId, article, mMenuSetting);
        } else if (id == R.id.iv_top_share) {
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setTitle(article.getTitle())
                    .setTargetUrl(article.getUrl())
                    .setArticleId(articleId));
        } else if (id == R.id.tv_top_bar_title) {
            // Tapping the column title jumps the list back to the title row.
            mRvContent.scrollToPosition(0);
        } else if (id == R.id.tv_top_bar_subscribe_text) {
            // The tapped view is itself the subscribe label that gets re-rendered after the
            // request succeeds.
            ArticleActions.toggleSubscribe(this, article, (TextView) v);
        } else if (id == R.id.iv_type_video) {
            //移动网络下先提示，点提示再播
            llStart.setVisibility(View.GONE);
            // On mobile data only the hint is shown. Playback waits for the ll_net_hint tap
            // handled below. On other networks it starts at once.
            if (NetworkUtils.isMobileNetwork(this)) {
                llNetHint.setVisibility(View.VISIBLE);
            } else {
                playVideo(article);
            }
        } else if (id == R.id.ll_net_hint) {
            llNetHint.setVisibility(View.GONE);
            playVideo(article);
        }
    }

    /** 在视频容器里用播放器库的 PlayerView 播放稿件的 video_url（播放位置按 url 记，稿件 JSON 供出错页的封面） */
    private void playVideo(DraftDetailBean.ArticleBean article) {
        // The player is created on demand and added to the video container at full size over its
        // existing children.
        PlayerView playerView = new PlayerView(this);
        mVideoContainer.addView(playerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        MediaSourceProvider provider = new MediaSourceProvider();
        // The provider is initialised with this activity before the player is given it.
        provider.init(this);
        playerView.setPlayerHelper(provider);
        ViewExtra.putExtra(playerView, article.getVideo_url(), new Gson().toJson(article));
        playerView.playUrl(article.getVideo_url());
    }

    /**
     * View type ids for DetailAdapter. Only their distinctness matters.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_WEB_VIEW = 2;
    private static final int TYPE_RELATED = 3;
    private static final int TYPE_COMMENT = 4;
    private static final int TYPE_LABEL = 5;
    private static final int TYPE_MORE = 6;
    private static final int TYPE_NO_COMMENT = 7;

    private class DetailAdapter extends BaseListAdapter2<Object> {

        DetailAdapter(List<Object> items) {
            super(items);
        }

        @Override
        public int getDataViewType(int position) {
            Object item = getItem(position);
            // Position checks come before the type checks because rows 0 and 1 hold the same draft
            // object and differ only by index.
            if (position == 0) return TYPE_TITLE;
            if (position == 1) return TYPE_WEB_VIEW;
            if (item instanceof RelatedNewsBean) return TYPE_RELATED;
            if (item instanceof HotCommentsBean) return TYPE_COMMENT;
            // The hot-comment header becomes the clickable "more" row that opens the comment list.
            // The no-comment string gets its own row. Any other string, such as the related-news
            // label, falls through to a plain label.
            if (getString(R.string.module_detail_hot_comment).equals(item)) return TYPE_MORE;
            if (getString(R.string.module_detail_no_comment).equals(item)) return TYPE_NO_COMMENT;
            return TYPE_LABEL;
        }

        @Override
        public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_TITLE:
                    return new NewsDetailTitleHolder(parent);
                case TYPE_WEB_VIEW:
                    // false is the topic-mode flag for the web holder, which this screen always
                    // creates in non-topic mode.
                    return new NewsDetailWebViewHolder(parent, false);
                case TYPE_RELATED:
                    return new NewsRelateNewsHolder(parent);
                case TYPE_COMMENT:
                    // The comment row is inflated here and given the article id, a fixed page
                    // label and the current draft.
                    return new DetailCommentHolder(AppUtils.inflate5(R.layout.module_detail_item_comment, parent, false),
                            articleId, "稿件详情页", draft);
                case TYPE_MORE:
                    // The header holder keeps the draft current at creation and reads it when
                    // tapped.
                    return new NewsTextMoreHolder(parent, draft);
                case TYPE_NO_COMMENT:
                    return new NewsNoCommentTextHolder(parent);
                default:
                    return new NewsStringTextHolder(parent);
            }
        }
    }
}
