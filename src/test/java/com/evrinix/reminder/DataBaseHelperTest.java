/*
 * Checks the database helper's queries by inserting rows and reading them back through cursors,
 * comparing order and filtering, and checks update and delete by the counts they return. The exact
 * list assertions hold only when each test starts with no rows.
 */
package com.evrinix.reminder;

import static org.junit.Assert.*;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class DataBaseHelperTest extends AppTest {

    /**
     * Reads one column of every remaining row as text and then closes the cursor, so a cursor
     * passed here can't be read again; a cursor with no rows gives an empty list.
     */
    static List<String> column(Cursor cursor, int index) {
        List<String> values = new ArrayList<>();
        while (cursor.moveToNext()) values.add(cursor.getString(index));
        cursor.close();
        return values;
    }

    @Test
    public void infoRowsMatchTheirDateAndSortByDateThenTime() {
        DataBaseHelper db = db();
        db.insertData("C", "", "2026-03-08", "09:00");
        db.insertData("B", "", "2026-03-07", "18:30");
        db.insertData("A", "", "2026-03-07", "08:05");
        assertEquals(Arrays.asList("A", "B", "C"), column(db.getAllData(), 1));
        assertEquals(Arrays.asList("A", "B"), column(db.getAllData("'2026-03-07'"), 1));
    }

    @Test
    public void weekDayRowsMatchTheirDayAndSortByTime() {
        DataBaseHelper db = db();
        db.insertDataWeekDay("LATE", "", "MONDAY", "21:00");
        db.insertDataWeekDay("EARLY", "", "MONDAY", "06:15");
        db.insertDataWeekDay("OTHER", "", "TUESDAY", "07:00");
        assertEquals(Arrays.asList("EARLY", "LATE"), column(db.getAllDataWeekDay("MONDAY"), 1));
    }

    @Test
    public void updateAndDeleteActOnTheGivenIdOnly() {
        DataBaseHelper db = db();
        db.insertData("A", "a", "2026-03-07", "08:00");
        db.insertData("B", "b", "2026-03-07", "09:00");
        assertEquals(1, db.updateData("2", "BB", "bb", "2026-03-07", "10:00"));
        assertEquals(0, db.updateData("9", "X", "x", "2026-03-07", "10:00"));
        assertEquals(Arrays.asList("A", "BB"), column(db.getAllData(), 1));
        assertEquals(Integer.valueOf(1), db.deleteData("1"));
        assertEquals(Integer.valueOf(0), db.deleteData("1"));
        assertEquals(Arrays.asList("2"), column(db.getAllData(), 0));

    }
}
