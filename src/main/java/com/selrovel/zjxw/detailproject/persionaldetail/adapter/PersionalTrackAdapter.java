/*
 * Shows an officer's resume entries as dated rows and prints the year only on the first entry of
 * each run of equal years. setResumes copies the list into the items while setting each bean's
 * same-year flag from the bean before it. The holder's setupView reads that flag to show or hide
 * the year.
 */
package com.selrovel.zjxw.detailproject.persionaldetail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.zjxw.detailproject.R;
import com.selrovel.zjxw.detailproject.bean.OfficalDetailBean;

import java.util.ArrayList;
import java.util.List;

public class PersionalTrackAdapter extends BaseListAdapter2<OfficalDetailBean.OfficerBean.ResumesBean> {

    public PersionalTrackAdapter(){
        super(new ArrayList<OfficalDetailBean.OfficerBean.ResumesBean>());
    }

    /**
     * 设置履历，与上一条同年的履历不重复显示年份
     */
    public void setResumes(List<OfficalDetailBean.OfficerBean.ResumesBean> list){
        // Old items are dropped first, so each call replaces the whole list.
        items.clear();
        if(list != null){
            for(int i = 0; i < list.size(); i++){
                OfficalDetailBean.OfficerBean.ResumesBean bean = list.get(i);
                if(i == 0){
                    bean.setSameYear(false);
                }

                // Each pass sets the flag on the next bean, not the current one, so every bean
                // after the first is set by the bean before it. Years 2018, 2018, 2017 give false,
                // true, false. The passed-in beans are changed in place.
                if(list.size() > 1 && i < list.size() - 1){
                    if(bean.getYear() == list.get(i + 1).getYear()){
                        list.get(i + 1).setSameYear(true);
                    }else{
                        list.get(i + 1).setSameYear(false);
                    }
                }

                items.add(bean);
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public BaseViewHolder2 createDataViewHolder(ViewGroup parent, int viewType) {
        return new OfficalTrackHolder(parent);
    }

    static class OfficalTrackHolder extends BaseViewHolder2<OfficalDetailBean.OfficerBean.ResumesBean> {
        @BindView(R.id.tv_month) TextView mTvMonth;
        @BindView(R.id.tv_year) TextView mTvYear;
        @BindView(R.id.tv_persional_info) TextView mTvPersionalInfo;
        public OfficalTrackHolder(ViewGroup parent) {
            super(AppUtils.inflate5(R.layout.module_detail_persional_info_item,parent,false));
            ButterKnife.bind(this,itemView);
        }

        @Override
        public void setupView() {
            if(!data.isSameYear()){
                mTvYear.setVisibility(View.VISIBLE);
                mTvYear.setText(data.getYear() + "年");
            }else{
                mTvYear.setVisibility(View.GONE);
            }

            // Pads single-digit months: 3 gives "03月" and 11 gives "11月".
            if(data.getMonth() < 10){
                mTvMonth.setText("0"+data.getMonth() + "月");
            }else{
                mTvMonth.setText(data.getMonth() + "月");
            }

            // The text is set here and the title appended below, giving "[location] title". A null
            // location leaves only the title, and a null title leaves only the bracketed location.
            if(data.getLocation() != null){
                mTvPersionalInfo.setText("[" + data.getLocation() + "] ");
            }else{
                mTvPersionalInfo.setText("");
            }

            if(data.getTitle() != null){
                mTvPersionalInfo.append(data.getTitle());
            }
        }
    }
}
