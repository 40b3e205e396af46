/*
 * Gives BaseDao access to city beans; construct it only after DatabaseHolder.init, because the
 * session is read here.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.BaseDao;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.CityBean;

public class CityDao extends BaseDao<CityBean, Long> {

    public CityDao() {
        super(DatabaseHolder.getSession().getCityBeanDao());
    }
}
