/*
 * Reserves space in text. AbsoluteSizeSpan's measurement applies the sp-based size, while drawing
 * sets the paint color to 0, whose alpha is zero, so the covered characters are not visible.
 */
package com.selrovel.daily.news.ui.widget.span;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;

@SuppressLint("ParcelCreator")
public class IndentSpan extends AbsoluteSizeSpan {
    private final int indent = 0;

    public IndentSpan(int indentSp) {
        super(spToPx(indentSp));
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 10sp at scale 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    public static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics()) + 0.5f);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setColor(indent);
    }
}
