/*
 * Receives GeTui callbacks. It stores the client id on UserBiz and turns pass-through messages
 * into local notifications. Each transmitted message is acknowledged to the SDK, its payload is
 * parsed as JSON into a PushBody, and bodies with a news list are shown through
 * NotificationHelper.showPush. The remaining callbacks are empty.
 */
package com.selrovel.daily.push;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.daily.push.bean.PushBody;

public class PushReceiveService extends GTIntentService {


    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        if (msg != null) {
            String taskId = msg.getTaskId();
            String messageId = msg.getMessageId();
            byte[] payload = msg.getPayload();
            // Feedback is sent before the payload is checked, so every non-null message is
            // acknowledged even if it cannot be shown.
            PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);

            if (payload != null) {
                // Decodes with the platform default charset.
                String data = new String(payload);
                try {
                    PushBody body = JsonUtils.fromJson(data, PushBody.class);
                    // A non-null but empty news list still passes and is shown; openPush later
                    // skips navigation for it.
                    if (body != null && body.getNews() != null) {
                        NotificationHelper.showPush(this, body);
                    }
                } catch (Exception e) {
                    // Parse errors are only printed, and the message is dropped without a
                    // notification.
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        UserBiz.get().setClientId(clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }
}
