/*
 * Shows a full-screen red-packet image over an activity once that image has loaded, and keeps a
 * smaller version of it inside a parent layout. showAd loads imageUrl through Glide and opens the
 * window only when the load succeeds or fails. Tapping the image dismisses the window, shows the
 * small view, opens path through Router and logs a click event. Tapping the surrounding container
 * only dismisses the window and shows the small view. The small view is created on first need and
 * shares imageUrl, path and type with this window, and setImageUrl and setPath reach it only at
 * the next refreshSmallPacket.
 */
package com.selrovel.daily.news.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import cn.torvavel.news.analytics.Analytics;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.daily.news.R;

import java.util.HashMap;

public class RedPacketPopup extends PopupWindow {

    RelativeLayout container;
    ImageView imageView;
    private Activity activity;
    String imageUrl;
    String path;
    /**
     * Picks the page labels of the click event: 1 and 0 each send one event, and any other value
     * sends none.
     */
    int type;
    /**
     * Created by the first addSmallPacket or refreshSmallPacket, then kept and reused.
     */
    private SmallRedPacketView smallPacket;
    /**
     * Layout the small view is added to, with MATCH_PARENT size and centred gravity.
     */
    ViewGroup parent;


    public RedPacketPopup(ViewGroup parent, View contentView, Activity activity, String imageUrl, String path, int type) {
        super(contentView);
        imageView = contentView.findViewById(R.id.iv);
        container = contentView.findViewById(R.id.container);
        this.activity = activity;
        this.imageUrl = imageUrl;
        this.path = path;
        this.type = type;
        this.parent = parent;
        // Sizing needs the activity's window manager, so it runs only after activity is assigned.
        setupWindow();
        bindListeners();
    }

    private void bindListeners() {
      imageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (isShowing()) {
                  dismiss();
              }
              // Creates and adds the small view on first use, then reloads it with the current
              // imageUrl and path.
              refreshSmallPacket();
              Router.with(activity).to(path);
              // The event extra is a one-entry map holding path under "url", serialised by
              // JsonUtils.
              HashMap map = new HashMap();
              map.put("url", path);
              // type 1: discover home page, type 0: home page
              if (type == 1) {
                  Analytics.newBuilder(activity, "210008", "210008", "AppContentClick", false)
                          .setEventName("点击拆红包")
                          .setPageType("发现首页")
                          .pageName("发现首页")
                          .extra(JsonUtils.toJson(map))
                          .moduleName("活动组件")
                          .url(path).build().send();
              } else if (type == 0) {
                  Analytics.newBuilder(activity, "210008", "210008", "AppContentClick", false)
                          .setEventName("点击拆红包")
                          .setPageType("首页")
                          .pageName("首页")
                          .extra(JsonUtils.toJson(map))
                          .moduleName("活动组件")
                          .url(path).build().send();

              }

          }
      });
      container.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              if (isShowing()) {
                  dismiss();
              }
              refreshSmallPacket();
          }
      });
    }

    private void setupWindow() {
        // Sizes the window to the full display in pixels, and turns clipping off so the window is
        // not kept inside the screen bounds.
        WindowManager wm1 = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm1.getDefaultDisplay().getMetrics(dm);

        setHeight(dm.heightPixels);
        setWidth(dm.widthPixels);
        setClippingEnabled(false);
    }


    public void showAd() {
        // Nothing appears until Glide reports back, which happens by the 3000 ms timeout at the
        // latest.
        GlideHelper.with(activity)
                .load(imageUrl)
                .timeout(3000)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the bundled image is set, so the popup still opens with
                        // content.
                        imageView.setImageResource(R.mipmap.redpacket_big);
                        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                        // Returning false lets Glide go on with its normal handling of the result.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
                        return false;
                    }
                })
                .placeholder(R.mipmap.redpacket_big)
                .into(imageView);
    }

    /**
     * Adds the view on every call, and ViewGroup.addView throws for a child that already has a
     * parent. refreshSmallPacket calls this only while smallPacket is null.
     */
    public void addSmallPacket() {
        if (smallPacket == null) {
            smallPacket = new SmallRedPacketView(activity,imageUrl,path,type);
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        parent.addView(smallPacket, layoutParams);
    }

    public void refreshSmallPacket() {
        if (smallPacket == null) {
            addSmallPacket();
        }
        // The popup's setters change only its own fields, so these lines copy the values across
        // before reloading.
        smallPacket.setImageUrl(imageUrl);
        smallPacket.setPath(path);
        smallPacket.refresh();
    }

    /**
     * Hides only the image inside the small view; the view itself stays in parent.
     */
    public void hideSmallPacket() {
        if (smallPacket != null) {
            smallPacket.hide();
        }
    }

    public void onRelease() {
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
