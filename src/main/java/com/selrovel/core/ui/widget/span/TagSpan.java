/*
 * Replaces a run of text with a tag: the text redrawn at its own size inside a rounded box. The
 * box colour comes from a theme attribute, with gray as the fallback. getSize reports the padded
 * text width plus a right margin, so the following text starts after the gap. draw centres box and
 * text on the line's ascent-descent centre. With strokeWidth above 0 the box is outlined and the
 * text takes the tag colour; otherwise the box is filled and the text is white.
 */
package com.selrovel.core.ui.widget.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.AttrRes;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

/**
 * 标题前的标签：圆角底色（或描边）上的小号文字，颜色取自主题属性（随日/夜间模式变化）
 */
public class TagSpan extends ReplacementSpan {

    private final int color;
    private final float paddingLeft, paddingTop, paddingRight, paddingBottom;
    private final float radius;
    private final float marginRight;
    private final float textSize;
    private final float strokeWidth;

    /**
     * 尺寸单位为 dp，textSize 为 sp
     */
    public TagSpan(Context context, @AttrRes int colorAttr, int paddingLeft, int paddingTop, int paddingRight,
                   int paddingBottom, float radius, int marginRight, int textSize) {
        this(context, colorAttr, paddingLeft, paddingTop, paddingRight, paddingBottom, radius, marginRight,
                textSize, 0, 0);
    }

    /**
     * @param strokeWidth 描边宽度（dp），大于 0 时只描边，文字用标签色
     * @param strokeRadius 描边时的圆角（dp）
     */
    public TagSpan(Context context, @AttrRes int colorAttr, int paddingLeft, int paddingTop, int paddingRight,
                   int paddingBottom, float radius, int marginRight, int textSize, float strokeWidth, int strokeRadius) {
        float density = context.getResources().getDisplayMetrics().density;
        TypedValue value = new TypedValue();
        // If the attribute cannot be resolved in the theme, the tag is gray.
        this.color = context.getTheme().resolveAttribute(colorAttr, value, true) ? value.data : Color.GRAY;
        this.paddingLeft = paddingLeft * density;
        this.paddingTop = paddingTop * density;
        this.paddingRight = paddingRight * density;
        this.paddingBottom = paddingBottom * density;
        // The outlined variant takes its corner radius from strokeRadius and ignores radius.
        this.radius = (strokeWidth > 0 ? strokeRadius : radius) * density;
        this.marginRight = marginRight * density;
        // scaledDensity includes the user's font scale; for example, 10 sp at scaledDensity 3.3
        // gives 33 px.
        this.textSize = textSize * context.getResources().getDisplayMetrics().scaledDensity;
        this.strokeWidth = strokeWidth * density;
    }

    private Paint tagPaint(Paint paint) {
        // Works on a copy so the size change does not leak into the paint that lays out the rest
        // of the line.
        Paint p = new Paint(paint);
        p.setTextSize(textSize);
        return p;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        float width = tagPaint(paint).measureText(text, start, end);
        // Rounded to whole pixels, with stroke width not included: paddings of 6 + 6 px, text of
        // 40.4 px and a margin of 12 px give 64.
        return Math.round(paddingLeft + width + paddingRight + marginRight);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom,
                     Paint paint) {
        Paint p = tagPaint(paint);
        Paint.FontMetrics fm = p.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float width = p.measureText(text, start, end);
        // 标签与所在行的文字垂直居中
        float lineCenter = y + (paint.getFontMetrics().ascent + paint.getFontMetrics().descent) / 2;
        // With y 100, ascent -30 and descent 8, the line centre is 89. The box spans the tag
        // text's height around that centre, plus top and bottom padding.
        RectF rect = new RectF(x, lineCenter - textHeight / 2 - paddingTop,
                x + paddingLeft + width + paddingRight, lineCenter + textHeight / 2 + paddingBottom);
        p.setColor(color);
        if (strokeWidth > 0) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(strokeWidth);
            canvas.drawRoundRect(rect, radius, radius, p);
            // Set back to FILL so the text is drawn solid rather than outlined.
            p.setStyle(Paint.Style.FILL);
        } else {
            canvas.drawRoundRect(rect, radius, radius, p);
            p.setColor(Color.WHITE);
        }
        // The baseline is placed so the tag text's own ascent-descent centre lands on lineCenter.
        canvas.drawText(text, start, end, x + paddingLeft, lineCenter - (fm.ascent + fm.descent) / 2, p);
    }
}
