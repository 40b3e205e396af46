/*
 * A list header holder that shows the city found by location lookup in one TextView. It starts
 * with the "locating" text. setCity then swaps in a city name, or the unavailable text when the
 * name is empty. The caller's click listener is attached to that TextView.
 */
package com.selrovel.daily.local.ui.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.page.BaseHolder;
import com.selrovel.daily.local.R;

public class HeaderLocation extends BaseHolder {

    public static final String UNAVAILABLE_TEXT = "暂时无法定位";
    public static final String LOCATING_TEXT = "定位中";
    @BindView(R.id.tv_location_city)
    TextView mTvCity;


    public HeaderLocation(ViewGroup parent, View.OnClickListener listener) {
        super(inflate(R.layout.module_local_item_city_location, parent, false));
        // mTvCity stays null until this bind runs, so the bind has to come before setCity and
        // setOnClickListener.
        ButterKnife.bind(this, view);
        setCity(LOCATING_TEXT);
        mTvCity.setOnClickListener(listener);
    }

    public void setCity(String city) {
        // Both null and "" count as empty here and show UNAVAILABLE_TEXT, never a blank label.
        if (TextUtils.isEmpty(city)) {
            mTvCity.setText(UNAVAILABLE_TEXT);
        } else {
            mTvCity.setText(city);
        }
    }
}
