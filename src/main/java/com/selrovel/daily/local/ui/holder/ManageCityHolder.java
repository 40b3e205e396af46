/*
 * A list row holder for a CityBean. setupView writes the city's name and copies the bean's enabled
 * flag into the row's selected state, which the layout can use for styling.
 */
package com.selrovel.daily.local.ui.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.local.R;

public class ManageCityHolder extends BaseViewHolder2<CityBean> {
    @BindView(R.id.tv_city)
    TextView mTvCity;

    public ManageCityHolder(ViewGroup parent) {
        super(inflate(R.layout.module_local_item_manage_city,parent,false));
        // Binding must happen before any setupView call, because it is what fills mTvCity.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        mTvCity.setText(data.getName());
        // An enabled city shows as selected and a disabled one as not selected. The row is
        // re-evaluated each time setupView runs for new data.
        itemView.setSelected(data.isEnabled());
    }
}
