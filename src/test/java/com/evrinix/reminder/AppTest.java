package com.evrinix.reminder;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers the tests share: a fresh start of the app, and a user's taps, swipes and typing. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** The app keeps its state in static fields; Robolectric keeps classes between tests. */
    @Before
    public void freshProcess() {
        MainActivity.ActivityName = 11;
        MainActivity.AddId = true;
        Today_Activity_fragment.hostID = 0;
        Today_Activity_fragment.todayBaseAdapter = null;
        Today_Activity_fragment.otherdayBaseAdapter = null;
        Regular_Activity_fragment.regularActivityBaseAdapter = null;
        Regular_Activity_fragment.WeekDayFT = true;
        Regular_Activity_fragment.SelectedId = 0;
        NotePad_Activity_fragment.notePadBaseAdapter = null;
    }

    DataBaseHelper db() {
        return new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Starts MainActivity as the launcher does, with the section extra when one is given. */
    MainActivity start(String activityId) {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.evrinix.reminder");
        if (activityId != null) intent.putExtra("ActivityId", activityId);
        return start(intent);
    }

    MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Waits for work on another thread (a list filter) to reach the main thread. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would. */
    static boolean drawerOpen(DrawerLayout drawer) {
        for (int frame = 0; frame < 2; frame++) {
            idle();
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    static String title(MainActivity activity) {
        return String.valueOf(((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
                found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        return found;
    }

    /** Today's weekday, spelled out as the app's weekday lists show it ("Thursday"). */
    static String weekday() {
        return new java.text.SimpleDateFormat("EEEE", java.util.Locale.ENGLISH).format(new java.util.Date());
    }

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
    }

    /** Types into the toolbar's search box, as the user does on a section's screen. */
    static void search(MainActivity activity, String query) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((android.widget.SearchView) toolbar.getMenu().findItem(R.id.menu_Search).getActionView())
                .setQuery(query, false);
    }

    /** Fills the Add/Edit dialog's Title and Details boxes. */
    static void fill(Dialog dialog, String title, String details) {
        List<android.widget.EditText> boxes = views(dialog.getWindow().getDecorView(), android.widget.EditText.class);
        boxes.get(0).setText(title);
        boxes.get(1).setText(details);
    }

    /** The dialog's "Set Time" button, then the time picker it opens. */
    static void setTime(Dialog dialog, int hour, int minute) {
        click(dialog, "Set Time");
        android.app.TimePickerDialog picker = (android.app.TimePickerDialog) latestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    static List<String> boxes(Dialog dialog) {
        List<String> texts = new ArrayList<>();
        for (android.widget.EditText box : views(dialog.getWindow().getDecorView(), android.widget.EditText.class))
            texts.add(box.getText().toString());
        return texts;
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String dialogTitle(Dialog dialog) {
        return String.valueOf(((TextView) dialog.findViewById(R.id.alertTitle)).getText());
    }

    static void click(Dialog dialog, String word) {
        for (Button button : views(dialog.getWindow().getDecorView(), Button.class))
            if (word.contentEquals(button.getText())) {
                button.performClick();
                idle();
                return;
            }
        throw new AssertionError("no button " + word);
    }

    static List<String> rows(RecyclerView list, int textViewId) {
        List<String> texts = new ArrayList<>();
        if (list.getAdapter() == null) return texts;
        layOut(list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++)
            texts.add(String.valueOf(((TextView) list.findViewHolderForAdapterPosition(i)
                    .itemView.findViewById(textViewId)).getText()));
        return texts;
    }

    /** Lays a list out in full, a pane that its tab hides included, so that each row has its view. */
    static void layOut(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
    }

    static void tapRow(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** A swipe as the list's ItemTouchHelper reports it. */
    static void swipeRow(RecyclerView list, int position) throws Exception {
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        layOut(list);
        ((ItemTouchHelper.Callback) callback.get(helper))
                .onSwiped(list.findViewHolderForAdapterPosition(position), ItemTouchHelper.LEFT);
        idle();
    }
}
