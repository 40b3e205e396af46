/*
 * Shows the current city and its child entries in a four-column grid, lets the user reorder them
 * by long-press drag, and lets a tap pick a city. Tapping stores the pick and goes back. finish()
 * then saves the adapter's list to CityManager if the order changed. It returns "channel_changed"
 * and, when a city was tapped, "channel_click_id" to the caller.
 */
package com.selrovel.daily.local.ui.activity;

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

import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.common.base.adapter.OnItemClickListener;
import com.selrovel.core.common.base.adapter.OnItemLongClickListener;
import com.selrovel.core.common.base.toolbar.TopBarFactory;
import com.selrovel.core.ui.widget.divider.GridSpaceDivider;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.local.R;
import com.selrovel.daily.local.manager.CityManager;
import com.selrovel.daily.local.ui.adapter.ManageCityAdapter;
import com.selrovel.daily.news.ui.adapter.touch.DragSwipeCallback;

/**
 * 管理频道界面
 */

public class ManageCityActivity extends BaseActivity implements OnItemClickListener, OnItemLongClickListener {

    /**
     * Filled by ButterKnife.bind in onCreate and cleared by the matching binding's unbind.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecycler;

    private ManageCityAdapter cityAdapter;
    private ItemTouchHelper itemTouchHelper;
    /**
     * Shared by the GridLayoutManager and the span lookup, so the full-width cell spans exactly
     * the grid's column count.
     */
    private int spanCount = 4;
    /**
     * Set only by a tap on a CityBean item and read in finish(); it stays null when the user just
     * backs out.
     */
    private CityBean selectedCity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.module_local_activity_manage_city);

        // Must follow setContentView, because the views are looked up in the inflated layout, and
        // precede initRecyclerView, which uses mRecycler.
        ButterKnife.bind(this);

        initRecyclerView();
    }

    @Override
    protected View onCreateTopBar(ViewGroup vgContainer) {
        return TopBarFactory.createDefault(vgContainer, this, "管理频道").getView();
    }

    private void initRecyclerView() {
        CityManager cityManager = CityManager.getInstance();
        cityAdapter = new ManageCityAdapter(cityManager.getCityAndChildren(cityManager.getCurrentCity()));
        cityAdapter.setOnItemClickListener(this);
        cityAdapter.setItemLongClickListener(this);
        mRecycler.setAdapter(cityAdapter);

        GridLayoutManager manager = new GridLayoutManager(this, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Exactly one position, the one equal to getHeaderCount2(), takes all four
                // columns; every other cell takes one. For example, a value of 2 puts item 2 on a
                // row of its own.
                return position == cityAdapter.getHeaderCount2() ? spanCount : 1;
            }
        });
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpaceDivider(14f));

        itemTouchHelper = new ItemTouchHelper(new DragSwipeCallback(cityAdapter));
        // Dragging is started by hand from onItemLongClicked through this helper rather than by
        // the helper's own long-press handling.
        itemTouchHelper.attachToRecyclerView(mRecycler);
    }

    @Override
    public void onItemClicked(View v, int pos) {
        Object o = cityAdapter.getItem(pos);
        // Only CityBean entries count as a pick; taps on any other item type are ignored.
        if(o instanceof CityBean) {
            selectedCity = (CityBean) o;
            // Leaves through onBackPressed so that finish() below builds the result from
            // selectedCity.
            onBackPressed();
        }
    }

    @Override
    public boolean onItemLongClicked(View v, int pos) {
        // Only CityBean rows can be dragged; returning false for other rows leaves the long press
        // unconsumed.
        if(cityAdapter.getItem(pos) instanceof CityBean) {
            RecyclerView.ViewHolder holder = mRecycler.getChildViewHolder(v);
            itemTouchHelper.startDrag(holder);

            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(20);//震动一下
            return true;
        }
        return false;
    }

    @Override
    public void finish() {
        //首页频道变化了，通知改变
        boolean changed = cityAdapter.hasChanged();
        // The reordered list is saved before the result is built, so the caller sees the new order
        // once it is told of the change.
        if(changed) {
            CityManager.getInstance().addCities(cityAdapter.getCities());
        }

        // With no change and no pick, no result is set and the caller gets the activity's default
        // result.
        if(changed || selectedCity != null) {
            Intent data = new Intent();
            data.putExtra("channel_changed", changed);
            if (selectedCity != null) {
                // The long id is narrowed with intValue(), so ids outside int range wrap around.
                data.putExtra("channel_click_id", Long.valueOf(selectedCity.getId()).intValue());
            }
            setResult(RESULT_OK, data);
        }
        super.finish();
    }
}
