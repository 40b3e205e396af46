package com.selrovel.zjxw.detailproject.topic.util;

import android.content.res.Resources;
import android.support.annotation.AttrRes;
import android.util.TypedValue;

public class ThemeAttributes {

    /**
     * Reused by every call; a failed resolve leaves it unchanged, so the resolve result is checked
     * first.
     */
    private static TypedValue typedValue = new TypedValue();

    /**
     * Returns the attribute's data if it resolves to a color value, otherwise 0.
     */
    public static int resolveDataAttr(Resources.Theme theme, @AttrRes int attrId) {
        // Passing true follows attribute references to the final value.
        if (!theme.resolveAttribute(attrId, typedValue, true)) {
            return 0;
        }
        // Only these four type codes count as a colour; any other type, including an unresolved
        // attribute, returns 0.
        switch (typedValue.type) {
            case TypedValue.TYPE_FIRST_COLOR_INT:
            case TypedValue.TYPE_LAST_COLOR_INT:
            case TypedValue.TYPE_INT_COLOR_RGB8:
            case TypedValue.TYPE_INT_COLOR_ARGB4:
                return typedValue.data;
            default:
                return 0;
        }
    }

}
