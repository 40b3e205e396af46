/*
 * Shows the discovery home list in a RecyclerView with banner, featured and notice headers, a
 * red-packet popup and a stay-time analytics event. The inflated root view is kept after its view
 * is destroyed and reattached later, so the adapter and header holders survive and later loads go
 * through the refresh branch of bindList. loadData fetches the list on first entry, on user
 * refresh, or once the shown data is at least REFRESH_INTERVAL_MS old. Resuming or becoming
 * visible asks for the red packet again; hiding ends the stay event and collapses the small
 * packet.
 */
package com.selrovel.daily.find;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.api.callback.ErrorToastLifecycleCallback;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.ui.holder.ItemHolder;
import com.selrovel.core.ui.widget.divider.ListSpaceDivider;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.find.adapter.FindListAdapter;
import com.selrovel.daily.find.api.DiscoveryListApi;
import com.selrovel.daily.find.bean.DataFindList;
import com.selrovel.daily.find.holder.FindBannerHolder;
import com.selrovel.daily.find.holder.HeaderFeaturedFirst;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.api.RedPacketApi;
import com.selrovel.daily.news.bean.RedPacketData;
import com.selrovel.daily.news.utils.ContentNavigator;
import com.selrovel.daily.news.utils.ContentTracker;
import com.selrovel.daily.news.utils.DateKeys;
import com.selrovel.daily.news.ui.holder.HeaderBannerHolder;
import com.selrovel.daily.news.ui.widget.RedPacketPopup;

import cn.torvavel.news.analytics.Analytics;

/**
 * 发现模块主页
 */
