/*
 * List adapter for reordering cities by drag, with a header row at the top. The constructor puts
 * the TOP_ITEM_TYPE marker at index 0 of the caller's list and takes a snapshot. onItemMove then
 * reorders the live list, hasChanged compares it with the snapshot, and getCities writes the final
 * order back as sort numbers.
 */
package com.selrovel.daily.local.ui.adapter;

import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.local.R;
import com.selrovel.daily.local.ui.holder.ManageCityHolder;
import com.selrovel.daily.news.ui.adapter.touch.ItemMoveListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ManageCityAdapter extends BaseListAdapter2 implements ItemMoveListener {


    /*首位标示*/
    public final static Integer TOP_ITEM_TYPE = 1;

    /**
     * Marker stored in the item list for the header row, also used as that row's view type.
     */
    private List snapshot;


    public ManageCityAdapter(List items) {
        super(items);
        // The marker is inserted into the list passed in, so the caller's list holds it
        // afterwards.
        items.add(0, TOP_ITEM_TYPE);

        /*创建数据的快照, 用于比较数据是否发生改变*/
        snapshot = new ArrayList<>(items.size() + 1);
        snapshot.addAll(items);
    }


    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TOP_ITEM_TYPE) {
            return new BaseListAdapter2.NonClickableHolder(parent, R.layout.module_local_manage_city_top);
        } else {
            return new ManageCityHolder(parent);
        }
    }

    @Override
    public boolean onItemMove(int from_position, int target_position) {

        // A move onto the header marker is refused, which keeps the marker at index 0. Otherwise
        // adjacent swaps shift the items in between: moving 3 to 1 swaps 3 with 2, then 2 with 1,
        // so the dragged city lands at 1 and the others move down one.
        if (items.get(target_position) instanceof CityBean) {
            if (from_position < target_position) {
                for (int i = from_position; i < target_position; i++) {
                    Collections.swap(items, i, i + 1);
                }
            } else {
                for (int i = from_position; i > target_position; i--) {
                    Collections.swap(items, i, i - 1);
                }
            }
            notifyItemMoved(from_position, target_position);
        }
        // True is returned even when the move was refused.
        return true;
    }

    @Override
    public void onItemSwiped(int position) {

    }

    public int getHeaderCount2() {
        return 0;
    }


    @Override
    public int getDataViewType(int position) {
        Object o = items.get(position);
        // Only the marker equals the Integer 1, so every other item takes the base view type.
        if (TOP_ITEM_TYPE.equals(o)) return TOP_ITEM_TYPE;
        return super.getDataViewType(position);
    }

    public boolean hasChanged() {
        // List equality compares element by element in order, so a drag that returns every city to
        // its place reads as unchanged.
        return !snapshot.equals(items);
    }

    public List<CityBean> getCities() {
        List<CityBean> city = new ArrayList<>(items.size() - 1);
        for (int i = 0; i < items.size(); i++) {
            Object o = items.get(i);
            if (o instanceof CityBean) {
                ((CityBean) o).setSort_number(i);
                city.add((CityBean) o);
            }
        }
        return city;
    }
}
