/*
 * Schedules exact-time AlarmManager alarms for three kinds of entries: today's dated items, which
 * fire the Notification receiver, auto-SMS items, which fire SMSNotification, and weekday items
 * set for today, which fire RegularNotification. On each broadcast the static alarmId picks which
 * kinds to redo. Each kind first cancels the PendingIntent this instance last stored. A Data
 * method then reads the rows and keeps those later than now in a list, and an Alarm method turns
 * each kept string into a wake-up alarm and empties the list. Each alarm uses its list index as
 * request code, so entries of one kind get separate PendingIntents.
 */
package com.evrinix.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class NotifyService extends BroadcastReceiver
{

    /**
     * Each manager and PendingIntent field keeps only the last alarm set for its kind, so the
     * cancel steps in onReceive reach that one alarm; on an instance that has scheduled nothing
     * the fields are null and the cancel is skipped.
     */
    AlarmManager alarmManagerRegular;
    AlarmManager alarmManagerSMS;
    public AlarmManager alarmManagerToday;

    PendingIntent pendingIntentRegular;
    PendingIntent pendingIntentSMS;
    public PendingIntent pendingIntentToday;

    /**
     * Static, so the value is shared by all instances: 0 redoes all three kinds, 1 only today, 2
     * only SMS, 3 only regular, and any other value does nothing.
     */
    public static int alarmId;

    /**
     * Work lists of "date time" strings: each Data method fills its list and the matching Alarm
     * method empties it, so they stay empty between broadcasts unless a parse throws midway.
     */
    ArrayList<String> TodayDateTime = new ArrayList<String>();
    ArrayList<String> SMSDateTime = new ArrayList<String>();
    ArrayList<String> RegularDateTime = new ArrayList<String>();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if(alarmId == 0)
        {
            // Cancel Previous Alarm
            if (pendingIntentToday != null) { pendingIntentToday.cancel(); alarmManagerToday.cancel(pendingIntentToday); }
            // Set Alarm
            TodayData(context);

            // Cancel Previous Alarm
            if (pendingIntentSMS!= null) { pendingIntentSMS.cancel(); alarmManagerSMS.cancel(pendingIntentSMS); }
            // Set Alarm
            SMSData(context);

            // Cancel Previous Alarm
            if (pendingIntentRegular != null) { pendingIntentRegular.cancel(); alarmManagerRegular.cancel(pendingIntentRegular); }
            // Set Alarm
            RegularData(context);
        }
        else if(alarmId == 1)
        {
            // Cancel Previous Alarm
            if (pendingIntentToday != null) { pendingIntentToday.cancel(); alarmManagerToday.cancel(pendingIntentToday); }
            // Set Alarm
            TodayData(context);
        }
        else if(alarmId == 2)
        {
            // Cancel Previous Alarm
            if (pendingIntentSMS!= null) { pendingIntentSMS.cancel(); alarmManagerSMS.cancel(pendingIntentSMS); }
            // Set Alarm
            SMSData(context);
        }
        else if(alarmId == 3)
        {
            // Cancel Previous Alarm
            if (pendingIntentRegular != null) { pendingIntentRegular.cancel(); alarmManagerRegular.cancel(pendingIntentRegular); }
            // Set Alarm
            RegularData(context);
        }

    }          // End Of onReceive

    // Today Alarm
    private void TodayData(Context context)
    {
        // Builds today's date in the same quoted, zero-padded form the Notification receiver
        // passes to getAllData.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        String today;

        if( month<10 && date<10 ) { today = "'"+year+"-"+"0"+month+"-"+"0"+date+"'"; }
        else if( month<10 ) { today = "'"+year+"-"+"0"+month+"-"+date+"'"; }
        else if( date<10 ) { today = "'"+year+"-"+month+"-"+"0"+date+"'"; }
        else { today = "'"+year+"-"+month+"-"+date+"'"; }


        // Get All Data
        DataBaseHelper myDb = new DataBaseHelper(context.getApplicationContext());

        Cursor res = myDb.getAllData(today);

        while (res.moveToNext())
        {
            // Column 3 holds the date and column 4 the time; joined with a space they split into
            // year, month, day, hour and minute.
            String datee = res.getString(3);
            String time = res.getString(4);

            String getDateAndTime = datee + " " + time;

            // Fewer than five parts throws ArrayIndexOutOfBoundsException and a non-numeric part
            // throws NumberFormatException; neither is caught, so the rest of onReceive stops.
            String[] DateAndTime = getDateAndTime.split("[(' ')-/:]");

            String y = DateAndTime[0];
            String m = DateAndTime[1];
            String d = DateAndTime[2];
            String h = DateAndTime[3];
            String min = DateAndTime[4];

            int dayint = Integer.parseInt(d);
            int monthint = Integer.parseInt(m);
            monthint--;
            int yearint = Integer.parseInt(y);
            int hourint = Integer.parseInt(h);
            int minuteint = Integer.parseInt(min);

            Calendar now = Calendar.getInstance();

            Calendar dateTime = Calendar.getInstance();
            dateTime.set(yearint, monthint, dayint, hourint, minuteint, 0);

            // Strictly later than now, so an entry for the current minute or earlier is not
            // scheduled: dateTime is set to second 0 while now keeps its seconds.
            if (dateTime.compareTo(now) > 0)
            {
            TodayDateTime.add(getDateAndTime);

            }
        }
        res.close();
        myDb.close();

        // Set Alarm
        if(!TodayDateTime.isEmpty())
        {
        TodayAlarm(context);
        }

    }   // End Of TodayData

    /**
     * Re-parses each kept string, since only the text was stored, and sets one RTC_WAKEUP alarm
     * per entry.
     */
    private void TodayAlarm(Context context)
    {
        for (int i = 0; i < TodayDateTime.size(); i++)
        {
            String[] b = TodayDateTime.get(i).split("[(' ')-/:]");

            String y = b[0];
            String m = b[1];
            String d = b[2];
            String h = b[3];
            String min = b[4];

            int dayint = Integer.parseInt(d);
            int monthint = Integer.parseInt(m);
            monthint--;
            int yearint = Integer.parseInt(y);
            int hourint = Integer.parseInt(h);
            int minuteint = Integer.parseInt(min);

            Calendar dateTime = Calendar.getInstance();
            dateTime.set(yearint, monthint, dayint, hourint, minuteint, 0);

            Intent myIntent = new Intent( context.getApplicationContext(), Notification.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmManagerToday = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Create a PendingIntent to be triggered when the alarm goes off
            pendingIntentToday = PendingIntent.getBroadcast(context.getApplicationContext(), i, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManagerToday.set(AlarmManager.RTC_WAKEUP, dateTime.getTimeInMillis(), pendingIntentToday);
        }

        // Emptied so the next run starts with no leftover entries.
        TodayDateTime.clear();
    }   // End Of TodayAlarm

    // SMS Alarm
    private void SMSData(Context context)
    {
        // Get All Data
        DataBaseHelper myDb = new DataBaseHelper(context.getApplicationContext());

        // Takes no date argument, unlike getAllData, and every returned row with a future date and
        // time is kept, not only today's.
        Cursor res = myDb.getAllDataAutoSMS();

        while (res.moveToNext())
        {
            String datee = res.getString(3);
            String time = res.getString(4);

            String getDateAndTime = datee + " " + time;

            String[] DateAndTime = getDateAndTime.split("[(' ')-/:]");

            String y = DateAndTime[0];
            String m = DateAndTime[1];
            String d = DateAndTime[2];
            String h = DateAndTime[3];
            String min = DateAndTime[4];

            int dayint = Integer.parseInt(d);
            int monthint = Integer.parseInt(m);
            monthint--;
            int yearint = Integer.parseInt(y);
            int hourint = Integer.parseInt(h);
            int minuteint = Integer.parseInt(min);

            Calendar now = Calendar.getInstance();

            Calendar dateTime = Calendar.getInstance();
            dateTime.set(yearint, monthint, dayint, hourint, minuteint, 0);

            if (dateTime.compareTo(now) > 0)
            {
            SMSDateTime.add(getDateAndTime);
            }

        }
        res.close();
        myDb.close();

        // Set Alarm
        if(!SMSDateTime.isEmpty())
        {
        SMSAlarm(context);
        }

    }   // End Of SMSData

    /**
     * Sets one alarm per kept SMS entry; k trails i by one so each entry can be compared with the
     * one before it, and j holds the next seconds offset.
     */
    private void SMSAlarm(Context context)
    {
        int k=-1;
        int j =5;

        for (int i = 0; i < SMSDateTime.size(); i++)
        {
            String[] b = SMSDateTime.get(i).split("[(' ')-/:]");

            String y = b[0];
            String m = b[1];
            String d = b[2];
            String h = b[3];
            String min = b[4];

            int dayint = Integer.parseInt(d);
            int monthint = Integer.parseInt(m);
            monthint--;
            int yearint = Integer.parseInt(y);
            int hourint = Integer.parseInt(h);
            int minuteint = Integer.parseInt(min);

            Calendar dateTime = Calendar.getInstance();
            dateTime.set(yearint, monthint, dayint, hourint, minuteint, 0);

            // Same date and time as the previous entry: shift by a few seconds
            try
            {
                // On the first pass k is -1, so get throws and the empty catch skips the check;
                // afterwards k equals i-1. When an entry equals its predecessor its second is set
                // to j, so three equal entries fire at seconds 0, 5 and 10. j never resets, so a
                // later equal pair goes on at 15, and past 59 the lenient Calendar carries into
                // the next minute. Only neighbouring equal entries are shifted.
                if (SMSDateTime.get(k).equals(SMSDateTime.get(i)))
                {
                    dateTime.set(yearint, monthint, dayint, hourint, minuteint, j);
                    j = j + 5;
                }
            }
            catch (Exception e)
            { }

            k++;

            Intent myIntent = new Intent(context.getApplicationContext(), SMSNotification.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmManagerSMS = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Create a PendingIntent to be triggered when the alarm goes off
            pendingIntentSMS = PendingIntent.getBroadcast(context.getApplicationContext(), i, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManagerSMS.set(AlarmManager.RTC_WAKEUP, dateTime.getTimeInMillis(), pendingIntentSMS);
        }

        SMSDateTime.clear();
    }   // End Of SMSAlarm

    // Regular Alarm
    private void RegularData(Context context)
    {
        // Builds today's date unquoted, as a "yyyy-MM-dd" prefix for the stored times.
        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int date = calendar.get(Calendar.DAY_OF_MONTH);

        String today;

        if( month<10 && date<10 ) { today = year+"-"+"0"+month+"-"+"0"+date; }
        else if( month<10 ) { today = year+"-"+"0"+month+"-"+date; }
        else if( date<10 ) { today = year+"-"+month+"-"+"0"+date; }
        else { today = year+"-"+month+"-"+date; }

        int yearw = calendar.get(Calendar.YEAR);
        int monthw = calendar.get(Calendar.MONTH);
        int dayw = calendar.get(Calendar.DATE);
        dayw--;

        // The upper-cased full weekday name is the key for getAllDataWeekDay. It is in English,
        // as the spinner stores it, whatever the device language.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE", Locale.ENGLISH); // the day of the week spelled out completely
        String day = simpleDateformat.format(new Date(yearw, monthw, dayw)).toUpperCase();

        // Get All Data
        DataBaseHelper myDb = new DataBaseHelper(context.getApplicationContext());

        // Rows are fetched by the weekday key; only column 4, the time, is used and it is joined
        // to today's date, so each returned row is scheduled for today at its time.
        Cursor res = myDb.getAllDataWeekDay(day);


        while (res.moveToNext())
        {
            String time = res.getString(4); // Show Only Time

            // Get DateAndTime For Regular Activity
            String getDateAndTime = today + " " + time; // Add Today Date With Time

            // Split DateAndTime
            String[] DateAndTime = getDateAndTime.split("[(' ')-/:]");

            String y = DateAndTime[0];
            String m = DateAndTime[1];
            String d = DateAndTime[2];
            String h = DateAndTime[3];
            String min = DateAndTime[4];

            int dayint = Integer.parseInt(d);
            int monthint = Integer.parseInt(m);
            monthint--;
            int yearint = Integer.parseInt(y);
            int hourint = Integer.parseInt(h);
            int minuteint = Integer.parseInt(min);

            Calendar now = Calendar.getInstance();

            Calendar dateTime = Calendar.getInstance();
            dateTime.set(yearint, monthint, dayint, hourint, minuteint, 0);

            // As with the other kinds, a time already passed today is not scheduled.
            if (dateTime.compareTo(now) > 0)
            {
            RegularDateTime.add(getDateAndTime);
            }
        }
        res.close();
        myDb.close();

        // Set Alarm
        if(!RegularDateTime.isEmpty())
        {
        RegularAlarm(context);
        }

    }   // End Of RegularData

    /**
     * Same steps as TodayAlarm, but the alarms fire RegularNotification and use the regular
     * manager and PendingIntent fields.
     */
    private void RegularAlarm(Context context)
    {
        for (int i = 0; i < RegularDateTime.size(); i++)
        {
            // Split DateAndTime
            String[] b = RegularDateTime.get(i).split("[(' ')-/:]");

            String y = b[0];
            String m = b[1];
            String d = b[2];
            String h = b[3];
            String min = b[4];

            int dayint = Integer.parseInt(d);
            int monthint = Integer.parseInt(m);
            monthint--;
            int yearint = Integer.parseInt(y);
            int hourint = Integer.parseInt(h);
            int minuteint = Integer.parseInt(min);

            Calendar dateTime = Calendar.getInstance();
            dateTime.set(yearint, monthint, dayint, hourint, minuteint, 0);

            Intent myIntent = new Intent( context.getApplicationContext(), RegularNotification.class);
            myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            alarmManagerRegular = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            // Create a PendingIntent to be triggered when the alarm goes off
            pendingIntentRegular = PendingIntent.getBroadcast(context.getApplicationContext(), i, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            alarmManagerRegular.set(AlarmManager.RTC_WAKEUP, dateTime.getTimeInMillis(), pendingIntentRegular);
        }

        RegularDateTime.clear();
    }   // End Of RegularAlarm


}
