/*
 * Hosts a video tab and a live tab, each backed by a VideoListFragment in the child fragment
 * manager, and sends Analytics events for tab clicks, list opens and time spent on a tab. Every
 * tab click, including the one forced in onViewCreated, ends the running stay tracker, swaps the
 * visible child through switchTab, sends a click event and starts a new tracker through
 * trackTabStay. pageStayTracker holds at most one unsent stay event; hiding the fragment sends and
 * clears it, and showing it again starts one for the selected tab.
 */
package com.selrovel.daily.video;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.torvavel.news.analytics.Analytics;

import com.calbedor.tasdk.entity.ObjectType;
import com.selrovel.core.common.base.BaseFragment;
import com.selrovel.core.ui.widget.GuideView;
import com.selrovel.daily.news.R;
import com.selrovel.daily.video.fragment.VideoListFragment;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.tab_video)
    FrameLayout mTabVideo;
    @BindView(R.id.tab_live)
    FrameLayout mTabLive;
    @BindView(R.id.video_top)
    View mGuideAnchor;

    /**
     * Null until their tab is first opened, then reused so later clicks only show the existing
     * list.
     */
    Fragment videoTabFragment;
    Fragment liveTabFragment;

    Unbinder unbinder;
    /**
     * Built on tab entry but sent only by sendAndEnd, when the user leaves the tab or the fragment
     * is hidden.
     */
    Analytics pageStayTracker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.module_video_fragment_video, container, false);
        unbinder = ButterKnife.bind(this, view);

        //引导页
        mGuideAnchor.getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Waits for a layout pass so the anchor has its final position before the
                        // guide is placed against it.
                        new GuideView.Builder(getActivity())
                                .setGravity(48)
                                .setAnchorView(mGuideAnchor)
                                .setGuideResource(R.drawable.module_video_function_guide)
                                .setTag("videoGuide")
                                .build();
                        // Removing the listener after one run builds the guide once per view; the
                        // anchor field is nulled by unbind, hence the check.
                        if (mGuideAnchor != null) {
                            mGuideAnchor.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        }
                    }
                });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Opens the live tab by default, which also sends its click event and starts its stay
        // tracker.
        onViewClicked(mTabLive);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, which onHiddenChanged checks before reading
        // mTabVideo.
        unbinder.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Both cached children get the change, including the one switchTab currently hides.
        if (videoTabFragment != null) videoTabFragment.onHiddenChanged(hidden);
        if (liveTabFragment != null) liveTabFragment.onHiddenChanged(hidden);

        // Hiding ends the current stay; showing starts a new one for the selected tab, e.g. the
        // video tracker when the video frame is selected.
        if (hidden) {
            if (pageStayTracker != null) {
                pageStayTracker.sendAndEnd();
                pageStayTracker = null;
            }
        } else if(mTabVideo != null){
            trackTabStay(mTabVideo.isSelected());
        }
    }

    @OnClick({R.id.tab_video, R.id.tab_live})
    public void onViewClicked(View view) {
        view.setSelected(true);
        // Closing the previous stay first means re-clicking the same tab also ends and restarts
        // its stay.
        if(pageStayTracker != null){
            pageStayTracker.sendAndEnd();
            pageStayTracker = null;
        }
        if (view.getId() == R.id.tab_video) {
            mTabLive.setSelected(false);
            videoTabFragment = switchTab(view.getId(), videoTabFragment, liveTabFragment);
            Analytics.newBuilder(getContext(), "400001", "400001", "", false)
                    .setEventName("点击视频标签")
                    .setPageType("视频页面")
                    .build().send();

            trackTabStay(true);
        } else if (view.getId() == R.id.tab_live) {
            mTabVideo.setSelected(false);
            liveTabFragment = switchTab(view.getId(), liveTabFragment, videoTabFragment);
            Analytics.newBuilder(getContext(), "400002", "400002", "", false)
                    .setEventName("点击直播标签")
                    .setPageType("直播页面")
                    .build().send();

            trackTabStay(false);
        }
    }

    /**
     * Sends a list-open event at once and builds, without sending, the stay event for that tab;
     * true selects the video events, false the live ones.
     */
    private void trackTabStay(boolean videoTab) {
        if(videoTab){
            Analytics.newBuilder(getContext(), "A0010",null, "", false)
                    .setEventName("打开视频列表页面")
                    .setPageType("视频页面")
                    .build().send();

            pageStayTracker = Analytics.newBuilder(getContext(), "A0010", "400014", "", false)
                    .setEventName("视频页面停留时长")
                    .setObjectType(ObjectType.NewsType)
                    .setPageType("视频页面")
                    .build();
        }else{
            Analytics.newBuilder(getContext(), "A0010",null, "", false)
                    .setEventName("打开直播列表页面")
                    .setPageType("直播页面")
                    .build().send();

            pageStayTracker = Analytics.newBuilder(getContext(), "A0010", "400003", "livePageStay", true)
                    .setEventName("直播页面停留时长")
                    .setObjectType(ObjectType.NewsType)
                    .setPageType("直播页面")
                    .build();
        }
    }

    /**
     * Shows tab and hides other in one transaction. An uncached tab is first looked up by a tag
     * made from its view id, and a new VideoListFragment with video or live arguments is added
     * only when none is found; the result is returned so the caller caches it.
     */
    private Fragment switchTab(int id, Fragment tab, Fragment other) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();

        if (null != tab) {
            transaction.show(tab);
        } else {
            String tag = String.valueOf(id);
            tab = childFragmentManager.findFragmentByTag(tag);

            if (null == tab) {
                tab = new VideoListFragment();

                if (R.id.tab_video == id) {
                    tab.setArguments(VideoListFragment.newVideoArguments());
                } else if (R.id.tab_live == id) {
                    tab.setArguments(VideoListFragment.newLiveArguments());
                }

                transaction.add(R.id.frame, tab, tag);
            } else {
                transaction.show(tab);
            }
        }

        // other is null until the other tab has been opened once.
        if (null != other) transaction.hide(other);

        transaction.commit();

        return tab;
    }
}
