/*
 * Shows a chain of one-time feature guides. Each guide is a dimming mask added to the activity's
 * decor view, with a guide image placed next to an anchor view. Builder.build() creates and shows
 * a GuideView. It skips to the next builder instead when the tag is already marked shown in
 * KeyValueStore, the context is not an Activity, or no anchor is set. Tapping the mask removes it
 * and calls Builder.finish(), which marks the tag, notifies the listener and builds the next
 * guide, so guides appear one at a time in setNext order.
 */
package com.selrovel.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.selrovel.core.storage.KeyValueStore;

/**
 * 功能引导：在页面上盖一层半透明蒙层，把引导图放在锚点 View 旁边，点击后消失并显示下一个引导。
 * 每个引导按 tag 只显示一次。
 * 位置（gravity）：BOTTOM 时引导图在锚点上方，否则在下方；LEFT/RIGHT 时与锚点左/右边对齐，否则水平居中于锚点。
 */
public class GuideView extends FrameLayout implements View.OnClickListener {

    private static final String KEY_PREFIX = "guide_shown_";
    /**
     * ARGB black at 0x99 alpha, so the page stays visible under the dimming.
     */
    private static final int MASK_COLOR = 0x99000000;

    public interface OnGuideListener {
        void onFinish();
    }

    private final Builder builder;

    private GuideView(Context context, Builder builder) {
        super(context);
        this.builder = builder;
        setBackgroundColor(MASK_COLOR);
        setOnClickListener(this);
    }

    private void show(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int[] anchor = new int[2];
        // The mask fills the decor view, so window coordinates of the anchor can be used directly
        // as margins inside it.
        builder.anchorView.getLocationInWindow(anchor);
        int anchorWidth = builder.anchorView.getWidth();
        int anchorHeight = builder.anchorView.getHeight();

        ImageView image = new ImageView(getContext());
        Drawable drawable = ContextCompat.getDrawable(getContext(), builder.guideResource);
        image.setImageDrawable(drawable);
        // Drawables without an intrinsic size report -1; clamping to 0 keeps that from shifting
        // the image in the offset math.
        int width = Math.max(drawable.getIntrinsicWidth(), 0);
        int height = Math.max(drawable.getIntrinsicHeight(), 0);

        int horizontal = builder.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int x;
        if (horizontal == Gravity.LEFT) {
            x = anchor[0];
        } else if (horizontal == Gravity.RIGHT) {
            x = anchor[0] + anchorWidth - width;
        } else {
            // Centred case: an anchor at x 100 with width 200 and an image width of 80 gives 100 +
            // (200 - 80) / 2 = 160.
            x = anchor[0] + (anchorWidth - width) / 2;
        }
        // BOTTOM puts the image's bottom edge at the anchor's top. Any other vertical gravity,
        // including the default CENTER, puts the image just below the anchor.
        int y = (builder.gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                ? anchor[1] - height : anchor[1] + anchorHeight;

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Negative positions are clamped to 0 so the image is not pushed past the mask's left or
        // top edge.
        params.leftMargin = Math.max(x, 0);
        params.topMargin = Math.max(y, 0);
        addView(image, params);
        decor.addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * The image has no listener of its own, so a tap anywhere on the mask, the image included,
     * dismisses this guide and hands over to the next.
     */
    @Override
    public void onClick(View v) {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        builder.finish();
    }

    public static class Builder {
        private final Context context;
        private int gravity = Gravity.CENTER;
        private View anchorView;
        private int guideResource;
        private String tag;
        private OnGuideListener listener;
        private Builder next;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setAnchorView(View anchorView) {
            this.anchorView = anchorView;
            return this;
        }

        public Builder setGuideResource(int guideResource) {
            this.guideResource = guideResource;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setOnGuideListener(OnGuideListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setNext(Builder next) {
            this.next = next;
            return this;
        }

        /**
         * 显示这个引导；已显示过（同一 tag）或无处可放时直接轮到下一个
         */
        public void build() {
            // A null tag produces the key prefix followed by "null", so all untagged guides share
            // one flag.
            if (KeyValueStore.getInstance().getBoolean(KEY_PREFIX + tag, false)
                    || !(context instanceof Activity) || anchorView == null) {
                if (next != null) {
                    next.build();
                }
                return;
            }
            new GuideView(context, this).show((Activity) context);
        }

        private void finish() {
            // The flag is written before the next guide is built, so a later build() of this
            // builder skips straight to its next.
            KeyValueStore.getInstance().put(KEY_PREFIX + tag, true).commit();
            if (listener != null) {
                listener.onFinish();
            }
            if (next != null) {
                next.build();
            }
        }
    }
}
