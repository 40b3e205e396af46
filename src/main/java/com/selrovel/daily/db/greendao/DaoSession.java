/*
 * Builds one DAO per entity for a single session and registers each under its bean class, so
 * session-level calls can find the right DAO. Every DAO gets its own copy of the master's
 * configuration with an identity scope of the requested type. That keeps objects cached by one
 * session separate from those of another.
 */
package com.selrovel.daily.db.greendao;

import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.db.bean.HistorySearchBean;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.bean.ReadRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Holds one DAO per entity, sharing one identity scope (written as greenDAO's generator would write it).
 */
public class DaoSession extends AbstractDaoSession {

    private final ChannelBeanDao channelBeanDao;
    private final CityBeanDao cityBeanDao;
    private final HistorySearchBeanDao historySearchBeanDao;
    private final ReadNewsBeanDao readNewsBeanDao;
    private final ReadRecordDao readRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        channelBeanDao = new ChannelBeanDao(config(daoConfigMap, ChannelBeanDao.class, type), this);
        cityBeanDao = new CityBeanDao(config(daoConfigMap, CityBeanDao.class, type), this);
        historySearchBeanDao = new HistorySearchBeanDao(config(daoConfigMap, HistorySearchBeanDao.class, type), this);
        readNewsBeanDao = new ReadNewsBeanDao(config(daoConfigMap, ReadNewsBeanDao.class, type), this);
        readRecordDao = new ReadRecordDao(config(daoConfigMap, ReadRecordDao.class, type), this);

        // Registering by bean class lets session-level operations given an entity pick its DAO.
        registerDao(ChannelBean.class, channelBeanDao);
        registerDao(CityBean.class, cityBeanDao);
        registerDao(HistorySearchBean.class, historySearchBeanDao);
        registerDao(ReadNewsBean.class, readNewsBeanDao);
        registerDao(ReadRecord.class, readRecordDao);
    }

    private static DaoConfig config(Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap,
                                    Class<? extends AbstractDao<?, ?>> daoClass, IdentityScopeType type) {
        // The map entry is cloned before the identity scope is set, so the shared configuration
        // held by the master is not altered. A DAO class missing from the map makes get return
        // null and this line throw.
        DaoConfig config = daoConfigMap.get(daoClass).clone();
        config.initIdentityScope(type);
        return config;
    }

    public ChannelBeanDao getChannelBeanDao() {
        return channelBeanDao;
    }

    public CityBeanDao getCityBeanDao() {
        return cityBeanDao;
    }

    public HistorySearchBeanDao getHistorySearchBeanDao() {
        return historySearchBeanDao;
    }

    public ReadNewsBeanDao getReadNewsBeanDao() {
        return readNewsBeanDao;
    }

    public ReadRecordDao getReadRecordDao() {
        return readRecordDao;
    }
}
