/*
 * Runs on a background looper and writes each EventRecord posted to it into the event store,
 * ignoring other message payloads.
 */
package com.calbedor.tasdk.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calbedor.tasdk.model.EventRecord;
import com.calbedor.tasdk.util.Logger;
import com.calbedor.tasdk.network.EventStore;

public class DataHandler extends Handler {

    private EventStore dataStore;

    DataHandler(Looper looper, EventStore dataStore) {
        super(looper);
        this.dataStore = dataStore;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Store failures are only logged, so one bad insert does not stop the looper from handling
        // later messages.
        try {
            if (msg.obj != null) {
                if (msg.obj instanceof EventRecord) {
                    EventRecord record = (EventRecord) msg.obj;
                    this.dataStore.insert(record);
                }
            }
        } catch (Exception ex) {
            Logger.logPrivateError("handleMessage", ex);
        }
    }
}
