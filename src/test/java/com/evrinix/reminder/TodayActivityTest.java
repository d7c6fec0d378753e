/*
 * Tests the today section. A TabHost holds a "Today Activity" pane, which lists entries dated
 * today, and an "All Day" pane, which lists every entry; both are fed from the same rows. Entries
 * are added through the fab dialog with its time and date pickers, edited by tapping, deleted by
 * swiping and filtered by the toolbar search. Each step is checked in the stored rows and in both
 * panes. saved reads the stored rows in the helper's date-then-time order.
 */
package com.evrinix.reminder;

import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;

public class TodayActivityTest extends AppTest {

    static RecyclerView todayList(MainActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    static RecyclerView allDayList(MainActivity activity) {
        return activity.findViewById(R.id.recyclerViewOtherDay);
    }

    /** Every Info row as title|details|date|time, by date and time. */
    List<String> saved() {
        List<String> rows = new ArrayList<>();
        // Columns 1 to 4 are title, details, date and time.
        Cursor cursor = db().getAllData();
        while (cursor.moveToNext())
            rows.add(cursor.getString(1) + "|" + cursor.getString(2) + "|" + cursor.getString(3) + "|" + cursor.getString(4));
        cursor.close();
        return rows;
    }

    @Test
    public void addFromTheFabSavesTheRowAndShowsItInItsTabs() {
        db().insertData("OLD", "long ago", "2000-01-01", "10:00");
        MainActivity activity = start("0");
        // The day label shows today's weekday in upper case.
        assertEquals(weekday().toUpperCase(),
                ((TextView) activity.findViewById(R.id.textViewDay)).getText().toString());
        TabHost host = activity.findViewById(R.id.tabHost);
        assertEquals("Today Activity", host.getCurrentTabTag());
        // A row dated 2000 doesn't show in today's pane, so the pane starts empty.
        assertEquals(Arrays.asList(), rows(todayList(activity), R.id.textViewTodayTitle));

        activity.findViewById(R.id.fab).performClick();
        idle();
        Dialog add = latestDialog();
        assertEquals("Add Your Activity", dialogTitle(add));
        fill(add, "gym class", "bring shoes");
        setTime(add, 7, 5);
        click(add, "Set Date");
        DatePickerDialog date = (DatePickerDialog) latestDialog();
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, as DatePickerDialog expects. Picking today puts the new
        // row in today's pane.
        date.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DATE));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The Add click goes to the held dialog reference, so the picker dialogs shown since don't
        // interfere.
        click(add, "Add");

