/*
 * Keeps the news channels split into subscribed and unsubscribed lists in one shared instance,
 * along with a navigation version kept in KeyValueStore. setChannels and updateChannels rebuild
 * both lists from a full channel list, and the getters return new lists that share the stored
 * beans. applyChannelList stores a result's version and passes its nav list to saveSortKeys, which
 * turns each channel's position into its sort key and replaces the database table on an IO thread.
 * channelOrder puts subscribed channels first, then orders by sort key.
 */
package com.selrovel.daily.news.channel2;

import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.db.dao.ChannelDao;
import com.selrovel.daily.news.bean.DataChannelList;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 新闻频道管理
 */
public class ChannelManager {

    public static final String NAV_VERSION_KEY = "sp_nav_version";

    private List<ChannelBean> selectedChannels = new ArrayList<>();
    private List<ChannelBean> unselectedChannels = new ArrayList<>();
    private volatile static ChannelManager instance;
    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the second null check inside the lock stops two threads from each creating one.
     */
    public static ChannelManager getInstance() {
        if (instance == null) {
            synchronized (ChannelManager.class) {
                if (instance == null)
                    instance = new ChannelManager();
            }
        }
        return instance;
    }

    private int navVersion;

    private ChannelManager() {
        // Starts from the stored value; the field's default 0 is the fallback when nothing is
        // stored yet.
        navVersion = KeyValueStore.getInstance().getInt(NAV_VERSION_KEY, navVersion);
    }

    /**
     * 获取已订阅的栏目
     */
    public List<ChannelBean> getSelectedChannels() {
        // A new list each call, so callers may change it without touching selectedChannels; the
        // beans inside are the stored ones.
        List<ChannelBean> localArrayList = new ArrayList<>();
        localArrayList.addAll(selectedChannels);
        return localArrayList;
    }

    /**
     * 设置所有的栏目
     */
    public void setChannels(List<ChannelBean> allChannels) {
        // A null or empty list is ignored and both lists stay as they were.
        if (allChannels != null && !allChannels.isEmpty()) {
            // Sorting changes the caller's list in place and happens before the collapsed rule, so
            // a collapsed unselected channel is placed after all selected ones: selected keys 3
            // and 1 plus a collapsed key 0 give the order 1, 3, 0.
            sortChannels(allChannels);
            selectedChannels.clear();
            unselectedChannels.clear();

            for (int i = 0; i < allChannels.size(); i++) {
                ChannelBean channel = allChannels.get(i);
                if (channel == null) {
                    continue;
                }

                if (channel.isCollapsed()) {
                    channel.setSelected(true);
                }

                if (channel.isSelected()) {
                    selectedChannels.add(channel);
                } else {
                    unselectedChannels.add(channel);
                }
            }
        }
    }

    /**
     * 获取当前得栏目
     */
    public List<ChannelBean> getAllChannels() {
        List<ChannelBean> localArrayList = new ArrayList<>(selectedChannels.size() + unselectedChannels.size() + 2);
        localArrayList.addAll(selectedChannels);
        localArrayList.addAll(unselectedChannels);
        return localArrayList;
    }

    /**
     * 更新栏目选择状态列表
     */
    public boolean updateChannels(List<ChannelBean> allChannels) {
        boolean needBroadCast = false;
        if (allChannels != null) {
            // Snapshot of the previous selection, taken before the lists are cleared, so the
            // change can be detected afterwards.
            List<ChannelBean> tmpSelectedChannels = new ArrayList<>(selectedChannels.size());
            tmpSelectedChannels.addAll(selectedChannels);
            selectedChannels.clear();
            unselectedChannels.clear();
            // Unlike setChannels, there is no null check and the input is not sorted, so every
            // element must be non-null and the unselected list keeps the input order.
            for (int i = 0; i < allChannels.size(); i++) {
                ChannelBean channel = allChannels.get(i);
                if (channel.tempUnconcern) {
                    channel.setSelected(true);
                }
                if (channel.isSelected()) {
                    selectedChannels.add(channel);
                } else {
                    unselectedChannels.add(channel);
                }
            }
            sortChannels(selectedChannels);

            // 已选栏目有更改
            if (!tmpSelectedChannels.equals(selectedChannels)) {
                // List.equals compares size, order and each element's equals, so the same channels
                // in a new order also count as a change.
                needBroadCast = true;
            }
        }
        return needBroadCast;
    }


