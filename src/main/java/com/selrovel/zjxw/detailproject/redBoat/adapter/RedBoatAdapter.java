/*
 * Feeds a detail page's list by position. Position 0 uses a title holder, position 1 uses a web
 * view holder switched to red-boat mode, and every later position uses a topic holder. The adapter
 * keeps the web view holder it created so callers can reach it. It also remembers the web view's
 * position once getDataViewType has been asked about position 1. notifyResume and notifyPause send
 * payload-only updates to that position, and onBindViewHolder passes those payloads to the
 * holder's lifecycle methods instead of rebinding it.
 */
package com.selrovel.zjxw.detailproject.redBoat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.utils.ListUtils;
import com.selrovel.zjxw.detailproject.bean.DraftDetailBean;
import com.selrovel.zjxw.detailproject.holder.NewsDetailWebViewHolder;
import com.selrovel.zjxw.detailproject.holder.RedBoatDetailTitleHolder;
import com.selrovel.zjxw.detailproject.topic.holder.TopicHolder;

import java.util.List;

public class RedBoatAdapter extends BaseListAdapter2 {
    private boolean isTopicMode = false;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_WEB_VIEW = 2;
    public static final int NO_POSITION = -1;

    private NewsDetailWebViewHolder webViewHolder2;
    private DraftDetailBean draftDetail;

    public RedBoatAdapter(List items, boolean isTopicMode) {
        super(items);
        this.isTopicMode = isTopicMode;
    }


    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder2 holder;
        if (viewType == TYPE_TITLE) {
            holder = new RedBoatDetailTitleHolder(parent);
        } else if (viewType == TYPE_WEB_VIEW) {
            // This field is overwritten each time a web view holder is created, so
            // getWebViewHolder returns the latest one, or null before any exists.
            webViewHolder2 = new NewsDetailWebViewHolder(parent, isTopicMode);
            webViewHolder2.setRedBoatMode(true);
            holder = webViewHolder2;
        } else {
            holder = new TopicHolder(parent);
        }
        return holder;
    }

    @Override
    public int getDataViewType(int position) {
        if (position == 0) {
            return TYPE_TITLE;
        } else if (position == 1) {
            // Recording the position here is what turns on notifyResume and notifyPause; until
            // position 1 has been typed, both do nothing.
            webViewPosition = position;
            return TYPE_WEB_VIEW;
        } else {
            // Type 0 falls to the TopicHolder branch in createDataViewHolder.
            return 0;
        }
    }

    public NewsDetailWebViewHolder getWebViewHolder() {
        return webViewHolder2;
    }

    private boolean placeholderAdded;

    /**
     * Runs at most once per adapter. It expects a non-empty list with a DraftDetailBean at index
     * 0, otherwise get or the cast throws. Example: with two items, position is 2, the list grows
     * to four, and positions 2 and 3 are reported as changed.
     */
    public void addPlaceholder() {
        if (!placeholderAdded) {
            placeholderAdded = true;
            int position = items.size();
            draftDetail = (DraftDetailBean) items.get(0);
            items.add(draftDetail);
            items.add("占位");
            notifyItemRangeChanged(position, items.size() - position);
        }
    }

    /**
     * A value of -1 means the web view's position is not yet known.
     */
    private int webViewPosition = -1;

    public static final String ON_RESUME_PAYLOAD = "on_resume";
    public static final String ON_PAUSE_PAYLOAD = "on_pause";

    public void notifyResume() {
        if (webViewPosition != -1) {
            notifyItemChanged(webViewPosition, ON_RESUME_PAYLOAD);
        }
    }

    public void notifyPause() {
        if (webViewPosition != -1) {
            notifyItemChanged(webViewPosition, ON_PAUSE_PAYLOAD);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Lifecycle payloads go to the holder; any other payload needs a full bind
        boolean refresh = false;
        // Example: payloads [on_resume] only call onResume on a LifecycleListener holder.
        // [on_resume, other] also leads to a full bind through super, and an empty or null list
        // always does.
        if (!ListUtils.isEmpty(payloads)) {
            for (int i = 0; i < payloads.size(); i++) {
                Object payload = payloads.get(i);
                if (ON_RESUME_PAYLOAD.equals(payload)) {
                    // A holder that does not implement LifecycleListener ignores lifecycle
                    // payloads and is not rebound for them.
                    if (holder instanceof LifecycleListener) {
                        ((LifecycleListener) holder).onResume();
                    }
                } else if (ON_PAUSE_PAYLOAD.equals(payload)) {
                    if (holder instanceof LifecycleListener) {
                        ((LifecycleListener) holder).onPause();
                    }
                } else {
                    refresh = true;
                }
            }
        } else {
            refresh = true;
        }
        if (refresh) {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    public interface ScrollListener {
        void onStart();

        void onProgress(float progress);
    }

    public interface LifecycleListener {
        void onResume();

        void onPause();
    }
}
