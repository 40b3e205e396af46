/*
 * Lets the user toggle and reorder news channels in a four-column grid, then reports the outcome
 * to the caller when the screen closes. setupRecycler takes the channel list from ChannelManager
 * and adds two marker objects: TYPE_MORE before the first unselected ChannelBean (or at the end),
 * and TYPE_TOP at index 0. That same list object is handed to the adapter, read by the span
 * lookup, and passed on in finish. A click either toggles a channel or picks one to open, and a
 * long press starts a drag and switches the adapter into edit mode. finish strips both markers,
 * passes the list to ChannelManager.updateChannels, and if anything changed or a channel was
 * picked, returns RESULT_OK with the id of the channel to show.
 */
package com.selrovel.daily.news.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.adapter.OnItemLongClickListener;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.ui.widget.divider.GridSpaceDivider;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.base.AbsActivity;
import com.selrovel.daily.news.channel2.ChannelManager;
import com.selrovel.daily.news.ui.adapter.ChannelAdapter;
import com.selrovel.daily.news.ui.adapter.touch.DragSwipeCallback;

import java.util.List;

/**
 * 栏目管理 界面
 */

public class ManageChannelActivity extends AbsActivity implements OnItemClickListener,
        OnItemLongClickListener {

    /**
     * Intent extra under which the caller passes a long channel id; finish sends it back when no
     * channel was clicked.
     */
    public static final String CHANNEL_ID_KEY = "channel_id";
    @BindView(R2.id.recycler)
    RecyclerView mRecycler;
    private ChannelAdapter adapter;
    /**
     * Raw list mixing ChannelBean items with the TYPE_TOP and TYPE_MORE markers, so each element
     * needs an instanceof check before use.
     */
    private List channels;
    private ItemTouchHelper touchHelper;
    /**
     * Set only on the first click of a selected channel outside edit mode; when non-null, finish
     * reports its id and forces a RESULT_OK.
     */
    private ChannelBean clickedChannel;
    //进入之前是在哪个栏目
    private long channelId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_news_activity_manage_channel);
        ButterKnife.bind(this);
        // Bundle.getLong yields 0 when the key is absent.
        channelId = getIntent().getExtras().getLong(CHANNEL_ID_KEY);
        setupRecycler();
    }

    private void setupRecycler() {
        channels = ChannelManager.getInstance().getAllChannels();
        // Example: [A sel, B sel, C unsel, D unsel] gets TYPE_MORE at index 2, giving [A, B, MORE,
        // C, D]. The break matters because the insert shifts every later element.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i) instanceof ChannelBean && !((ChannelBean) channels.get(i)).isSelected()) {
                channels.add(i, ChannelAdapter.TYPE_MORE);
                break;
            }
        }
        // When every channel is selected the loop inserts nothing, so the marker goes at the end.
        if (!channels.contains(ChannelAdapter.TYPE_MORE)) {
            channels.add(ChannelAdapter.TYPE_MORE);
        }
        // Added after TYPE_MORE, so the earlier example becomes [TOP, A, B, MORE, C, D].
        channels.add(0, ChannelAdapter.TYPE_TOP);
        adapter = new ChannelAdapter(channels);
        adapter.setOnItemClickListener(this);
        adapter.setItemLongClickListener(this);
        mRecycler.setAdapter(adapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Marker rows take all four spans and every channel takes one. indexOf is
                // evaluated on each call, so a row still gets full width after a drag moves it,
                // e.g. MORE at position 3 in the example.
                if (position == channels.indexOf(ChannelAdapter.TYPE_TOP)
                        || position == channels.indexOf(ChannelAdapter.TYPE_MORE)) {
                    return layoutManager.getSpanCount();
                } else {
                    return 1;
                }
            }
        });
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addItemDecoration(new GridSpaceDivider(14.0F));
        // The helper is kept in a field because onItemLongClicked starts drags through it.
        touchHelper = new ItemTouchHelper(new DragSwipeCallback(adapter));
        touchHelper.attachToRecyclerView(mRecycler);
    }


    @Override
    protected View onCreateTopBar(ViewGroup view) {
        return TopBarFactory.createDefault(view, this, "管理频道").getView();
    }

    @Override
    public void onItemClicked(View v, int position) {
        // A selected, uncollapsed channel is toggled while in edit mode. Otherwise the first click
        // records the channel and closes the screen through onBackPressed, and the null check
        // makes later clicks ignored.
        Object object = adapter.getItem(position);
        if (object instanceof ChannelBean) {
            ChannelBean channelBean = ((ChannelBean) object);
            if (channelBean.isSelected()) {
                if (adapter.isEditMode() && !channelBean.isCollapsed()) {
                    adapter.onChannelToggled(channelBean);
                    return;
                }
                if (clickedChannel == null) {
                    clickedChannel = channelBean;
                    onBackPressed();
                }
            } else {
                // Unselected channels are toggled on any click, whether or not edit mode is on.
                adapter.onChannelToggled(channelBean);
            }
        }
    }

    @Override
    public boolean onItemLongClicked(View v, int position) {
        Object object = adapter.getItem(position);
        // Only draggable channels start a drag; returning false leaves the long press unconsumed
        // for marker rows and fixed channels.
        if (object instanceof ChannelBean && ((ChannelBean) object).canDrag()) {
            RecyclerView.ViewHolder viewHolder = mRecycler.getChildViewHolder(v);
            touchHelper.startDrag(viewHolder);
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20L);
            // Edit mode is switched on only once, with setEditMode before notifyEditChanged so the
            // refresh sees the new state.
            if (!adapter.isEditMode()) {
                adapter.setEditMode(true);
                adapter.notifyEditChanged();
            }
            return true;
        }
        return false;
    }


    @Override
    public void finish() {
        // The markers are removed first so only channel beans reach updateChannels; remove(Object)
        // drops a single occurrence of each.
        channels.remove(ChannelAdapter.TYPE_TOP);
        channels.remove(ChannelAdapter.TYPE_MORE);
        // When nothing changed and no channel was picked, setResult is never called and the caller
        // sees the default RESULT_CANCELED.
        boolean changed = ChannelManager.getInstance().updateChannels(channels) || clickedChannel != null;
        if (changed) {
            AppConfig.getInstance().setRecordModifyChannels();
            Intent result = new Intent();
            result.putExtra("channel_changed", changed);
            if (clickedChannel != null) {
                result.putExtra("channel_click_id", clickedChannel.getId());
            } else {
                //即从哪个页面进来 在回到哪个页面去
                result.putExtra("channel_click_id", channelId);
            }
            setResult(RESULT_OK, result);
        }
        super.finish();
    }

    /**
     * Declares the pair of edit-mode accessors matching the isEditMode and setEditMode calls made
     * on the adapter above.
     */
    public interface EditModeListener {
        boolean isEditMode();

        void setEditMode(boolean isEdit);
    }
}
