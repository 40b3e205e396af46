/*
 * Continuous-login response: consecutive login days plus an optional score notice whose popup flag
 * and obtained points drive the toast.
 */
package com.torvavel.news.continuous.landing;

import com.selrovel.core.domain.base.SkipScoreInterface;

public class ContinuousResponse implements SkipScoreInterface{
    public int login_days;
    public ScoreNotifyBean score_notify;

    public static class ScoreNotifyBean {
        public int balance;
        public String task;
        public boolean popup;
        public int obtained;
    }
}
