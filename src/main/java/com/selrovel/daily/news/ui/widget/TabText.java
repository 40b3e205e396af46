/*
 * Tab label TextView that shows its text larger while selected.
 */
package com.selrovel.daily.news.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TabText extends AppCompatTextView {
    public TabText(Context context) {
        super(context);
    }

    public TabText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setSelected(boolean selected) {
        // The size is set before super.setSelected, so the selected tab shows 18dp text and every
        // other tab 16dp. Moving the selection from one tab to another swaps their two sizes.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, selected ? 18 : 16);
        super.setSelected(selected);
    }
}
