/*
 * Holds one shared instance whose init hands the application context to CoreUtil, which Tracker
 * later reads.
 */
package com.transsion.push;

import android.content.Context;

import com.transsion.core.CoreUtil;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        CoreUtil.init(context);
    }
}