        // 2000-01-01 sorts before today, and the time 7:05 is stored as "07:05".
        assertEquals(Arrays.asList("OLD|long ago|2000-01-01|10:00", "GYM CLASS|bring shoes|" + today() + "|07:05"), saved());
        assertEquals(Arrays.asList("GYM CLASS"), rows(todayList(activity), R.id.textViewTodayTitle));
        // layOut also gives rows to the All Day pane, which its tab hides.
        assertEquals(Arrays.asList("OLD", "GYM CLASS"), rows(allDayList(activity), R.id.textViewTodayTitle));
        host = activity.findViewById(R.id.tabHost);
        host.setCurrentTab(1);
        assertEquals("All Day", host.getCurrentTabTag());
    }

    @Test
    public void tappingARowInEitherTabEditsThatRow() {
        db().insertData("GYM", "shoes", today(), "07:00");
        db().insertData("OLD", "long ago", "2000-01-01", "10:00");
        MainActivity activity = start("0");

        // Editing from today's pane keeps two rows, and the edited row keeps today's date.
        tapRow(todayList(activity), 0);
        Dialog edit = latestDialog();
        assertEquals("Edit Your Activity", dialogTitle(edit));
        assertEquals(Arrays.asList("GYM", "shoes"), boxes(edit));
        fill(edit, "swim", "towel");
        click(edit, "Add");
        assertEquals(2, saved().size());
        assertTrue(saved().get(1).startsWith("SWIM|towel|" + today()));

        TabHost host = activity.findViewById(R.id.tabHost);
        host.setCurrentTab(1);
        tapRow(allDayList(activity), 0);
        edit = latestDialog();
        assertEquals(Arrays.asList("OLD", "long ago"), boxes(edit));
        fill(edit, "older", "longer ago");
        click(edit, "Add");
        List<String> rows = saved();
        assertEquals(2, rows.size());
        // The test accepts OLDER in either position because it doesn't check the edited row's
        // date.
        assertTrue(rows.toString(), rows.get(0).startsWith("OLDER|longer ago|") || rows.get(1).startsWith("OLDER|longer ago|"));
        // After the edit the All Day tab stays selected.
        assertEquals(1, ((TabHost) activity.findViewById(R.id.tabHost)).getCurrentTab());
    }

    @Test
    public void swipingARowAsksThenYesDeletesAndNoKeepsIt() throws Exception {
        db().insertData("GYM", "shoes", today(), "07:00");
        db().insertData("WORK", "desk", today(), "09:00");
        MainActivity activity = start("0");

        // Row 0 is GYM. After No, both rows stay stored and listed.
        swipeRow(todayList(activity), 0);
        Dialog ask = latestDialog();
        assertEquals("Do You Want To Delete The Item ?", shadowTitle(ask));
        click(ask, "No");
        assertEquals(2, saved().size());
        assertEquals(Arrays.asList("GYM", "WORK"), rows(todayList(activity), R.id.textViewTodayTitle));

        // In All Day both rows are dated today and sort by time, so position 1 is WORK. Deleting
        // it there also removes it from today's pane.
        swipeRow(allDayList(activity), 1);
        click(latestDialog(), "Yes");
        assertEquals(Arrays.asList("GYM|shoes|" + today() + "|07:00"), saved());
        assertEquals(Arrays.asList("GYM"), rows(todayList(activity), R.id.textViewTodayTitle));
    }

    @Test
    public void noOnAnAllDayRowWithNothingTodayKeepsIt() throws Exception {
        // Today's pane has no rows here, yet No on an All Day swipe must still keep the row and
        // list it.
        db().insertData("OLD", "long ago", "2000-01-01", "10:00");
        MainActivity activity = start("0");
        swipeRow(allDayList(activity), 0);
        click(latestDialog(), "No");
        assertEquals(1, saved().size());
        assertEquals(Arrays.asList("OLD"), rows(allDayList(activity), R.id.textViewTodayTitle));
    }

    @Test
    public void swipeAfterASearchDeletesTheRowShown() throws Exception {
        db().insertData("GYM", "shoes", today(), "07:00");
        db().insertData("WORK", "desk", today(), "09:00");
        MainActivity activity = start("0");
        // "work" matches WORK despite the case. After the filter, position 0 is WORK, and Yes
        // deletes WORK rather than GYM.
        search(activity, "work");
        idleUntil(() -> todayList(activity).getAdapter().getItemCount() == 1);

        swipeRow(todayList(activity), 0);
        click(latestDialog(), "Yes");
        assertEquals(Arrays.asList("GYM|shoes|" + today() + "|07:00"), saved());
    }

    @Test
    public void searchWithACapitalFiltersBothPanesByTitle() throws Exception {
        db().insertData("GYM", "shoes", today(), "07:00");
        db().insertData("WORK", "desk", today(), "09:00");
        db().insertData("GYM", "old", "2000-01-01", "07:00");
        MainActivity activity = start("0");
        // "Gym" filters both panes by title. All Day is checked by details: "old" (2000) comes
        // before "shoes" (today), while WORK is left out.
        search(activity, "Gym");
        idleUntil(() -> todayList(activity).getAdapter().getItemCount() == 1
                && allDayList(activity).getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("GYM"), rows(todayList(activity), R.id.textViewTodayTitle));
        assertEquals(Arrays.asList("old", "shoes"), rows(allDayList(activity), R.id.textViewTodayDetails));
    }

    /**
     * Reads the title of an AlertDialog from its Robolectric shadow rather than from the
     * alertTitle view; a dialog of any other kind fails the cast.
     */
    static String shadowTitle(Dialog dialog) {
        return org.robolectric.Shadows.shadowOf((android.app.AlertDialog) dialog).getTitle().toString();
    }
}
