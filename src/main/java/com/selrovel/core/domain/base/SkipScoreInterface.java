package com.selrovel.core.domain.base;

/**
 * 标记: 返回数据不检查积分提示 score_notify
 */
public interface SkipScoreInterface {
}
