/*
 * Wraps a third-party banner view and its page indicator in one frame layout that shows a list of
 * image URLs as pages. Construction inflates the layout, binds both child views, gives the
 * indicator an adapter that grows the dot of the current page and shrinks it as the next one takes
 * over, and then links the indicator to the banner. setData must be called to supply the pages;
 * each page loads its image with the shared Glide options. setOnItemClickListener passes clicks
 * straight through to the banner.
 */
package com.selrovel.core.ui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;
import com.obribex.view.banner.OnItemClickListener;
import com.selrovel.core.R;
import com.selrovel.core.R2;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;

import java.util.List;

/**
 * 简单封装Banner <br/>
 */
public class SimpleBanner extends FrameLayout implements ViewPager.OnPageChangeListener {

    @BindView(R2.id.banner_view) BannerView mBannerView;
    @BindView(R2.id.banner_indicator) BannerIndicatorLayout mIndicatorLayout;

    public SimpleBanner(@NonNull Context context) {
        this(context, null);
    }

    public SimpleBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Inflating with attachToRoot true adds the layout's views under this frame, and the
        // binding must follow so the two fields are non-null before they are used below.
        View mRootView = LayoutInflater.from(context).inflate(R.layout.simple_banner, this, true);
        ButterKnife.bind(this, mRootView);
        mIndicatorLayout.setAdapter(new BannerIndicatorLayout.IndicatorAdapter() {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A reused dot may still hold a scale from an earlier swipe, so it is reset to 1
                // here.
                if (convertView != null) {
                    convertView.setScaleX(1);
                    convertView.setScaleY(1);
                } else {
                    convertView = LayoutInflater.from(SimpleBanner.this.getContext()).inflate(R.layout
                            .simple_banner_item_indicator, parent, false);

                }
                return convertView;
            }

            @Override
            public void onPagerScrolled(
                    int position, View currentView, float positionOffset, int nextPosition,
                    View nextView, float nextPositionOffset) {

                // The next dot grows from 1 to 5/3 while the current one shrinks from 5/3 to 1. At
                // an offset of 0.5 both come out at 1 + 1/3, about 1.33.
                if (nextView != null) {
                    nextView.setScaleX((1 + 2f * positionOffset / 3f));
                    nextView.setScaleY((1 + 2f * positionOffset / 3f));
                }

                if (currentView != null) {
                    currentView.setScaleX(5 / 3f - 2 * positionOffset / 3);
                    currentView.setScaleY(5 / 3f - 2 * positionOffset / 3);
                }


            }


        });

        // Links the indicator to the banner only after its adapter is set, so it has something to
        // draw dots with.
        mIndicatorLayout.setupWithBanner(mBannerView);
        mBannerView.addOnPageChangeListener(this);
    }

    private BannerAdapter mPagerAdapter;

    /**
     * Each call replaces the adapter with a new one built on the given list. The dots are hidden
     * for a null list or one of fewer than two items, where there is nothing to page between.
     */
    public void setData(List<String> list) {
        mPagerAdapter = new BannerAdapter(list);
        mBannerView.setAdapter(mPagerAdapter);
        mIndicatorLayout.setVisibility(list != null && list.size() > 1 ? View.VISIBLE : View.GONE);
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        mBannerView.setOnItemClickListener(l);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    class BannerAdapter extends com.obribex.view.banner.BannerAdapter {

        List<String> mList;

        public BannerAdapter(List<String> list) {
            mList = list;
        }

        /**
         * Gives null for a null list or for a position outside 0 to size minus 1, instead of
         * throwing.
         */
        public String getData(int position) {
            if (mList != null && position >= 0 && position < mList.size()) {
                return mList.get(position);
            }
            return null;
        }

        @Override
        public int getTruthCount() {
            // A null list counts as zero pages.
            return mList == null ? 0 : mList.size();
        }


        @Override
        protected View getItem(ViewGroup container, int position) {

            // Each page gets a fresh view, and the URL at that position is loaded straight into
            // its image view.
            View baseItem = LayoutInflater.from(SimpleBanner.this.getContext())
                    .inflate(R.layout.simple_banner_item_layout, container, false);
            ImageView mImageView = ((ImageView) baseItem.findViewById(R.id.iv_picture));
            GlideHelper.with(mImageView).load((mList.get(position))).apply(GlideOptions.getPrimaryOptions())
                    .into(mImageView);


            return baseItem;
        }


    }

}
