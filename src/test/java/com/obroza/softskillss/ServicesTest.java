/*
 * Robolectric tests of MainActivity's side effects: the start counter and first-start time in
 * "isAskRate", the notification channel and permission request, one daily 10:00 reminder alarm
 * whose broadcast posts a notification that reopens the activity, the app locale saved on first
 * start, and what back does on the root screen and with a pushed screen. Tests launch through
 * start(), and clearLocale undoes any locale a test set.
 */
package com.obroza.softskillss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void clearLocale() {
        // Application locales are process-wide, so a locale set in one test would otherwise carry
        // into the next one.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList());
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the activity posted to the main looper while starting, so its preferences,
        // alarm and screens are in place before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Holds "starts", an int count of starts, and "days", the first start time in epoch
     * milliseconds stored as a string.
     */
    private SharedPreferences askRate() {
        return context.getSharedPreferences("isAskRate", Context.MODE_PRIVATE);
    }

    @Test
    public void startCountsFreshStartsAndSchedulesTheDailyReminder() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        String firstStart = askRate().getString("days", null);
        assertNotNull(firstStart);
        // Three creations (setup, recreate, new launch) must give a count of 2, because a
        // recreation is not taken as a fresh start.
        controller.recreate();
        start();
        assertEquals(2, askRate().getInt("starts", 0));
        assertEquals(firstStart, askRate().getString("days", null));

        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel(context.getString(R.string.channel_id)));
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);

        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // There is exactly one alarm after three creations, so scheduling again on each start must
        // not add alarms.
        assertEquals(1, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger is 10:00 local time and within the next day: at 11:30 it is tomorrow at
        // 10:00, 22.5 hours ahead, and at 09:00 it is one hour ahead.
        assertEquals(10, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= TimeUnit.DAYS.toMillis(1));
        assertEquals(NotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void theAppLocaleIsTheSavedOneElseTheDevicesWhichIsThenSaved() {
        start();
        // With no locale saved, Robolectric's default device language "en" is taken and is also
        // stored as the app locale.
        assertEquals("en", Application.getLanguage());
        assertEquals("en", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("uk"));
        start();
        assertEquals("uk", Application.getLanguage());
    }

    @Test
    public void theAlarmPostsTheReminderThatOpensTheApp() throws Exception {
        start();
        ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
        // Fires the alarm's PendingIntent as AlarmManager would, and the idle lets the broadcast
        // reach the receiver.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(context.getString(R.string.channel_id), notification.getChannelId());
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Overwrites the values that the activity's own start wrote, so back sees exactly these. True
     * means back finished the activity, and false means it stayed open for the review prompt. For
     * example, daysAgo 4 stores now minus 345,600,000 ms.
     */
    private boolean backClosesAfter(int starts, long daysAgo) {
        MainActivity activity = start();
        long first = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo);
        askRate().edit().putInt("starts", starts).putString("days", String.valueOf(first)).commit();
        activity.onBackPressed();
        return activity.isFinishing();
    }

    @Test
    public void backOnTheRootScreenAsksForAReviewAfterThreeStartsOrThreeDays() {
        // Two starts on day zero are under both thresholds, so back closes the app, while three
        // starts keep it open.
        assertTrue(backClosesAfter(2, 0));
        assertFalse(backClosesAfter(3, 0));
        // The counter and the time restart, so the prompt waits for another 3 starts or 3 days.
        assertEquals(0, askRate().getInt("starts", -1));
        long days = Long.parseLong(askRate().getString("days", "0"));
        assertTrue(System.currentTimeMillis() - days < TimeUnit.MINUTES.toMillis(1));
        // One start with the first start four days back still prompts, because the day threshold
        // alone is enough.
        assertFalse(backClosesAfter(1, 4));
    }

    @Test
    public void backWithScreensOnTheStackPopsOneAndRestoresTheDrawerIcon() {
        context.getSharedPreferences("PREFERENCES", Context.MODE_PRIVATE).edit().putInt("AGE", 2).commit();
        MainActivity activity = start();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Position 1 is the first tile after the header, and clicking it pushes one screen onto
        // the back stack.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        // Back pops the pushed screen instead of finishing, which brings back the list and the
        // drawer icon.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNotNull(activity.findViewById(R.id.recyclerView));
        assertEquals(R.drawable.ic_navigation,
                shadowOf(MainActivity.toolbar.getNavigationIcon()).getCreatedFromResId());
    }
}
