/*
 * Picture and link of a related special topic. It carries no title or id.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;

/**
 * 相关专题
 */
public class RelatedSubjectsBean implements Serializable {

    private String pic;
    private String url;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }
}
