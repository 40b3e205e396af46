/*
 * Small red-packet image placed inside a page layout. It loads imageUrl with Glide, and when
 * tapped it logs a click event and opens path through Router. RedPacketPopup creates it, copies
 * its current URL and path in with setImageUrl and setPath, and then calls refresh to reload. hide
 * only makes the image gone, and type picks the page labels of the click event.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.daily.news.R;

import java.util.HashMap;

public class SmallRedPacketView extends RelativeLayout {

    private ImageView imageView;
    int type;
    String path;
    String imageUrl;

    /**
     * this(context, null) inflates and loads the image before imageUrl is assigned below, so that
     * first load runs with a null URL. refresh() loads again with the stored value.
     */
    public SmallRedPacketView(Context context, String imageUrl, String path, int type) {
        this(context, null);
        this.imageUrl = imageUrl;
        this.path = path;
        this.type = type;
    }

    /**
     * When the view is inflated from a layout, imageUrl and path stay null and type stays 0 until
     * the setters run, so clicks are labelled as the home page.
     */
    public SmallRedPacketView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallRedPacketView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        bindImage();
    }

    private void bindImage() {
        // Reset to visible here because hide() sets the image GONE and refresh() is the way back.
        imageView.setVisibility(View.VISIBLE);
        GlideHelper.with(getContext())
                .load(imageUrl)
                .placeholder(R.mipmap.redpacket_big)
                .into(imageView);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view, so detail is this and the iv lookup
        // searches the inflated children.
        View detail = LayoutInflater.from(context).inflate(R.layout.module_news_redpacket_small, this, true);
        imageView = detail.findViewById(R.id.iv);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // path is read at click time, so a later setPath changes both the logged url and
                // the destination.
                HashMap map = new HashMap();
                map.put("url", path);
                // type 1: discover home page, type 0: home page
                if (type == 1) {
                    Analytics.newBuilder(getContext(), "210008", "210008", "AppContentClick", false)
                            .setEventName("点击拆红包")
                            .setPageType("发现首页")
                            .pageName("发现首页")
                            .extra(JsonUtils.toJson(map))
                            .moduleName("活动组件")
                            .url(path).build().send();
                } else if (type == 0) {
                    Analytics.newBuilder(getContext(), "210008", "210008", "AppContentClick", false)
                            .setEventName("点击拆红包")
                            .setPageType("首页")
                            .pageName("首页")
                            .extra(JsonUtils.toJson(map))
                            .moduleName("活动组件")
                            .url(path).build().send();

                }
                // Navigation runs after any event is sent, and also for type values other than 0
                // and 1, which send no event.
                Router.with(getContext()).to(path);
            }
        });
    }

    public void refresh() {
        bindImage();
    }

    public void hide() {
        imageView.setVisibility(GONE);
    }
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
