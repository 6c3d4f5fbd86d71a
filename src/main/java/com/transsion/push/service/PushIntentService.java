/*
 * Turns a "message" service request into a notification. onHandleIntent runs on IntentService's
 * worker thread and parses the JSON extra into a PushMessage. showNotification then makes sure the
 * channel exists and posts a notification. Tapping that notification broadcasts the same JSON to
 * HandlerBroadcastReceiver.
 */
package com.transsion.push.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;

import com.transsion.json.Tson;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.broadcast.HandlerBroadcastReceiver;

/**
 * 处理消息并展示通知
 */
public class PushIntentService extends IntentService {
    public PushIntentService() {
        super("PushIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Only requests marked service_type "message" are handled; any other type, or none, is
        // dropped without a log.
        if (intent == null || !"message".equals(intent.getStringExtra("service_type"))) {
            return;
        }
        String json = intent.getStringExtra("message");
        PushMessage message = Tson.fromJson(json, PushMessage.class);
        if (message != null) {
            showNotification(message, json);
        }
    }

    private void showNotification(PushMessage message, String json) {
        // Example: channelId "c1" and channelName "News" give channel c1 named News; if both are
        // empty, the channel is "push" and is named "push".
        String channelId = TextUtils.isEmpty(message.channelId) ? "push" : message.channelId;
        String channelName = TextUtils.isEmpty(message.channelName) ? channelId : message.channelName;
        NotificationManager manager = getSystemService(NotificationManager.class);
        // Creating an id that already exists leaves the channel in place rather than failing, so
        // this runs for every message.
        manager.createNotificationChannel(
                new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT));
        //点击通知时发给 HandlerBroadcastReceiver
        Intent click = new Intent(getPackageName() + ".push.action")
                .setClass(this, HandlerBroadcastReceiver.class)
                .putExtra("message", json);
        // The request code is the message id, so each message gets its own PendingIntent;
        // FLAG_UPDATE_CURRENT swaps the extras only when the same id comes again.
        PendingIntent contentIntent = PendingIntent.getBroadcast(this, (int) message.messageId, click,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(this, channelId)
                .setSmallIcon(getApplicationInfo().icon)
                .setContentTitle(message.notiTitle)
                .setContentText(message.notiDes)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // This is the same id as the request code, so a message with a repeated id replaces its
        // earlier notification.
        manager.notify((int) message.messageId, notification);
    }
}
