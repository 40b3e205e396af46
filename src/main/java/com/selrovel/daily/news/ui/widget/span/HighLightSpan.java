/*
 * Colors text from a theme attribute instead of a fixed color. The attribute id is kept in
 * colorAttr and resolved against the stored context's theme each time the span draws. Spans
 * rebuilt from a Parcel have no context, so they leave the paint color unchanged.
 */
package com.selrovel.daily.news.ui.widget.span;

import android.content.Context;
import android.os.Parcel;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;

public class HighLightSpan extends ForegroundColorSpan {
    /**
     * Scratch value shared by every instance and overwritten on each resolve.
     */
    private static TypedValue resolvedValue = new TypedValue();
    private int colorAttr;
    private Context context;

    public HighLightSpan(int style, Context context) {
        super(style);
        this.colorAttr = style;
        this.context = context;
    }

    public HighLightSpan(Parcel src) {
        super(src);
        // The parceled foreground color is the attribute id that the first constructor passed to
        // super, so it is read back as colorAttr.
        this.colorAttr = getForegroundColor();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        if (context != null
                && context.getTheme() != null
                && context.getTheme().resolveAttribute(colorAttr, resolvedValue, true)) {
            // Only inline color types are applied. Any other resolved type, or a failed lookup,
            // leaves ds as it was, because super is not called.
            switch (resolvedValue.type) {
                case TypedValue.TYPE_INT_COLOR_ARGB8:
                case TypedValue.TYPE_INT_COLOR_RGB8:
                case TypedValue.TYPE_INT_COLOR_ARGB4:
                case TypedValue.TYPE_INT_COLOR_RGB4:
                    ds.setColor(resolvedValue.data);
                    break;
            }
        }
    }
}
