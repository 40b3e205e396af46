/*
 * Holds one officer's full record: profile fields, a share URL, a list of articles and a list of
 * resume entries. All of it is Serializable, so the whole tree can go into an intent or bundle.
 * The article list uses this package's ArticleItemBean rather than the news one. Java
 * serialization of the list needs every element to be Serializable, and that subclass adds the
 * interface.
 */
package com.selrovel.zjxw.detailproject.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 签约作者详情: 资料、履历和稿件
 */
public class OfficalDetailBean implements Serializable {

    private OfficerBean officer;

    public OfficerBean getOfficer() {
        return officer;
    }

    public static class OfficerBean implements Serializable {

        private int id;
        private String name;
        private String job;
        private String sex;
        private String description;
        private String list_pic;
        private String share_url;
        private List<ArticleItemBean> article_list;
        private List<ResumesBean> resumes;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getJob() {
            return job;
        }

        public String getSex() {
            return sex;
        }

        public String getDescription() {
            return description;
        }

        public String getList_pic() {
            return list_pic;
        }

        public String getShare_url() {
            return share_url;
        }

        public List<ArticleItemBean> getArticle_list() {
            return article_list;
        }

        public List<ResumesBean> getResumes() {
            return resumes;
        }

        public static class ResumesBean implements Serializable {

            /**
             * Plain ints with no range check; both default to 0 when unset.
             */
            private int year;
            private int month;
            private String location;
            private String title;
            /**
             * The only mutable field, starting as false. Nothing in this class compares year
             * values, so it is true only after some caller runs setSameYear.
             */
            private boolean sameYear;

            public int getYear() {
                return year;
            }

            public int getMonth() {
                return month;
            }

            public String getLocation() {
                return location;
            }

            public String getTitle() {
                return title;
            }

            public boolean isSameYear() {
                return sameYear;
            }

            public void setSameYear(boolean sameYear) {
                this.sameYear = sameYear;
            }
        }
    }
}
