/*
 * Gives BaseDao access to history search beans, keyed by String; DatabaseHolder.init must run
 * first, because the constructor reads the session.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.BaseDao;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.HistorySearchBean;

/**
 * 历史搜索
 */
public class HistorySearchDao extends BaseDao<HistorySearchBean, String> {

    public HistorySearchDao() {
        super(DatabaseHolder.getSession().getHistorySearchBeanDao());
    }
}
