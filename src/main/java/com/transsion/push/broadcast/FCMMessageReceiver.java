/*
 * Receives Google Play services C2DM broadcasts, turns the intent extras into a PushMessage and
 * passes it on as JSON to the push intent service. onReceive initializes CoreUtil first because
 * parseMessage reads the package name through CoreUtil.getContext. handleFcmIntent then
 * initializes PushManager, filters by action, parses, validates, aborts the ordered broadcast for
 * a valid message, records a tracking event, serializes with Tson and starts the service. An
 * invalid message is dropped, but the broadcast is not aborted, so other receivers still get it.
 */
package com.transsion.push.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.transsion.core.CoreUtil;
import com.transsion.json.Tson;
import com.transsion.push.PushManager;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.bean.PushMessageKey;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;

import helper.ValueParser;

/**
 * FCM 通道返回广播
 */
public class FCMMessageReceiver extends BroadcastReceiver {
    /**
     * Handle intent which received from Play service framework.
     */
    private void handleFcmIntent(Context context, Intent intent) {
        // Runs before the null and action checks, so PushManager is initialized for every
        // broadcast, including ones that are then ignored.
        PushManager.getInstance().init(context.getApplicationContext());

        if (intent == null || intent.getExtras() == null) {
            return;
        }
        if (!isFcmIntent(intent)) {
            return;
        }

        //解析服务器返回的Fcm数据
        PushMessage pushMessage = parseMessage(intent.getExtras());
        String packageName = context.getPackageName();
        PushLogUtils.LOG.d("Receiving FCM messages packageName:" + packageName + "  " + pushMessage);
        if (!isValidMessage(pushMessage)) {
            // Only an ordered broadcast carries a result, so the result code is set only in that
            // case; nothing is aborted here.
            if (isOrderedBroadcast()) {
                setResultCode(Activity.RESULT_OK);
            }
            return;
        }
        //阻止广播传递给其它应用
        if (isOrderedBroadcast()) {
            // Stops lower-priority receivers from getting this ordered broadcast, so a message
            // that passes validation is handled only here.
            abortBroadcast();
            setResultCode(Activity.RESULT_OK);
        }

        //通道返回埋点
        Tracker.getInstance().trackMessage(pushMessage.messageId, pushMessage.type, pushMessage.timeStamp, "all", 0);
        String messageContent = null;
        try {
            messageContent = Tson.toJson(pushMessage);//对象转换json字符串
        } catch (Exception e) {
            PushLogUtils.LOG.e("Receiving FCM messages to messageContent fail, e:" + e.getMessage());
        }
        // A null result from the caught exception, or an empty one, ends handling without starting
        // the service.
        if (TextUtils.isEmpty(messageContent)) {
            return;
        }
        //启动服务处理消息
        Bundle handleBundle = new Bundle();
        handleBundle.putString("message", messageContent);
        handleBundle.putString("service_type", "message");
        // The service gets the whole message as JSON under "message", with service_type "message".
        // HandlerBroadcastReceiver.forwardMessage builds the same Bundle, so both paths reach the
        // same service.
        ServiceUtils.startTargetIntentService(context.getApplicationContext(), handleBundle);

    }

