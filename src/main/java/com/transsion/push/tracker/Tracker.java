/*
 * Records one line of state per message in the "push_tracker" SharedPreferences, keyed by message
 * id. The context comes from CoreUtil, so PushManager.init must have run first.
 */
package com.transsion.push.tracker;

import android.content.Context;
import android.content.SharedPreferences;

import com.transsion.core.CoreUtil;

/**
 * 消息埋点: 每条消息记在应用的 SharedPreferences 里
 */
public class Tracker {
    public static final String PREFS_NAME = "push_tracker";
    private static final Tracker INSTANCE = new Tracker();
    private SharedPreferences prefs;

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void init() {
        prefs = CoreUtil.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void trackMessage(long messageId, int type, String timeStamp, String channel, int status) {
        init();//无需先调用 init()
        // Example: id 7, type 1, timeStamp null, channel "all" and status 0 give
        // "type=1,timeStamp=null,channel=all,status=0" under "7"; a later call for 7 overwrites
        // it.
        prefs.edit().putString(String.valueOf(messageId),
                "type=" + type + ",timeStamp=" + timeStamp + ",channel=" + channel + ",status=" + status).apply();
    }
}
