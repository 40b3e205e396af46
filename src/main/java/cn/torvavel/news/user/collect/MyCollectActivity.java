/*
 * Shows one list screen for either the user's saved items or, when the launching intent's "dymic"
 * extra is true, the subscription feed. onCreate reads that flag, binds views, prepares the
 * RecyclerView and a header ItemHolder, then starts the first load. Each MyCollectionApi success
 * goes to showList, which builds the CollectAdapter on the first result and replaces its data
 * afterwards. The fromDynamic flag is shared by every step: it picks the title, the request, the
 * empty-page text, the item marking and the analytics branch on click. A refresh from the header
 * calls onRefresh, which reloads without the first-load view.
 */
package cn.torvavel.news.user.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.user.R;
import cn.torvavel.news.user.api.bean.DataCollectList;
import cn.torvavel.news.user.api.request.MyCollectionApi;
import cn.torvavel.news.user.collect.adapter.CollectAdapter;
import cn.torvavel.news.user.util.UserBase;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.callback.EmptyLifecycleCallback;
import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.ui.holder.EmptyPageHolder;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.FocusBean;

/**
 * Description:
 * 我的收藏和订阅动态页面实现, 两者复用同一套逻辑
 */

public class MyCollectActivity extends BaseActivity implements OnItemClickListener, ItemHolder.OnItemClickListener {

    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    //收藏适配器
    private CollectAdapter adapter;
    //动态
    private boolean fromDynamic;
    //全局loading holder
    private ItemHolder loadingHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        // With no extras, fromDynamic stays false and the screen runs in saved-items mode.
        if (bundle != null) {
            fromDynamic = bundle.getBoolean("dymic");
        }

