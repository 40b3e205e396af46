/*
 * A city list row that shows a CityBean's name. The row is marked selected when that name equals
 * the current city held by CityManager.
 */
package com.selrovel.daily.local.ui.holder;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.local.R;
import com.selrovel.daily.local.manager.CityManager;

public class SwitchCityHolder extends BaseViewHolder2<CityBean> {
    @BindView(R.id.tv_city)
    TextView mTvCity;

    public SwitchCityHolder(ViewGroup parent) {
        // Unlike ManageCityHolder, this passes the parent and layout id to the base class, which
        // does the inflating.
        super(parent, R.layout.module_local_item_city_switch);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        // The current city is read at each bind, so after it changes, rows update only when they
        // are bound again. TextUtils.equals treats two nulls as equal, so a null current city and
        // a null name also count as selected.
        itemView.setSelected(TextUtils.equals(CityManager.getInstance().getCurrentCity(), data.getName()));
        mTvCity.setText(data.getName());
    }
}
