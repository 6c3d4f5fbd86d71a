/*
 * Lets the whole flow be tried by hand. It fills an FCM intent from the "extras" property and,
 * after each stage, prints what the app did. Robolectric runs the receiver, then the started
 * service, then each notification's click in turn.
 */
package com.transsion.push;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.transsion.push.service.PushIntentService;
import com.transsion.push.tracker.Tracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (start.sh): the host's part under Robolectric. Sends an FCM broadcast with the key=value extras
 * of the property "extras" (one a line), runs the started service, taps its notification; prints each step.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    /** The host app's launch screen. */
    static void addLaunchScreen(Application app) {
        // Registers an activity and a MAIN/LAUNCHER filter so getLaunchIntentForPackage finds it;
        // the activity is added first so the filter has a component to attach to.
        ComponentName launcher = new ComponentName(app, "com.example.host.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        addLaunchScreen(app);
        Intent fcm = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // An unset property gives one empty line, which has no '=' and is skipped; eq > 0 also
        // skips lines whose key is empty. Only the first '=' splits, so "a=b=c" gives key a and
        // value "b=c", and every value is a string.
        for (String extra : System.getProperty("extras", "").split("\n")) {
            int eq = extra.indexOf('=');
            if (eq > 0) {
                fcm.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
        }
        app.sendBroadcast(fcm);
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("FCM broadcast sent: " + fcm.getExtras());
        System.out.println("Tracked: " + app.getSharedPreferences(Tracker.PREFS_NAME, 0).getAll());
        // This is null when the receiver started nothing, for instance for an invalid message.
        Intent service = shadowOf(app).getNextStartedService();
        System.out.println("Service started: " + (service == null ? "none" : service.getExtras()));
        if (service != null) {
            // Robolectric does not start the service itself, so it runs here with the very intent
            // the receiver built.
            Robolectric.buildIntentService(PushIntentService.class, service).create().handleIntent();
        }
        for (Notification posted : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("Notification: title \"" + posted.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + "\", text \"" + posted.extras.getCharSequence(Notification.EXTRA_TEXT) + "\"");
            // Each tap fires the click broadcast, and idling delivers it before the next started
            // activity is read.
            posted.contentIntent.send();
            shadowOf(Looper.getMainLooper()).idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            // A link shows as the data URI; the launch-screen case has no data and shows its
            // component instead.
            System.out.println("Tapped, opened: " + (opened.getData() != null ? opened.getData() : opened.getComponent()));
        }
    }
}
