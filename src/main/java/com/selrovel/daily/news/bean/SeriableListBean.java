/*
 * Serializable holder for a class list; serializing it also needs that list and its elements to be
 * serializable.
 */
package com.selrovel.daily.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 可序列化
 */
public class SeriableListBean implements Serializable {
    public List<DataRedShipListBean.ClassListBean> classListBeans;
}
