/*
 * Shows reminders in two tabs, one with the rows whose date is today and one with every row, each
 * loaded from DataBaseHelper into its own RecyclerView and adapter. onCreateView builds the views,
 * tabs and swipe handlers, then calls the two loaders, which must come after the recyclers exist
 * because they set adapters on them. A left or right swipe asks for confirmation: on Yes the row's
 * id is deleted and both tabs reload, and on No both adapters redraw to bring the swiped row back.
 * The chosen tab index, recyclers and adapters are static, so every instance shares them and they
 * outlast re-creation.
 */
package com.evrinix.reminder;

import android.annotation.SuppressLint;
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
import android.widget.TabHost;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

@SuppressWarnings("ResourceType")
public class Today_Activity_fragment extends Fragment {

    /**
     * The rows as loaded. While a search filters a pane, adapter positions index the adapter's
     * filtered list, so the swipe handlers take the id to delete from the list the adapter shows.
     */
    public  ArrayList<TodayID>   arrayListToday;
    /**
     * Rows for the "All Day" tab, rebuilt from scratch by each setListViewOtherDay call.
     */
    public  ArrayList<TodayID>   arrayListOtherDay;
    /**
     * Each loader makes a new helper and closes it; the swipe handlers call deleteData on the last
     * one made.
     */
    static  DataBaseHelper       myDb;
    public static TabHost          host;
    /**
     * Tab to select: 0 for "Today Activity", 1 for "All Day". Being static, it carries the last
     * chosen tab into the next onCreateView, even that of a new fragment.
     */
    public static int hostID;
    public static String ID;

    /**
     * Static, so each onCreateView replaces the views from earlier ones, and the loaders and swipe
     * handlers work on the latest.
     */
    public static RecyclerView recyclerViewToday;
    public static RecyclerView recyclerViewOtherday;
    /**
     * Set only inside the loaders' row loops, so after a load with no rows each keeps whatever
     * adapter it held before, or null.
     */
    public static TodayBaseAdapter     todayBaseAdapter;
    public static OtherdayBaseAdapter  otherdayBaseAdapter;

    /**
     * Today's parts as set by setListViewToday, with MMonth counted from 1.
     */
    static int YYear,MMonth,DDay;
    static String Titel,Details;

    /**
     * Quoted date handed to getAllData; null until the first today load.
     */
    String Date;
    TextView textViewDay;

    public  Today_Activity_fragment() {
        arrayListToday   = new ArrayList<>();
        arrayListOtherDay= new ArrayList<>();
        Date             = null;
    }

    /**
     * Stores the tab index before the view exists, so onCreateView opens on that tab.
     */
    @SuppressLint("ValidFragment")
    public Today_Activity_fragment(int hostID) {
        this();
        Today_Activity_fragment.hostID = hostID;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_today__activity_fragment, container, false);

        recyclerViewToday    = (RecyclerView)rootView.findViewById(R.id.recyclerView);
        recyclerViewOtherday = (RecyclerView)rootView.findViewById(R.id.recyclerViewOtherDay);

        // Fixed size lets RecyclerView skip re-measuring itself when the adapter's contents
        // change.
        recyclerViewToday.setHasFixedSize(true);
        recyclerViewOtherday.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerViewToday.setLayoutManager(linearLayoutManager);

        LinearLayoutManager linearLayoutManagerOtherday = new LinearLayoutManager(getActivity());
        recyclerViewOtherday.setLayoutManager(linearLayoutManagerOtherday);

        textViewDay = (TextView)rootView.findViewById(R.id.textViewDay);

        Calendar calendar = Calendar.getInstance();
        int year  = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day   = calendar.get(Calendar.DATE);

        Date d  = new Date(year,month,day-1);
        // The weekday name of d, spelled out by "EEEE" in the default locale and upper-cased,
        // becomes the header text.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("EEEE");
        String dayName                    = simpleDateformat.format(d).toUpperCase();

        textViewDay.setText(dayName);

        //TabHost Code..............
        host    = (TabHost) rootView.findViewById(R.id.tabHost);

        // setup() must come before addTab on a TabHost that is found by id rather than hosted by a
        // TabActivity.
        host.setup();

        TabHost.TabSpec spec = host.newTabSpec("Today Activity");
        spec.setContent(R.id.tabToday);
        spec.setIndicator("Today Activity");
        host.addTab(spec);

        //Tab 2
        spec = host.newTabSpec("All Day");
        spec.setContent(R.id.tabOtherDay);
        spec.setIndicator("All Day");
        host.addTab(spec);

