/*
 * Shows the weekday activities for one day chosen in a spinner, loading them from DataBaseHelper
 * into a RegularActivityBaseAdapter. A left or right swipe deletes a row after a confirmation
 * dialog. onCreateView fills the spinner and picks its first day: today's weekday name when
 * WeekDayFT is true, otherwise the stored SelectedId. It then attaches the swipe helper and loads
 * the list. Each load in RegularListview queries the current daystring, replaces the adapter and
 * then calls NotifyService.onReceive directly with alarmId 3. The adapter, the RecyclerView and
 * the selection are public statics, so other code can reach them.
 */
package com.evrinix.reminder;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Regular_Activity_fragment extends Fragment {

    /**
     * Replaced on every load that returns rows, so it always refers to the adapter most recently
     * set on recyclerView.
     */
    public static RegularActivityBaseAdapter regularActivityBaseAdapter;
    public static RecyclerView recyclerView;
    public static String ID;
    DataBaseHelper mydb;
    static String Titel ,Details;
    /**
     * When false, the next onCreateView restores SelectedId instead of today's day, and then sets
     * this back to true.
     */
    public static boolean WeekDayFT = true ;
    ArrayList<RegularID> arrayList = new ArrayList<>();
    Spinner spinner;
    /**
     * The spinner's item id; for an ArrayAdapter this equals the position, so 0 is Saturday
     * through 6 for Friday.
     */
    public static long SelectedId;
    /**
     * The day whose rows are loaded: lowercase when it comes from the calendar, "Monday"-style
     * when it comes from the spinner. It is uppercased at query time, so both forms give "MONDAY".
     */
    String daystring ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_regular__activity_fragment, container, false);
        mydb = new DataBaseHelper(getActivity());
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerViewRegular);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        spinner = (Spinner) v.findViewById(R.id.spinner);
        ArrayList<String> WeekDayList =new ArrayList<>();
        // This order fixes the positions used below: Saturday 0, Sunday 1, and so on to Friday 6.
        WeekDayList.add("Saturday");
        WeekDayList.add("Sunday");
        WeekDayList.add("Monday");
        WeekDayList.add("Tuesday");
        WeekDayList.add("Wednesday");
        WeekDayList.add("Thursday");
        WeekDayList.add("Friday");

        ArrayAdapter AAdapter = new ArrayAdapter(getActivity(),R.layout.spinner_view, WeekDayList);
        spinner.setAdapter(AAdapter);


            Calendar cal = Calendar.getInstance();

            int yearw = cal.get(Calendar.YEAR);
            int monthw= cal.get(Calendar.MONTH);
            int dayw = cal.get(Calendar.DAY_OF_MONTH)-1;
            SimpleDateFormat formatter = new SimpleDateFormat("EEEE", Locale.ENGLISH);
            // Locale.ENGLISH keeps the name comparable with the English literals below on any
            // device language.
            daystring =formatter.format(new Date(yearw,monthw,dayw)).toLowerCase();
            if (WeekDayFT)
            {
                // Maps today's name to its list position, for example "monday" to 2.
                if (daystring.equals("saturday"))
                    spinner.setSelection(0);
                else if (daystring.equals("sunday"))
                    spinner.setSelection(1);
                else if (daystring.equals("monday"))
                    spinner.setSelection(2);
                else if (daystring.equals("tuesday"))
                    spinner.setSelection(3);
                else if (daystring.equals("wednesday"))
                    spinner.setSelection(4);
                else if (daystring.equals("thursday"))
                    spinner.setSelection(5);
                else if (daystring.equals("friday"))
                    spinner.setSelection(6);

            }
            else
            {

                // Values 0 to 6 select the same position; any other value leaves the selection
                // untouched.
                if (SelectedId==0)
                    spinner.setSelection(0);
                else if (SelectedId==1)
                    spinner.setSelection(1);
                else if (SelectedId==2)
                    spinner.setSelection(2);
                else if (SelectedId==3)
                    spinner.setSelection(3);
                else if (SelectedId==4)
                    spinner.setSelection(4);
                else if (SelectedId==5)
                    spinner.setSelection(5);
                else if (SelectedId==6)
                    spinner.setSelection(6);

                WeekDayFT=true;
            }


        // Android also calls onItemSelected for the initial selection, so the list is loaded here
        // as well as at the end of onCreateView.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                try {
                    // Kept in a static so a later onCreateView with WeekDayFT false can restore
                    // this day.
                    SelectedId =spinner.getSelectedItemId();

                    // The selected item is the day's string from WeekDayList, for example
                    // "Monday".
                    daystring=String.valueOf(spinner.getSelectedItem());
                    arrayList.clear();
                    RegularListview();
                }
                catch (Exception e)
                {
                    // On any exception the list is reloaded with whatever daystring currently
                    // holds.
                    RegularListview();
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

                try {
                    RegularListview();

                }
                catch (Exception e)
                {
                    RegularListview();
                }
            }
        });
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(createHelperCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);
        // First load, using the day name taken from the calendar above.
        RegularListview();
        return v;
    }
    public void RegularListview(){
            // A fresh list each load; the adapters built below hold a reference to this one.
            arrayList = new ArrayList<>();
            // The old adapter is removed first, and it is set again only when a row arrives, so a
            // day with zero rows leaves the view empty.
            recyclerView.setAdapter(null);

            // Columns read: 0 is the id, 1 the title, 2 the details and 4 the time; column 3 is
            // not read.
            Cursor cursor = mydb.getAllDataWeekDay(daystring.toUpperCase());

            while (cursor.moveToNext()) {

                String id = cursor.getString(0);
                String title = cursor.getString(1);
                String detail = cursor.getString(2);
                String time = cursor.getString(4);
                arrayList.add(new RegularID(id,title,detail,time));

                // A new adapter over the same growing list is built and set for each row, so the
                // one set after the last row is the one that stays.
                regularActivityBaseAdapter = new RegularActivityBaseAdapter(getActivity(),arrayList);
                regularActivityBaseAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(regularActivityBaseAdapter);
            }
            cursor.close();

        // onReceive runs synchronously on this thread with a plain Intent aimed at NotifyService,
        // after alarmId is set to 3.
        NotifyService not = new NotifyService();
        not.alarmId=3;
        Intent in  = new Intent(getActivity(),NotifyService.class);
        not.onReceive(getActivity(),in);

    }

    private ItemTouchHelper.Callback createHelperCallback() {
        // No drag directions (0), and swipes are accepted both left and right.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT) {

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // Returning false rejects every drag-to-reorder move.
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Do You Want To Delete The Item ?");
                // Not cancelable, so the dialog closes only through Yes or No.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The position is read when Yes is pressed, and the id comes from the
                        // adapter's shown list at that position.
                        int currentPosition = viewHolder.getAdapterPosition();
                        mydb.deleteDataWeekDay(regularActivityBaseAdapter.RegularArrayList.get(currentPosition).id);
                        arrayList.remove(currentPosition);
                        // The reload rebuilds the list from the database, so the row is gone after
                        // its database delete.
                        RegularListview();

                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // Redrawing brings the swiped-away row back into view when deletion is
                        // declined.
                        regularActivityBaseAdapter.notifyDataSetChanged();

                    }
                });
                builder.create();
                builder.show();
            }
        };
        return simpleCallback;


    }
}
