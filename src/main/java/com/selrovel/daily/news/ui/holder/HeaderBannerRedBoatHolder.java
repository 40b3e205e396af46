/*
 * Shows the same kind of focus carousel as HeaderBannerHolder, using the red boat layout: an image
 * BannerView, an animated dot indicator and a title line. updateData swaps in a new
 * RedBoatBannerAdapter only when the list differs, sets the indicator's visibility and the root's
 * height, and returns to the first page. The title changes only through onPageSelected. An item
 * click opens the item and builds an Analytics event from the item and the source fields.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.torvavel.news.analytics.Analytics;

import com.obribex.view.banner.BannerAdapter;
import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;
import com.obribex.view.banner.OnItemClickListener;
import com.calbedor.tasdk.entity.ObjectType;
import com.umeng.socialize.utils.DeviceConfig;
import com.selrovel.core.common.base.page.BaseHolder;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.core.ui.widget.span.TagSpan;
import com.selrovel.core.utils.b.CallerThrottle;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.R2;
import com.selrovel.daily.news.bean.FocusBean;
import com.selrovel.daily.news.utils.ContentNavigator;

import java.util.List;

public class HeaderBannerRedBoatHolder extends BaseHolder implements ViewPager.OnPageChangeListener,
        OnItemClickListener {

    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.banner_indicator)
    BannerIndicatorLayout mBannerIndicator;
    @BindView(R2.id.banner_view)
    BannerView mBannerView;
    @BindView(R2.id.view_stub)
    protected ViewStub mViewStub;

    /**
     * These source fields are read only when an item is clicked, where they go into the Analytics
     * event.
     */
    protected String sourceName;
    protected String sourceId;
    protected String sourceUrl;

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    /**
     * Set only by the boolean constructor; when it is true, updateData never changes the root's
     * height.
     */
    private boolean keepHeight;

    /**
     * Null until the first updateData call; onPageSelected and onItemClicked read the current
     * adapter.
     */
    private RedBoatBannerAdapter bannerAdapter;

    /**
     * Uses the red boat banner layout with keepHeight false.
     */
    public HeaderBannerRedBoatHolder(ViewGroup mViewGroup) {
        this(mViewGroup, false);
    }

    /**
     * Only hands the layout to BaseHolder; the binding, indicator adapter and listeners set up by
     * the boolean constructor do not run here.
     */
    public HeaderBannerRedBoatHolder(ViewGroup mViewGroup, int layout) {
        super(mViewGroup, layout);
    }

    public HeaderBannerRedBoatHolder(ViewGroup mViewGroup, boolean keepHeight) {
        super(mViewGroup, R.layout.module_news_header_redboat_banner);
        ButterKnife.bind(this, view);
        this.keepHeight = keepHeight;

        // 设置小圆点切换动画
        mBannerIndicator.setAdapter(new BannerIndicatorLayout.IndicatorAdapter() {
            @Override
            public View getView(int index, View reusedView, ViewGroup parent) {
                // A reused dot may keep an enlarged scale from the last swipe, so it is reset to
                // 1.
                if (reusedView != null) {
                    reusedView.setScaleX(1f);
                    reusedView.setScaleY(1f);
                } else {
                    reusedView = HeaderBannerRedBoatHolder.inflate(R.layout.module_news_banner_item_indicator, parent, false);
                }
                return reusedView;
            }

            @Override
            public void onPagerScrolled(int position, View outgoingView, float positionOffset,
                                        int position2, View incomingView, float positionOffset2) {
                // Resetting every dot except the two in motion keeps exactly the dots being
                // animated away from normal size, even after a fast fling.
                int childCount = mBannerIndicator.getChildCount();
                if (childCount > 0) {
                    // 上一轮的矫正
                    for (int i = 0; i < childCount; i++) {
                        View v = mBannerIndicator.getChildAt(i);
                        if (v != null && v != incomingView && v != outgoingView) {
                            v.setScaleX(1);
                            v.setScaleY(1);
                        }
                    }
                }
                // At offset 0 the incoming dot is 1 and the outgoing dot about 1.667. At offset 1
                // they have swapped, and at 0.5 both are about 1.333.
                if (incomingView != null) {
                    // 做个放大点点动画
                    incomingView.setScaleX(1 + (0.6666667f) * positionOffset);
                    incomingView.setScaleY(1 + (0.6666667f) * positionOffset);
                }
                if (outgoingView != null) {
                    // 做个放大点点动画2
                    outgoingView.setScaleX((1.6666666f) - (0.6666667f) * positionOffset);
                    outgoingView.setScaleY((1.6666666f) - (0.6666667f) * positionOffset);
                }
            }
        });

        mBannerIndicator.setupWithBanner(mBannerView);
        mBannerView.addOnPageChangeListener(this);
        // item点击事件
        mBannerView.setOnItemClickListener(this);
    }

    /**
     * The argument order is name, id, url, which differs from HeaderBannerHolder's id, name, url.
     */
    public HeaderBannerRedBoatHolder(ViewGroup mViewGroup, boolean keepHeight, String
            sourceName, String sourceId, String sourceUrl) {
        this(mViewGroup, keepHeight);
        this.sourceName = sourceName;
        this.sourceId = sourceId;
        this.sourceUrl = sourceUrl;
    }


    public void setData(List<FocusBean> data) {
        updateData(data, true);
    }

    /**
     * 设置数据及是否自动轮播
     */
    public void updateData(List<FocusBean> data, boolean autoCarousel) {
        // An equal list keeps the existing adapter and page; null data always builds an empty
        // adapter.
        if (isDataChanged(data)) {
            bannerAdapter = new RedBoatBannerAdapter(data);
            mBannerView.setAdapter(bannerAdapter);
        }

        // One item or none hides the dots completely, since GONE takes no space.
        mBannerIndicator.setVisibility(data != null && data.size() > 1 ? View.VISIBLE : View.GONE);

        // Height is set here only when keepHeight is false: 0 for null or empty data,
        // otherwise wrap content. If the root has no layout params yet, nothing changes.
        if (!keepHeight) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                params.height = data == null || data.isEmpty() ? 0 : ViewGroup.LayoutParams
                        .WRAP_CONTENT;
                view.setLayoutParams(params);
            }
        }

        // 是否需要轮播
        mBannerView.setAutoCarousel(autoCarousel);
        // Runs on every call, so even unchanged data with two or more items sends the banner back
        // to the first item.
        if (bannerAdapter != null && bannerAdapter.getTruthCount() > 1) {
            // 到首页
            mBannerView.setCurrentItem(0);
        }
    }

    // 是否数据有变化
    private boolean isDataChanged(List<FocusBean> data) {
        // Equality is List.equals, element by element, so a different list object with equal
        // FocusBean items is treated as unchanged.
        return bannerAdapter == null || data == null || !data.equals(bannerAdapter.items);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (bannerAdapter != null) {
            // getFocus returns null for a position outside the list, in which case the title is
            // left as it is.
            FocusBean focus = bannerAdapter.getFocus(position);
            if (focus != null) {
                String tag = focus.getTag();
                if (TextUtils.isEmpty(tag)) {
                    mTvTitle.setText(focus.getTitle());
                } else {
                    // The span covers only the leading tag.length() characters: with a
                    // three-character tag, characters 0 to 2 form the badge and the title follows
                    // unstyled.
                    SpannableString spannableString = new SpannableString(tag + focus.getTitle
                            ());
                    // The first colour attribute is used only when the tag equals the literal
                    // checked here; any other tag gets the second.
                    TagSpan span = new TagSpan(mTvTitle.getContext(),
                            "广告".equals(tag) ? R.attr.module_news_color_4d95fa_315277 : R.attr
                                    .module_news_color_f44b50_8e3636
                            , 3, 1, 3, 1, 0f, 3, 11);
                    spannableString.setSpan(span, 0, tag.length(), Spannable
                            .SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvTitle.setText(spannableString);
                }
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onItemClicked(View view, int adapterPosition) {
        // Throttled clicks do nothing: no navigation and no event.
        if (!CallerThrottle.isThrottledDefault()) {
            ContentNavigator.openFromContext(this.view.getContext(), bannerAdapter.getFocus
                    (adapterPosition));
            // bean feeds the put* calls, while the set* calls look the item up again at the same
            // position for each field.
            FocusBean bean = bannerAdapter.getFocus(adapterPosition);
            // The event uses DeviceConfig's static context instead of the view's context. It
            // carries the item's mlf id, channel article id, id, title and url, together with
            // sourceId, sourceName and sourceUrl.
            Analytics.newBuilder(DeviceConfig.context, "200005", "200005", "AppContentClick", false)
                    .setEventName("焦点图点击")
                    .setPageType("首页")
                    .setObjectId(String.valueOf(bannerAdapter.getFocus(adapterPosition).getMlf_id()))
                    .setObjectName(bannerAdapter.getFocus(adapterPosition).getTitle())
                    .setObjectType(ObjectType.NewsType)
                    .setClassifyId(sourceId)
                    .setClassifyName(sourceUrl)
                    .setPageType(sourceName)
                    .setOtherInfo(Analytics.newParams().put("relatedColumn", "")
                            .put("subject", "").put("url", bannerAdapter.getFocus(adapterPosition)
                                    .getUrl()).toString())
                    .setSelfObjectId(String.valueOf(bannerAdapter.getFocus(adapterPosition)
                            .getChannel_article_id()))
                    .putNewsId(String.valueOf(bean.getMlf_id()))
                    .putSelfNewsId(String.valueOf(bean.getId()))
                    .putNewsTitle(bean.getTitle())
                    .putSelfChannelId(sourceId)
                    .putChannelName(sourceUrl)
                    .putPageType("首页")
                    .putObjectType("焦点图")
                    .putPubUrl(bean.getUrl())
                    .build()
                    .send();
        }
    }

    /**
     * banner的Adapter
     */
    class RedBoatBannerAdapter extends BannerAdapter {
        // 数据提供者
        List<FocusBean> items;

        public RedBoatBannerAdapter(List<FocusBean> items) {
            this.items = items;
        }

        /**
         * Returns null for a null list or an out-of-range position.
         */
        public FocusBean getFocus(int position) {
            return items != null && position >= 0 && position < items.size() ? items.get(position) : null;
        }

        @Override
        public int getTruthCount() {
            // A null list counts as zero items, so updateData skips the reset to the first page.
            return items == null ? 0 : items.size();
        }

        @Override
        protected View getItem(ViewGroup viewGroup, int truthPos) {
            // Each page inflates a new item view and loads the image of the item at truthPos into
            // it.
            View view = HeaderBannerRedBoatHolder.inflate(R.layout.module_news_banner_item_layout, viewGroup, false);
            ImageView image = view.findViewById(R.id.iv_picture);
            GlideHelper.with(image).load(items.get(truthPos).getImage_url()).apply(GlideOptions
                    .getPrimaryOptions()).into(image);
            return view;
        }
    }
}
