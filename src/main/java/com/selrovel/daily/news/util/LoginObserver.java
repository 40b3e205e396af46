/*
 * Fans login changes out to the whole process. The single instance is created lazily by
 * getInstance and registers one local broadcast receiver for the action named by
 * R.string.intent_action_login_receiver. Each broadcast then calls onLoginChanged on every
 * listener added so far. The receiver is never unregistered, so it lasts as long as the process.
 * Listeners stop receiving calls only after removeListener.
 */
package com.selrovel.daily.news.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.news.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态变化的监听：收到登录广播（登录、退出、换号时发出）后通知所有监听者
 */
public class LoginObserver {

    private static LoginObserver instance;

    private final List<Listener> listeners = new ArrayList<>();

    private LoginObserver() {
        Context context = AppUtils.getContext();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Iterates over a copy so that a listener can add or remove listeners inside
                // onLoginChanged without a ConcurrentModificationException.
                for (Listener listener : new ArrayList<>(listeners)) {
                    listener.onLoginChanged();
                }
            }
        }, new IntentFilter(context.getString(R.string.intent_action_login_receiver)));
    }

    /**
     * Synchronized so that two threads calling it first at the same moment cannot build two
     * instances and register the receiver twice.
     */
    public static synchronized LoginObserver getInstance() {
        if (instance == null) {
            instance = new LoginObserver();
        }
        return instance;
    }

    public void addListener(Listener listener) {
        // Duplicates are not filtered. A listener added twice fires twice per broadcast, and one
        // removeListener call takes out only one occurrence.
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public interface Listener {
        void onLoginChanged();
    }
}
