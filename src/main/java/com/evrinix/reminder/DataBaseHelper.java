/*
 * Owns the app's SQLite file and its four tables, Info, WeekDays, NotePad and AutoSMS, each keyed
 * by an autoincrement Id. For each table there is an insert that returns success, a select that
 * returns an open Cursor the caller must close, and a delete and an update keyed by Id. Info and
 * AutoSMS rows carry a date and time, WeekDays rows carry a day name, and NotePad rows carry only
 * a title and details.
 */
package com.evrinix.reminder;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "Work_Assistant1.db";
    public static final String Table_Info = "Info";
    public static final String Table_WeekDays = "WeekDays";
    public static final String Table_NotePad = "NotePad";
    public static final String Table_AutoSMS = "AutoSMS";
    /**
     * Column names repeat across tables, so COL_1, COL_6, COL_11 and COL_14 are all Id; the
     * numbering only groups the constants per table.
     */
    public static final String COL_1 = "Id";
    public static final String COL_2 = "Title";
    public static final String COL_3 = "Details";
    public static final String COL_4 = "Date";
    public static final String COL_5 = "Time";
    public static final String COL_6 = "Id";
    public static final String COL_7 = "Title";
    public static final String COL_8 = "Details";
    public static final String COL_9 = "Day";
    public static final String COL_10 = "Time";
    public static final String COL_11 = "Id";
    public static final String COL_12= "Title";
    public static final String COL_13 = "Details";
    public static final String COL_14 = "Id";
    public static final String COL_15 = "Number";
    public static final String COL_16= "Text";
    public static final String COL_17 = "Date";
    public static final String COL_18 = "Time";
    public static final String COL_19 = "Name";

    public DataBaseHelper(Context context) {
        // This is schema version 1; raising it makes onUpgrade run and wipe every table.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table " + Table_Info + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Details TEXT,Date DATE,Time DATETIME)");

        db.execSQL("create table " + Table_WeekDays + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Details TEXT,Day TEXT,Time DATETIME)");

        db.execSQL("create table " + Table_NotePad + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,Title TEXT,Details TEXT)");

        // The column order here sets the cursor indexes the AutoSMS list reads: 0 Id, 1 Number, 2
        // Text, 3 Date, 4 Time, 5 Name.
        db.execSQL("create table " + Table_AutoSMS + "(Id INTEGER PRIMARY KEY AUTOINCREMENT,Number TEXT,Text TEXT,Date DATE,Time DATETIME,Name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Upgrades drop all four tables before recreating them, so every stored row is lost rather
        // than migrated.
        db.execSQL("DROP TABLE IF EXISTS " + Table_Info);
        db.execSQL("DROP TABLE IF EXISTS " + Table_WeekDays);
        db.execSQL("DROP TABLE IF EXISTS " + Table_NotePad);
        db.execSQL("DROP TABLE IF EXISTS " + Table_AutoSMS);
        onCreate(db);

    }


    //Database Methods Table Info

    public boolean insertData(String Title, String Details, String Date, String Time) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_2, Title);
        contentValues.put(COL_3, Details);
        contentValues.put(COL_4, Date);
        contentValues.put(COL_5, Time);
        // insert returns the new row id, or -1 when the row could not be written, which becomes
        // false here.
        long result = db.insert(Table_Info, null, contentValues);

        if (result != -1) {
            return true;
        } else {
            return false;
        }
    }

    public Cursor getAllData(String Date) {

        // A writable handle is used for reads too; SQLiteOpenHelper caches the opened database, so
        // repeated calls reuse it.
        SQLiteDatabase db = this.getWritableDatabase();
        // Date is pasted into the SQL unquoted and unbound, so it must already be a literal SQLite
        // can compare, such as a quoted string. ASC applies to Time only; Date sorts ascending by
        // default.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Table_Info + " WHERE Date = "+Date+" ORDER BY Date"+",Time ASC",null);
        return cursor;

    }

    public Cursor getAllData() {

        SQLiteDatabase db = this.getWritableDatabase();
        // Sorting uses the stored values, so rows come out in time order only if the date and time
        // strings are stored in a format that compares that way.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Table_Info + " ORDER BY Date,Time ASC",null);
        return cursor;

    }

    public Integer deleteData(String Id) {

        SQLiteDatabase db = this.getWritableDatabase();
        // SQLite column names are case-insensitive, so ID matches Id; the return is the count of
        // rows removed, which is 0 for an unknown id.
        return db.delete(Table_Info, "ID=?", new String[]{Id});
    }

    public int updateData(String id,String title,String details,String date,String time) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        // Id is written back with its own value, so the key stays the same; the return is the
        // number of rows changed.
        contentValues.put(COL_1,id);
        contentValues.put(COL_2,title);
        contentValues.put(COL_3,details);
        contentValues.put(COL_4,date);
        contentValues.put(COL_5,time);

        return db.update(Table_Info, contentValues, "ID = ?",new String[] {id });
    }




    //Database Methods Table WeekDay

    public boolean insertDataWeekDay(String Title, String Details, String Day, String Time) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_7, Title);
        contentValues.put(COL_8, Details);
        contentValues.put(COL_9, Day);
        contentValues.put(COL_10, Time);
        // As in insertData, a -1 from SQLite maps to false.
        long result = db.insert(Table_WeekDays, null, contentValues);

        if (result != -1) {
            return true;
        } else {
            return false;
        }
    }

    public Cursor getAllDataWeekDay(String Day) {

        SQLiteDatabase db = this.getWritableDatabase();
        // Day is bound as a parameter; String.valueOf turns a null day into the text "null", which
        // matches no stored day unless one was saved that way.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Table_WeekDays + " WHERE Day = ? ORDER BY Time ASC",new String[]{String.valueOf(Day)});
        return cursor;

    }

    public Integer deleteDataWeekDay(String Id) {

        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(Table_WeekDays, "ID=?", new String[]{Id});
    }

    public int updateDataWeekDay(String id,String title,String details,String day,String time) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_6,id);
        contentValues.put(COL_7,title);
        contentValues.put(COL_8,details);
        contentValues.put(COL_9,day);
        contentValues.put(COL_10,time);

        return db.update(Table_WeekDays, contentValues, "ID = ?",new String[] {id });
    }


    //Database Methods Table NotePad

    public boolean insertDataNotePad(String Title, String Details) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_12, Title);
        contentValues.put(COL_13, Details);
        long result = db.insert(Table_NotePad, null, contentValues);

        if (result != -1) {
            return true;
        } else {
            return false;
        }
    }

    public Cursor getAllDataNotePad() {

        SQLiteDatabase db = this.getWritableDatabase();
        // Notes come back in alphabetical order by title.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Table_NotePad+" ORDER BY Title ASC",null);
        return cursor;

    }

    public Integer deleteDataNotePad(String Id) {

        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(Table_NotePad, "ID=?", new String[]{Id});
    }

    public int updateDataNotePad(String id, String title,String details) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_11,id);
        contentValues.put(COL_12,title);
        contentValues.put(COL_13,details);

        return db.update(Table_NotePad, contentValues, "ID = ?",new String[] {id });
    }


    //Database Methods Table AutoSMS

    public boolean insertDataAutoSMS( String Number, String Text,String Date, String Time,String Name) {

        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_15, Number);
        contentValues.put(COL_16, Text);
        contentValues.put(COL_17,Date);
        contentValues.put(COL_18, Time);
        contentValues.put(COL_19, Name);
        // Date and Time are stored as given; the DATE and DATETIME declared types do not make
        // SQLite check their format.
        long result = db.insert(Table_AutoSMS, null, contentValues);

        if (result != -1) {
            return true;
        } else {
            return false;
        }
    }

    public Cursor getAllDataAutoSMS() {

        SQLiteDatabase db = this.getWritableDatabase();
        // This row order becomes the on-screen order, since the fragment adds rows as the cursor
        // yields them.
        Cursor cursor = db.rawQuery("SELECT * FROM " + Table_AutoSMS+" ORDER BY Date,Time ASC",null);
        return cursor;

    }

    public Integer deleteDataAutoSMS(String Id) {

        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(Table_AutoSMS, "ID=?", new String[]{Id});
    }

    public int updateDataAutoSMS(String id, String number,String text,String date,String time,String name) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues contentValues = new ContentValues();
        contentValues.put(COL_14,id);
        contentValues.put(COL_15,number);
        contentValues.put(COL_16,text);
        contentValues.put(COL_17,date);
        contentValues.put(COL_18,time);
        contentValues.put(COL_19,name);

        // Returns the number of rows changed; 0 means no AutoSMS row has that id.
        return db.update(Table_AutoSMS, contentValues, "ID = ?",new String[] {id });
    }

}
