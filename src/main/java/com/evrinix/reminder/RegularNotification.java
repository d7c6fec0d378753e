/*
 * Today's month and day are zero-padded into a year-month-day string, and an English weekday name
 * is formatted and uppercased to select that weekday's rows through
 * DataBaseHelper.getAllDataWeekDay. Each row's time (column 4) is appended to the date and split
 * into five numbers. Those numbers build a Calendar that is compared with the current time
 * truncated to the minute. A matching row gets a notification whose tap opens MainActivity, with
 * an ActivityId extra of "1", on top of its parent stack. Every notification uses id 35, so a
 * later match in the same run replaces an earlier one.
 */
package com.evrinix.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * When triggered, posts a notification for each of today's weekday activities whose stored time
 * is the current minute.
 */
public class RegularNotification extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {


        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH)+1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // Pads one-digit values: day 7 becomes "07", and month 3 (after the +1 above) becomes
        // "03".
        String daystr = day<10?"0"+String.valueOf(day):String.valueOf(day);
        String monthstr = month<10?"0"+String.valueOf(month):String.valueOf(month);
        String today =String.valueOf(year)+"-"+ monthstr + "-"+daystr;

        Calendar cal = Calendar.getInstance();

        int yearw = cal.get(Calendar.YEAR);
        int monthw= cal.get(Calendar.MONTH);
        int dayw = cal.get(Calendar.DAY_OF_MONTH)-1;
        // Locale.ENGLISH keeps the weekday name the same on any device language, and it is
        // uppercased before the query.
        SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.ENGLISH);
        String dayofweek=formatter.format(new Date(yearw,monthw,dayw)).toUpperCase();

        DataBaseHelper mydb = new DataBaseHelper(context.getApplicationContext());
        Cursor cursor = mydb.getAllDataWeekDay(dayofweek);

        while (cursor.moveToNext()) {

            String ActivityTitle = cursor.getString(1);
            // With a stored time of "14:30", the string ends in " 14:30" after the date.
            String DateStr = today + " "+cursor.getString(4);

            // The character class holds '(', quote, space, a range from ')' to '/' (which covers
            // '-', '.', ',' and '/') and ':'. So "…-03-07 14:30" splits into year, "03", "07",
            // "14", "30". A time with no minute part leaves fewer than five pieces and throws at
            // split[4].
            String[] split = DateStr.split("[(' ')-/:]");
            String yearStr = split[0];
            String monthStr = split[1];
            String dayStr = split[2];
            String hourStr = split[3];
            String minuteStr = split[4];
            int yearint =  Integer.parseInt(yearStr);
            // Calendar months are zero-based, so "03" becomes 2.
            int monthint = Integer.parseInt(monthStr)-1;
            int dayint =Integer.parseInt(dayStr);
            int hourint = Integer.parseInt(hourStr);
            int minuteint = Integer.parseInt(minuteStr);

            Calendar now=Calendar.getInstance();
            // now is cut to the whole minute, so an alarm arriving a few seconds in still equals a
            // row time with zero seconds.
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);

            Calendar dateTime=Calendar.getInstance();

            dateTime.set(yearint, monthint, dayint, hourint, minuteint,0);
            // getInstance carries the current milliseconds, so without this reset compareTo would
            // almost never return 0.
            dateTime.set(Calendar.MILLISECOND, 0);

            // A notification is posted only when compareTo reports both calendars in the same
            // minute: the alarm may arrive some seconds into it.
            int count = dateTime.compareTo(now);

            if (count==0) {

                Uri notificationUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context).setSmallIcon(R.mipmap.icon)
                        .setContentTitle("Work Assistant").setContentText("Regular Activity :- " + ActivityTitle).setSound(notificationUri).setAutoCancel(true);

                Intent notificationIntent = new Intent(context, MainActivity.class);
                notificationIntent.putExtra("ActivityId", "1");
                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(MainActivity.class);

                // Adds the Intent to the top of the stack
                stackBuilder.addNextIntent(notificationIntent);

                // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and
                // updates its extras each time.
                PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                mBuilder.setContentIntent(pendingIntent);

                int ID = 35;
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(ID, mBuilder.build());
            }
        }
        // The cursor and the helper are closed only after every row has been checked.
        cursor.close();
        mydb.close();
    }


}
