/*
 * Registers a local broadcast receiver on construction for the action named by the
 * intent_action_login_receiver string resource, and calls LoginListener.onLogin for each matching
 * broadcast. The registration lasts until unregister is called, so each owner must pair
 * construction with unregister.
 */
package com.selrovel.daily.local.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.selrovel.daily.local.R;

public class LoginReceiver {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // unregister does not clear the listener; this check only covers a null listener given
            // to the constructor.
            if (listener != null) listener.onLogin();
        }
    };

    private Context context;
    private LoginListener listener;


    public LoginReceiver(Context context, LoginListener listener) {
        this.context = context;
        this.listener = listener;
        LocalBroadcastManager.getInstance(this.context).registerReceiver(receiver, buildFilter(context));
    }

    private IntentFilter buildFilter(Context context) {
        return new IntentFilter(context.getString(R.string.intent_action_login_receiver));
    }

    public void unregister() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
    }

    public interface LoginListener {
        void onLogin();
    }
}
