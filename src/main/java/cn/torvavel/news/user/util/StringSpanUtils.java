/*
 * Gives two static string helpers: one keeps the text before the first colon, and one prefixes
 * text with two invisible characters to indent its first line.
 */
package cn.torvavel.news.user.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class StringSpanUtils {

    /**
     * 冒号分割获取前段信息
     *
     * @param str
     * @return
     */
    public static String extractBeforeColon(String str) {
        String[] arr = null;
        if (str != null) {
            // A limit of 2 splits at the first colon only. "a:b:c" gives "a", and text with no
            // colon comes back whole.
            arr = str.split(":", 2);
            return arr[0];
        } else {
            return null;
        }
    }

    /**
     * 首行占位
     * @param str
     * @return
     */
    public static SpannableStringBuilder createIndentSpan(String str) {
        SpannableStringBuilder spanStr = new SpannableStringBuilder("缩进" + str);
        // A color of 0x00000000 is fully transparent, so the two prefix characters keep their
        // width but are not seen. A null str becomes the literal text "null" after them.
        spanStr.setSpan(new ForegroundColorSpan(0x00000000),
                0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanStr;
    }
}
