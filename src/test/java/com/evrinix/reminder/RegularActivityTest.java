/*
 * Tests the weekly section. Entries are stored per day under upper-case English day names, and a
 * spinner picks the day whose entries the list shows, ordered by time. The fab, row taps and
 * swipes add, edit and delete entries, and each step is checked against the rows stored for that
 * day. DAYS follows the spinner's order from Saturday, so an index in DAYS is a spinner position.
 */
package com.evrinix.reminder;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class RegularActivityTest extends AppTest {

    static final List<String> DAYS = Arrays.asList(
            "Saturday", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday");

    static String otherWeekday() {
        // Returns the next day and wraps at the end: Friday is index 6, and (6 + 1) % 7 = 0 gives
        // Saturday. This gives a day whose rows must not appear under today.
        return DAYS.get((DAYS.indexOf(weekday()) + 1) % 7);
    }

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerViewRegular);
    }

    /** The rows of one day as title|details|time, by time. */
    List<String> saved(String day) {
        List<String> rows = new ArrayList<>();
        // Days are stored in upper case, so the spinner's name is upper-cased for the query.
        // Column 4 holds the time.
        Cursor cursor = db().getAllDataWeekDay(day.toUpperCase());
        while (cursor.moveToNext())
            rows.add(cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(4));
        cursor.close();
        return rows;
    }

    @Test
    public void spinnerListsTheChosenDayAndTheFabAddsForIt() throws Exception {
        db().insertDataWeekDay("WORK", "desk", weekday().toUpperCase(), "09:00");
        db().insertDataWeekDay("GYM", "shoes", weekday().toUpperCase(), "07:00");
        db().insertDataWeekDay("SWIM", "towel", otherWeekday().toUpperCase(), "08:00");
        MainActivity activity = start("1");
        Spinner spinner = activity.findViewById(R.id.spinner);
        assertEquals(weekday(), spinner.getSelectedItem());
        // The spinner opens on today's weekday, and GYM at 07:00 lists before WORK at 09:00
        // although it was inserted later.
        assertEquals(Arrays.asList("GYM", "WORK"), rows(list(activity), R.id.textViewRegularTitle));

        spinner.setSelection(DAYS.indexOf(otherWeekday()));
        idle();
        assertEquals(Arrays.asList("SWIM"), rows(list(activity), R.id.textViewRegularTitle));

        activity.findViewById(R.id.fab).performClick();
        idle();
        Dialog add = latestDialog();
        assertEquals("Add Your Regular Activity", dialogTitle(add));
        // The add dialog preselects the day the spinner shows, not today.
        assertEquals(otherWeekday(), views(add.getWindow().getDecorView(), Spinner.class).get(0).getSelectedItem());
        fill(add, "yoga", "mat");
        // Hour 6 and minute 30 are saved as "06:30", which sorts before SWIM at 08:00.
        setTime(add, 6, 30);
        click(add, "Add");

        assertEquals(Arrays.asList("YOGA|mat|06:30", "SWIM|towel|08:00"), saved(otherWeekday()));
        // After the save the spinner is looked up again; it still shows the day that was added to
        // rather than today.
        spinner = activity.findViewById(R.id.spinner);
        assertEquals(otherWeekday(), spinner.getSelectedItem());
        assertEquals(Arrays.asList("YOGA", "SWIM"), rows(list(activity), R.id.textViewRegularTitle));

        search(activity, "Yo");
        idleUntil(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("YOGA"), rows(list(activity), R.id.textViewRegularTitle));
    }

    @Test
    public void tappingEditsAndSwipingDeletesARow() throws Exception {
        db().insertDataWeekDay("GYM", "shoes", weekday().toUpperCase(), "07:00");
        db().insertDataWeekDay("WORK", "desk", weekday().toUpperCase(), "09:00");
        MainActivity activity = start("1");

        // Row 1 is WORK by time. The edit keeps the count at two, and the test searches the joined
        // rows because the time column isn't checked.
        tapRow(list(activity), 1);
        Dialog edit = latestDialog();
        assertEquals("Edit Your Regular Activity", dialogTitle(edit));
        assertEquals(Arrays.asList("WORK", "desk"), boxes(edit));
        fill(edit, "office", "laptop");
        click(edit, "Add");
        assertEquals(2, saved(weekday()).size());
        assertTrue(saved(weekday()).toString(), saved(weekday()).toString().contains("OFFICE|laptop|"));

        swipeRow(list(activity), 0);
        // The delete prompt is an AlertDialog, so its title is read through the shadow helper.
        assertEquals("Do You Want To Delete The Item ?", TodayActivityTest.shadowTitle(latestDialog()));
        click(latestDialog(), "No");
        assertEquals(2, saved(weekday()).size());
        swipeRow(list(activity), 0);
        click(latestDialog(), "Yes");
        assertEquals(1, saved(weekday()).size());
        // The adapter's count drops to one without a restart.
        assertEquals(1, list(activity).getAdapter().getItemCount());
    }
}
