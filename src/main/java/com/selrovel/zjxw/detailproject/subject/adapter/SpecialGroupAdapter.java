/*
 * Renders each SpecialGroupBean as a text cell whose group name is shortened, and highlights the
 * one bean set as selected. Every cell uses the ChannelHolder2 view holder, and setupView reads
 * the adapter's shared selectedBean field. setSelectedBean only stores the bean, so cells change
 * their highlight only when they are bound again.
 */
package com.selrovel.zjxw.detailproject.subject.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.SpecialGroupBean;

import java.util.List;

public class SpecialGroupAdapter extends BaseListAdapter2<SpecialGroupBean> {
    private SpecialGroupBean selectedBean;

    public SpecialGroupAdapter(List<SpecialGroupBean> data) {
        super(data);
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int type) {
        return new ChannelHolder2(parent);
    }

    class ChannelHolder2 extends BaseViewHolder2<SpecialGroupBean> {

        private TextView channelName;

        public ChannelHolder2(ViewGroup parent) {
            super(parent, R.layout.module_detail_special_channel_item);

            channelName = (TextView) itemView.findViewById(R.id.tv_channel_name);
        }

        @Override
        public void setupView() {
            String text = data.getGroup_name();
            String ellipse = "…";
            // Names longer than four characters are cut to four plus an ellipsis, so "ABCDEFG" is
            // shown as "ABCD…". A null name is passed to setText unchanged.
            if (null != text && text.length() > 4) {
                text = text.substring(0, 4);
                text += ellipse;
            }
            channelName.setText(text);
            // This is a reference comparison, so only the very same bean instance is highlighted,
            // not an equal copy.
            channelName.setSelected(selectedBean == data);
        }
    }

    public void setSelectedBean(SpecialGroupBean bean) {
        selectedBean = bean;
    }
}
