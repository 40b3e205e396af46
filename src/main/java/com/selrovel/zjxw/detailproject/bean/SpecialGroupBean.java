/*
 * One group of a special topic, identified by the string group_id and labelled by group_name. It
 * holds no articles itself.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;

/**
 * 专题分组
 */
public class SpecialGroupBean implements Serializable {

    private String group_id;
    private String group_name;

    public String getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }
}
