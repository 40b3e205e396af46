/*
 * TextView that picks a smaller text size for longer labels, deciding again each time text is set.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class WordTabText extends AppCompatTextView {
    public WordTabText(Context context) {
        super(context);
    }

    public WordTabText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WordTabText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Null or empty text and text under 5 characters get 14dp, and 5 or more get 12dp. For
        // example, a 4-character label stays at 14dp and a 5-character one drops to 12dp. The
        // length counts chars, so a surrogate pair counts as two.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextUtils.isEmpty(text) || text.length() < 5 ? 14 : 12);
        super.setText(text, type);
    }
}