    /**
     * Every field is read as a String. A key missing from the Bundle gives null, which string
     * fields keep as is. Numeric fields go through ValueParser.
     */
    private PushMessage parseMessage(Bundle msgBundle) {
        PushMessage message = new PushMessage();
        message.messageId = ValueParser.parseLong(msgBundle.getString(PushMessageKey.KEY_TCM_MSG_ID));
        message.type = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_TCM_MSG_TYPE));
        message.pkgId = msgBundle.getString(PushMessageKey.KEY_TCM_MSG_PKG);
        message.packageName = msgBundle.getString(PushMessageKey.KEY_TCM_MSG_PKGNAME);
        try {
            // rpkg is the receiving app's own package, taken from CoreUtil's context, not from the
            // bundle. It becomes an empty string if that lookup throws.
            message.rpkg = CoreUtil.getContext().getPackageName();
        } catch (Exception ex) {
            message.rpkg = "";
        }
        message.notiType = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_NOTI_TYPE));
        message.notiExType = ValueParser.parseExType(msgBundle.getString(PushMessageKey.KEY_NOTI_EX_TYPE));
        message.msgTtl = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_TCM_MSG_TTL));
        message.ignoreExpire = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_NOTI_IGNORE_EXPIRE));
        message.groupId = msgBundle.getString(PushMessageKey.KEY_APP_GROUP_ID);
        message.groupMaxCount = msgBundle.getString(PushMessageKey.KEY_APP_GROUP_MAX_COUNT);
        message.notiTitle = msgBundle.getString(PushMessageKey.KEY_NOTI_TITLE);
        message.notiDes = msgBundle.getString(PushMessageKey.KEY_NOTI_DESC);
        message.notiImg = msgBundle.getString(PushMessageKey.KEY_NOTI_IMG);
        message.notiIcon = msgBundle.getString(PushMessageKey.KEY_NOTI_ICON);
        message.notiBtn = msgBundle.getString(PushMessageKey.KEY_NOTI_BTN);
        message.notiImgEx = msgBundle.getString(PushMessageKey.KEY_NOTI_IMG_EX);
        message.notiTitleEx = msgBundle.getString(PushMessageKey.KEY_NOTI_TITLE_EX);
        message.notiTxtEx = msgBundle.getString(PushMessageKey.KEY_NOTI_TXT_EX);
        message.notiOpenType = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_NOTI_OPEN_TYPE));
        message.notiOpenContent = msgBundle.getString(PushMessageKey.KEY_NOTI_OPEN_CONTENT);
        message.transData = ValueParser.parseTransData(msgBundle.getString(PushMessageKey.KEY_TRANS_DATA));
        message.timeStamp = msgBundle.getString(PushMessageKey.KEY_TCM_MSG_TIMESTAMP);
        message.notiSmallIcon = msgBundle.getString(PushMessageKey.KEY_NOTI_SMALL_ICON);
        message.displayPolicy = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_DISPLAY_POLICY));
        message.appName = msgBundle.getString(PushMessageKey.KEY_APP_NAME);
        message.layoutStyleId = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_APP_LAYOUT_STYLE_ID));
        message.channelId = msgBundle.getString(PushMessageKey.KEY_APP_CHANNEL_ID);
        message.channelName = msgBundle.getString(PushMessageKey.KEY_APP_CHANNEL_NAME);
        message.iconColor = msgBundle.getString(PushMessageKey.KEY_NOTI_SMALL_ICON_COLOR);
        message.impUrlList = msgBundle.getString(PushMessageKey.KEY_NOTI_IMP_URLS);//上报曝光链接
        message.clickUrlList = msgBundle.getString(PushMessageKey.KEY_NOTI_CLICK_URLS);//上报点击链接
        message.isHeadsUp = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_NOTI_IS_HEADSUP));//是否以悬浮展示
        message.retraceMsgId = ValueParser.parseLong(msgBundle.getString(PushMessageKey.KEY_NOTI_RETRACE_MSG_ID));//回溯ID
        message.notiExtensionBtn = msgBundle.getString(PushMessageKey.KEY_NOTI_BTN_EX);
        message.notiBtnBgColor = msgBundle.getString(PushMessageKey.KEY_NOTI_BTN_BG_COLOR);
        message.notiBtnTxtColor = msgBundle.getString(PushMessageKey.KEY_NOTI_BTN_WORD_COLOR);
        message.notiOptionalIcon = msgBundle.getString(PushMessageKey.KEY_NOTI_OPTIONAL_ICON);
        message.priority = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_TCM_MSG_PRIORITY));
        message.sdkShow = ValueParser.parseInt(msgBundle.getString(PushMessageKey.KEY_TCM_MSG_SDKSHOW));
        return message;
    }

    /**
     * All three conditions must hold. For example, messageId 123 and type 1 with an empty pkgId
     * give false, and the message is dropped.
     */
    private boolean isValidMessage(PushMessage pushMessage) {
        return pushMessage.messageId > 0
                && pushMessage.type > 0
                && !TextUtils.isEmpty(pushMessage.pkgId);
    }


    private static boolean isFcmIntent(Intent intent) {
        // The constant is on the left, so an intent with a null action returns false instead of
        // throwing.
        return "com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction()) ||
                "com.google.android.c2dm.intent.REGISTRATION".equals(intent.getAction());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Must come before handleFcmIntent, because parseMessage uses CoreUtil.getContext.
        CoreUtil.init(context.getApplicationContext());
        handleFcmIntent(context, intent);
    }
}
