/*
 * Pager adapter that gives each ChannelBean its own page and picks the page's fragment from the
 * channel's nav_type. The typed helpers do the work, and the Object-typed overrides only cast and
 * delegate to them, so every item handed in must be a ChannelBean. A page's identity comes from
 * its numeric id, change detection from its name, and its tag from nav_parameter, name and
 * nav_type.
 */
package com.selrovel.daily.news.ui.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.news.ui.fragment.NewsFragment;
import com.selrovel.daily.news.ui.fragment.NewsPaperFragment;
import com.selrovel.daily.news.ui.fragment.RecommendFragment;
import com.selrovel.daily.news.ui.fragment.RedShipFragment;
import com.selrovel.core.ui.fragment.BrowserFragment;

import java.util.List;

public class ChannelPagerAdapter extends ChannelPagerAdapter2 {
    @Override
    protected int getItemId(Object item) {
        return getChannelId((ChannelBean) item);
    }

    @Override
    protected boolean isDataChanged(Object oldItem, Object newItem) {
        return isNameDifferent((ChannelBean) oldItem, (ChannelBean) newItem);
    }

    @Override
    public String getTag(Object item) {
        return getPageKey((ChannelBean) item);
    }

    @Override
    public Fragment createFragment(Object item) {
        return createFragment((ChannelBean) item);
    }

    public ChannelPagerAdapter(FragmentManager supportFragmentManager, @NonNull List<ChannelBean> channelBeanList) {
        super(supportFragmentManager, channelBeanList);
    }

    /**
     * Returning POSITION_NONE for every page means that, under the PagerAdapter contract, each
     * existing page counts as gone after a data change and is rebuilt through createFragment.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ((ChannelBean) items.get(position)).getName();
    }


    protected boolean isNameDifferent(ChannelBean oldBean, ChannelBean newBean) {
        return !TextUtils.equals(oldBean.getName(), newBean.getName());
    }

    /**
     * intValue narrows the id to int, and a null id throws NullPointerException.
     */
    protected int getChannelId(ChannelBean bean) {
        return bean.getId().intValue();
    }

    public Fragment createFragment(ChannelBean bean) {
        // A null nav_type becomes the empty string because a switch on a null String throws.
        // Unknown and empty types fall through to a NewsFragment, the same as channel.
        String navType = bean.getNav_type() != null ? bean.getNav_type() : "";
        Fragment fragment;
        switch (navType) {
            case "channel":
                fragment = NewsFragment.newInstance(bean);
                break;
            case "paper":
                fragment = NewsPaperFragment.newInstance(bean.getNav_parameter());
                break;
            case "link":
                fragment = BrowserFragment.newInstance(bean.getNav_parameter());
                break;
            case "redboat":
                fragment = new RedShipFragment();
                break;
            case "recommend":
                fragment = new RecommendFragment();
                break;
            default:
                fragment = NewsFragment.newInstance(bean);
        }
        return fragment;
    }

    /**
     * String concatenation writes a null part as the text null. For example, parameter 12, name
     * Local and type paper give 12Localpaper.
     */
    public String getPageKey(ChannelBean bean) {
        return bean.getNav_parameter() + bean.getName() + bean.getNav_type();
    }
}
