/*
 * Drives the push flow end to end under Robolectric. An FCM broadcast should be tracked and handed
 * to PushIntentService, and another channel's broadcast should be forwarded unchanged. The service
 * should post a notification, and tapping it should open the link or the launch screen.
 * Robolectric only queues broadcasts and records service starts, so the helpers idle the main
 * looper and run the service by hand.
 */
package com.transsion.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.transsion.json.Tson;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.broadcast.FCMMessageReceiver;
import com.transsion.push.service.PushIntentService;
import com.transsion.push.tracker.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushFlowTest {
    /**
     * messageId 7 is the expected notification id, channel c1 named News is checked, and the link
     * is what a tap should open.
     */
    private static final String MESSAGE = "{\"messageId\":7,\"notiTitle\":\"Hello\",\"notiDes\":\"World\","
            + "\"channelId\":\"c1\",\"channelName\":\"News\",\"notiOpenContent\":\"https://example.org/x\"}";
    private final Application app = RuntimeEnvironment.getApplication();

    private void send(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcasts are queued on the main looper; idling it runs the receivers before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent fcm(String id, String pkg) {
        // tcm_msg_type "1" should appear as type=1 in the tracker record; the tests vary the id
        // and package to build invalid cases.
        return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("tcm_msg_id", id)
                .putExtra("tcm_msg_type", "1").putExtra("tcm_msg_pkg", pkg).putExtra("noti_title", "Hello");
    }

    private Notification show(String message, int id) {
        Intent intent = new Intent().putExtra("message", message).putExtra("service_type", "message");
        // Robolectric records startService without running the service, so the service is built
        // and its intent handled directly. The notification is then looked up by the message id
        // cast to int.
        Robolectric.buildIntentService(PushIntentService.class, intent).create().handleIntent();
        return shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
    }

    @Test
    public void fcmMessageIsTrackedAndHandedToService() {
        send(fcm("7", "app"));
        // timeStamp reads null because fcm() sets no time extra; channel=all and status=0 are what
        // this flow is expected to record.
        assertEquals("type=1,timeStamp=null,channel=all,status=0",
                app.getSharedPreferences(Tracker.PREFS_NAME, 0).getString("7", null));
        // The service start is only recorded, not run, so the test checks the target class and the
        // extras it was started with.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(PushIntentService.class.getName(), service.getComponent().getClassName());
        assertEquals("message", service.getStringExtra("service_type"));
        assertEquals("Hello", Tson.fromJson(service.getStringExtra("message"), PushMessage.class).notiTitle);
    }

    @Test
    public void invalidFcmMessageOrOtherActionStartsNothing() {
        // A missing package, a non-numeric id and an unknown action must each start nothing and
        // record nothing.
        send(fcm("7", null));
        send(fcm("abc", "app"));
        // onReceive is called directly so the receiver itself gets the unknown action.
        new FCMMessageReceiver().onReceive(app, fcm("7", "app").setAction("other"));
        assertNull(shadowOf(app).getNextStartedService());
        // Robolectric gives each test fresh preferences, so an empty map means none of the three
        // calls tracked anything.
        assertEquals(0, app.getSharedPreferences(Tracker.PREFS_NAME, 0).getAll().size());
    }

    @Test
    public void otherChannelMessageIsForwardedToService() {
        send(new Intent("tpush.intent.action.TPUSH_MSG_RECEIVER").putExtra("message", MESSAGE));
        // The JSON is expected to reach the service unchanged.
        assertEquals(MESSAGE, shadowOf(app).getNextStartedService().getStringExtra("message"));
    }

    @Test
    public void serviceShowsNotification() {
        Notification notification = show(MESSAGE, 7);
        assertEquals("Hello", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("World", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("News", app.getSystemService(NotificationManager.class).getNotificationChannel("c1").getName());
    }

    @Test
    public void tapOpensLinkOrElseLaunchScreen() throws Exception {
        // send() fires the click broadcast and idling delivers it; the started activity should
        // carry the link as its data.
        show(MESSAGE, 7).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/x", shadowOf(app).getNextStartedActivity().getDataString());

        // Robolectric's package manager has no launch activity by default, so one is registered
        // before tapping a message that has no notiOpenContent.
        StartExample.addLaunchScreen(app);
        show("{\"messageId\":8}", 8).contentIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.example.host.MainActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
