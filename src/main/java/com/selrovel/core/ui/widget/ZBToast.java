/*
 * Builds a toast whose custom view stacks an icon above centred text in a vertical LinearLayout,
 * then shows it for the short duration at the centre of the screen.
 */
package com.selrovel.core.ui.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带图标的提示
 */
public class ZBToast {

    public static void showShort(Context context, CharSequence text, @DrawableRes int icon) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView iconView = new ImageView(context);
        iconView.setImageResource(icon);
        layout.addView(iconView);
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        layout.addView(textView);
        // A Toast created with new has no default layout, so setView must be called before show().
        Toast toast = new Toast(context);
        toast.setView(layout);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
