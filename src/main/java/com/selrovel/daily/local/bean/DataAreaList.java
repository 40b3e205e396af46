/*
 * Response body of the area list request, holding the CityBean list under the areas field.
 */
package com.selrovel.daily.local.bean;

import com.selrovel.daily.db.bean.CityBean;

import java.util.List;

public class DataAreaList {

    private List<CityBean> areas;

    public List<CityBean> getAreas() {
        return areas;
    }

    public void setAreas(List<CityBean> areas) {
        this.areas = areas;
    }
}
