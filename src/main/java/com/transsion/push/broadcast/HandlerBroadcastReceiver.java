/*
 * Dispatches two broadcast actions. The app-specific "<package>.push.action" goes to
 * PushActionHandler. TPUSH_MSG_RECEIVER has its "message" extra forwarded to the push intent
 * service. PushManager and Tracker are initialized on every receipt before dispatch, and any other
 * action is ignored.
 */
package com.transsion.push.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.push.PushManager;
import com.transsion.push.tracker.Tracker;
import com.transsion.push.utils.PushLogUtils;
import com.transsion.push.utils.ServiceUtils;

import helper.PushActionHandler;

/**
 * 处理推送相关的广播
 */
public class HandlerBroadcastReceiver extends BroadcastReceiver {
    /**
     * Copies the "message" extra as is, without parsing or validating it. An exception while
     * starting the service is logged and not rethrown.
     */
    private void forwardMessage(Context context, Intent intent) {
        try {
            Bundle handleBundle = new Bundle();
            handleBundle.putString("message", intent.getStringExtra("message"));
            handleBundle.putString("service_type", "message");
            ServiceUtils.startTargetIntentService(context.getApplicationContext(), handleBundle);
        } catch (Exception e) {
            PushLogUtils.LOG.e("e:" + e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushManager.getInstance().init(context.getApplicationContext());
        Tracker.getInstance().init();
        PushLogUtils.LOG.d("receive messages,action:" + intent.getAction());
        // The action is built from the receiving context's package name, so each app matches only
        // its own action string.
        if ((context.getPackageName() + ".push.action").equals(intent.getAction())) {
            PushActionHandler.handle(context, intent);
        } else if ("tpush.intent.action.TPUSH_MSG_RECEIVER".equals(intent.getAction())) {
            forwardMessage(context, intent);
        }
    }
}
