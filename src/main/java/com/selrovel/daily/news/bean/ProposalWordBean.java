package com.selrovel.daily.news.bean;

/**
 * 兴趣点
 */
public class ProposalWordBean {
    private int id;
    private int type;
    private boolean selected;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
