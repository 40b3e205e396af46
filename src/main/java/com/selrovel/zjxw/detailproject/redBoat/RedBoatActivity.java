/*
 * Shows one red-boat article. The id comes from the "id" extra, or failing that from the "id"
 * query parameter of the launching URI, and loadData fetches the draft once in onCreate. A
 * successful fetch stores the draft, fills the top bar's title and subscribe text, and builds a
 * RecyclerView adapter; onResume and onPause are then passed on to that adapter. onClick handles
 * the top bar, and every action except back waits until the draft has loaded.
 */
package com.selrovel.zjxw.detailproject.redBoat;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.view.fitsys.FitWindowsRecyclerView;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.ArticleDetail;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.nomaldetail.ArticleActions;
import com.selrovel.zjxw.detailproject.redBoat.adapter.RedBoatAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * 红船稿件详情：头部、正文；顶栏返回、分享、订阅栏目
 */
public class RedBoatActivity extends BaseActivity {

    FitWindowsRecyclerView mRvContent;
    FrameLayout mView;
    RelativeLayout mContainer;

    private String articleId;
    private DraftDetailBean draft;
    private RedBoatAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra takes priority, and the URI query is read only when the extra is absent; if
        // neither supplies an id, articleId stays null and is still passed to the request.
        articleId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        if (articleId == null && uri != null) {
            articleId = uri.getQueryParameter("id");
        }
        setContentView(R.layout.module_detail_activity_red_boat);
        ButterKnife.bind(this);
        // The layout manager is set before loadData, so the adapter attached on success can lay
        // out at once.
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        loadData();
    }

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // adapter stays null until the first successful load, so resume and pause before then are
        // not forwarded.
        if (adapter != null) adapter.notifyResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adapter != null) adapter.notifyPause();
    }

    private void loadData() {
        new ArticleDetail(new EmptyLifecycleCallback<DraftDetailBean>() {
            @Override
            public void onSuccess(DraftDetailBean data) {
                // A null bean, or a bean with no article, is treated as withdrawn: the placeholder
                // is shown in mView and nothing else is bound, so draft stays null and onClick
                // ignores every tap but back.
                if (data == null || data.getArticle() == null) {
                    //稿件已撤稿
                    ArticleActions.showWithdrawn(RedBoatActivity.this, mView);
                    return;
                }
                draft = data;
                ArticleActions.markRead(data.getArticle());
                ((TextView) findViewById(R.id.tv_top_bar_title)).setText(data.getArticle().getColumn_name());
                ArticleActions.showSubscribed((TextView) findViewById(R.id.tv_top_bar_subscribe_text), data.getArticle());
                List<Object> items = new ArrayList<>();
                // The same bean is added twice, giving the adapter two positions that both read
                // from this draft.
                items.add(data);
                items.add(data);
                adapter = new RedBoatAdapter(items, false);
                mRvContent.setAdapter(adapter);
                //正文下留出空白行
                adapter.addPlaceholder();
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(this).exe(articleId);
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_top_bar_back) {
            finish();
            return;
        }
        // Share, title and subscribe all need the article, so they do nothing until onSuccess has
        // set draft.
        if (draft == null) return;
        final DraftDetailBean.ArticleBean article = draft.getArticle();
        if (id == R.id.iv_top_share) {
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setTitle(article.getTitle())
                    .setTargetUrl(article.getUrl())
                    .setArticleId(articleId));
        } else if (id == R.id.tv_top_bar_title) {
            // Tapping the title scrolls the list back to its first row.
            mRvContent.scrollToPosition(0);
        } else if (id == R.id.tv_top_bar_subscribe_text) {
            ArticleActions.toggleSubscribe(this, article, (TextView) v);
        }
    }
}
