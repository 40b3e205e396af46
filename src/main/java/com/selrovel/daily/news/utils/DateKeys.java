/*
 * Builds a key from the current year followed by the day of the year, unpadded, so day 45 ends in
 * "45".
 */
package com.selrovel.daily.news.utils;

import java.util.Calendar;
import java.util.Date;

public class DateKeys {

    public static String getTodayKey() {
        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return "" + calendar.get(Calendar.YEAR)
                + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
