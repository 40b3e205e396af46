/*
 * Pager adapter for search result channels: each ChannelBean gives a page whose title and cache
 * tag are the channel name and whose Fragment type is chosen by nav_type. It extends the raw
 * ChannelPagerAdapter2, so the generic hooks take Object and cast to ChannelBean.
 */
package com.selrovel.daily.news.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.news.ui.fragment.SearchFragment_author;
import com.selrovel.daily.news.ui.fragment.SearchFragment_normal;

import java.util.List;

public class SearchPagerAdapter extends ChannelPagerAdapter2 {

    String source;

    public SearchPagerAdapter(FragmentManager fm, @NonNull List<ChannelBean> items, String source) {
        super(fm, items);
        this.source = source;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((ChannelBean) items.get(position)).getName();
    }

    @Override
    protected boolean isDataChanged(Object data1, Object data2) {
        // Only the name is compared, so setItems treats lists differing only in ids or nav_type as
        // unchanged.
        return isNameChanged((ChannelBean) data1, (ChannelBean) data2);
    }

    protected boolean isNameChanged(ChannelBean data1, ChannelBean data2) {
        return !TextUtils.equals(data1.getName(), data2.getName());
    }

    @Override
    protected int getItemId(Object item) {
        return getChannelId((ChannelBean) item);
    }

    protected int getChannelId(ChannelBean item) {
        // The Long id is narrowed to int for getPositionById lookups.
        return item.getId().intValue();
    }

    @Override
    public String getTag(Object item) {
        // The name is the cache key, so two channels with the same name share one cached Fragment.
        return getTitle((ChannelBean) item);
    }

    @Override
    public Fragment createFragment(Object item) {
        ChannelBean channelBean = (ChannelBean) item;
        return buildFragment(channelBean);
    }

    public Fragment buildFragment(ChannelBean channelBean) {
        Fragment fragment;
        String navType = "";
        // A null nav_type becomes an empty string first, because switching on a null String throws
        // NullPointerException.
        if (channelBean.getNav_type() != null) {
            navType = channelBean.getNav_type();
        }
        // Only "author" selects the author fragment; every other value falls back to the normal
        // one.
        switch (navType) {
            case "normal":
                fragment = SearchFragment_normal.newInstance(channelBean, source);
                break;
            case "author":
                fragment = SearchFragment_author.newInstance(channelBean, source, 0, 0);
                break;
            default:
                fragment = SearchFragment_normal.newInstance(channelBean, source);
                break;
        }
        return fragment;
    }

    public String getTitle(ChannelBean item) {
        return item.getName();
    }
}
