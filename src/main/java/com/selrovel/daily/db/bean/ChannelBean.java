/*
 * Holds one news channel row in memory, mirroring the CHANNEL_BEAN table column for column.
 * ChannelBeanDao builds it through the seven-argument constructor when reading, and reads its
 * getters when binding an insert or update.
 */
package com.selrovel.daily.db.bean;

/**
 * 新闻频道（/api/app_nav 的 nav 项），存于 ChannelBeanDao 表
 */
public class ChannelBean {

    /**
     * Null until the row is inserted; ChannelBeanDao then copies SQLite's row id back into it.
     */
    private Long id;
    private String name;
    private String nav_type;
    private String nav_parameter;
    /** 是否已订阅 */
    private boolean selected;
    /** 固定频道：总是订阅，不能取消或拖动 */
    private boolean collapsed;
    /** 本地排序值 */
    private int sortKey;

    /** 管理频道时临时取消订阅的标记，不存库 */
    public transient boolean tempUnconcern;

    public ChannelBean() {
    }

    /**
     * Argument order matches the column order ChannelBeanDao reads from a cursor, so adding a
     * field means changing both together.
     */
    public ChannelBean(Long id, String name, String nav_type, String nav_parameter, boolean selected,
                       boolean collapsed, int sortKey) {
        this.id = id;
        this.name = name;
        this.nav_type = nav_type;
        this.nav_parameter = nav_parameter;
        this.selected = selected;
        this.collapsed = collapsed;
        this.sortKey = sortKey;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNav_type() {
        return nav_type;
    }

    public void setNav_type(String nav_type) {
        this.nav_type = nav_type;
    }

    public String getNav_parameter() {
        return nav_parameter;
    }

    public void setNav_parameter(String nav_parameter) {
        this.nav_parameter = nav_parameter;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;
    }

    /**
     * A channel can be dragged exactly when it is not a fixed one, so fixed channels stay in place
     * during reordering.
     */
    public boolean canDrag() {
        return !collapsed;
    }

    public int getSortKey() {
        return sortKey;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }
}
