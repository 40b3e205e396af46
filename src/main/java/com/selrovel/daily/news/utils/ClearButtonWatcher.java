/*
 * Shows the given view while the edited text is non-empty and makes it INVISIBLE, keeping its
 * layout space, when empty; a null view or text changes nothing.
 */
package com.selrovel.daily.news.utils;

import android.text.Editable;
import android.view.View;

import com.selrovel.core.common.listener.TextWatcherAdapter;

public class ClearButtonWatcher extends TextWatcherAdapter {

    private View view;

    public ClearButtonWatcher(View view) {
        this.view = view;
    }

    @Override
    public void afterTextChanged(Editable rawText) {
        if (view == null || rawText == null) {
            return;
        }
        if (rawText.toString().length() > 0) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

}
