/*
 * Shows search results for one channel and keyword as two child fragments stacked in one
 * container, with two tab bars switching which one is visible. newInstance stores the channel name
 * and keyword as arguments. onViewCreated reads them to set the title, then either reuses child
 * fragments already registered under their tags or creates and adds both. Tab clicks reach
 * onViewClicked through the ButterKnife binding. It marks one bar selected, shows its fragment and
 * hides the other through switchTab, and sends an analytics event carrying the keyword.
 */
package com.selrovel.daily.news.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.news.R;

import cn.torvavel.news.analytics.Analytics;

/**
 * 描述：搜索频道
 */
public class SearchFragment_normal extends BaseFragment implements View.OnClickListener, OnItemClickListener, ItemHolder.OnItemClickListener {
    /**
     * 标签
     */
    @BindView(R.id.fregment_title)
    TextView fregmentTitle;
    @BindView(R.id.tab_relative_bar)
    FrameLayout tabRelativeBar;
    @BindView(R.id.tab_time_bar)
    FrameLayout tabTimeBar;
    @BindView(R.id.tab_search_bar)
    LinearLayout tabSearchBar;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    /**
     * fragmentcontainer
     */
    @BindView(R.id.more_container)
    FrameLayout moreContainer;
    /**
     * Child fragment manager, assigned in onViewCreated and used by switchTab for every tab
     * change.
     */
    private FragmentManager fragmentManager;
    /**
     * Returned by ButterKnife.bind. It is non-null only between onViewCreated and onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Shown while tab_relative_bar is selected; that tab's analytics event reports relevance
     * sorting, and timeFragment pairs with the time-sort tab.
     */
    SearchFragment_author relativeFragment;
    SearchFragment_author timeFragment;
    /**
     * Argument keys written by newInstance and read back in onViewCreated and in the click
     * analytics.
     */
    public static final String CHANNEL_NAME_ARG = "channel_name";
    public static final String KEYWORD_ARG = "keyword";


    @Override
    @Nullable
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.module_search_normal, container, false);
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to come first, since the title and the onViewClicked call below both
        // dereference bound fields.
        unbinder = ButterKnife.bind(this, view);
        // Arguments are expected to come from newInstance. Without them the bundle is null and the
        // next line throws.
        Bundle bundle = getArguments();
        fregmentTitle.setText(bundle.getString(CHANNEL_NAME_ARG));

        fragmentManager = getChildFragmentManager();
        // After recreation the child manager already holds both tagged fragments. Reusing them
        // keeps duplicates out of more_container. Only the relative tag is checked, and the time
        // fragment is taken to exist alongside it.
        if (fragmentManager.findFragmentByTag("reletave_fragment") != null) {
            relativeFragment = (SearchFragment_author) fragmentManager.findFragmentByTag("reletave_fragment");
            timeFragment = (SearchFragment_author) fragmentManager.findFragmentByTag("time_fragment");

        } else {
            // Both children get the same channel and keyword and differ only in the third
            // argument: 0 here, 1 for timeFragment.
            relativeFragment = (SearchFragment_author) SearchFragment_author.newInstance(bundle.getString(CHANNEL_NAME_ARG), bundle.getString(KEYWORD_ARG), 0, 1);
            timeFragment = (SearchFragment_author) SearchFragment_author.newInstance(bundle.getString(CHANNEL_NAME_ARG), bundle.getString(KEYWORD_ARG), 1, 1);
            // Both fragments go into the same container, so they overlap until switchTab hides one
            // of them.
            fragmentManager.beginTransaction().add(R.id.more_container, relativeFragment, "reletave_fragment").commit();
            fragmentManager.beginTransaction().add(R.id.more_container, timeFragment, "time_fragment").commit();
        }


        // Every new view starts on the relevance tab, which also sends that tab's analytics event.
        onViewClicked(tabRelativeBar);
    }

    /**
     * channelBean must be non-null; only its name is kept in the arguments.
     */
    public static Fragment newInstance(ChannelBean channelBean, String keyword) {
        SearchFragment_normal fragment = new SearchFragment_normal();
        Bundle bundle = new Bundle();
        bundle.putString(CHANNEL_NAME_ARG, channelBean.getName());
        bundle.putString(KEYWORD_ARG, keyword);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Tab clicks are handled in onViewClicked, not here.
     */
    @Override
    public void onClick(final View v) {
    }

    @Override
    public void onItemClicked(final View view, final int position) {

    }

    @Override
    public void onRefresh() {
    }


    @Override
    public void onDestroyView() {
        // The null check prevents a second unbind, which would throw IllegalStateException from
        // the binding.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * Serves both tab bars: the id decides which child is shown and which event is sent, and any
     * other id does nothing.
     */
    @OnClick({R.id.tab_relative_bar, R.id.tab_time_bar})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tab_relative_bar) {
            // Exactly one bar holds the selected state after each click.
            tabRelativeBar.setSelected(true);
            tabTimeBar.setSelected(false);
            // The keyword for the event is read again from the arguments, so they must still be
            // present.
            switchTab(view, relativeFragment, timeFragment);
            // 搜索结果点击按相关度排序
            Analytics.newBuilder(getContext(), "100023", "100023", "SearchResultSortType", false)
                    .setPageType("搜索页")
                    .setEventName("搜索结果点击按相关度排序")
                    .pageName("搜索页")
                    .searchWord(getArguments().getString(KEYWORD_ARG))
                    .sortType("按相关度排序")
                    .build()
                    .send();
        } else if (view.getId() == R.id.tab_time_bar) {
            tabTimeBar.setSelected(true);
            tabRelativeBar.setSelected(false);
            switchTab(view, timeFragment, relativeFragment);
            // 搜索结果点击按时间排序
            Analytics.newBuilder(getContext(), "100024", "100024", "SearchResultSortType", false)
                    .setPageType("搜索页")
                    .setEventName("搜索结果点击按时间排序")
                    .pageName("搜索页")
                    .searchWord(getArguments().getString(KEYWORD_ARG))
                    .sortType("按时间排序")
                    .build()
                    .send();
        }
    }

    /**
     * commitAllowingStateLoss lets a click after state saving go through without throwing. If that
     * visibility change is lost, onViewCreated selects the relevance tab again anyway. hide may be
     * null and is then skipped.
     */
    private void switchTab(final View view, final Fragment show, final Fragment hide) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.show(show);
        if (hide != null) {
            fragmentTransaction.hide(hide);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
}
