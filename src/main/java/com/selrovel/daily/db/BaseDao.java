/*
 * Wraps one greenDAO AbstractDao and forwards the EntityDao calls to it, so a subclass only has to
 * pass in the generated DAO for its table. Most methods catch any Exception, print its stack trace
 * and return a neutral value instead: 0 for row ids, null for single entities, queries, builders
 * and Rx wrappers, and an empty list for list loads. count, insertAll of an Iterable without a
 * flag, existsKey and queryRawCollection have no such guard, so their exceptions reach the caller.
 * The methods that call an InTx variant hand the whole batch to greenDAO in one call.
 */
package com.selrovel.daily.db;

import com.selrovel.daily.db.base.EntityDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.rx.RxDao;

public abstract class BaseDao<T, K> implements EntityDao<T, K> {
    /**
     * The one generated DAO every call goes to; it is set once by the constructor and never
     * reassigned here.
     */
    private AbstractDao<T, K> dao;

    protected BaseDao(AbstractDao<T, K> dao) {
        this.dao = dao;
    }

    @Override
    public long count() {
        return dao.count();
    }

    @Override
    public void insertAll(Iterable<T> objects) {
        dao.insertInTx(objects);
    }

    @Override
    public void insertAll(T... objects) {
        try {
            dao.insertInTx(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertAll(Iterable<T> iterable, boolean b) {
        try {
            dao.insertInTx(iterable, b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertOrReplaceAll(Iterable<T> objects, boolean setKeysOnExistingEntities) {
        try {
            dao.insertOrReplaceInTx(objects, setKeysOnExistingEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertOrReplaceAll(Iterable<T> objects) {
        try {
            dao.insertOrReplaceInTx(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void insertOrReplaceAll(T... objects) {
        try {
            dao.insertOrReplaceInTx(objects);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public long insert(T entity) {
        // Stays 0 when the insert throws, so 0 is the only failure signal a caller gets.
        long id = 0;
        try {
            id = dao.insert(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public long insertOrReplace(T entity) {
        long id = 0;
        try {
            id = dao.insertOrReplace(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public long save(T entity) {
        // Takes the same insertOrReplace path as the method above, including returning 0 on
        // failure.
        long id = 0;
        try {
            id = dao.insertOrReplace(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public T loadByKey(K key) {
        T Entity = null;
        try {
            Entity = dao.load(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Entity;
    }

    /**
     * Looks the row up by its SQLite rowid rather than by the K key; the result is null if the
     * lookup throws.
     */
    @Override
    public T load(long rowId) {
        T Entity = null;
        try {
            Entity = dao.loadByRowId(rowId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Entity;
    }

    @Override
    public List<T> loadAll() {
        // This empty list is returned only when loadAll throws; on success the DAO's own list
        // replaces it.
        List<T> list = new ArrayList<>();
        try {
            list = dao.loadAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Removes every row of this DAO's table, not only the rows that were loaded.
     */
    @Override
    public void deleteAll() {
        try {
            dao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only drops the entity from the session's identity scope; its row stays in the database.
     */
    @Override
    public void detach(T entity) {
        try {
            dao.detach(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteByKey(K key) {
        try {
            dao.deleteByKey(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAll(Iterable<T> entities) {
        try {
            dao.updateInTx(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateAll(T... entities) {
        try {
            dao.updateInTx(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteByKeys(Iterable<K> keys) {
        try {
            dao.deleteByKeyInTx(keys);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteByKeys(K... keys) {
        try {
            dao.deleteByKeyInTx(keys);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean existsKey(K key) {
        // Returns false at once for a null DAO or key; otherwise it reads a full row, and any
        // error from load is not caught.
        return dao != null && key != null && dao.load(key) != null;
    }

    @Override
    public void delete(T entity) {
        try {
            dao.delete(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachAll(T... entities) {
        try {
            // The loop sits inside a single try, so an exception on one entity stops the remaining
            // ones from being detached.
            for (T entity : entities) {
                dao.detach(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void detachAll(Iterable<T> entities) {
        try {
            for (T entity : entities) {
                dao.detach(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<T> queryRawList(String where, String... selectionArg) {
        List<T> list = new ArrayList<>();
        try {
            // The where text follows greenDAO's own SELECT of this table's columns, and
            // selectionArg is bound to its ? marks.
            list = dao.queryRaw(where, selectionArg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public Query<T> queryRaw(String where, Object... selectionArg) {
        Query<T> query = null;
        try {
            // Only builds a reusable Query without running it; the result is null if creation
            // throws.
            query = dao.queryRawCreate(where, selectionArg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return query;
    }

    @Override
    public Query<T> queryRawCollection(String where, Collection<Object> selectionArg) {
        // Unlike queryRaw, exceptions from building this query are not caught.
        return dao.queryRawCreateListArgs(where, selectionArg);
    }

    @Override
    public QueryBuilder<T> queryBuilder() {
        QueryBuilder<T> queryBuilder = null;
        try {
            queryBuilder = dao.queryBuilder();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return queryBuilder;
    }

    @Override
    public void update(T entity) {
        try {
            dao.update(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteEntities(Iterable<T> entities) {
        try {
            dao.deleteInTx(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void deleteEntities(T... entities) {
        try {
            dao.deleteInTx(entities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean exists(T entity) {
        boolean isExits = false;
        try {
            isExits = dao.detach(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isExits;
    }


    @Override
    public void detachAll() {
        try {
            dao.detachAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void refresh(T entity) {
        try {
            dao.refresh(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RxDao<T, K> rx() {
        RxDao<T, K> rxDao = null;
        try {
            // rx() runs its operations on the RxJava io scheduler, while rxPlain below applies no
            // scheduler, so its work runs wherever it is subscribed.
            rxDao = dao.rx();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rxDao;
    }

    @Override
    public RxDao<T, K> rxPlain() {
        RxDao<T, K> rxDao = null;
        try {
            rxDao = dao.rxPlain();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rxDao;
    }

    @Override
    public <D extends AbstractDao<T, K>> D getDao() {
        // This is an unchecked cast: the caller picks D, and a D that is not the real DAO class
        // fails with a ClassCastException where the result is assigned.
        return (D) dao;
    }
}
