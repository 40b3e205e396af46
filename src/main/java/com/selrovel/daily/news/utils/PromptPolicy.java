/*
 * Decides whether to show a notification prompt from a "#"-separated record of day-of-year numbers
 * held by AppConfig and from its mute and subscription flags. shouldPrompt picks one of two checks
 * by platform level. Each reads the record, tests whether today differs from its first entry and
 * whether the entries form a run of days ending yesterday, then stores today through
 * saveNotifyRecord before returning. The two checks differ only in which flag combination allows a
 * prompt.
 */
package com.selrovel.daily.news.utils;

import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.selrovel.core.utils.AppConfig;

import java.util.Calendar;

/**
 * 通知提示策略
 */
public class PromptPolicy {

    /**
     * API 19 and above use the check that also reads whether the app's notifications are enabled.
     */
    public static boolean shouldPrompt(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return shouldPromptModern(context);
        } else {
            return shouldPromptLegacy(context);
        }
    }

    /**
     * 4.4以下系统根据策略弹窗提示
     */
    private static boolean shouldPromptLegacy(Context context) {
        boolean shouldPrompt = true;
        String record = AppConfig.getInstance().getNotifyRecord();
        // 今天是一年中的第几天
        int date = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        // 不同天的,直接打开
        boolean isDiffDay = TextUtils.isEmpty(record) || record.split("#").length > 0
                && !(record.split("#")[0].equals(date + ""));
        boolean hasChecked = AppConfig.getInstance().isMuted();
        boolean hasCanceled = AppConfig.getInstance().isSubscribed();
        boolean isCancelPush = AppConfig.getInstance().isSubscribed();
        // A prompt is possible here only when the app is neither muted nor subscribed; hasCanceled
        // and isCancelPush both come from isSubscribed.
        boolean showNotify = !hasChecked & !hasCanceled
                & !isCancelPush;
        // 判断记录中的最近几天与今天是否逐日连续
        boolean isFourDayNoCancel = false;
        if (!TextUtils.isEmpty(record)) {
            String[] strings = record.split("#");
            int dateToday = Integer.parseInt(date + "");
            if (strings.length == 4 || strings.length == 3) {
                int dateFirst = Integer.parseInt(strings[0]);
                int dateSecond = Integer.parseInt(strings[1]);
                int dateThrid = Integer.parseInt(strings[2]);
                // Entries run newest first: with today as day 100, "99#98#97" passes (98 + 1 is
                // 99, 99 + 1 is 100, 98 is 97 + 1), while "99#97#96" fails; a fourth field is not
                // read, and each of the first three must parse as an integer.
                isFourDayNoCancel = (dateSecond + 1 == dateFirst)
                        && ((++dateFirst) == dateToday)
                        && (dateSecond == ++dateThrid);
            }
        }
        // 记录今天
        AppConfig.getInstance().saveNotifyRecord(date + "");
        shouldPrompt = isDiffDay && showNotify && isFourDayNoCancel;
        return shouldPrompt;
    }


    /**
     * 4.4及以上系统根据策略弹窗提示
     */
    private static boolean shouldPromptModern(Context context) {
        boolean shouldPrompt = true;
        String record = AppConfig.getInstance().getNotifyRecord();
        int date = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

        boolean isDiffDay = TextUtils.isEmpty(record) || record.split("#").length > 0
                && !(record.split("#")[0].equals(date + ""));
        boolean notificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        boolean hasChecked = AppConfig.getInstance().isMuted();
        boolean hasCanceled = AppConfig.getInstance().isSubscribed();
        boolean isCancelPush = AppConfig.getInstance().isSubscribed();
        // Unlike the legacy check, a prompt is possible only when notifications are off and at
        // least one of the mute or subscription flags is set.
        boolean showNotify = !notificationsEnabled &&
                (hasChecked || hasCanceled || isCancelPush);

        // 判断记录中的最近几天与今天是否逐日连续
        boolean isFourDayNoCancel = false;
        if (!TextUtils.isEmpty(record)) {
            String[] strings = record.split("#");
            int dateToday = Integer.parseInt(date + "");
            if (strings.length == 4 || strings.length == 3) {
                int dateFirst = Integer.parseInt(strings[0]);
                int dateSecond = Integer.parseInt(strings[1]);
                int dateThrid = Integer.parseInt(strings[2]);
                isFourDayNoCancel = (dateSecond + 1 == dateFirst)
                        && ((++dateFirst) == dateToday)
                        && (dateSecond == ++dateThrid);
            }
        }
        // 记录今天
        AppConfig.getInstance().saveNotifyRecord(date + "");
        // All three conditions must hold; with no stored record the run test is false, so that
        // call returns false.
        shouldPrompt = isDiffDay && showNotify && isFourDayNoCancel;
        return shouldPrompt;
    }
}
