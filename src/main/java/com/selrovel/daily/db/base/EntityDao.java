/*
 * Lists the table operations a DAO offers for entity type T with key type K: counting, insert and
 * insert-or-replace one at a time or in bulk, loading by key or row id, update and refresh, delete
 * by entity or key, detaching entities, raw queries with selection arguments, a query builder, Rx
 * variants, and getDao, which returns the underlying greenDAO AbstractDao typed as the caller
 * chooses.
 */
package com.selrovel.daily.db.base;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;

import java.util.Collection;
import java.util.List;

/**
 * 数据库表操作：BaseDao 以 greenDAO 的 AbstractDao 实现
 */
public interface EntityDao<T, K> {

    long count();

    void insertAll(Iterable<T> objects);

    void insertAll(T... objects);

    void insertAll(Iterable<T> iterable, boolean setPrimaryKey);

    void insertOrReplaceAll(Iterable<T> objects, boolean setKeysOnExistingEntities);

    void insertOrReplaceAll(Iterable<T> objects);

    void insertOrReplaceAll(T... objects);

    long insert(T entity);

    long insertOrReplace(T entity);

    long save(T entity);

    T loadByKey(K key);

    T load(long rowId);

    List<T> loadAll();

    void deleteAll();

    void detach(T entity);

    void deleteByKey(K key);

    void updateAll(Iterable<T> entities);

    void updateAll(T... entities);

    void deleteByKeys(Iterable<K> keys);

    void deleteByKeys(K... keys);

    boolean existsKey(K key);

    void delete(T entity);

    void detachAll(T... entities);

    void detachAll(Iterable<T> entities);

    List<T> queryRawList(String where, String... selectionArg);

    Query<T> queryRaw(String where, Object... selectionArg);

    Query<T> queryRawCollection(String where, Collection<Object> selectionArg);

    QueryBuilder<T> queryBuilder();

    void update(T entity);

    void deleteEntities(Iterable<T> entities);

    void deleteEntities(T... entities);

    boolean exists(T entity);

    void detachAll();

    void refresh(T entity);

    RxDao<T, K> rx();

    RxDao<T, K> rxPlain();

    <D extends AbstractDao<T, K>> D getDao();
}
