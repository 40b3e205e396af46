/*
 * Countdown ring drawn over a dark disc with centred text. start animates progress from 0 to 1
 * linearly over duration milliseconds, redrawing on each frame. When the animation ends by itself
 * or is ended by a tap, onProgressComplete fires. stop, a new start, or detaching from the window
 * cancels the run without that callback, and a tap always reports onProgressClick first.
 */
package com.torvavel.news.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 启动页圆形倒计时"跳过"按钮：start() 后在 duration 内画满一圈，结束时回调 onProgressComplete；
 * 点击回调 onProgressClick，倒计时进行中点击则提前结束。
 */
public class CircleProgress extends View implements View.OnClickListener {

    public interface OnCircleProgressListener {
        void onProgressComplete();

        void onProgressClick(View view);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * In milliseconds; a change applies from the next start.
     */
    private int duration = 3000;
    private float progress;
    private ValueAnimator animator;
    private OnCircleProgressListener listener;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setOnCircleProgressListener(OnCircleProgressListener listener) {
        this.listener = listener;
    }

    public void start() {
        // Cancels any earlier run first, so only one animator drives progress.
        stop();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling also triggers onAnimationEnd. Because stop clears the field before
                // cancelling, a cancelled or replaced animator fails this test and never reports
                // completion.
                if (animator == animation) {
                    animator = null;
                    if (listener != null) {
                        listener.onProgressComplete();
                    }
                }
            }
        });
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            ValueAnimator running = animator;
            // Cleared before cancel so the end callback that cancel triggers is ignored.
            animator = null;
            running.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onProgressClick(v);
        }
        // 倒计时中点击"跳过"：立即结束倒计时
        if (animator != null) {
            // end jumps to the final value and runs onAnimationEnd with this animator, so a tap
            // during the countdown gives onProgressClick and then onProgressComplete. After the
            // end the field is null, and a tap gives only onProgressClick.
            animator.end();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the countdown so completion is not reported for a view that is no longer on
        // screen.
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // Sizes follow the shorter side: a 64 by 96 view gives size 64, stroke 4, disc radius 32
        // and text size 16.
        float stroke = size / 16f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x80000000);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, size / 2f, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.WHITE);
        // The arc's square is inset by one stroke width, and the stroke is centred on that edge,
        // so the ring stays inside the disc; on a 64 by 64 view the square runs from 4 to 60.
        arcRect.set((getWidth() - size) / 2f + stroke, (getHeight() - size) / 2f + stroke,
                (getWidth() + size) / 2f - stroke, (getHeight() + size) / 2f - stroke);
        // Starts at the top (-90 degrees) and sweeps clockwise; progress 0.25 draws a quarter ring
        // of 90 degrees.
        canvas.drawArc(arcRect, -90, 360 * progress, false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size / 4f);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent moves the baseline so the text sits centred
        // vertically.
        canvas.drawText("跳过", getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f, paint);
    }
}
