/*
 * Draws one bitmap as a floating button that starts near the bottom-right corner. It can be
 * dragged once dragging is enabled, snaps to the nearer side edge on release, and acts as a tap
 * target. The three-argument constructor loads the image with Glide from the route string, and the
 * same route is opened through Router on a tap. bounds is the shared state: onMeasure and the
 * Glide callback place it in the corner, touch events move it, and onDraw scales the bitmap into
 * it, or fills it red while no bitmap is loaded.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.obribex.dailyplayer.util.PlayerUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrovel.core.nav.Router;

public class DragView extends View {
    private String title;
    private String route;
    private Bitmap bitmap;
    private int bitmapWidth;
    private int bitmapHeight;
    private Rect bounds;
    /**
     * Touch point of the last ACTION_DOWN inside the image, used on ACTION_UP to tell a tap from a
     * drag.
     */
    private int downX;
    private int downY;
    /**
     * False by default, so touches only count as taps until setCanDragable(true).
     */
    private boolean canDrag;
    private View.OnClickListener clickListener;
    private static Paint paint = new Paint();
    private int width;
    private int height;
    /**
     * Distance from the touch point to the image's top-left at ACTION_DOWN. It is kept during a
     * drag so the image does not jump under the finger.
     */
    private int offsetX;
    private int offsetY;
    private int rightMargin;
    private int topMargin;
    private int bottomMargin;
    private int dragOffset;

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // bitmapWidth and bitmapHeight are still 0 here, so bounds starts empty until a bitmap and
        // a measure pass fill it in.
        bounds = new Rect(0, 0, bitmapWidth, bitmapHeight);
        // Margins inset the starting corner from the right and bottom edges, converted from dp to
        // pixels.
        rightMargin = PlayerUtils.dp2px(getContext(), 13.0F);
        topMargin = PlayerUtils.dp2px(getContext(), 20.0F);
        bottomMargin = PlayerUtils.dp2px(getContext(), 78.0F);
        paint = new Paint();
    }

    public DragView(Context context,
                    String route,
                    String title) {
        super(context);
        bounds = new Rect(0, 0, bitmapWidth, bitmapHeight);
        rightMargin = PlayerUtils.dp2px(getContext(), 13.0F);
        topMargin = PlayerUtils.dp2px(getContext(), 20.0F);
        bottomMargin = PlayerUtils.dp2px(getContext(), 78.0F);
        paint = new Paint();
        this.route = route;
        this.title = title;
        loadImage();
    }

    private void loadImage() {
        Glide.with(getContext())
                .load(route)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        BitmapDrawable drawable = (BitmapDrawable) resource;
                        bitmap = drawable.getBitmap();
                        bitmapWidth = bitmap.getWidth();
                        bitmapHeight = bitmap.getHeight();
                        // Places bounds at the bottom-right corner using the measured size.
                        bounds = new Rect(width - bitmapWidth - rightMargin, height - bitmapHeight - bottomMargin,
                                width - rightMargin, height - bottomMargin);
                        // Redraws with the loaded bitmap; from now on show() can make the view
                        // visible.
                        invalidate();
                    }
                });
    }

    /**
     * Visibility is raised only when a bitmap exists, so a view whose image never loaded keeps its
     * current visibility.
     */
    public void show() {
        if (bitmap != null) {
            setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the measure mode, so the view takes all the space its
        // parent offers.
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
        width = measuredWidth;
        // Example: width 1080, bitmap 150 and right margin 39 px give left 891 and right 1041.
        // Each measure pass recomputes this corner position, replacing any dragged position.
        height = measuredHeight;
        // 初始位置放在右下角
        bounds = new Rect(width - bitmapWidth - rightMargin, height - bitmapHeight - bottomMargin,
                width - rightMargin, height - bottomMargin);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // The source rect covers the whole bitmap, so drawBitmap scales all of it into bounds.
            Rect src = new Rect();
            src.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawBitmap(bitmap, src, bounds, paint);
        } else {
            paint.setColor(Color.RED);
            canvas.drawRect(bounds, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // Snapping compares the image's centre with the view's centre. With width 1080 and
                // bitmap 150, left 400 gives centre 475 < 540, so left becomes 0; left 600 gives
                // centre 675, so left becomes 930.
                if (canDrag) {
                    Rect lastBound = new Rect(bounds);
                    // 松手后贴靠最近的左右边缘
                    if (bounds.left + bitmapWidth / 2 < width / 2)
                        bounds.left = 0;
                    else
                        bounds.left = width - bitmapWidth;
                    // The vertical position follows the last finger y minus the grab offset, then
                    // is clamped to the top and bottom.
                    bounds.top = y - offsetY;
                    if (bounds.top < 0)
                        bounds.top = 0;
                    bounds.right = bounds.left + bitmapWidth;
                    bounds.bottom = bounds.top + bitmapHeight;
                    if (bounds.bottom > height) {
                        bounds.bottom = height;
                        bounds.top = height - bitmapHeight;
                    }
                    // Invalidating the union of the old and new rects repaints both the vacated
                    // area and the new one.
                    lastBound.union(bounds);
                    invalidate(lastBound);
                }
                // 几乎没有移动时视为点击
                if (Math.abs(downX - x) < 10 && Math.abs(y - downY) < 10) {
                    // A tap is a release within 10 px of the down point on each axis. The listener
                    // runs first, then the route opens if one is set. This check runs whether or
                    // not dragging is enabled.
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                    if (route != null)
                        Router.with(getContext()).to(route);
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A touch that starts outside the image returns false, so the gesture goes to
                // views beneath and its MOVE and UP never arrive here.
                if (bounds.contains(x, y)) {
                    downX = x;
                    downY = y;
                    offsetX = x - bounds.left;
                    offsetY = y - bounds.top;
                } else {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (canDrag) {
                    Rect lastBound = new Rect(bounds);
                    // Each edge is clamped so the whole image stays inside the view.
                    bounds.left = x - offsetX;
                    if (bounds.left < 0)
                        bounds.left = 0;
                    bounds.top = y - offsetY;
                    if (bounds.top < 0)
                        bounds.top = 0;
                    bounds.right = bounds.left + bitmapWidth;
                    if (bounds.right > width) {
                        bounds.right = width;
                        bounds.left = width - bitmapWidth;
                    }
                    bounds.bottom = bounds.top + bitmapHeight;
                    if (bounds.bottom > height) {
                        bounds.bottom = height;
                        bounds.top = height - bitmapHeight;
                    }
                    lastBound.union(bounds);
                    invalidate(lastBound);
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // The listener is stored here rather than passed to View, so clicks arrive only through
        // the tap check in onTouchEvent.
        clickListener = l;
    }

    public void setImageResource(int image) {
        bitmap = BitmapFactory.decodeResource(getResources(), image);
        // 获得图片的宽高
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
        // Puts the image at the top-left until the next measure pass moves it to the corner.
        bounds = new Rect(0, 0, bitmapWidth, bitmapHeight);
        invalidate();
    }

    public void setCanDragable(boolean draggable) {
        canDrag = draggable;
    }
}
