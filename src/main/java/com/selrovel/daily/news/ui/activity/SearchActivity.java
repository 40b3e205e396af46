/*
 * Runs the news search screen: a scroll panel of recent and hot keyword tags, an input box, two
 * sort tabs and a result list, with only one of panel, list or "no result" text shown at a time. A
 * query starts from the keyboard search action, a tag tap or a sort tab, and each path ends in
 * performSearch, which logs analytics, saves the keyword to history on an IO thread and sends a
 * search request tagged with the activity. Its callback shows the list through a lazily built
 * adapter, or the empty message. Emptying the input cancels requests tagged with the activity and
 * brings the panel back. sortType, inputText and the two cached word lists are shared by all of
 * these paths.
 */
package com.selrovel.daily.news.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.torvavel.news.analytics.Analytics;

import com.google.android.flexbox.FlexboxLayout;
import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.task.RequestTracker;
import com.selrovel.core.common.listener.TextWatcherAdapter;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.ui.widget.load.LoadViewHolder;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.StringUtils;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.dao.HistorySearchDao;
import com.selrovel.daily.db.bean.HistorySearchBean;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.api.ArticleSearch;
import com.selrovel.daily.news.api.HotWordList;
import com.selrovel.daily.news.base.AbsActivity;
import com.selrovel.daily.news.bean.ArticleItemBean;
import com.selrovel.daily.news.bean.DataHotWordList;
import com.selrovel.daily.news.bean.DataSearchList;
import com.selrovel.daily.news.bean.HotWordBean;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.ui.adapter.SearchListAdapter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 搜索页
 */
public class SearchActivity extends AbsActivity implements TextView.OnEditorActionListener, OnItemClickListener {

    @BindView(R.id.et_input)
    EditText mEtInput;
    @BindView(R.id.iv_cross)
    ImageView mIvCross;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    @BindView(R.id.scroll_view)
    ScrollView mScrollView;
    @BindView(R.id.tab_relative_bar)
    FrameLayout tabRelativeBar;
    @BindView(R.id.tab_time_bar)
    FrameLayout tabTimeBar;
    @BindView(R.id.tab_search_bar)
    LinearLayout tabSearchBar;

    /**
     * Last query typed or tapped; reset to null by the clear icon so the sort tabs stop re-running
     * a search.
     */
    String inputText;
    private String searchKeyword;//搜索的关键字

    /**
     * Built on the first non-empty result and reused after that.
     */
    private SearchListAdapter adapter;
    /**按相关度排序*/
    int sortType = 0;//默认按相关排序

    /** 历史记录数据库 */
    private HistorySearchDao historyDb;

    /**
     * Latest history read from the database; trackSearch uses it to mark a search as coming from
     * history.
     */
    private List<HistorySearchBean> historyList;
    /**
     * Hot words from the last response; trackSearch uses them to mark a search as a hot word.
     */
    private List<HotWordBean> hotWordList;

    /**
     * Both holders are built in initViews, and their constructors start the history load and the
     * hot word request.
     */
    private LatelyViewHolder latelyViewHolder;
    private HotViewHolder hotViewHolder;

    public static final int MAX_ITEM_COUNT = 10;//历史 热搜显示最大Item 个数

