/*
 * Handles a notification click by reading the message JSON again from the intent and starting
 * either its link or the app's launch screen.
 */
package helper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.transsion.json.Tson;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.utils.PushLogUtils;

/**
 * 通知点击: 打开 notiOpenContent 链接, 没有链接时打开应用首页
 */
public final class PushActionHandler {
    public static void handle(Context context, Intent intent) {
        PushMessage message = Tson.fromJson(intent.getStringExtra("message"), PushMessage.class);
        Intent open = message == null || TextUtils.isEmpty(message.notiOpenContent)
                ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName())
                : new Intent(Intent.ACTION_VIEW, Uri.parse(message.notiOpenContent));
        // getLaunchIntentForPackage gives null when the package has no launcher activity.
        if (open == null) {
            PushLogUtils.LOG.e("nothing to open for the click");
            return;
        }
        // NEW_TASK is needed because the context here need not be an Activity.
        context.startActivity(open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
