/*
 * List adapter that shows each CityBean through a SwitchCityHolder and can check whether a city
 * name is among its items.
 */
package com.selrovel.daily.local.ui.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.local.ui.holder.SwitchCityHolder;

import java.util.List;

public class SwitchCityAdapter extends BaseListAdapter2<CityBean> {

    public SwitchCityAdapter(List<CityBean> items) {
        super(items);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return new SwitchCityHolder(parent);
    }

    public boolean containsCity(String city) {
        if (TextUtils.isEmpty(city) || items == null) return false;
        for (Object o : items) {
            // A city counts when its name starts with city, e.g. "North" matches "Northport". A
            // null or empty name, or a null list, returns false.
            if (o instanceof CityBean && ((CityBean) o).getName().startsWith(city)) return true;
        }
        return false;
    }
}
