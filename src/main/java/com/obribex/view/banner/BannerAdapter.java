/*
 * PagerAdapter for BannerView. Subclasses supply the real item count and a View for each position.
 * instantiateItem adds that View to the container and routes its clicks to the listener that
 * BannerView installs, and destroyItem removes it again. The page object is the View itself, which
 * isViewFromObject relies on.
 */
package com.obribex.view.banner;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图的 Adapter：子类给出真实条目数和每页的 View，点击交给 {@link BannerView} 的监听
 */
public abstract class BannerAdapter extends PagerAdapter {

    private OnItemClickListener mOnItemClickListener;

    /**
     * @return 真实数据的条目数
     */
    public abstract int getTruthCount();

    protected abstract View getItem(ViewGroup container, int truthPos);

    /**
     * Package-private; BannerView sets it from both its setAdapter and its setOnItemClickListener.
     */
    void setOnItemClickListener(OnItemClickListener l) {
        mOnItemClickListener = l;
    }

    @Override
    public int getCount() {
        // The page count equals the real count, so position and truthPos are the same number.
        return getTruthCount();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        View item = getItem(container, position);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after the page was created
                // still receives clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClicked(v, position);
                }
            }
        });
        container.addView(item);
        return item;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
