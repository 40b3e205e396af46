/*
 * Screen listing every comment of one article. The article id comes from the "id" extra or,
 * failing that, from the id query parameter of the intent data. onCreate binds the views and loads
 * through CommentList. The first result creates a CommentHeaderAdapter, and later results feed
 * that same adapter. A fragment lifecycle callback reloads whenever a CommentWindowDialog's view
 * is destroyed, so closing the compose dialog refreshes the rows and count whether or not anything
 * was posted.
 */
package com.selrovel.zjxw.detailproject.comment;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.common.base.toolbar.holder.DefaultTopBarHolder;
import com.selrovel.core.domain.CommentDialogBean;
import com.selrovel.core.ui.UmengUtils.UmengShareBean;
import com.selrovel.core.ui.UmengUtils.UmengShareHelper;
import com.selrovel.core.ui.widget.dialog.CommentWindowDialog;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.CommentList;
import com.selrovel.zjxw.detailproject.bean.CommentRefreshBean;
import com.selrovel.zjxw.detailproject.comment.adapter.CommentHeaderAdapter;

import butterknife.ButterKnife;

/**
 * 评论列表页：extras "id"（稿件 id）、"title" 与 "url"（分享）；写评论发表后列表重新加载
 */
public class CommentActivity extends BaseActivity {

    RecyclerView mRvContent;
    TextView tvTitle;
    TextView tvCommentNum;
    RelativeLayout ry_containerl;

    private String articleId;
    private CommentHeaderAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        // The extra wins when both are present. With neither, articleId stays null and is still
        // passed to CommentList and the dialogs.
        if (articleId == null && uri != null) {
            articleId = uri.getQueryParameter("id");
        }
        setContentView(R.layout.module_detail_activity_comment);
        // Must follow setContentView, because binding looks up views in the layout that call
        // inflated.
        ButterKnife.bind(this);
        mRvContent.setLayoutManager(new LinearLayoutManager(this));
        mRvContent.addItemDecoration(new CommentItemDivider(0.5, getResources().getColor(R.color.dc_dddddd)));
        // The trailing false limits the callback to fragments of this manager and excludes their
        // child fragments.
        getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                //评论框关闭后刷新列表
                if (f instanceof CommentWindowDialog) {
                    loadData();
                }
            }
        }, false);
        loadData();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        DefaultTopBarHolder topBar = TopBarFactory.createDefault(parent, this, getIntent().getStringExtra("title"));
        //分享在底部评论栏：顶栏不留隐藏的 iv_top_share，绑定才找得到底部那个
        ((ViewGroup) topBar.getView()).removeView(topBar.getShareView());
        return topBar.getView();
    }

    private void loadData() {
        // Each call starts a new request tagged with this activity and run with articleId.
        new CommentList(new EmptyLifecycleCallback<CommentRefreshBean>() {
            @Override
            public void onSuccess(CommentRefreshBean data) {
                // Only the first success creates the adapter, handing it the views, articleId and
                // count; a null page counts as 0. Each later load, such as after the dialog
                // closes, reuses the adapter: it sets the new count and data, then calls a full
                // notifyDataSetChanged.
                if (adapter == null) {
                    adapter = new CommentHeaderAdapter(data, mRvContent, tvTitle, tvCommentNum, articleId, false, null,
                            data == null ? 0 : data.getComment_count());
                    mRvContent.setAdapter(adapter);
                } else {
                    adapter.setCommentCount(data == null ? 0 : data.getComment_count());
                    adapter.setData(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(String errMsg, int errCode) {
                // A failed load only shows a toast, so any list already on screen stays as it was.
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }, false).setTag(this).exe(articleId);
    }

    /**
     * Dispatches by view id. tv_comment opens the compose dialog for the article with no parent
     * comment. iv_top_share shares the article. Any other id does nothing.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.tv_comment) {
            // When this dialog's view is destroyed, the lifecycle callback registered in onCreate
            // calls loadData.
            CommentWindowDialog.newInstance(new CommentDialogBean(articleId, null))
                    .show(getSupportFragmentManager(), "CommentWindowDialog");
        } else if (v.getId() == R.id.iv_top_share) {
            // The title and url come from the launching intent only. A screen opened through the
            // uri alone therefore shares with a null title and url.
            UmengShareHelper.getInstance().share3(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setTitle(getIntent().getStringExtra("title"))
                    .setTargetUrl(getIntent().getStringExtra("url"))
                    .setArticleId(articleId));
        }
    }
}