        // Keeps hostID in step with the tab the user picks; the tags compared here must match
        // those given to newTabSpec.
        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                if(tabId.equals("Today Activity")) {
                    Today_Activity_fragment.hostID = 0;
                } else if(tabId.equals("All Day")) {
                    Today_Activity_fragment.hostID = 1;
                }
            }
        });

        // The listener is already set, so selecting the stored tab writes the same value back into
        // hostID.
        host.setCurrentTab(hostID);

        new ItemTouchHelper (createHelperCallbackToday()).attachToRecyclerView(recyclerViewToday);
        new ItemTouchHelper (createHelperCallbackOtherDay()).attachToRecyclerView(recyclerViewOtherday);

        // The loaders run last because they need the recyclers and layout managers in place.
        setListViewToday();
        setListViewOtherDay();

        return rootView;

    }

    /**
     * Loads the rows dated today, wrapping the first five columns of each cursor row, read as
     * strings, in a TodayID.
     */
    public void setListViewToday() {
        arrayListToday = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();

        YYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH starts at 0, so 1 is added: month index 2 becomes 3 and is then padded to
        // "03", just as a day of 5 becomes "05".
        MMonth = calendar.get(Calendar.MONTH)+1;
        DDay = calendar.get(Calendar.DATE);

        // Today's date as a quoted 'yyyy-MM-dd' value for the query
        Date = "'"+String.valueOf(YYear)+"-"+(MMonth<10?"0"+String.valueOf(MMonth):String.valueOf(MMonth))+"-"+(DDay<10?"0"+String.valueOf(DDay):String.valueOf(DDay))+"'" ;

        myDb = new DataBaseHelper(getActivity());
        Cursor data = myDb.getAllData(Date);
        // The old adapter is dropped first, so an empty cursor leaves the list showing nothing.
        recyclerViewToday.setAdapter(null);
        while (data.moveToNext())
        {
            String  column0 = data.getString(0);
            String  column1 = data.getString(1);
            String  column2 = data.getString(2);
            String  column3 = data.getString(3);
            String  column4 = data.getString(4);
            arrayListToday.add(new TodayID(column0,column1,column2,column3,column4));
            // Every row makes a new adapter over the same list, so the one left after the loop
            // holds all rows.
            todayBaseAdapter = new TodayBaseAdapter(getActivity(),arrayListToday);
            todayBaseAdapter.notifyDataSetChanged();
            recyclerViewToday.setAdapter(todayBaseAdapter);
        }
        data.close();
        myDb.close();

        // Calls onReceive directly on a fresh NotifyService after every reload, with alarmId set
        // to 1 first and this fragment's activity as the context.
        NotifyService alarm = new NotifyService();
        alarm.alarmId = 1;
        Intent intent = new Intent(getActivity(),NotifyService.class);
        alarm.onReceive(getActivity(),intent);

    }
    private ItemTouchHelper.Callback createHelperCallbackToday() {
        // No drag flags and swipes in both horizontal directions; onMove returning false keeps
        // rows from being reordered.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT){
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle("Do You Want To Delete The Item ?");
                // Not cancelable, so the user must answer; the swiped row, which ItemTouchHelper
                // has moved out of view, is then either deleted or redrawn.
                builder.setCancelable(false);
                // Yes-Code
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // The position is read when Yes is clicked and the id comes from the
                        // adapter's shown list; both tabs then reload, because the deleted row may
                        // be shown in either.
                        myDb.deleteData(todayBaseAdapter.TodayArrayList.get(viewHolder.getAdapterPosition()).id);
                        // The reload that follows rebuilds arrayListToday, so this removal only
                        // matters until it runs.
                        arrayListToday.remove(viewHolder.getAdapterPosition());
                        setListViewToday();
                        setListViewOtherDay();
                    }
                });

                // No-Code
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // notifyDataSetChanged rebinds every row, which puts the swiped row back
                        // in place.
                        todayBaseAdapter.notifyDataSetChanged();
                        otherdayBaseAdapter.notifyDataSetChanged();
                    }
                });

                //Create Dialog Box
                builder.create();
                //Show Dialog Box
                builder.show();
            }
        };
        return simpleCallback;
    }
    /**
     * Loads every row that getAllData() returns when given no date, the same way as
     * setListViewToday, for the "All Day" tab.
     */
    public void setListViewOtherDay() {
        arrayListOtherDay = new ArrayList<>();
        recyclerViewOtherday.setAdapter(null);
        myDb = new DataBaseHelper(getActivity());
        Cursor data = myDb.getAllData();
        while (data.moveToNext())
        {
            String  column0 = data.getString(0);
            String  column1 = data.getString(1);
            String  column2 = data.getString(2);
            String  column3 = data.getString(3);
            String  column4 = data.getString(4);
            arrayListOtherDay.add(new TodayID(column0,column1,column2,column3,column4));
            // As in the today loader, the adapter made for the last row holds the full list.
            otherdayBaseAdapter = new OtherdayBaseAdapter(getActivity(),arrayListOtherDay);
            otherdayBaseAdapter.notifyDataSetChanged();
            recyclerViewOtherday.setAdapter(otherdayBaseAdapter);
        }
        data.close();
        myDb.close();

        // The same direct NotifyService call as after the today load.
        NotifyService alarm = new NotifyService();
        alarm.alarmId = 1;
        Intent intent = new Intent(getActivity(),NotifyService.class);
        alarm.onReceive(getActivity(),intent);

    }
    private ItemTouchHelper.Callback createHelperCallbackOtherDay() {
        // The same swipe setup as the Today list: both horizontal directions, no dragging.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT){
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int i) {


                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle("Do You Want To Delete The Item ?");
                // Stays open until answered, as in the Today handler.
                builder.setCancelable(false);
                // Yes-Code
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        // This lookup uses the "All Day" adapter's shown list, because the swiped
                        // view belongs to it.
                        myDb.deleteData(otherdayBaseAdapter.OtherArrayList.get(viewHolder.getAdapterPosition()).id);
                        // Both lists are rebuilt by the reloads below, so this removal only
                        // matters until they run.
                        arrayListOtherDay.remove(viewHolder.getAdapterPosition());
                        setListViewToday();
                        setListViewOtherDay();
                    }
                });

                // No-Code
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With no rows dated today, no Today adapter was ever made.
                        if (todayBaseAdapter != null) todayBaseAdapter.notifyDataSetChanged();
                        // Redraws the All Day list so the swiped row comes back.
                        otherdayBaseAdapter.notifyDataSetChanged();
                    }
                });

                //Create Dialog Box
                builder.create();
                //Show Dialog Box
                builder.show();
            }
        };
        return simpleCallback;
    }


}
