/*
 * Checks that alarms and notifications follow the stored entries. Loading a section's list sets
 * alarms for that section's entries still ahead today. Each receiver, when called directly, posts
 * one notification for the entry due in the current minute. Alarms are read from the AlarmManager
 * shadow and matched to a receiver through the component of their saved PendingIntent.
 */
package com.evrinix.reminder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotification;

public class ReminderTest extends AppTest {

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The alarms set for one receiver, as "HH:mm" of their trigger time. */
    static List<String> alarmsFor(Class<?> receiver) {
        // Each trigger is kept as date and minute, so today's 23:58 entry yields today's date
        // followed by " 23:58". Alarms aimed at other receivers are skipped.
        List<String> times = new ArrayList<>();
        AlarmManager alarms = (AlarmManager) app().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms())
            if (receiver.getName().equals(shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName()))
                times.add(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(alarm.getTriggerAtMs())));
        return times;
    }

    /** "HH:mm" now, away from a minute's end so that the receiver runs in the same minute. */
    static String thisMinute() throws InterruptedException {
        while (Calendar.getInstance().get(Calendar.SECOND) >= 55) Thread.sleep(200);
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    @Test
    public void everyListLoadSetsOneAlarmPerEntryStillToComeToday() {
        // PAST at 00:00 and the 2999 entry get no alarm; the two late entries get one each,
        // expected in time order. Section "0" sets only Notification alarms. RegularNotification
        // alarms appear once section "1" loads, and only for today's weekday.
        db().insertData("PAST", "", today(), "00:00");
        db().insertData("LATE", "", today(), "23:59");
        db().insertData("LATER", "", today(), "23:58");
        db().insertData("OTHER DAY", "", "2999-01-01", "10:00");
        db().insertDataWeekDay("PAST", "", weekday().toUpperCase(), "00:00");
        db().insertDataWeekDay("LATE", "", weekday().toUpperCase(), "23:59");
        db().insertDataWeekDay("OTHER DAY", "", RegularActivityTest.otherWeekday().toUpperCase(), "23:59");

        start("0");
        assertEquals(List.of(today() + " 23:58", today() + " 23:59"), alarmsFor(Notification.class));
        assertEquals(List.of(), alarmsFor(RegularNotification.class));

        start("1");
        assertEquals(List.of(today() + " 23:59"), alarmsFor(RegularNotification.class));
    }

    @Test
    public void notificationPostsTodaysEntryOfThisMinuteOnly() throws Exception {
        // The receiver needs both today's date and the current minute: the same minute in 2000
        // isn't posted, and neither is 23:59. Its notification id is 33.
        db().insertData("GYM", "", today(), thisMinute());
        db().insertData("LATE", "", today(), "23:59");
        db().insertData("OTHER DAY", "", "2000-01-01", thisMinute());
        new Notification().onReceive(app(), new Intent(app(), Notification.class));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
        ShadowNotification posted = shadowOf(shadowOf(manager).getNotification(33));
        assertEquals("Work Assistant", posted.getContentTitle());
        assertEquals("Today Activity :- GYM", posted.getContentText());
    }

    @Test
    public void regularNotificationPostsThisMinutesEntryAndOpensRegular() throws Exception {
        db().insertDataWeekDay("GYM", "", weekday().toUpperCase(), thisMinute());
        db().insertDataWeekDay("LATE", "", weekday().toUpperCase(), "23:59");
        db().insertDataWeekDay("OTHER DAY", "", RegularActivityTest.otherWeekday().toUpperCase(), thisMinute());
        new RegularNotification().onReceive(app(), new Intent(app(), RegularNotification.class));

        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // A size of 1 shows that the receiver posts only the due entry. The weekly receiver posts
        // under id 35.
        assertEquals(1, shadowOf(manager).size());
        android.app.Notification notification = shadowOf(manager).getNotification(35);
        assertEquals("Work Assistant", shadowOf(notification).getContentTitle());
        assertEquals("Regular Activity :- GYM", shadowOf(notification).getContentText());

        // The last intent saved in the content PendingIntent is the one that opens, and starting
        // it shows the weekly section.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals("Regular Activities", title(start(opens[opens.length - 1])));
    }

    /** Weekly entries are stored under the spinner's English day names, whatever the device language. */
    @Test
    public void inAnotherLanguageTodaysWeeklyEntryIsListedScheduledAndPosted() throws Exception {
        Locale language = Locale.getDefault();
        // weekday() always formats in English, so the entries are stored under English names even
        // though German is now the default. The section must still list them, schedule the 23:59
        // one and post GYM.
        Locale.setDefault(Locale.GERMANY);
        try {
            db().insertDataWeekDay("GYM", "", weekday().toUpperCase(), thisMinute());
            db().insertDataWeekDay("LATE", "", weekday().toUpperCase(), "23:59");
            MainActivity activity = start("1");
            assertEquals(List.of("GYM", "LATE"), rows(RegularActivityTest.list(activity), R.id.textViewRegularTitle));
            assertEquals(List.of(today() + " 23:59"), alarmsFor(RegularNotification.class));

            new RegularNotification().onReceive(app(), new Intent(app(), RegularNotification.class));
            NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals("Regular Activity :- GYM", shadowOf(shadowOf(manager).getNotification(35)).getContentText());
        } finally {
            // The default locale belongs to the whole JVM, so it is restored in finally to keep it
            // from reaching later tests.
            Locale.setDefault(language);
        }
    }
}
