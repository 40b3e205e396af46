/*
 * A list of officers, each with a name, a job, a picture and some OfficalArticlesBean entries. id
 * is a boxed Integer, so getId can return null, and unboxing that null into an int throws
 * NullPointerException.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 签约作者列表
 */
public class OfficalListBean implements Serializable {

    private List<OfficerListBean> officer_list;

    public List<OfficerListBean> getOfficer_list() {
        return officer_list;
    }

    public static class OfficerListBean implements Serializable {

        private Integer id;
        private String name;
        private String job;
        private String list_pic;
        private List<OfficalArticlesBean> articles;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getJob() {
            return job;
        }

        public String getList_pic() {
            return list_pic;
        }

        public List<OfficalArticlesBean> getArticles() {
            return articles;
        }
    }
}
