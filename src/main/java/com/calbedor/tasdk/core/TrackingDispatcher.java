/*
 * Queues event records for storage, uploads stored batches to the collection server, and posts
 * device-id registrations to a sibling endpoint. dispatch hands each record to a DataHandler on
 * its own HandlerThread, so inserts happen off the caller's thread. When an upload is requested,
 * dispatch starts a worker thread that reads all stored records, posts them with a hashed code
 * parameter, and deletes them on an ok reply. A synchronized flag keeps at most one upload worker
 * running at a time.
 */
package com.calbedor.tasdk.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calbedor.tasdk.http.HttpClient;
import com.calbedor.tasdk.http.HttpResponse;
import com.calbedor.tasdk.http.RequestBody;
import com.calbedor.tasdk.model.EventRecord;
import com.calbedor.tasdk.util.HashUtils;
import com.calbedor.tasdk.util.Logger;
import com.calbedor.tasdk.util.PreferenceHelper;
import com.calbedor.tasdk.network.EventStore;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrackingDispatcher {

    private EventStore dataStore;
    private String serverUrl;
    private String appKey;
    private HttpClient httpClient;
    private Gson gson;
    /**
     * Guarded by the synchronized methods below; it is true while an upload worker is running.
     */
    private boolean dispatching = false;
    private DataHandler handler;


    TrackingDispatcher(String serverUrl, String appKey, EventStore dataStore) {
        this.serverUrl = serverUrl;
        this.appKey = appKey;
        this.dataStore = dataStore;
        this.gson = new Gson();
        this.httpClient = new HttpClient();
        createHandler(dataStore);
    }


    /**
     * The code value is computed from the same batch being sent, so it changes with the records in
     * each request; an empty string is sent when computing it fails.
     */
    private Map<String, String> buildParams(List<EventRecord> list) {
        String tacodevalue = createTACode(list);
        Map<String, String> params = new HashMap<>(1);
        params.put("TACODE", tacodevalue);
        params.put("TAAPPKEY", this.appKey);
        return params;
    }

    /**
     * Null records are ignored. If sendMessage returns false, which happens when the handler's
     * looper has quit, a fresh HandlerThread is created and the record is posted once more; a
     * second failure is not reported.
     */
    private void sendToHandler(EventRecord record) {
        if (record != null) {
            if (this.handler == null) {
                createHandler(this.dataStore);
            }
            Message message = this.handler.obtainMessage(0, record);
            if (!this.handler.sendMessage(message)) {
                Logger.logPrivate("onReceiveBaseInfo", "failed");
                //重试
                createHandler(this.dataStore);
                Message messageError = this.handler.obtainMessage(0, record);
                this.handler.sendMessage(messageError);
            }
        }

    }

    /**
     * getLooper waits until the new thread has prepared its looper, so the handler is usable at
     * once.
     */
    private void createHandler(EventStore dataStore) {
        HandlerThread handlerThread = new HandlerThread("DataInHandler");
        handlerThread.start();
        this.handler = new DataHandler(handlerThread.getLooper(), dataStore);
    }

    private synchronized void setDispatching(boolean dispatch) {
        this.dispatching = dispatch;
    }

    private boolean isDispatching() {
        return this.dispatching;
    }

    private synchronized boolean tryStartDispatching() {
        if (this.dispatching) {
            return false;
        }
        this.dispatching = true;
        return true;
    }

    // Averages the records' timestamps and page indexes and hashes them together with the first record's suffix.
    private String createTACode(List<EventRecord> list) {
        String retval = "";
        try {
            List<String> timeLine = new ArrayList<>();
            List<Long> timeStampLine = new ArrayList<>();
            for (EventRecord record : list) {
                timeLine.add(record.getPageVersion());
                // Only the first eight characters of each visit time are parsed, as base 36. A
                // shorter string or a non-numeric character throws, and the catch then returns an
                // empty code.
                timeStampLine.add(Long.parseLong(record.getVisitTime().substring(0, 8), 36));
            }

            long tsValue = timeStampLine.get(0);
            String current = timeLine.get(0);
            // For a page version such as a_b_7_3, this drops the last part to get a_b_7 and parses
            // 7 as the page index; the last part, 3, is used below as the first record's start
            // suffix.
            String prevPart = current.substring(0, current.lastIndexOf("_"));
            int pageIndex = Integer.parseInt(prevPart.substring(prevPart.lastIndexOf("_") + 1));

            if (timeLine.size() > 1) {
                for (int i = 1; i < timeLine.size(); i++) {
                    // Each step averages the running value with the next value using integer
                    // division, so timestamps 10, 20 and 30 give 15 and then 22, which weights
                    // later records more heavily than a plain mean would.
                    tsValue = (tsValue + timeStampLine.get(i)) / 2;
                    current = timeLine.get(i);
                    prevPart = current.substring(0, current.lastIndexOf("_"));
                    pageIndex = (pageIndex + Integer.parseInt(prevPart.substring(prevPart.lastIndexOf("_") + 1))) / 2;
                }
            }
            String tsStr = Long.toString(tsValue, 36);
            String pageIndexStr = pageIndex + "";
            String startValue = timeLine.get(0);
            String pageStartIndex = startValue.substring(startValue.lastIndexOf("_") + 1);
            // The hashed input is the first record's suffix, then the averaged timestamp in base
            // 36, then the averaged page index in decimal, joined without separators.
            String rawPageVersion = pageStartIndex + tsStr + pageIndexStr;
            retval = HashUtils.hash(rawPageVersion);
        } catch (Exception ex) {
            retval = "";
            Logger.logPrivateError("createTACodeValue", ex);
        }
        return retval;
    }

    /**
     * deviceId must not be null, because equals is called on it; the request is skipped when
     * deviceId matches the id saved by an earlier successful registration. The URL keeps the
     * server URL up to its last slash and appends the device-id path, so x/y/collect becomes
     * x/y/openapi/appDeviceId; with no slash in the URL, the result is just the path.
     */
    void sendSelfDeviceId(final Context context, String mpId, String wmDeviceId, String oldDeviceId, String deviceId, String osVersion, String sdkVersion) {
        if (!deviceId.equals(PreferenceHelper.getString(context, "sendAppSelfDeviceID"))) {
            String url = this.serverUrl.substring(0, this.serverUrl.lastIndexOf("/") + 1) + "openapi/appDeviceId";
            RequestBody body = new RequestBody.Builder().
                    addField("mpId", mpId).
                    addField("wmDeviceId", wmDeviceId).
                    addField("deviceId", deviceId).
                    addField("oldDeviceId", oldDeviceId).
                    addField("osVersion", osVersion).
                    addField("sdkVersion", sdkVersion).
                    build();
            Map<String, String> headers = new HashMap<>(1);
            headers.put("x-ta-sdk-ticket", Long.toString(System.currentTimeMillis()));
            this.httpClient.executeAsync(url, headers, body, new HttpClient.HttpCallback() {
                @Override
                public void onError(Exception e) {
                    Logger.logPrivateError("sendSelfDeviceId-onFailure", e);
                }

                @Override
                public void onResponse(HttpURLConnection connection, HttpResponse response) {
                    Logger.logPrivate("sendSelfDeviceId-onResponse", response.toString());
                    if (response.isSuccessful()) {
                        String body = response.body().string();
                        if (!TextUtils.isEmpty(body)) {
                            int indexReuslt = body.indexOf("code:0");
                            // The saved id is updated only when the body contains code:0 past its
                            // first character. The write runs on the main looper, and a failed
                            // write is only logged.
                            if (indexReuslt > 0) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            PreferenceHelper.putString(context, "sendAppSelfDeviceID", deviceId);
                                        } catch (Exception exception) {
                                            Logger.logPrivateError("save-newDeviceId", exception);
                                        }
                                    }
                                });
                            }
                        }
                    }
                }
            });
        }

    }

    /**
     * The record is queued before the upload check; whether it lands in the worker's first batch
     * depends on which thread runs first.
     */
    void dispatch(EventRecord record, boolean needUpload) {
        if (record != null) {
            this.sendToHandler(record);
        }
        if (needUpload && this.tryStartDispatching()) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Any exception ends the worker, and the finally clears the flag so that a
                    // later dispatch can start a new worker.
                    try {
                        setDispatching(true);
                        int stopFlag = 0;
                        int MAX_NUM = 10;
                        // At most ten passes. Each pass resends everything still stored, and a
                        // batch is deleted only when the reply succeeds with a body of exactly ok.
                        // A failed upload is therefore retried on the next pass, until the limit
                        // or an empty store ends the loop.
                        while (stopFlag++ < MAX_NUM) {
                            List<EventRecord> records = dataStore.queryAll();
                            if (records == null || records.isEmpty()) {
                                break;

                            } else {
                                String jsonString = gson.toJson(records);
                                Logger.logPrivate("dispatchTaData", records.size() + " pieces of data to send:" + jsonString);
                                HttpResponse response = httpClient.execute(serverUrl,
                                        buildParams(records),
                                        RequestBody.create("text/json", jsonString));
                                if (response.isSuccessful() && "ok".equals(response.body().string())) {
                                    dataStore.delete(records);
                                }
                                Logger.logInfo("===send-ta-data-onResponse=====", records.size() + " pieces of data were sent;", response.toString());
                            }
                        }

                    } catch (Exception e) {
                        Logger.logPrivateError("dispatchTaData", e);
                    } finally {
                        setDispatching(false);
                    }

                }
            }).start();
        }
    }

    /**
     * Posts the ids to the same device-id path without extra headers. The response is only logged,
     * and exceptions while building the request are caught here.
     */
    void sendDeviceId2(String wmid, String openid, String devId) {
        try {
            String url = this.serverUrl.substring(0, this.serverUrl.lastIndexOf("/") + 1) + "openapi/appDeviceId";
            RequestBody body = new RequestBody.Builder().
                    addField("mpId", wmid).
                    addField("uvCookie", openid).
                    addField("deviceId", devId).
                    build();
            this.httpClient.executeAsync(url, null, body, new HttpClient.HttpCallback() {
                @Override
                public void onError(Exception e) {
                    Logger.logPrivateError("sendDeviceId-onFailure", e);
                }

                @Override
                public void onResponse(HttpURLConnection connection, HttpResponse response) {
                    Logger.logPrivate("sendDeviceId-onResponse", response.toString());

                }
            });
        } catch (Exception ex) {
            Logger.logPrivateError("sendDeviceId(String, String, String)", ex);
        }
    }

    /**
     * Posts this device's id and machine code together with the related ids as a JSON object
     * string, sending {} when the map is null or empty; the response is only logged.
     */
    void setCorrelationWithOthers(final String deviceId,
                                  String machineCode,
                                  Map<String, String> relatedDeviceIds,
                                  String mpId,
                                  String wmDeviceId,
                                  String osVersion,
                                  String sdkVersion) {
        String url = this.serverUrl.substring(0, this.serverUrl.lastIndexOf("/") + 1) + "openapi/appDeviceId";
        String relatedDeviceIdsString = "{}";
        if (relatedDeviceIds != null && !relatedDeviceIds.isEmpty()) {
            relatedDeviceIdsString = gson.toJson(relatedDeviceIds);
        }
        RequestBody body = new RequestBody.Builder()
                .addField("mpId", mpId)
                .addField("wmDeviceId", wmDeviceId)
                .addField("deviceId", deviceId)
                .addField("osVersion", osVersion)
                .addField("sdkVersion", sdkVersion)
                .addField("machineCode", machineCode)
                .addField("deviceIdJSON", relatedDeviceIdsString)
                .build();
        Map<String, String> headers = new HashMap<>(1);
        headers.put("x-ta-sdk-ticket", Long.toString(System.currentTimeMillis()));
        this.httpClient.executeAsync(url, headers, body, new HttpClient.HttpCallback() {
            @Override
            public void onError(Exception e) {
                Logger.logPrivateError("setCorrelationWithOthers-onFailure", e);
            }

            @Override
            public void onResponse(HttpURLConnection connection, HttpResponse response) {
                Logger.logPrivate("setCorrelationWithOthers-onResponse", response.toString());
            }
        });
    }
}