        // The flag is settled before the layout and views are set up, so the first load and all
        // later steps see its final value.
        setContentView(R.layout.module_user_collect_list);
        // Binding must come before initViews, because mRecycler stays null until the binding class
        // assigns it.
        ButterKnife.bind(this);
        initViews();
        // The first load passes true, so it has no minimum duration and shows a load view over the
        // list.
        loadData(true);
    }

    @Override
    protected View onCreateTopBar(ViewGroup parent) {
        return TopBarFactory.createDefault(parent, this, fromDynamic ? "订阅动态" : "我的收藏").getView();
    }

    /**
     * 初始化列表
     */
    private void initViews() {
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        //添加分割线
        mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.dc_dddddd, true));
        // This holder becomes a fixed list header. Clicking it calls onRefresh, which reloads.
        loadingHolder = new ItemHolder(mRecycler);
        loadingHolder.setOnItemClickListener(this);
    }

    /**
     * 加载数据
     *
     * @param init 是否是首次加载
     */
    private void loadData(boolean init) {
        // onSuccess hands the result to showList. onAfter runs once the request ends and stops the
        // header's refreshing state; it checks loadingHolder for null first.
        MyCollectionApi api = new MyCollectionApi(new EmptyLifecycleCallback<DataCollectList>() {
            @Override
            public void onSuccess(DataCollectList list) {
                showList(list);
            }

            @Override
            public void onAfter() {
                if (loadingHolder != null) {
                    loadingHolder.setRefreshing(false);
                }
            }
        }, fromDynamic);
        // A first load uses a shortest time of 0 and binds a load view built over mRecycler. A
        // refresh uses 1000 and binds none, so only the header's refreshing state shows progress.
        // setTag ties the request to this activity.
        api.setShortestTime(init ? 0 : 1000)//首次进入不需要最小时间限制
                .bindLoadViewHolder(init ? replaceLoad(mRecycler) : null)
                .setTag(this)
                .exe();
    }

    /**
     * 数据展示
     *
     * @param data 数据
     */
    private void showList(DataCollectList data) {
        // Items are copied from elements into collection_list only when collection_list is still
        // unset. In feed mode each copied item is flagged isDymic. If collection_list is already
        // filled, elements is ignored and nothing is flagged. A null result reaches the adapter
        // unchanged.
        if (data != null && data.elements != null) {
            if (data.getCollection_list() == null) {
                data.setCollection_list(data.elements);
                //数据标记
                if (fromDynamic) {
                    // For example, a feed result with 3 elements ends with all three items having
                    // isDymic set to true.
                    for (int i = 0; i < data.getCollection_list().size(); i++) {
                        data.getCollection_list().get(i).isDymic = true;
                    }
                }
            }
        }
        // The adapter is built only on the first success, so the fixed header and the mode's empty
        // page are added once. Later results go through setList and a full notifyDataSetChanged.
        if (adapter == null) {
            adapter = new CollectAdapter(data, mRecycler, fromDynamic);
            adapter.addFixedHeader(loadingHolder.getView2());
            adapter.setEmptyView(fromDynamic ?
                    new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("目前没有任何订阅"))
                            .getView2() :
                    new EmptyPageHolder(mRecycler, EmptyPageHolder.EmptyPageBuilder.create().withContent("暂时还没有收藏")
                            .withIconAttrRes(R.attr.ic_collect_empty))
                            .getView2()
            );
            adapter.setOnItemClickListener(this);
            mRecycler.setAdapter(adapter);
        } else {
            adapter.setList(data);
            adapter.notifyDataSetChanged();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is still null if no load has ever succeeded, so there is nothing to cancel.
        if (adapter != null) {
            // Unregisters the adapter's tag and cancels its pending load-more calls.
            RequestTracker.get().cancel(adapter);
        }

    }

    @Override
    public void onItemClicked(View view, int position) {
        UserBase.openFromContext(this, adapter.getItem(position));
        Object object = adapter.getItem(position);
        // Feed mode casts every item straight to ArticleItemBean. Saved-items mode checks the
        // type, and an item of any other type still opens but sends no event.
        if (fromDynamic) {
            ArticleItemBean itemBean = (ArticleItemBean) object;
            //动态分类点击埋点
            Analytics.newBuilder(this, "200007", "200007", "AppContentClick", false)
                    .setObjectId(String.valueOf(itemBean.guid))
                    .setObjectName(itemBean.getList_title())
                    .setObjectType(ObjectType.NewsType)
                    .setEventName("订阅动态下的新闻列表点击")
                    .setPageType("红船号分类页")
                    .putNewsId(String.valueOf(itemBean.guid))
                    .putSelfNewsId(String.valueOf(itemBean.getId()))
                    .putNewsTitle(itemBean.getList_title())
                    .putPageType("红船号分类页")
                    .putObjectType("收藏新闻列表")
                    .putPubUrl(itemBean.getUrl())
                    .build().send();

        } else {
            if (object instanceof ArticleItemBean) {
                ArticleItemBean itemBean = (ArticleItemBean) object;
                //统计收藏-(点击新闻/视频)
                Analytics.newBuilder(this, "200007", "200007", "AppContentClick", false)
                        .setObjectId(itemBean.getDoc_type() == 10 ? String.valueOf(itemBean.guid) : String.valueOf(itemBean.getMlf_id()))
                        .setObjectName(itemBean.getList_title())
                        .setObjectType(ObjectType.NewsType)
                        .setEventName("“收藏”→点击新闻列表")
                        .setPageType("收藏列表页")
                        .putNewsId(itemBean.getDoc_type() == 10 ? String.valueOf(itemBean.guid) : String.valueOf(itemBean.getMlf_id()))
                        .putSelfNewsId(String.valueOf(itemBean.getId()))
                        .putNewsTitle(itemBean.getList_title())
                        .putPageType("收藏列表页")
                        .putObjectType("收藏新闻列表")
                        .putPubUrl(itemBean.getUrl())
                        .build().send();
            } else if (object instanceof FocusBean) {
                //统计收藏-(点击新闻/视频)
                FocusBean focusBean = (FocusBean) object;
                // A FocusBean reports its mlf_id as the object id and its channel_article_id as
                // the self news id.
                Analytics.newBuilder(this, "200007", "200007", "AppContentClick", false)
                        .setObjectId(focusBean.getMlf_id())
                        .setObjectName(focusBean.getTitle())
                        .setObjectType(ObjectType.NewsType)
                        .setEventName("“收藏”→点击新闻列表")
                        .setPageType("收藏列表页")
                        .putNewsId(String.valueOf(focusBean.getMlf_id()))
                        .putSelfNewsId(String.valueOf(focusBean.getChannel_article_id()))
                        .putNewsTitle(focusBean.getTitle())
                        .putPageType("收藏列表页")
                        .putObjectType("收藏新闻列表")
                        .putPubUrl(focusBean.getUrl())
                        .build().send();
            }
        }


    }

    @Override
    public void onRefresh() {
        // A refresh passes false, which takes the 1000 minimum time and no load view in loadData.
        loadData(false);
    }
}
