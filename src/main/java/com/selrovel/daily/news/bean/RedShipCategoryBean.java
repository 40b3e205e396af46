/*
 * Holds the columns under one red-ship category, each with a read-only long id and a name.
 * RedShipSingleCategoryItemHolder shows the name and builds the detail link from the id.
 */
package com.selrovel.daily.news.bean;

import java.util.List;

/**
 * 红船分类下的栏目
 */
public class RedShipCategoryBean {
    private List<RedBoatColumnsBean> red_boat_columns;

    public List<RedBoatColumnsBean> getRed_boat_columns() {
        return red_boat_columns;
    }

    public static class RedBoatColumnsBean {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
