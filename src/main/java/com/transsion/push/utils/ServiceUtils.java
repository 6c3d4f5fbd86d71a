/*
 * Starts PushIntentService with the given extras, which must carry service_type "message" and the
 * message JSON to be shown.
 */
package com.transsion.push.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.transsion.push.service.PushIntentService;

public final class ServiceUtils {
    public static void startTargetIntentService(Context context, Bundle extras) {
        context.startService(new Intent(context, PushIntentService.class).putExtras(extras));
    }
}
