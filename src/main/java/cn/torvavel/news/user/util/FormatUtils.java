/*
 * Gives static helpers that divide integers into rounded floats and format millisecond timestamps
 * as date or clock text.
 */
package cn.torvavel.news.user.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatUtils {

    /**
     * @param dividend  被除数
     * @param divisor   除数
     * @param scale     精度
     */
    public static float divideToFloat(int dividend, int divisor, int scale) {
        // 这里用string构造BigDecimal对象;如果直接传入double，会出现误差
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Both operands are built from their decimal strings, so the quotient is exact before
        // rounding. The divide rounds half up to scale places, so 2/3 at scale 2 gives 0.67. A
        // zero divisor makes BigDecimal.divide throw ArithmeticException.
        BigDecimal b1 = new BigDecimal(Integer.toString(dividend));
        BigDecimal b2 = new BigDecimal(Integer.toString(divisor));
        float result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
        return result;
    }

    /**
     * @param dividend  被除数
     * @param divisor   除数
     * @param scale     精度
     */
    public static float divideLongToFloat(long dividend, int divisor, int scale) {
        // 这里用string构造BigDecimal对象;如果直接传入double，会出现误差
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Long.toString(dividend));
        BigDecimal b2 = new BigDecimal(Integer.toString(divisor));
        float result = b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
        return result;
    }
    public static String formatDate(long dateTime) {
        // The current year is read before the same Calendar is moved to dateTime; reversing these
        // steps would compare the target year with itself.
        Calendar currentCalendar = Calendar.getInstance();
        int year = currentCalendar.get(Calendar.YEAR);
        currentCalendar.setTimeInMillis(dateTime);
        int targetYear = currentCalendar.get(Calendar.YEAR);
        // A timestamp from another year gets its year shown, and one from the current year shows
        // month and day only. Both use the default time zone.
        String formatString = year != targetYear ? "yyyy年MM月dd日" : "MM月dd日";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatString);
        return simpleDateFormat.format(currentCalendar.getTime());
    }

    public static String formatTime(long dateTime) {
        // HH gives 24-hour time, so 1:05 pm becomes "13:05".
        SimpleDateFormat format24 = new SimpleDateFormat("HH:mm");
        return format24.format(new Date(dateTime));
    }



}
