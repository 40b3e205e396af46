/*
 * Holds the app's in-memory city tree and the chosen current city as a lazily created singleton.
 * setCities loads a server list of root cities with nested children. It flattens that list into
 * allCities and rootCities, carries over earlier sort numbers and rewrites the database in the
 * background. initCities fills the same maps from stored rows, but only while nothing is loaded.
 * getCityAndChildren, hasCity and getEnabledCities read those maps, while setCurrentCity persists
 * the choice, reports it to the server and broadcasts the change.
 */
package com.selrovel.daily.local.manager;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.CityBean;
import com.selrovel.daily.db.greendao.CityBeanDao;
import com.selrovel.daily.local.api.LocationSaveRequest;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CityManager {

    /**
     * Key under which the current city name is persisted in KeyValueStore.
     */
    private static final String CITY_KEY = "current_city";
    private String currentCity = "";
    /**
     * Every known city keyed by id, roots and children alike; null until setCities or initCities
     * runs.
     */
    private Map<Long, CityBean> allCities;
    /**
     * Top-level cities only, keyed by id; searched by name prefix in findRootCity and hasCity.
     */
    private Map<Long, CityBean> rootCities;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance.
     */
    private static volatile CityManager instance;

    private CityManager() {
        // Restores the last saved city, with the empty string as default.
        currentCity = KeyValueStore.getInstance().get(CITY_KEY, "");
    }

    public static CityManager getInstance() {
        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) instance = new CityManager();
            }
        }
        return instance;
    }

    /**
     * Empty or null names are ignored. The store and the local "com.torvavel.action.CITY_CHANGE"
     * broadcast are only touched when the name really changes.
     */
    public void setCurrentCity(String city) {
        if (!TextUtils.isEmpty(city)) {
            /*设置后台定位城市*/
            if (!city.equals(CityManager.getInstance().getCurrentCity())) {
                // Sends the new name to the server with a suffix appended; the callback is null,
                // so the outcome is not observed.
                new LocationSaveRequest(null).exe(city + "市");
            }
            if (!currentCity.equals(city)) {
                currentCity = city;
                KeyValueStore.getInstance().put(CITY_KEY, currentCity).commit();
                Intent intent = new Intent();
                intent.setAction("com.torvavel.action.CITY_CHANGE");
                LocalBroadcastManager.getInstance(AppUtils.getContext()).sendBroadcast(intent);
            }
        }
    }

    /**
     * Returns a root whose name starts with city plus that root's direct children, ordered by
     * sort_number ascending; an unknown or empty name yields an empty list. setCities gives a root
     * -1 and its children Integer.MAX_VALUE / 2 plus their index. With no carried-over numbers,
     * the order is therefore root first, then children in server order, e.g. -1, 1073741823,
     * 1073741824.
     */
    public List<CityBean> getCityAndChildren(String city) {
        CityBean rootCity = findRootCity(city);
        List<CityBean> result = new ArrayList<>();
        if (rootCity != null) {
            result.add(rootCity);
            // allCities is non-null here, because a root was found and both maps are always
            // created together.
            for (CityBean cityBean : allCities.values()) {
                if (cityBean.getParentId() == rootCity.getId()) {
                    result.add(cityBean);
                }
            }
        }
        Collections.sort(result, new Comparator<CityBean>() {
            @Override
            public int compare(CityBean lhs, CityBean rhs) {
                // The subtraction stays in int range for the values setCities assigns, from -1 to
                // just above Integer.MAX_VALUE / 2.
                return lhs.getSort_number() - rhs.getSort_number();
            }
        });
        return result;
    }

    /**
     * Returns the first prefix match in HashMap iteration order, or null when the maps are not
     * loaded or city is empty.
     */
    private CityBean findRootCity(String city) {
        if (rootCities != null && !TextUtils.isEmpty(city)) {
            for (CityBean cityBean : rootCities.values()) {
                if (cityBean.getName().startsWith(city)) {
                    return cityBean;
                }
            }
        }
        return null;
    }

    public void setCities(List<CityBean> cities) {
        // A null or empty list is ignored, so an empty response leaves the loaded cities in place.
        if (cities == null || cities.isEmpty()) return;
        if (allCities == null) allCities = new HashMap<>();
        // rootCities is rebuilt in place, while allCities is swapped for a new map at the end, so
        // the old one stays readable for the sort-number merge.
        if (rootCities == null) rootCities = new HashMap<>();
        else rootCities.clear();
        Map<Long, CityBean> map = new HashMap<>();
        for (CityBean cityBean : cities) {
            // The server's sort_number is kept as sortCity, which getEnabledCities orders by.
            // sort_number itself becomes -1, so the root sorts ahead of its children in
            // getCityAndChildren.
            cityBean.setSortCity(cityBean.getSort_number());
            cityBean.setSort_number(-1);
            map.put(cityBean.getId(), cityBean);
            rootCities.put(cityBean.getId(), cityBean);
            // Only one level of children is flattened; each child gets its parent's id, which
            // getCityAndChildren uses to find it.
            List<CityBean> children = cityBean.getChildren();
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    CityBean city = children.get(i);
                    city.setParentId(cityBean.getId());
                    city.setSort_number(i + Integer.MAX_VALUE / 2);//使子频道的排序数大于顶级频道
                    map.put(city.getId(), city);
                }
            }
        }
        // For each id in both maps, an old sort_number below Integer.MAX_VALUE / 2, such as a list
        // index, replaces the fresh one, so an earlier order survives a refresh. For example, an
        // old child number of 3 is kept, but an old Integer.MAX_VALUE / 2 + 2 is overwritten by
        // the new index-based value.
        Map<Long, CityBean> old = allCities;
        for (Map.Entry<Long, CityBean> entry : map.entrySet()) {
            CityBean newCity = entry.getValue();
            CityBean oldCity = old.get(entry.getKey());
            if (newCity == null || oldCity == null) continue;
            if (oldCity.getSort_number() < Integer.MAX_VALUE / 2) {//旧的数据有排序号, 拷贝过来继续用
                newCity.setSort_number(oldCity.getSort_number());
            }
        }

        // Cities missing from the new list drop out of memory here and out of the database in
        // saveCities.
        allCities = map;
        saveCities(allCities.values());
    }

    /**
     * Seeds the maps from stored rows, taking beans whose parentId is -1 as roots. It does nothing
     * once any city is loaded, so data from setCities is never overwritten. A null list still
     * leaves both maps created but empty.
     */
    public void initCities(List<CityBean> cities) {
        if (allCities == null || allCities.isEmpty()) {
            if (allCities == null) allCities = new HashMap<>();
            if (rootCities == null) rootCities = new HashMap<>();
            else rootCities.clear();
            if (cities != null) {
                for (CityBean cityBean : cities) {
                    allCities.put(cityBean.getId(), cityBean);
                    if (cityBean.getParentId() == -1) {
                        rootCities.put(cityBean.getId(), cityBean);
                    }
                }
            }
        }
    }

    public String getCurrentCity() {
        return currentCity;
    }

    /**
     * Rewrites the city table on the io scheduler by calling deleteAll, then insertOrReplaceInTx.
     * A failed delete is only printed and the insert still runs; an insert failure goes to
     * LOG_WRITE_FAILURE.
     */
    private void saveCities(final Collection<CityBean> cities) {
        Observable.just((Object) cities)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        replaceAll((Collection<CityBean>) o);
                    }

                    public void replaceAll(Collection<CityBean> beans) throws Exception {
                        CityBeanDao dao = DatabaseHolder.getSession().getCityBeanDao();
                        try {
                            dao.deleteAll();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dao.insertOrReplaceInTx(beans);
                    }
                })
                .subscribe(DatabaseHolder.IGNORE_RESULT, DatabaseHolder.LOG_WRITE_FAILURE);
    }

    /**
     * Merges extra cities into allCities and inserts them into the database in the background;
     * ignored until some cities are loaded. The beans are not added to rootCities, so
     * findRootCity, hasCity and getEnabledCities do not see them.
     */
    public void addCities(final Collection<CityBean> cities) {
        if (cities == null || cities.isEmpty() || allCities == null || allCities.isEmpty()) return;
        for (CityBean cityBean : cities) {
            allCities.put(cityBean.getId(), cityBean);
        }
        Observable.just((Object) cities)
                .subscribeOn(Schedulers.io())
                .doOnNext(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        insertAll((Collection<CityBean>) o);
                    }

                    public void insertAll(Collection<CityBean> beans) throws Exception {
                        DatabaseHolder.getSession().getCityBeanDao().insertOrReplaceInTx(cities);
                    }
                })
                .subscribe(DatabaseHolder.IGNORE_RESULT, DatabaseHolder.LOG_WRITE_FAILURE);
    }

    /**
     * Enabled roots ordered by sortCity ascending, the server order saved by setCities; the list
     * is empty when nothing is loaded.
     */
    public List<CityBean> getEnabledCities() {
        List<CityBean> resultList = new ArrayList<>();
        if (rootCities != null) {
            for (Map.Entry<Long, CityBean> entry : rootCities.entrySet()) {
                if (entry.getValue().isEnabled()) {
                    resultList.add(entry.getValue());
                }
            }
        }
        Collections.sort(resultList, new Comparator<CityBean>() {
            @Override
            public int compare(CityBean lhs, CityBean rhs) {
                return lhs.getSortCity() - rhs.getSortCity();
            }
        });
        return resultList;
    }

    /**
     * Prefix match against root names only: "Spring" matches a root named "Springfield", and an
     * empty or null name never matches.
     */
    public boolean hasCity(String city) {
        if (rootCities != null && !TextUtils.isEmpty(city)) {
            for (CityBean cityBean : rootCities.values()) {
                if (cityBean.getName().startsWith(city)) {
                    return true;
                }
            }
        }
        return false;
    }
}
