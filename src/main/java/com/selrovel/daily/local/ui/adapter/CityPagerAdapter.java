/*
 * Pager adapter with one page per CityBean, titled by the city's name and enabled by its isEnabled
 * flag. createFragment picks each page's fragment from nav_type. isDataChanged, getItemId and
 * getTag supply the comparison, identity and tag that the ChannelPagerAdapter2 base works with.
 */
package com.selrovel.daily.local.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.selrovel.core.ui.fragment.BrowserFragment;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.news.ui.adapter.ChannelPagerAdapter2;
import com.selrovel.daily.news.ui.fragment.NewsFragment;
import com.selrovel.daily.news.ui.fragment.NewsPaperFragment;
import com.selrovel.daily.news.ui.fragment.RecommendFragment;

import java.util.List;

public class CityPagerAdapter extends ChannelPagerAdapter2<CityBean> {

    public CityPagerAdapter(FragmentManager fm, @NonNull List items) {
        super(fm, items);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return items.get(position).getName();
    }

    @Override
    protected boolean isDataChanged(CityBean o1, CityBean o2) {
        // A null o2 always counts as changed, and so does a null o1 paired with a non-null o2, so
        // the field checks below run only when both are non-null. After that, only a change in
        // name, nav_type, nav_parameter or the enabled flag counts.
        return (o1 == null && o2 != null)
                || (o2 == null)
                || !TextUtils.equals(o1.getName(), o2.getName())
                || !TextUtils.equals(o1.getNav_type(), o2.getNav_type())
                || !TextUtils.equals(o1.getNav_parameter(), o2.getNav_parameter())
                || o1.isEnabled() != o2.isEnabled();
    }

    @Override
    protected int getItemId(CityBean cityBean) {
        // The long id is narrowed to int, which keeps only its low 32 bits.
        return Long.valueOf(cityBean.getId()).intValue();
    }

    @Override
    public Fragment createFragment(CityBean cityBean) {

        Fragment fragment;
        // A null nav_type is switched on as the empty string and falls to the default, giving a
        // NewsFragment just as "channel" does. "paper" and "link" pass nav_parameter to their
        // fragments, while "recommend" takes none.
        switch (cityBean.getNav_type() != null ? cityBean.getNav_type() : "") {
            case "paper": {
                fragment = NewsPaperFragment.newInstance(cityBean.getNav_parameter());
                break;
            }
            case "link": {
                fragment = BrowserFragment.newInstance(cityBean.getNav_parameter());
                break;
            }
            case "recommend": {
                fragment = new RecommendFragment();
                break;

            }
            case "channel":
            default: {
                fragment = NewsFragment.newInstance(cityBean);
            }
        }
        return fragment;
    }

    @Override
    public boolean isTabEnabled(int position) {
        return items.get(position).isEnabled();
    }

    @Override
    public String getTag(CityBean item) {
        // The tag changes whenever a field checked in isDataChanged changes.
        return item.getNav_parameter() + item.getName() + item.getNav_type() + item.isEnabled();
    }


}
