/*
 * Gives BaseDao access to channel beans; its constructor reads the static session, so
 * DatabaseHolder.init must run first.
 */
package com.selrovel.daily.db.dao;

import com.selrovel.daily.db.BaseDao;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.ChannelBean;

public class ChannelDao extends BaseDao<ChannelBean, Long> {

    public ChannelDao() {
        super(DatabaseHolder.getSession().getChannelBeanDao());
    }
}
