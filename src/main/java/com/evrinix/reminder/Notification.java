/*
 * Broadcast receiver, fired by the alarms NotifyService sets, that posts a notification for each
 * of today's rows whose stored time is the current minute. It builds today's date as a quoted,
 * zero-padded string, asks DataBaseHelper.getAllData for rows, parses each row's date and time
 * columns into a Calendar and compares it with now. Tapping the notification opens MainActivity
 * with its parent stack.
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

import java.util.Calendar;

public class Notification extends BroadcastReceiver
{

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        String today;

        // Pads month and day to two digits and wraps the value in single quotes, the form passed
        // to getAllData; month 3 and day 7 give "-03-07".
        if( month<10 && date<10 ) { today = "'"+year+"-"+"0"+month+"-"+"0"+date+"'"; }
        else if( month<10 ) { today = "'"+year+"-"+"0"+month+"-"+date+"'"; }
        else if( date<10 ) { today = "'"+year+"-"+month+"-"+"0"+date+"'"; }
        else { today = "'"+year+"-"+month+"-"+date+"'"; }

        // Get All Data And Show
        DataBaseHelper myDb = new DataBaseHelper(context.getApplicationContext());


        Cursor res = myDb.getAllData(today);


        while (res.moveToNext())
        {
            String titel = res.getString(1);
            String datee = res.getString(3);
            String time = res.getString(4);

            String getDateAndTime = datee+" "+time;

            // The character class splits on spaces, quotes, parentheses, ':' and every character
            // from ')' to '/', which covers '-' and '/', so a "yyyy-MM-dd HH:mm" value gives year,
            // month, day, hour and minute at indexes 0 to 4.
            String[] DateAndTime = getDateAndTime.split("[(' ')-/:]");

            String y = DateAndTime[0];
            String m = DateAndTime[1];
            String d = DateAndTime[2];
            String h = DateAndTime[3];
            String min = DateAndTime[4];


            int dayint = Integer.parseInt(d);
            int monthint = Integer.parseInt(m);
            // Calendar months start at 0, so a stored month 3 becomes 2.
            monthint--;
            int yearint = Integer.parseInt(y);
            int hourint = Integer.parseInt(h);
            int minuteint = Integer.parseInt(min);

            // Both are compared to the minute: the alarm may arrive some seconds into it.
            Calendar now = Calendar.getInstance();
            now.set(Calendar.SECOND, 0);
            now.set(Calendar.MILLISECOND, 0);

            Calendar dateTime = Calendar.getInstance();
            dateTime.set(yearint, monthint, dayint, hourint, minuteint, 0);
            dateTime.set(Calendar.MILLISECOND, 0);

            if (dateTime.compareTo(now) == 0)
            {
                Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.icon)
                        .setContentTitle("Work Assistant")
                        .setContentText("Today Activity :- " + titel)
                        .setSound(alarmSound)
                        .setAutoCancel(true);
                Intent notificationIntent = new Intent(context, MainActivity.class);

                TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                stackBuilder.addParentStack(MainActivity.class);

                stackBuilder.addNextIntent(notificationIntent);

                PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pendingIntent);

                NotificationManager notif = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                android.app.Notification notification = builder.build();

                // A fixed id, so when several rows match the same minute each notify replaces the
                // previous one and only the last title stays shown.
                int ID = 33;

                notif.notify(ID, notification);
            }
        }
        res.close();
        myDb.close();
    }
}
