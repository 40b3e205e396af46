/*
 * Shows a subject article as a header row (picture, summary, focus block and group tabs) followed
 * by the articles of the selected group. loadData fetches the draft. bindSubject then builds the
 * header and either a header-only list, when there are no groups, or two tab adapters over the
 * same group list plus a first selection. selectGroup keeps both tab rows, the header indicator
 * and selectedGroup in step, and fetches that group's articles, replacing the list adapter when
 * they arrive. A scroll listener calls updateTabCopy on every scroll to show the fixed tab copy
 * once the header's tabs have left the top.
 */
package com.selrovel.zjxw.detailproject.subject;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ToastUtils;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.api.ArticleDetail;
import com.selrovel.zjxw.detailproject.api.SubjectGroupList;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.bean.SpecialGroupBean;
import com.selrovel.zjxw.detailproject.bean.SubjectListBean;
import com.selrovel.zjxw.detailproject.nomaldetail.ArticleActions;
import com.selrovel.zjxw.detailproject.subject.adapter.SpecialGroupAdapter;
import com.selrovel.zjxw.detailproject.subject.adapter.SubjectListAdapter;
import com.selrovel.zjxw.detailproject.subject.holder.HeaderSpecialHolder;

import java.util.List;

/**
 * 专题详情: 头部(题图、导语、焦点图、分组页签)，下面是所选分组的稿件; 页签滚出顶部后显示固定的一份.
 * Opened with the subject's article id ("id" extra or query).
 */
public class SpecialActivity extends BaseActivity implements OnItemClickListener {

    RecyclerView mRecycler;
    ViewGroup lyContainer;
    RecyclerView mRecyclerTabCopy;
    FrameLayout mGroupCopy;
    FrameLayout mView;
    LinearLayout mOverlayLayout;

    private String articleId;
    private HeaderSpecialHolder header;
    private SpecialGroupAdapter tabAdapter;
    private SpecialGroupAdapter tabCopyAdapter;
    private SubjectListAdapter listAdapter;
    private SpecialGroupBean selectedGroup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        articleId = getIntent().getStringExtra("id");
        Uri uri = getIntent().getData();
        if (articleId == null && uri != null) {
            articleId = uri.getQueryParameter("id");
        }
        setContentView(R.layout.module_detail_activity_special);
        ButterKnife.bind(this);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerTabCopy.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // This runs on every scroll step, including before the data arrives; updateTabCopy copes
        // with header and tabAdapter still being null.
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateTabCopy();
            }
        });
        loadData();
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, "").getView();
    }

    private void loadData() {
        // replaceLoad(lyContainer) gives this request a loading view tied to lyContainer, shown
        // until the response arrives.
        new ArticleDetail(new EmptyLifecycleCallback<DraftDetailBean>() {
            @Override
            public void onSuccess(DraftDetailBean data) {
                if (data == null || data.getArticle() == null) {
                    //稿件已撤稿
                    ArticleActions.showWithdrawn(SpecialActivity.this, mView);
                    return;
                }
                ArticleActions.markRead(data.getArticle());
                bindSubject(data);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(this).bindLoadViewHolder(replaceLoad(lyContainer)).exe(articleId);
    }

    private void bindSubject(DraftDetailBean data) {
        // The header is inflated with mRecycler as its parent but is added to each list adapter as
        // a header view, and this same view is reused by every adapter built later.
        header = new HeaderSpecialHolder(mRecycler);
        header.bindData(data);
        List<SpecialGroupBean> groups = data.getArticle().getSubject_groups();
        if (groups == null || groups.isEmpty()) {
            // With no groups the list holds only the header. tabAdapter stays null, so
            // updateTabCopy keeps the fixed copy hidden, and no article click listener is set.
            listAdapter = new SubjectListAdapter(null, mRecycler, null);
            listAdapter.addHeader(header.itemView);
            mRecycler.setAdapter(listAdapter);
            return;
        }
        tabAdapter = new SpecialGroupAdapter(groups);
        tabAdapter.setOnItemClickListener(this);
        header.setTabAdapter(tabAdapter);
        // The fixed copy gets its own adapter over the same groups list, so a position in either
        // tab row names the same group.
        tabCopyAdapter = new SpecialGroupAdapter(groups);
        tabCopyAdapter.setOnItemClickListener(this);
        mRecyclerTabCopy.setAdapter(tabCopyAdapter);
        // The first group is selected at once, which also starts the first article fetch.
        selectGroup(groups.get(0));
    }

    @Override
    public void onItemClicked(View itemView, int position) {
        // Both tab adapters report here. tabAdapter can resolve the position for either one
        // because they share the groups list.
        selectGroup(tabAdapter.getItem(position));
    }

    private final OnItemClickListener articleClick = new OnItemClickListener() {
        @Override
        public void onItemClicked(View itemView, int position) {
            ContentNavigator.openFromContext(itemView.getContext(), listAdapter.getItem(position));
        }
    };

    /**
     * 切换分组: 页签选中它，列表换成它的稿件
     */
    private void selectGroup(final SpecialGroupBean group) {
        selectedGroup = group;
        tabAdapter.setSelectedBean(group);
        tabAdapter.notifyDataSetChanged();
        tabCopyAdapter.setSelectedBean(group);
        tabCopyAdapter.notifyDataSetChanged();
        header.setSelected(group);
        new SubjectGroupList(new EmptyLifecycleCallback<SubjectListBean>() {
            @Override
            public void onSuccess(SubjectListBean data) {
                // A response for a group that is no longer selected is dropped, so switching tabs
                // quickly cannot show an older group's articles under a newer tab. The check
                // compares references, so it relies on the bean objects taken from the groups
                // list.
                if (group != selectedGroup) {
                    return;
                }
                if (listAdapter != null) {
                    // The old adapter is detached first because the shared header view moves into
                    // the new adapter.
                    mRecycler.setAdapter(null);
                }
                // A fresh adapter is built for each group rather than reusing one, and it carries
                // that group's id.
                listAdapter = new SubjectListAdapter(data, mRecycler, group.getGroup_id());
                listAdapter.setOnItemClickListener(articleClick);
                listAdapter.addHeader(header.itemView);
                mRecycler.setAdapter(listAdapter);
            }

            @Override
            public void onError(String errMsg, int errCode) {
                ToastUtils.show(AppUtils.getContext(), errMsg);
            }
        }).setTag(this).exe(group.getGroup_id());
    }

    /**
     * 页签滚出顶部后显示固定的页签
     */
    private void updateTabCopy() {
        // Once the header has scrolled far enough to be detached from the list, its parent is no
        // longer mRecycler and it counts as hidden.
        boolean headerShown = header != null && header.itemView.getParent() == mRecycler;
        // Example: a header top of −300 with a tab row bottom of 250 gives getTabBottom −50, which
        // is ≤ 0, so the copy shows; at a header top of −200 the value is 50 and the copy hides.
        mGroupCopy.setVisibility(tabAdapter != null && (!headerShown || header.getTabBottom() <= 0)
                ? View.VISIBLE : View.GONE);
    }
}
