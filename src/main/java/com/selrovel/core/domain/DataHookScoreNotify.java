/*
 * Exposes only the score_notify field of a response's data.
 */
package com.selrovel.core.domain;

/**
 * 任意接口 data 中附带的积分提示
 */
public class DataHookScoreNotify {

    private ScoreNotify score_notify;

    public ScoreNotify getScore_notify() {
        return score_notify;
    }
}
