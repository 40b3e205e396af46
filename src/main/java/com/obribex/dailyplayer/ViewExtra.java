/*
 * Attaches one key/value pair to a View as a tag under a fixed id and reads it back; a second
 * putExtra on the same view replaces the first. Both getters return null for a null view, an
 * absent tag or a tag of another type.
 */
package com.obribex.dailyplayer;

import android.view.View;

public class ViewExtra {

    private String key;
    private Object value;

    private ViewExtra(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public static void putExtra(View view, String key, Object value) {
        if (view != null) {
            view.setTag(R.id.player_tag_extra, new ViewExtra(key, value));
        }
    }

    public static String getExtraKey(View view) {
        if (view != null) {
            Object object = view.getTag(R.id.player_tag_extra);
            if (object instanceof ViewExtra) {
                return ((ViewExtra) object).getKey();
            }
        }
        return null;
    }

    /**
     * The cast is unchecked, so a value of the wrong type fails at the caller's assignment with
     * ClassCastException.
     */
    public static <T> T getExtra(View view) {
        if (view != null) {
            Object object = view.getTag(R.id.player_tag_extra);
            if (object instanceof ViewExtra) {
                object = ((ViewExtra) object).getValue();
                if (object != null) {
                    return (T) object;
                }
            }
        }
        return null;
    }
}
