package com.selrovel.daily.db.bean;

import java.util.List;

/**
 * 本地城市（/api/area/list 的 areas 项，子城市在 children），存于 CityBeanDao 表
 */
public class CityBean {

    private long id;
    /** 上级城市 id，顶级城市为 -1 */
    private long parentId = -1;
    private String name;
    private String nav_type;
    private String nav_parameter;
    private boolean enabled;
    /** 排序号（用户可调整） */
    private int sort_number;
    /** 服务端给出的顶级城市顺序 */
    private int sortCity;

    /** 服务端下发的子城市，不存库 */
    private transient List<CityBean> children;

    public CityBean() {
    }

    public CityBean(long id, long parentId, String name, String nav_type, String nav_parameter,
                    boolean enabled, int sort_number, int sortCity) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.nav_type = nav_type;
        this.nav_parameter = nav_parameter;
        this.enabled = enabled;
        this.sort_number = sort_number;
        this.sortCity = sortCity;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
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

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSort_number() {
        return sort_number;
    }

    public void setSort_number(int sort_number) {
        this.sort_number = sort_number;
    }

    public int getSortCity() {
        return sortCity;
    }

    public void setSortCity(int sortCity) {
        this.sortCity = sortCity;
    }

    public List<CityBean> getChildren() {
        return children;
    }
}
