/*
 * Shows the AutoSMS table as a swipe-to-delete list. onCreateView opens DataBaseHelper, sets up
 * the static RecyclerView and attaches the swipe callback, then calls Listview. Listview reads
 * every row into arrayList, puts an AutoSmsBaseAdapter on the view and runs NotifyService's
 * receiver. Confirming a swipe deletes the row from the database and calls Listview again, so the
 * list is rebuilt from storage rather than patched.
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

import java.util.ArrayList;

public class AutoSms_Activity_fragment extends Fragment {

    DataBaseHelper myDb;
    ArrayList<AutoSMSId> arrayList = new ArrayList<>();
    public static String ID;
    public static String Name;
    public static String Number;
    public static String Text;
    /**
     * Static so other classes can reach the current adapter and list; each Listview call replaces
     * the adapter.
     */
    public static AutoSmsBaseAdapter autoSmsBaseAdapter;
    public static RecyclerView recyclerView;

    public AutoSms_Activity_fragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_auto_sms__activity_fragment, container, false);

        myDb=new DataBaseHelper(getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerViewAutoSMS);
        recyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(createHelperCallback());
        itemTouchHelper.attachToRecyclerView(recyclerView);

        Listview();

        return view;
    }

    public void Listview() {
        arrayList=new ArrayList<AutoSMSId>();
        // Clearing the adapter first means that when the cursor has no rows, the view is left with
        // no adapter and shows nothing.
        recyclerView.setAdapter(null);
        Cursor cursor = myDb.getAllDataAutoSMS();
        while (cursor.moveToNext()) {
            // Column indexes follow the AutoSMS create order: Id, Number, Text, Date, Time, Name.
            String id = cursor.getString(0);
            String number = cursor.getString(1);
            String text = cursor.getString(2);
            String date = cursor.getString(3);
            String time = cursor.getString(4);
            String name = cursor.getString(5);


            arrayList.add(new AutoSMSId(id,number,text,date,time,name));

            // A fresh adapter is built and set for each row read, so after the loop the view holds
            // the one made from the full list.
            autoSmsBaseAdapter=new AutoSmsBaseAdapter(getActivity(),arrayList);

            autoSmsBaseAdapter.notifyDataSetChanged();

            recyclerView.setAdapter(autoSmsBaseAdapter);

        }
        cursor.close();

        NotifyService notifyService=new NotifyService();
        // alarmId is set on this instance before onReceive is called directly and in-process, not
        // through a broadcast.
        notifyService.alarmId=2;
        Intent intent= new Intent(getActivity(),NotifyService.class);
        notifyService.onReceive(getActivity(), intent);
    }

    private ItemTouchHelper.Callback createHelperCallback() {

        // Drag flags of 0 turn off reordering, while swipe works in both directions.
        ItemTouchHelper.SimpleCallback ItemTouchHelperCallback = new ItemTouchHelper.SimpleCallback(0,ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }
            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int swipeDir) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle("Do You Want To Delete The Item ?");
                // The dialog can be closed only by a button, so one of the two handlers always
                // runs after a swipe.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The id comes from the adapter's shown list, which is the filtered one
                        // after a search.
                        myDb.deleteDataAutoSMS(autoSmsBaseAdapter.SmsArrayList.get(viewHolder.getAdapterPosition()).id);
                        arrayList.remove(viewHolder.getAdapterPosition());
                        // Reloads from the database so the list, the adapter and the NotifyService
                        // run all reflect the delete.
                        Listview();
                    }

                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Rebinding brings back the row that swiping moved off screen.
                        autoSmsBaseAdapter.notifyDataSetChanged();
                    }
                });
                builder.create();
                builder.show();
            }
        };
        return ItemTouchHelperCallback;

    }



}
