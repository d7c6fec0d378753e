/*
 * Shows the stored notes in a vertical RecyclerView and lets a swipe delete one. onCreateView
 * wires the list and a swipe helper, then NoteListview reads every note row from DataBaseHelper
 * into NotePadId objects and hands them to a NotePadBaseAdapter. A left or right swipe opens a
 * Yes/No dialog. Yes deletes the row from the database by its id and rebuilds the list from the
 * database, and No redraws the list so the swiped row comes back. The RecyclerView and adapter are
 * public static, so other classes reach the ones built last.
 */
package com.evrinix.reminder;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NotePad_Activity_fragment extends Fragment
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public static String ID;
    public static String Titel;
    public static String Details;
    public static RecyclerView recyclerView ;
    ArrayList<NotePadId> arrayList = new ArrayList<NotePadId>();
    public static NotePadBaseAdapter notePadBaseAdapter;
    DataBaseHelper myDb;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    { // Inflate the layout for this fragment
        View rootView =  inflater.inflate(R.layout.fragment_note_pad__activity_fragment, container, false);


        myDb = new DataBaseHelper(getActivity());
        recyclerView =(RecyclerView) rootView.findViewById(R.id.recyclerViewNotePad);
        recyclerView .setHasFixedSize(true);

        //using Linear
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView .setLayoutManager(linearLayoutManager);



        new ItemTouchHelper(createHelperCallback()).attachToRecyclerView(recyclerView);

        NoteListview();

        return rootView;
    }


    private void NoteListview()
    {
        // A fresh list on each load, so rows from an earlier load are not shown twice.
        arrayList = new ArrayList<NotePadId>();

        // Clear Previous Data
        recyclerView .setAdapter(null);

        Cursor res = myDb.getAllDataNotePad();

        // Columns are read by position: 0 id, 1 title, 2 details. The adapter is rebuilt and set
        // after each row, so with no rows the RecyclerView is left with no adapter.
        while (res.moveToNext())
        {
            String ID = res.getString(0);
            String titel = res.getString(1);
            String details = res.getString(2);

            arrayList.add(new NotePadId(ID, titel, details));
            notePadBaseAdapter = new NotePadBaseAdapter(getActivity(), arrayList);
            notePadBaseAdapter.notifyDataSetChanged();
            recyclerView .setAdapter(notePadBaseAdapter);
        }
        res.close();

    }


    private ItemTouchHelper.Callback createHelperCallback()
    {

        // Drag flags are 0 and swipe flags are LEFT|RIGHT, so rows can be swiped either way but
        // not dragged, which is why onMove just returns false.
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT | ItemTouchHelper.LEFT)
        {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
            {

                return false;
            }

            @Override
            public void onSwiped(final RecyclerView.ViewHolder viewHolder, int direction)
            {

                AlertDialog.Builder builder;
                builder = new AlertDialog.Builder(getActivity());

                builder.setTitle("Do You Want To Delete The Item ?");
                // Not cancelable, so the dialog closes only through Yes or No and the swiped row
                // is either deleted or restored.
                builder.setCancelable(false);
                builder.setPositiveButton("Yes", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Deletes by the id of the row at the swiped holder's current adapter
                        // position; this runs before the removal below, while that position still
                        // indexes the swiped row.
                        myDb.deleteDataNotePad(notePadBaseAdapter.NoteArrayList.get(viewHolder.getAdapterPosition()).id);

                        arrayList.remove(viewHolder.getAdapterPosition());

                        // Clear Data And ReLoad Again
                        NoteListview();
                    }
                });
                builder.setNegativeButton("No", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // The swipe has already moved the row out of view; notifying the adapter
                        // rebinds it so it reappears.
                        notePadBaseAdapter.notifyDataSetChanged();
                    }
                });
                builder.create();
                builder.show();
            }

        };

        return  simpleCallback;
    }
}