    /**
     * 应用频道列表更新结果
     */
    public void applyChannelList(DataChannelList result) {
        if (result != null) {
            // The version is stored first; saveSortKeys returns before its database write and does
            // nothing for a null or empty nav list.
            setNavVersion(result.getNav_version());
            ChannelManager.saveSortKeys(result.getNav());
        }
    }

    public int getNavVersion() {
        return navVersion;
    }

    public void setNavVersion(int navVersion) {
        if (this.navVersion != navVersion) {
            this.navVersion = navVersion;
            KeyValueStore.getInstance().put(NAV_VERSION_KEY, navVersion).apply();
        }
    }

    /**
     * 按列表顺序写入排序值，并在后台线程替换数据库中的频道
     */
    public static void saveSortKeys(List<ChannelBean> channelBeanList) {
        if (channelBeanList == null || channelBeanList.isEmpty()) return;
        // Runs on RxJava's IO scheduler, so the caller returns before the write; DatabaseHolder's
        // second consumer receives any error.
        Observable.just((Object) channelBeanList).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnNext(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List<ChannelBean> channelBeans = (List<ChannelBean>) o;
                        // Each bean's sort key becomes its index, so [A, B, C] get 0, 1 and 2;
                        // these are the caller's own beans, changed on the IO thread.
                        for (int i = 0, len = channelBeans.size(); i < len; i++) {
                            ChannelBean channelBean = channelBeans.get(i);
                            channelBean.setSortKey(i);
                        }
                        ChannelDao d = new ChannelDao();
                        // The whole table is deleted before inserting, so channels absent from
                        // this list disappear from the database.
                        d.deleteAll();
                        d.insertOrReplaceAll(channelBeans);
                    }
                }).subscribe(DatabaseHolder.IGNORE_RESULT, DatabaseHolder.LOG_WRITE_FAILURE);
    }

    private void sortChannels(List<ChannelBean> paramArrayList) {
        if (paramArrayList != null) {
            Collections.sort(paramArrayList, channelOrder);
        }
    }


    // 已选栏目在前，其余按 sortKey 升序
    private Comparator<ChannelBean> channelOrder = new Comparator<ChannelBean>() {
        public int compare(ChannelBean paramChannelBean1, ChannelBean paramChannelBean2) {
            if (paramChannelBean1.isSelected() && (!paramChannelBean2.isSelected())) {
                return -1;
            }
            if ((!paramChannelBean1.isSelected()) && (paramChannelBean2.isSelected())) {
                return 1;
            }
            // Reached only when both share the same selected state, so selected channels are also
            // ordered by sortKey; keys 2 and 7 give -5, putting 2 first.
            return paramChannelBean1.getSortKey() - paramChannelBean2.getSortKey();
        }
    };


    /**
     * Joins ids with commas in list order, so ids 3, 7 and 12 give "3,7,12"; no channels give an
     * empty string.
     */
    public String getSelectedIds() {
        StringBuffer localStringBuffer = new StringBuffer();
        if (this.selectedChannels != null) {
            for (int index = 0; index < this.selectedChannels.size(); index++) {
                if (index != 0) {
                    localStringBuffer.append(",");
                }
                localStringBuffer.append(this.selectedChannels.get(index).getId());
            }
        }
        return localStringBuffer.toString();
    }

    public String getUnselectedIds() {
        StringBuffer localStringBuffer = new StringBuffer();
        if (this.unselectedChannels != null) {
            for (int index = 0; index < this.unselectedChannels.size(); index++) {
                if (index != 0) {
                    localStringBuffer.append(",");
                }
                localStringBuffer.append(this.unselectedChannels.get(index).getId());
            }
        }
        return localStringBuffer.toString();
    }
}
