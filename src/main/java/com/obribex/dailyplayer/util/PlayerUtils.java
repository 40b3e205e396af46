/*
 * Null-tolerant view helpers, time formatting and dp conversion for the player UI.
 */
package com.obribex.dailyplayer.util;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.obribex.dailyplayer.PlayerContainer;

import java.util.Locale;

public class PlayerUtils {

    public static View findView(View root, int id) {
        return root != null ? root.findViewById(id) : null;
    }

    /**
     * Null entries among the containers are skipped.
     */
    public static void setVisible(boolean visible, PlayerContainer... containers) {
        for (PlayerContainer container : containers) {
            if (container != null) {
                container.setVisible(visible);
            }
        }
    }

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }
    }

    /**
     * "mm:ss", or "h:mm:ss" from one hour on; a negative or unset time reads as 0.
     */
    public static String formatTime(long timeMs) {
        // Negative times clamp to 0, giving "00:00". For example, 3725000 ms is 3725 s, which
        // splits into 1 h, 2 min and 5 s and prints "1:02:05"; 65000 ms prints "01:05".
        long totalSeconds = Math.max(0, timeMs) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        // Locale.US keeps ASCII digits whatever the device locale is.
        return hours > 0 ? String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
                : String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel, e.g. 1.5 dp at
        // density 3 gives 4.5 px, which becomes 5.
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()) + 0.5f);
    }
}