public class FindFragment extends BaseFragment implements OnItemClickListener, ItemHolder.OnItemClickListener {
    /**
     * 5 h × 60 min × 60 s × 1000 ms = 18,000,000 ms, which fits in an int.
     */
    public static final int REFRESH_INTERVAL_MS = 5 * 60 * 60 * 1000; // 5小时后自动刷新

    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    @BindView(R2.id.container)
    FrameLayout container;
    /**
     * Null until the first successful bindList; loadData and bindList treat null as first entry.
     */
    private FindListAdapter adapter;
    private HeaderBannerHolder bannerHolder;
    private HeaderFeaturedFirst featuredHolder;
    private ItemHolder noticeHolder;
    private RedPacketPopup redPacketView;
    private RedPacketApi redPacketRequest;
    private View rootView;
    /**
     * Wall-clock time in ms when the last list request was issued; 0 before any load.
     */
    private long lastLoadTime;
    Unbinder unbinder;
    /**
     * Open stay-time event; built when the view is created or the page is shown again, and sent
     * and cleared on hide or view destruction.
     */
    Analytics stayAnalytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // A View can have only one parent, so the kept root is detached from its old container
        // before being returned again.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(rootView);
            }
            view = rootView;
        } else {
            view = inflater.inflate(R.layout.module_find_fragment_find, container, false);
        }
        // onDestroyView unbinds, so the reused view is bound again as well.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the first view is stored; later calls get that same reused view back, so
        // initBinding runs once.
        if (rootView == null) {
            rootView = view;
            initBinding(view);
        }
        // Passing true lets loadData skip the request when the list already exists and is still
        // fresh.
        loadData(true);

        stayAnalytics = Analytics.newBuilder(getContext(), "A0010", "600022", "FoundPageStay", true)
                .setEventName("发现页面停留时长")
                .pageName("发现页面")
                .setSectionName("发现首页")
                .build();
    }

    private void initBinding(View rootView) {
        // Binds only while the bound fields are still null.
        if (mRecycler == null) {
            ButterKnife.bind(this, rootView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // False means visible, so each resume requests the red packet again.
        toggleRedPacket(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        toggleRedPacket(hidden);
        if (hidden) {
            if (stayAnalytics != null) {
                stayAnalytics.sendAndEnd();
                stayAnalytics = null;
            }
        } else {
            stayAnalytics = Analytics.newBuilder(getContext(), "A0010", "600022", "FoundPageStay", true)
                    .setEventName("发现页面停留时长")
                    .pageName("发现页面")
                    .setSectionName("发现首页")
                    .build();
        }

    }

    /**
     * 初始化请求红包
     */
    private void toggleRedPacket(boolean hidden) {
        // The request and its callback are built once and reused by every later toggle; the
        // callback reads the popup field at response time, not at creation.
        if (redPacketRequest == null) {
            redPacketRequest = new RedPacketApi(new ApiCallback() {
                @Override
                public void onSuccess(Object data) {
                    handleRedPacket((RedPacketData) data);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(String message, int code) {

                }

                public void handleRedPacket(RedPacketData redPacketData) {
                    // A missing level or status 0 means no red packet for this module, so any
                    // existing popup is collapsed and closed.
                    if ((redPacketData == null) || (redPacketData.getRed_packet() == null) ||
                            (redPacketData.getRed_packet().getDiscover_module() == null) ||
                            redPacketData.getRed_packet().getDiscover_module().getStatus() == 0) {
                        if (redPacketView != null) {
                            redPacketView.hideSmallPacket();
                            redPacketView.dismiss();
                        }
                        return;
                    }

                    // The popup is created once per view lifetime inside container; later
                    // responses only update its image and link.
                    if (redPacketView == null) {
                        View view = LayoutInflater
                                .from(getActivity())
                                .inflate(R.layout.module_news_fragment_redpacket, null, false);

                        redPacketView = new RedPacketPopup(container, view, getActivity(),
                                redPacketData.getRed_packet().getDiscover_module().getImage_url(),
                                redPacketData.getRed_packet().getDiscover_module().getLink_url(), 1);
                    }
                    redPacketView.setImageUrl(redPacketData.getRed_packet().getDiscover_module().getImage_url());
                    redPacketView.setPath(redPacketData.getRed_packet().getDiscover_module().getLink_url());

                    // refreshRedPacket compares today's key with the saved day before it is saved
                    // below. Example: the first visible response of a day finds a different saved
                    // day, opens the full popup and then records today; a second response that day
                    // finds them equal and only refreshes the small packet.
                    refreshRedPacket();
                    if (!isHidden()) {
                        //今日不提示：保存当前日期
                        AppConfig.getInstance().saveRedPacketDay(DateKeys.getTodayKey());
                    }

                }


            });
        }
        if (hidden) {
            if (redPacketView != null) {
                redPacketView.hideSmallPacket();
            }
        } else {
            redPacketRequest.exe();
        }
    }

    /**
     * 刷新红包：是否弹出，是否刷新
     */
    private void refreshRedPacket() {
        // Read before branching: an already open popup just reloads its ad instead of being
        // reopened.
        boolean b = redPacketView.isShowing();
        // While hidden the popup is left untouched.
        if (!isHidden()) {
            if (b) {
                //已经弹出，则刷新广告
                redPacketView.showAd();
            } else {
                //没有弹出，且今日未提示则弹出，否则刷新
                boolean isTip = !DateKeys.getTodayKey().equals(AppConfig.getInstance().getRedPacketDay());
                if (isTip) {
                    redPacketView.showAd();
                    redPacketView.hideSmallPacket();
                } else {
                    redPacketView.refreshSmallPacket();
                }
            }
        }
    }

    /**
     * Requests the list when the user refreshes (isCache false), when no adapter exists yet, or
     * when REFRESH_INTERVAL_MS has passed since the last request. Example: after a load at time T,
     * a new view at T + 2 h skips the request, and one at T + 5 h reloads.
     */
    private void loadData(boolean isCache) {
        // 5 小时后刷新数据
        if (!isCache || // 下拉刷新
                adapter == null || // 首次进入
                System.currentTimeMillis() - lastLoadTime >= REFRESH_INTERVAL_MS //过了 5 小时
                ) {
            new DiscoveryListApi(new ErrorToastLifecycleCallback<DataFindList>() {
                @Override
                public void onSuccess(DataFindList o) {
                    bindList(o);
                }

                @Override
                public void onAfter() {
                    // Only the user-refresh path has a refresh indicator to clear, and onAfter
                    // clears it after both success and error.
                    if (!isCache && noticeHolder != null) {
                        noticeHolder.setRefreshing(false);
                    }
                }

                @Override
                public void onError(String errorMsg, int errorCode) {
                    // Automatic loads fail without the inherited error handling; it runs only for
                    // user refreshes.
                    if (!isCache) {
                        super.onError(errorMsg, errorCode);
                    }
                }
            })
                    .setTag(FindFragment.this)
                    .setShortestTime(isCache ? 0 : 1000)
                    .bindLoadViewHolder(isCache ? replaceLoad(mRecycler) : null)
                    .exe();
            // Stamped when the request is issued, not on success, so a failed load also restarts
            // the interval.
            lastLoadTime = System.currentTimeMillis();
        }
    }

    /**
     * First call builds the recycler setup and headers; later calls only push new data into the
     * existing adapter and holders.
     */
    private void bindList(DataFindList dataFindList) {
        if (adapter == null) {
            // Runs once because the adapter survives view destruction; adding the divider on each
            // load would stack decorations.
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecycler.addItemDecoration(new ListSpaceDivider(0.5, R.attr.module_news_color_dddddd_343434, true));
            adapter = new FindListAdapter(dataFindList, mRecycler);
            mRecycler.setAdapter(adapter);

            bannerHolder = new FindBannerHolder(mRecycler);
            adapter.addHeader(bannerHolder.getView2());
            // A null list passes a null notice list on to the banner.
            bannerHolder.updateData(dataFindList != null ? dataFindList.getNotice_list() : null, true);

            featuredHolder = new HeaderFeaturedFirst(mRecycler);
            adapter.addHeader(featuredHolder.getView2());
            featuredHolder.bindData(dataFindList);

            noticeHolder = new ItemHolder(mRecycler);
            noticeHolder.setOnItemClickListener(this);
            // Added as a fixed header after the banner and featured headers, with the fragment as
            // its listener.
            adapter.addFixedHeader(noticeHolder.getView2());

            // adapter 注册监听, fragment 全面负责
            adapter.setOnItemClickListener(this);
        } else {
            // The adapter does not notify by itself here, so notifyDataSetChanged redraws the
            // rows.
            adapter.refreshFindList(dataFindList);
            adapter.notifyDataSetChanged();
            bannerHolder.updateData(dataFindList != null ? dataFindList.getNotice_list() : null, true);
            featuredHolder.bindData(dataFindList);
        }
    }

    @Override
    public void onDestroyView() {
        // Adapter, header holders and rootView are kept for the next view; only the popup is
        // dropped, so handleRedPacket builds a new one.
        super.onDestroyView();
        if (adapter != null) {
            adapter.unregister();
        }
        if (stayAnalytics != null) {
            stayAnalytics.sendAndEnd();
            stayAnalytics = null;
        }
        if (featuredHolder != null) {
            featuredHolder.markRecycled();
        }
        if (redPacketView != null) {
            redPacketView.dismiss();
            redPacketView = null;
        }
        // Nulls mRecycler and container; the next onCreateView binds them again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // A user refresh always requests, ignoring the interval.
        loadData(false);
    }

    @Override
    public void onItemClicked(View v, int position) {
        // Clicks arriving in quick succession are dropped by the throttle; otherwise the item is
        // opened and the click is tracked.
        if (!CallerThrottle.isThrottledDefault()) {
            ContentNavigator.openFromFragment(this, adapter.getItem(position));
            ContentTracker.trackClick(v.getContext(),"点击活动新闻列表","200007","200007",null,null,"发现首页",adapter.getItem(position));
        }
    }
}
