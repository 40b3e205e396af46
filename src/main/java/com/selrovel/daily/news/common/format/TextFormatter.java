/*
 * Static helpers turn counts, times and strings into display text. formatCount does the shared
 * work for read and view counts, and a count of zero or less becomes an empty string that the
 * suffix helpers return without a label. Other helpers format dates and durations, cap like
 * counts, shorten titles and read list items without throwing for indexes past the end.
 */
package com.selrovel.daily.news.common.format;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 文本格式器
 */
public class TextFormatter {

    private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static void main(String[] args) {
    }

    /**
     * 格式化日期
     */
    public static String formatDate(long timeInMillis) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(new Date(timeInMillis));
    }

    /**
     * 格式化阅读数
     */
    public static String formatReadCount(int readCount) {
        String formatted = formatCount(readCount);
        if (!TextUtils.isEmpty(formatted)) {
            formatted += "阅读";
        }
        return formatted;
    }

    /**
     * 格式化观看数
     */
    public static String formatViewCount(int viewCount) {
        String formatted = formatCount(viewCount);
        if (!TextUtils.isEmpty(formatted)) {
            formatted += "观看";
        }
        return formatted;
    }

    /**
     * 格式化时长
     */
    public static String formatDuration(long millis) {
        String result;
        if (millis < 0) {
            result = "00:00";
        } else {
            // Adding 500 rounds to the nearest second: 3,725,400 ms gives 3725 s, which is 1 h 2
            // min 5 s and formats as "01:02:05"; 499 ms gives "00:00" and 500 ms "00:01".
            int seconds = (int) ((millis + 500) / 1000);
            int s = seconds % 60;
            int m = seconds / 60 % 60;
            int h = seconds / 3600;

            if (h > 0) {
                result = String.format("%02d:%02d:%02d", h, m, s);
            } else {
                result = String.format("%02d:%02d", m, s);
            }
        }
        return result;
    }

    /**
     * 格式化点赞数
     */
    public static String formatLikeCount(int likeCount) {
        if (likeCount <= 0) {
            return "";
        } else {
            String value = String.valueOf(likeCount);
            if (likeCount >= 10000) {
                value = "9999+";
            }
            return value + "点赞";
        }
    }

    /**
     * 默认缩略6个字
     */
    public static String abbreviate(String title) {
        return abbreviateTo(title, 6);
    }

    /**
     * 缩略到指定长度
     *
     * @param len   保留长度
     */
    public static String abbreviateTo(String title, int len) {
        if (TextUtils.isEmpty(title)) {
            title = "";
        } else if (title.length() > len) {
            // Keeps the first len characters and appends "...", so an 8-character title with len 6
            // becomes 6 characters plus the dots.
            title = title.substring(0, len) + "...";
        }
        return title;
    }

    /**
     * 返回指定下标的元素
     *
     * @param texts  文本列表
     * @param index  下标
     */
    public static String elementAt(List<String> texts, int index) {
        if (texts == null) {
            return "";
        } else if (texts.size() <= index) {
            return "";
        } else {
            return texts.get(index);
        }
    }

    /**
     * 格式化数量,小于等于10000,直接返回,>10000 && < =100000000(1亿),返回n.n万, >1亿,返回n.n亿
     */
    public static String formatCount(int temp) {
        String result = "";
        if (temp <= 0) {
            result = "";
        } else if (temp <= 10000) {
            result = String.valueOf(temp);
        } else if (temp <= 100000000) {
            // Works in thousands and truncates: 12345 gives i = 12, shown as "1.2万" plus "+"
            // because 345 was dropped; 20000 gives "2万" and 19999 gives "1.9万+".
            boolean plus = (temp % 1000 != 0);
            int i = temp / 1000;
            int d = i % 10;
            String s = String.valueOf(i / 10);
            if (d > 0) {
                s += "." + d;
            }
            result = s + "万";
            if (plus) {
                result += "+";
            }
        } else {
            // Same scheme in units of ten million: 150000000 gives "1.5亿", and the int maximum
            // 2147483647 gives "21.4亿+".
            boolean plus = (temp % 10000000 != 0);
            int i = temp / 10000000;
            int d = i % 10;
            String s = String.valueOf(i / 10);
            if (d > 0) {
                s += "." + d;
            }
            result = s + "亿";
            if (plus) {
                result += "+";
            }
        }
        return result;
    }
}
