/*
 * Shortens text before display: text longer than four characters is cut to its first three
 * followed by "...", so "Weather" becomes "Wea...", and four characters or fewer pass unchanged.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class ItemText extends AppCompatTextView {
    public ItemText(Context context) {
        this(context, null);
    }

    public ItemText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ItemText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text != null && text.length() > 4) {
            text = text.subSequence(0, 3).toString() + "...";
        }
        super.setText(text, type);
    }
}
