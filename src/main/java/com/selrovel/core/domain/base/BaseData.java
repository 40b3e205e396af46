package com.selrovel.core.domain.base;

import java.io.Serializable;

/**
 * 接口 data 的基类
 */
public class BaseData implements Serializable {
}
