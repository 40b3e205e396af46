/*
 * Holds one interest word whose id, type and name are read-only, plus a selected flag that
 * RecommendHolder flips on each tap and mirrors into the item view.
 */
package com.selrovel.daily.news.bean;

/**
 * 兴趣点
 */
public class ProposalWordBean {
    private int id;
    private int type;
    private boolean selected;
    private String name;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
