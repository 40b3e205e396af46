/*
 * Shows the home screen's channel tabs in a ViewPager with a scrollable TabLayout. Channels load
 * first from the local database and then from a network request, and both results pass through
 * setChannels, which hands them to ChannelManager and builds or refreshes the pager adapter from
 * its selected channels. Page selection drives channel-switch analytics and a per-channel stay
 * timer, which is stopped and restarted on pause, resume, hide and show. A red packet popup is
 * fetched when the fragment is shown or after a login change. The "+" button opens channel
 * management for a result, which updates the tabs, the sort keys and the server's nav version.
 */
package com.selrovel.daily.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.torvavel.news.analytics.Analytics;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.api.base.TaskCall;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.api.callback.ErrorToastCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.listener.PageChangeAdapter;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.db.dao.ChannelDao;
import com.selrovel.daily.news.api.AppNavList;
import com.selrovel.daily.news.api.AppNavUpdate;
import com.selrovel.daily.news.api.RedPacketApi;
import com.selrovel.daily.news.bean.DataChannelList;
import com.selrovel.daily.news.bean.RedPacketData;
import com.selrovel.daily.news.channel2.ChannelManager;
import com.selrovel.daily.news.utils.DateKeys;
import com.selrovel.daily.news.util.LoginObserver;
import com.selrovel.daily.news.ui.adapter.ChannelPagerAdapter;
import com.selrovel.daily.news.ui.holder.HomeOverlayController;
import com.selrovel.daily.news.ui.widget.RedPacketPopup;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {
    /**
     * Holds the binding made in onCreateView; onDestroyView unbinds it after super, which nulls
     * the bound view fields.
     */
    Unbinder unbinder;
    @BindView(R2.id.view_pager)
    ViewPager mViewPager;
    @BindView(R2.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R2.id.stub_overlay)
    ViewStub mStubOverlay;
    @BindView(R2.id.container)
    ConstraintLayout container;

    /**
     * Argument key read in setArguments; RECOMMEND_TITLE is compared with channel names to find
     * the tab to select.
     */
    private static final String RECOMMEND_KEY = "recommend";
    private static final String RECOMMEND_TITLE = "推荐";
    /**
     * 红包
     */
    private RedPacketApi redPacketRequest;
    /**
     * Set true by the login listener so that onResume fetches the red packet again; nothing in
     * this class sets it back to false, so every later onResume refetches.
     */
    private boolean redPacketPending;
    private RedPacketPopup redPacketView;
    /**
     * 登录变化的监听，首页视图销毁时移除
     */
    private LoginObserver.Listener loginListener;

    /**
     * The network channel request in flight, cleared in its success path, so reloadChannels and
     * onViewClicked only cancel one that is still pending.
     */
    private TaskCall channelRequest;
    private ChannelPagerAdapter pagerAdapter;
    private ChannelPageListener pageListener;
    // 默认选中推荐
    private boolean selectRecommend;
    private HomeOverlayController overlayHolder;

    /**
     * Set by ChannelPageListener.onPageSelected and null until a page has been selected; the stay
     * timer is only started while it is non-null.
     */
    ChannelBean currentChannel;
    /**
     * The running stay timer, ended and cleared by stopStayAnalytics.
     */
    Analytics stayAnalytics;

    @Override
    public void setArguments(Bundle args) {
        // This can run before the view exists; pagerAdapter is then null, so selectRecommendTab
        // returns and the flag stays set for setChannels to use later.
        if (args != null) {
            selectRecommend = args.getBoolean(RECOMMEND_KEY);
            selectRecommendTab();
        }
    }

    /**
     * Jumps to the first tab whose channel name equals RECOMMEND_TITLE. For channels [A, 推荐, B] it
     * calls setCurrentItem(1) and clears the flag, so later channel reloads do not jump back. If
     * mViewPager is null the flag stays set and a later call retries.
     */
    private void selectRecommendTab() {
        if (!selectRecommend || pagerAdapter == null) return;
        int size = pagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            ChannelBean channel = (ChannelBean) pagerAdapter.getItem2(i);
            if (channel != null && RECOMMEND_TITLE.equals(channel.getName())) {
                if (mViewPager != null) {
                    selectRecommend = false;
                    mViewPager.setCurrentItem(i);
                }
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        View mRootView = inflater.inflate(R.layout.module_news_fragment_home, container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        pageListener = new ChannelPageListener();
        // Whenever the overlay reports a change, the channel list is fetched again from the
        // network.
        overlayHolder = new HomeOverlayController(mStubOverlay, this, new HomeOverlayController.Listener() {
            @Override
            public void onChanged() {
                reloadChannels();
            }
        });

        // 从数据库查询频道
        channelDisposable = Observable.create(new ObservableOnSubscribe<List<ChannelBean>>() {
            @Override
            public void subscribe(@io.reactivex.annotations.NonNull ObservableEmitter<List<ChannelBean>> emitter) throws Exception {
                emitter.onNext(new ChannelDao().loadAll());
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                handleChannels((List<ChannelBean>) o);
            }

            public void handleChannels(List<ChannelBean> data) throws Exception {
                if (isAdded()) {
                    setChannels(data, true);
                }
            }
        });

        // 加载频道最新数据
        channelRequest = new AppNavList(new EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                this.handleNavList((DataChannelList) data);
            }

            public void handleNavList(DataChannelList data) {
                if (data != null) {
                    data.setNav(buildNavList(data));
                    HomeFragment.this.setChannels(data.getNav(), false);
                    ChannelManager.getInstance().applyChannelList(data);
                }
                channelRequest = null;
            }
        }).setTag(this).exe();

        mViewPager.addOnPageChangeListener(pageListener);
        // The listener is kept in a field so that onDestroyView can remove the same instance.
        LoginObserver.getInstance().addListener(loginListener = new LoginObserver.Listener() {
            @Override
            public void onLoginChanged() {
                refreshRedPacket(false);
                redPacketPending = true;
            }
        });
    }

    /**
     * 如果开启了在首页订阅栏目
     * 则获取关注的频道设置， 将关注的频道排到前面
     */
    private List<ChannelBean> buildNavList(DataChannelList data) {
        // When home sorting is enabled and channels are selected, the result lists the server
        // channels matching the selected ids in selected order, followed by the rest in server
        // order. Server [A,B,C,D] with selected [C,A,X] gives [C,A,B,D]; X is dropped because the
        // server did not send it. data.getNav() is changed in place by removeAll.
        List<ChannelBean> list;
        if (!AppConfig.getInstance().isHomeChannelSortEnabled()) {
            list = data.getNav();
        } else {
            ChannelManager cm = ChannelManager.getInstance();
            list = new ArrayList<>();
            if (cm != null && cm.getSelectedChannels().size() > 0) {// 让选中数组靠前
                List<ChannelBean> selectChannelList = cm.getSelectedChannels();
                for (int i = 0; i < selectChannelList.size(); i++) {
                    ChannelBean matchChannel = findMatchingChannel(data, selectChannelList.get(i));
                    if (matchChannel != null) list.add(matchChannel);
                }
                // The matched objects come from data.getNav() itself, so removeAll finds them, and
                // no channel appears twice.
                data.getNav().removeAll(list);
                list.addAll(data.getNav());
            } else {
                list = data.getNav();
            }
        }
        return list;
    }

    /**
     * 在请求回的栏目集合中， 寻找关注栏目的匹配项
     */
    private ChannelBean findMatchingChannel(DataChannelList data, ChannelBean channelMatcher) {
        // Linear scan by id; it returns the first server channel with an equal id, or null.
        for (int i = 0; i < data.getNav().size(); i++) {
            ChannelBean channelBean = data.getNav().get(i);
            if (channelBean.getId().equals(channelMatcher.getId())) {
                return channelBean;
            }
        }
        return null;
    }

    /**
     * 取消上一次请求并重新请求
     */
    private void reloadChannels() {
        // 取消上一次加载
        if (channelRequest != null && channelRequest.isExecuted() && !channelRequest.isCanceled()) {
            channelRequest.cancel();
            channelRequest = null;
        }
        // 加载频道最新数据
        channelRequest = new AppNavList(new EmptyCallback() {
            @Override
            public void onSuccess(Object data) {
                this.handleNavList((DataChannelList) data);
            }

            public void handleNavList(DataChannelList data) {
                if (data != null) {
                    data.setNav(buildNavList(data));
                    HomeFragment.this.setChannels(data.getNav(), false);
                    ChannelManager.getInstance().applyChannelList(data);
                }
                channelRequest = null;
            }
        }).setTag(this).exe();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshRedPacket(hidden);
        if(currentChannel!=null){
            if (hidden) {
                stopStayAnalytics();
            } else {
                startStayAnalytics();
            }
        }

    }

    /**
     * Creates one RedPacketApi lazily and reuses it for each fetch. hidden=true only hides the
     * small icon; hidden=false executes a request.
     */
    private void refreshRedPacket(boolean hidden) {
        if (redPacketRequest == null) {
            redPacketRequest = new RedPacketApi(new ApiCallback() {
                @Override
                public void onSuccess(Object data) { // 请求到红包
                    handleRedPacket((RedPacketData) data);
                }

                public void handleRedPacket(RedPacketData data) {
                    // The packet shows only when home_page exists with a non-zero status;
                    // otherwise any existing popup is hidden and dismissed.
                    if (data != null && data.getRed_packet() != null && data.getRed_packet().getHome_page() != null
                            && (data.getRed_packet().getHome_page().getStatus() != 0)) { // 显示红包
                        // The popup is built once and then reused, so the image and link are set
                        // again on every response.
                        if (redPacketView == null) {
                            View redPacket = LayoutInflater.from(getActivity()).inflate(R.layout.module_news_fragment_redpacket, null, false);
                            redPacketView = new RedPacketPopup(container, redPacket, getActivity()
                                    , data.getRed_packet().getHome_page().getImage_url()
                                    , data.getRed_packet().getHome_page().getLink_url()
                                    , 0);
                        }

                        redPacketView.setImageUrl(data.getRed_packet().getHome_page().getImage_url());
                        redPacketView.setPath(data.getRed_packet().getHome_page().getLink_url());

                        // syncRedPacketView reads the stored date before the date is written
                        // below, so the first visible response of a day auto-opens and later ones
                        // that day only show the small icon.
                        syncRedPacketView();
                        if (!HomeFragment.this.isHidden()) {
                            AppConfig.getInstance().setRedPacketDate(DateKeys.getTodayKey()); // 将红包显示时的日期保存到AppConfig
                        }

                    } else if (redPacketView != null) { // 隐藏红包图标
                        redPacketView.hideSmallPacket();
                        redPacketView.dismiss();
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(String msg, int code) {

                }
            });
        }
        if (hidden) {
            if (redPacketView != null) {
                redPacketView.hideSmallPacket();
            }
        } else {
            redPacketRequest.setTag(this).exe();
        }
    }

    /**
     * 根据当前状态，更新红包显示
     */
    private void syncRedPacketView() {
        // Acts only while the fragment is visible. If the popup is closed and the stored date is
        // not today's key, it opens the full ad and hides the icon; otherwise it refreshes the
        // icon. An open popup has showAd called again. It needs redPacketView to be non-null.
        boolean opened = redPacketView.isShowing();
        if (!HomeFragment.this.isHidden()) {
            if (!opened) {
                boolean needAutoOpen = !DateKeys.getTodayKey().equals(AppConfig.getInstance().getRedPacketDate());
                if (needAutoOpen) {
                    redPacketView.showAd();
                    redPacketView.hideSmallPacket();
                } else {
                    redPacketView.refreshSmallPacket();
                }
            } else {
                redPacketView.showAd();
            }
        }
    }

    @Override
    public void onPause() {
        // Ends the stay timer so the time spent away from the page is not counted.
        super.onPause();
        stopStayAnalytics();
    }

    @Override
    public void onResume() {
        // Restarts the stay timer for the selected channel, and refetches the red packet if a
        // login change set redPacketPending.
        super.onResume();
        if (currentChannel != null) {
            startStayAnalytics();
        }
        if (redPacketPending) {
            refreshRedPacket(false);
        }
    }

    /**
     * Needs currentChannel to be non-null. "redboat" channels get a page-stay event without
     * channel classification; other channels record their nav parameter and name. It overwrites
     * stayAnalytics without ending the old timer, so callers stop it first.
     */
    public void startStayAnalytics() {
        // 停留
        if (currentChannel.getNav_type().equals("redboat")) {
            stayAnalytics = Analytics
                    .newBuilder(getContext(), "A0010", "500010", "", false)
                    .setEventName("页面停留时长")
                    .pageName("单个红船号分类页")
                    .build();
        } else
            stayAnalytics = Analytics
                    .newBuilder(getContext(), "A0010", "200012", "IndexPageStay", true)
                    .setEventName("各个频道停留时长")
                    .setObjectType(ObjectType.ColumnType)
                    .setClassifyId(currentChannel.getNav_parameter())
                    .setClassifyName(currentChannel.getName())
                    .pageName("首页")
                    .setPageType("首页")
                    .build();

    }

    /**
     * Nulling the field makes repeated calls (onPause followed by hiding) send only once.
     */
    public void stopStayAnalytics() {
        if (stayAnalytics != null) {
            stayAnalytics.sendAndEnd();
            stayAnalytics = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes what onViewCreated set up. pagerAdapter is nulled so that the next view builds a
        // fresh adapter for its new ViewPager.
        if (overlayHolder != null) {
            overlayHolder.unregister();
        }
        LoginObserver.getInstance().removeListener(loginListener);
        if (channelDisposable != null && !channelDisposable.isDisposed()) {
            channelDisposable.dispose();
            channelDisposable = null;
        }
        if (redPacketView != null) {
            redPacketView.dismiss();
            redPacketView = null;
        }
        pagerAdapter = null;
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 从数据库查询频道的订阅
     */
    private io.reactivex.disposables.Disposable channelDisposable;

    /**
     * 应用设置的频道
     *
     * @param silent The Analytics information'd recorded or not
     */
    private void setChannels(List<ChannelBean> channels, boolean silent) {
        // Disposing the database subscription here means a database result arriving after the
        // network result cannot overwrite the newer list.
        if (channelDisposable != null && !channelDisposable.isDisposed()) {
            channelDisposable.dispose();
            channelDisposable = null;
        }


        // ChannelManager takes the full list, and only its selected channels are shown; an empty
        // selection leaves the pager unchanged.
        ChannelManager.getInstance().setChannels(channels);
        List<ChannelBean> list = ChannelManager.getInstance().getSelectedChannels();
        try {
            if (list == null || list.isEmpty()) return;

            // On first use the adapter and tabs are built, and onPageSelected is called by hand so
            // that currentChannel and the timer match the initial page. silentSwitch is only set
            // for this call, and is reset so that user swipes are reported.
            if (pagerAdapter == null) {
                pagerAdapter = new ChannelPagerAdapter(getChildFragmentManager(), list);
                mViewPager.setAdapter(pagerAdapter);
                mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                mTabLayout.setupWithViewPager(mViewPager);
                pagerAdapter.setTabLayout(mTabLayout);
                // The current index may be past the end of a shorter list, and then no selection
                // is fired.
                if (mViewPager.getCurrentItem() < pagerAdapter.getCount()) {

                    pageListener.silentSwitch = silent;
                    pageListener.onPageSelected(mViewPager.getCurrentItem());
                    pageListener.silentSwitch = false;
                }
            } else {
                // Swaps the items and fires selection again, so currentChannel follows the channel
                // now at the current index.
                pagerAdapter.setItems(list);
                if (mViewPager.getCurrentItem() < pagerAdapter.getCount()) {
                    pageListener.silentSwitch = silent;
                    pageListener.onPageSelected(mViewPager.getCurrentItem());
                    pageListener.silentSwitch = false;
                }
            }
            // Applies a pending request from setArguments to select the recommend tab.
            selectRecommendTab();

        } catch (Exception e) {
            // Any failure while applying the channels falls back to fetching them again from the
            // network.
            reloadChannels();
        }
    }

    @OnClick(R2.id.iv_plus)
    public void onViewClicked() {
        // 防止重复点击
        if (!CallerThrottle.isThrottledDefault()) {
            Bundle args = new Bundle();
            // currentChannel is set once a page has been selected.
            if (currentChannel != null) {
                args.putLong("channel_id", currentChannel.getId());
            }
            Router.with(this).setExtras(args).toPathForResult("/news/ManageChannelActivity", 1000);

            // A pending network response is cancelled so that it cannot overwrite the channels the
            // user is about to edit.
            if (pagerAdapter != null && channelRequest != null && !channelRequest.isCanceled()) {
                channelRequest.cancel();
                channelRequest = null;
            }

            Analytics.newBuilder(getContext(), "200002", "200002", "AppTabClick", false)
                    .setEventName("点击“+”进入管理频道页面")
                    .pageName("频道管理-首页")
                    .setPageType("频道管理页")
                    .putClickTabName("管理频道")
                    .build()
                    .send();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request 1000 are handled. A changed selection updates the pager, saves
        // the sort keys and reports the new choice to the server.
        if (1000 == requestCode) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getBooleanExtra("channel_changed", false)) {
                    ChannelManager cm = ChannelManager.getInstance();
                    if (pagerAdapter == null) {
                        setChannels(cm.getSelectedChannels(), false);
                    } else {
                        pagerAdapter.setItems(cm.getSelectedChannels());
                    }
                    ChannelManager.saveSortKeys(cm.getAllChannels());
                    // Tells the server the new choice; nothing else sends it.
                    incrementChannelCount(cm);
                }
                // Integer.MIN_VALUE is the "nothing clicked" default; the long id is cast to int
                // before the lookup.
                int id = (int) data.getLongExtra("channel_click_id", Integer.MIN_VALUE);
                if (Integer.MIN_VALUE != id) {
                    if (pagerAdapter != null) {
                        int newPosition = pagerAdapter.getPositionById(id);
                        int currentPosition = mViewPager.getCurrentItem();
                        // Negative positions are ignored. The pager scrolls smoothly only between
                        // neighbouring tabs: 2→3 animates, while 2→5 jumps.
                        if (newPosition >= 0 && currentPosition != newPosition) {
                            boolean smooth = Math.abs(currentPosition - newPosition) == 1;
                            mViewPager.setCurrentItem(newPosition, smooth);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the selected ids, the unselected ids and the current nav version. On success the local
     * version goes up by one (4 becomes 5); on error it is unchanged.
     */
    private void incrementChannelCount(final ChannelManager cm) {
        new AppNavUpdate(new ErrorToastCallback() {
            @Override
            public void onSuccess(Object data) {
                this.handleSuccess((Void) data);
            }

            public void handleSuccess(Void data) {
                cm.setNavVersion(cm.getNavVersion() + 1);
            }
        }).setTag(this).exe(cm.getSelectedIds(), cm.getUnselectedIds(), cm.getNavVersion());
    }

    /**
     * Remembers the last selected position so that each switch event can report the channel it
     * came from.
     */
    class ChannelPageListener extends PageChangeAdapter {

        /**
         * -1 means no previous page, and the from-fields are then sent as empty strings.
         */
        int lastPosition = -1;
        public boolean silentSwitch;

        @Override
        public void onPageSelected(int position) {
            // currentChannel is updated even during a silent switch. A null item skips everything,
            // including the update of lastPosition.
            currentChannel = (ChannelBean) pagerAdapter.getItem2(position);
            if (currentChannel != null) {

                String lastNavParameter = "";
                String lastNavName = "";
                // lastPosition may be past the end of a shorter list after setItems.
                if (lastPosition >= 0 && lastPosition < pagerAdapter.getCount()) {
                    ChannelBean lastChannel = (ChannelBean) pagerAdapter.getItem2(lastPosition);
                    lastNavParameter = lastChannel.getNav_parameter();
                    lastNavName = lastChannel.getName();
                }
                if (!pageListener.silentSwitch) {
                    // 点击频道切换
                    Analytics
                            .newBuilder(getContext(), "200001", "200001", "ClassNavigationSwitch", false)
                            .setEventName("各个频道的切换（滑动页面或点击）")
                            .setObjectType(ObjectType.ColumnType)
                            .pageName("首页")
                            .setObjectId(currentChannel.getNav_parameter())
                            .setObjectName(currentChannel.getName())
                            .setClassifyId(lastNavParameter)
                            .setClassifyName(lastNavName)
                            .setColumnId(currentChannel.getNav_parameter())
                            .setColumnName(currentChannel.getName())
                            .setFromColumnID(lastNavParameter)
                            .setFromColumnName(lastNavName)
                            .setPageType("首页")
                            .build()
                            .send();

                    // 停留
                    stopStayAnalytics();
                    // Stopping before starting gives each channel its own stay timer.
                    startStayAnalytics();
                }
                lastPosition = position;
            }
        }
    }


}
