/*
 * Runs the notes section end to end. Rows are seeded in the database, the list is read from its
 * RecyclerView, and add, edit, search and swipe-delete go through the dialogs. Each step is
 * checked both in the stored rows and on screen; saved reads the stored rows as "title|details".
 */
package com.evrinix.reminder;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class NotesTest extends AppTest {

    static RecyclerView list(MainActivity activity) {
        return activity.findViewById(R.id.recyclerViewNotePad);
    }

    List<String> saved() {
        List<String> rows = new ArrayList<>();
        Cursor cursor = db().getAllDataNotePad();
        while (cursor.moveToNext()) rows.add(cursor.getString(1) + "|" + cursor.getString(2));
        cursor.close();
        return rows;
    }

    @Test
    public void notesListByTitleAddEditAndDelete() throws Exception {
        db().insertDataNotePad("SHOPPING", "milk");
        db().insertDataNotePad("BOOKS", "novel");
        MainActivity activity = start("2");
        // The list is ordered by title, so BOOKS comes before SHOPPING although it was inserted
        // second.
        assertEquals(Arrays.asList("BOOKS", "SHOPPING"), rows(list(activity), R.id.textViewNoteTitle));

        activity.findViewById(R.id.fab).performClick();
        idle();
        Dialog add = latestDialog();
        assertEquals("Add Your Note", dialogTitle(add));
        fill(add, "car", "oil");
        click(add, "Add");
        // The title is stored in upper case and the details as typed: "car" and "oil" become
        // CAR|oil.
        assertEquals(Arrays.asList("BOOKS|novel", "CAR|oil", "SHOPPING|milk"), saved());
        assertEquals(Arrays.asList("BOOKS", "CAR", "SHOPPING"), rows(list(activity), R.id.textViewNoteTitle));
        search(activity, "Sho");
        // The filter reaches the list from another thread, so the test waits for the row count.
        // "Sho" matches SHOPPING despite the case.
        idleUntil(() -> list(activity).getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("SHOPPING"), rows(list(activity), R.id.textViewNoteTitle));
        search(activity, "");
        // Clearing the search brings back all three rows before row positions are used again.
        idleUntil(() -> list(activity).getAdapter().getItemCount() == 3);

        // Position 1 is CAR in title order. The edit dialog saves with its "Add" button and
        // replaces the row instead of adding one.
        tapRow(list(activity), 1);
        Dialog edit = latestDialog();
        assertEquals("Edit Your Note", dialogTitle(edit));
        assertEquals(Arrays.asList("CAR", "oil"), boxes(edit));
        fill(edit, "bike", "chain");
        click(edit, "Add");
        assertEquals(Arrays.asList("BIKE|chain", "BOOKS|novel", "SHOPPING|milk"), saved());

        // Position 2 is SHOPPING. No keeps it and Yes deletes it.
        swipeRow(list(activity), 2);
        click(latestDialog(), "No");
        assertEquals(3, saved().size());
        swipeRow(list(activity), 2);
        click(latestDialog(), "Yes");
        assertEquals(Arrays.asList("BIKE|chain", "BOOKS|novel"), saved());
        assertEquals(Arrays.asList("BIKE", "BOOKS"), rows(list(activity), R.id.textViewNoteTitle));

        search(activity, "boo");
        idleUntil(() -> list(activity).getAdapter().getItemCount() == 1);
        // Position 0 of the filtered list is BOOKS, and the delete removes BOOKS, not BIKE, which
        // was row 0 before the filter.
        swipeRow(list(activity), 0);
        click(latestDialog(), "Yes");
        assertEquals(Arrays.asList("BIKE|chain"), saved());
    }
}