    private Analytics pageStayTracker;//页面停留时间
    /**
     * Setup order matters: views must be bound before initViews looks them up and starts the
     * history load and hot word request.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_search);
        ButterKnife.bind(this);
        initViews();
        pageStayTracker = Analytics.newBuilder(this, "A0010", "A0010", "SearchPageStay", true).setPageType("搜索页").build();
    }

    /**
     * The stay-time event is sent each time the page leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (pageStayTracker != null)
            pageStayTracker.sendAndEnd();
    }

    /**
     * keywordClickListener is a field initializer, so it is already set before onCreate, when the
     * holders built here attach it to their tags.
     */
    private void initViews() {
        //设置默认排序为按相关度排序
        tabRelativeBar.setSelected(true);

        mEtInput.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // A change in the text ends the loading view of any search still in progress.
                if (loadViewHolder != null) {
                    loadViewHolder.finishLoad();
                    loadViewHolder = null;
                }
                mIvCross.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                mEtInput.setTextSize(s.length() > 0 ? 14 : 11);//输入框字体大小改变
                // Clearing the box goes back to the keyword panel and cancels requests tagged with
                // the activity, which is the tag performSearch uses; the hot word request has its
                // own tag and keeps running.
                if (s.length() == 0) {
                    showHistoryPanel();
                    RequestTracker.getInstance().cancel(SearchActivity.this);
                }
            }
        });

        mEtInput.setOnEditorActionListener(this);

        hotViewHolder = new HotViewHolder(mScrollView);
        latelyViewHolder = new LatelyViewHolder(mScrollView);
    }

    /**
     * Flags whether the keyword matches a hot word or a history entry. performSearch calls this
     * before updateHistory, so the keyword being saved now does not count as history.
     */
    private void trackSearch(String value) {
        boolean containHot = false;
        if (hotWordList != null) {
            for (int i = 0; i < hotWordList.size(); i++) {
                if (value.equals(hotWordList.get(i).getContent()))
                    containHot = true;
            }
        }
        boolean containHistory = false;
        if (historyList != null) {
            for (int i = 0; i < historyList.size(); i++) {
                if (value.equals(historyList.get(i).getContent()))
                    containHistory = true;
            }
        }
        Analytics.newBuilder(this, "A0013", "A0013", "Search", false).pageName("搜索页")
                .setEventDetail("点击搜索")
                .keyword(value)
                .setPageType("搜索页")
                .searchWord(value)
                .fromHistory(containHistory)
                .fromHotWord(containHot)
                .build()
                .send();
    }

    @Override
    public boolean isShowTopBar() {
        return false;
    }

    /**
     * The clear and cancel branches are exclusive, while the two sort checks below always run; a
     * sort event is sent on every tab click, even when there is no query to re-run.
     */
    @OnClick({R.id.iv_cross, R.id.tv_cancel,R.id.tab_relative_bar,R.id.tab_time_bar})
    public void onViewClicked(View view) {
        //清除
        if (view.getId() == R.id.iv_cross) {
            // Setting empty text fires the text watcher, which shows the history panel and cancels
            // the running search.
            mEtInput.setText(null);
            inputText=null;

            //取消
        } else if (view.getId() == R.id.tv_cancel) {
            finish();
        }
        //相关度排序
        if(view.getId()==R.id.tab_relative_bar){
            // 0 means relevance order and 1 means time order; the value goes to the next request
            // and to the adapter.
            sortType = 0;
            tabRelativeBar.setSelected(true);
            tabTimeBar.setSelected(false);
            if (!StringUtils.isEmpty(inputText))
                performSearch(inputText);
                Analytics.newBuilder(this, "100023", "100023", "SearchResultSortType", false).pageName("搜索页")
                        .setEventDetail("搜索结果点击按相关度排序")
                        .setPageType("搜索页")
                        .searchWord(inputText)
                        .sortName("按相关度排序")
                        .build()
                        .send();
        }

        //时间排序
        if(view.getId()==R.id.tab_time_bar){
            sortType = 1;
            tabRelativeBar.setSelected(false);
            tabTimeBar.setSelected(true);
            if (!StringUtils.isEmpty(inputText))
                performSearch(inputText);

            Analytics.newBuilder(this, "100024", "100024", "SearchResultSortType", false).pageName("搜索页")
                    .setEventDetail("搜索结果点击按时间排序")
                    .setPageType("搜索页")
                    .searchWord(inputText)
                    .sortName("按时间排序")
                    .build()
                    .send();
        }
    }

    //修改软键盘回车键操作变为搜索
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action of the input box is handled. Blank input returns true and does
        // nothing; after a search, false is returned, so the editor's default action handling
        // still runs.
        if (v == mEtInput && actionId == EditorInfo.IME_ACTION_SEARCH) {
            inputText = mEtInput.getText().toString().trim();
            if (TextUtils.isEmpty(inputText)) return true;
            performSearch(inputText);
        }
        return false;
    }

    /**
     * Cancels the hot word request by its holder tag; search requests carry the activity as their
     * tag instead.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestTracker.getInstance().cancel(hotViewHolder);
        if (adapter != null)
            adapter.register();
    }

    /**
     * 按新关键词开始搜索
     */
    private void performSearch(String keyWords) {
        // Kept so the adapter can be given the keyword whenever results arrive.
        searchKeyword = keyWords;
        trackSearch(keyWords);
        updateHistory(keyWords);
        // The cancel runs before the new request is sent, so results from an earlier query cannot
        // overwrite this one.
        RequestTracker.getInstance().cancel(this);
        if (adapter != null)
            adapter.register();
        mScrollView.setVisibility(View.GONE);
        mTvNoResult.setVisibility(View.GONE);//请求数据 隐藏无结果
        // replaceLoad hands back a load view holder that is kept in the field, so the text watcher
        // can end it if the user edits the text. On success the field is cleared, and a null or
        // empty article list counts as "no result".
        new ArticleSearch(new EmptyCallback<DataSearchList>() {
            @Override
            public void onSuccess(DataSearchList list) {
                loadViewHolder = null;
                if (list != null && list.getArticle_list() != null && !list.getArticle_list().isEmpty()) {
                    showResults(list);
                } else {
                    showNoResult();
                }
            }
        }).setTag(this).bindLoadViewHolder(loadViewHolder = replaceLoad(mRecycler)).exe(keyWords,sortType, 0);
    }

    /**
     * The first result sets up the layout manager, divider and adapter once; later results reuse
     * the adapter, so the divider is not added twice. The list then scrolls back to the top for
     * each new query.
     */
    private void showResults(DataSearchList list) {
      tabSearchBar.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.VISIBLE);
        mScrollView.setVisibility(View.GONE);
        mTvNoResult.setVisibility(View.GONE);

        if (adapter == null) {
            mRecycler.setLayoutManager(new LinearLayoutManager(this));
            mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
            adapter = new SearchListAdapter(list, mRecycler, sortType);
            adapter.setChannelId(searchKeyword);
            adapter.setOnItemClickListener(this);
            mRecycler.setAdapter(adapter);
        } else {
            adapter.update(list, sortType);
            adapter.setChannelId(searchKeyword);
            adapter.notifyDataSetChanged();
        }
        mRecycler.scrollToPosition(0);
    }

    private void showNoResult() {
        tabSearchBar.setVisibility(View.GONE);
        mScrollView.setVisibility(View.GONE);
        mRecycler.setVisibility(View.GONE);
        mTvNoResult.setVisibility(View.VISIBLE);
    }

    private void showHistoryPanel() {
        tabSearchBar.setVisibility(View.GONE);
        mScrollView.setVisibility(View.VISIBLE);
        mRecycler.setVisibility(View.GONE);
        mTvNoResult.setVisibility(View.GONE);
    }

    /**
     * 更新历史记录
     */
    private void updateHistory(final String keyword) {
        Observable.create(new ObservableOnSubscribe<List<HistorySearchBean>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<HistorySearchBean>> emitter) throws Exception {
                // The DAO is created the first time any database task needs it and shared by all
                // of them.
                if (historyDb == null)
                    historyDb = new HistorySearchDao();
                if (!TextUtils.isEmpty(keyword))
                    historyDb.save(new HistorySearchBean(keyword, System.currentTimeMillis()));
                final List<HistorySearchBean> list = historyDb.loadAll();
                //按时间降序排列
                Collections.sort(list, new Comparator() {
                    @Override
                    public int compare(Object o1, Object o2) {
                        return compareByCreateTime((HistorySearchBean) o1, (HistorySearchBean) o2);
                    }

                    public int compareByCreateTime(HistorySearchBean first, HistorySearchBean second) {
                        // Returns 1 when the second entry is newer, so newer entries sort first:
                        // for times 100 and 200 the order becomes [200, 100].
                        return second.getCreateTime() > first.getCreateTime() ? 1
                                : (second.getCreateTime() < first.getCreateTime() ? -1 : 0);
                    }
                });
                //删除多余10条数据
                if (list.size() > MAX_ITEM_COUNT) {
                    List<HistorySearchBean> deletedList = new ArrayList<>();
                    while (list.size() > MAX_ITEM_COUNT)
                        deletedList.add(list.remove(list.size() - 1));
                    historyDb.deleteEntities(deletedList);
                }
                emitter.onNext(list);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<HistorySearchBean>>() {
                    @Override
                    public void accept(List<HistorySearchBean> listDatas) throws Exception {
                        historyList = listDatas;
                        latelyViewHolder.showHistory(listDatas);
                    }
                });
    }

    private View inflateTagView(ViewGroup parent) {
        return getLayoutInflater().inflate(R.layout.module_news_item_search_flexbox, parent, false);
    }

    /**
     * Manages the recent-search header and tag flexbox, and the button that deletes all history.
     */
    private class LatelyViewHolder implements View.OnClickListener {

        View tabLately;
        FlexboxLayout flexLately;

        public LatelyViewHolder(View parent) {
            // The header and delete button are looked up in the activity, and the flexbox in the
            // scroll panel.
            tabLately = findViewById(R.id.tab_lately);
            flexLately = parent.findViewById(R.id.flex_lately);
            findViewById(R.id.iv_delete).setOnClickListener(this);
            loadHistory();
        }

        /**
         * 加载数据库历史内容
         */
        private void loadHistory() {
            Observable.create(new ObservableOnSubscribe<List<HistorySearchBean>>() {
                @Override
                public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<HistorySearchBean>> emitter) throws Exception {
                    if (historyDb == null)
                        historyDb = new HistorySearchDao();
                    final List<HistorySearchBean> list = historyDb.loadAll();
                    //按时间降序排列
                    Collections.sort(list, new Comparator() {
                        @Override
                        public int compare(Object o1, Object o2) {
                            return compareByCreateTime((HistorySearchBean) o1, (HistorySearchBean) o2);
                        }

                        public int compareByCreateTime(HistorySearchBean first, HistorySearchBean second) {
                            return second.getCreateTime() > first.getCreateTime() ? 1
                                    : (second.getCreateTime() < first.getCreateTime() ? -1 : 0);
                        }
                    });
                    emitter.onNext(list);
                    emitter.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<HistorySearchBean>>() {
                        @Override
                        public void accept(List<HistorySearchBean> listData) throws Exception {
                            historyList = listData;
                            showHistory(listData);
                        }
                    });
        }

        /**
         * Rebuilds the tags from scratch, at most MAX_ITEM_COUNT of them, in unselected state,
         * which sets them apart from hot words. A null or empty list hides both header and
         * flexbox.
         */
        public void showHistory(List<HistorySearchBean> list) {
            if (list != null && !list.isEmpty()) {
                tabLately.setVisibility(View.VISIBLE);
                flexLately.setVisibility(View.VISIBLE);
                flexLately.removeAllViews();
                int count = Math.min(list.size(), MAX_ITEM_COUNT);
                for (int i = 0; i < count; i++) {
                    View tagView = inflateTagView(flexLately);
                    tagView.setSelected(false);
                    TextView tvContent = tagView.findViewById(R.id.tv_content);
                    tvContent.setOnClickListener(keywordClickListener);
                    tvContent.setText(list.get(i).getContent());
                    flexLately.addView(tagView);
                }
            } else {
                tabLately.setVisibility(View.GONE);
                flexLately.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            //点击删除全部历史记录
            if (v.getId() == R.id.iv_delete) {
                // The tags and the cache are cleared at once, and the database delete runs in the
                // background; its result goes to DatabaseHolder's shared handlers.
                flexLately.removeAllViews();
                historyList = null;
                Observable.create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<Object> emitter) throws Exception {
                        if (historyDb == null)
                            historyDb = new HistorySearchDao();
                        historyDb.deleteAll();
                        emitter.onComplete();
                    }
                }).subscribeOn(Schedulers.io()).subscribe(DatabaseHolder.IGNORE_RESULT, DatabaseHolder.LOG_WRITE_FAILURE);
            }
        }
    }

    /**
     * Loading view of the search in progress, or null when none is pending.
     */
    private LoadViewHolder loadViewHolder;

    /**
     * Hot word panel. Construction fires the request, tagged with this holder.
     */
    private class HotViewHolder {
        View tabHot;
        FlexboxLayout flexHot;

        /**
         * The request is tagged with this holder, so onDestroy can cancel it on its own. A null
         * response leaves the panel as it is.
         */
        public HotViewHolder(View parent) {
            tabHot = findViewById(R.id.tab_hot);
            flexHot = parent.findViewById(R.id.flex_hot);
            new HotWordList(new EmptyCallback<DataHotWordList>() {
                @Override
                public void onSuccess(DataHotWordList list) {
                    onHotWords(list);
                }

                public void onHotWords(DataHotWordList dataHotWordList) {
                    if (dataHotWordList == null) return;
                    hotWordList = dataHotWordList.getHot_word_list();
                    showHotWords(dataHotWordList.getHot_word_list());

                }
            }).setTag(HotViewHolder.this).exe();
        }

        /**
         * Adds up to MAX_ITEM_COUNT tags in selected state with trimmed text. A null or empty list
         * hides the hot word header and flexbox.
         */
        public void showHotWords(List<HotWordBean> list) {
            //热词列表存在
            if (list != null && !list.isEmpty()) {
                  tabHot.setVisibility(View.VISIBLE);
                flexHot.setVisibility(View.VISIBLE);
                int count = Math.min(list.size(), MAX_ITEM_COUNT);
                for (int i = 0; i < count; i++) {
                    HotWordBean bean = list.get(i);
                    View tagView = inflateTagView(flexHot);
                    tagView.setSelected(true);
                    TextView tvContent = tagView.findViewById(R.id.tv_content);
                    tvContent.setOnClickListener(keywordClickListener);
                    tvContent.setText(bean.getContent().trim());
                    flexHot.addView(tagView);
                }
            } else {
                tabHot.setVisibility(View.GONE);
                flexHot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shared by history and hot word tags: copies the tag text into the box, puts the cursor at
     * the end, searches it and hides the keyboard.
     */
    private View.OnClickListener keywordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof TextView) {
                mEtInput.setText(((TextView) v).getText());
                mEtInput.setSelection(mEtInput.getText().length());
                inputText = mEtInput.getText().toString();
                performSearch(mEtInput.getText().toString());
                AppUtils.hideKeyboard(mEtInput);
            }
        }
    };

    @Override
    public void onItemClicked(View view, int position) {
        // Throttled taps are ignored. Navigation happens for any item, but the click event is
        // logged only for ArticleItemBean items.
        if (CallerThrottle.isThrottledDefault()) return;
        ContentNavigator.openFromContext(this, adapter.getItem(position));
        if (adapter.getItem(position) instanceof ArticleItemBean) {
            ArticleItemBean item = (ArticleItemBean) adapter.getItem(position);
            String refId = String.valueOf(item.getMlf_id());
            // Doc type 10 uses guid as the content id in place of mlf_id; for example mlf_id 5 and
            // guid 9 give "9".
            if (item.getDoc_type() == 10) {
                refId = String.valueOf(item.guid);
            }

            Analytics.newBuilder(this, "100014", "100009", "AppContentClick", false)
                    .setEventDetail("搜索结果列表点击")
                    .setObjectId(String.valueOf(item.getMlf_id()))
                    .setObjectName(item.getDoc_title())
                    .setObjectType(ObjectType.NewsType)
                    .setClassifyId(item.getChannel_id())
                    .setClassifyName(item.getChannel_name())
                    .pageName("搜索页")
                    .setPageType("搜索页")
                    .setContentId(refId)
                    .putNewsId(String.valueOf(item.getId()))
                    .setContentTitle(item.getDoc_title())
                    .setChannelId(item.getChannel_id())
                    .setChannelName(item.getChannel_name())
                    .area("搜索结果列表")
                    .url(item.getUrl())
                    .extra(Analytics.newParams()
                            .put("relatedColumn", item.getColumn_id())
                            .put("subject", "")
                            .toString())
                    .setArticleId(item.getId())
                    .build()
                    .send();

        }
    }
}
