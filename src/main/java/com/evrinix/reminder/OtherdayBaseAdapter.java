/*
 * RecyclerView adapter that lists TodayID entries, showing title, details, date and time with the
 * today_view row layout, and filters them by title. It keeps the full list in mArrayList and the
 * list on screen in OtherArrayList; both start as the list passed in, and publishing a filter
 * result swaps only the shown one. A row tap stores that row's id, title and details in static
 * fields, sets MainActivity.AddId to false and clicks MainActivity.fab.
 */
package com.evrinix.reminder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class OtherdayBaseAdapter extends RecyclerView.Adapter<OtherdayBaseAdapter.View_Holder> implements Filterable
{

    /**
     * Static, so the tapped row's values can be read without a reference to this adapter; each tap
     * overwrites them.
     */
    public static String ID ;
    public static String Titel;
    public static String Details;

    // Used In Adapter
    ArrayList<TodayID> OtherArrayList ;
    ArrayList<TodayID> mArrayList ;
    Context context;

    // View Holder Class
    public class View_Holder extends RecyclerView.ViewHolder
    {
        public TextView Title;
        public TextView Details;
        TextView Date;
        TextView Time;


        public View_Holder(View view)
        {
            super(view);

            Title = (TextView) view.findViewById(R.id.textViewTodayTitle);
            Details = (TextView) view.findViewById(R.id.textViewTodayDetails);
            Date = (TextView) view.findViewById(R.id.textViewTodayDate);
            Time = (TextView) view.findViewById(R.id.textViewTodayTime);

        }
    }   // End Of View_Holder

    // Adapter Constructer
    public OtherdayBaseAdapter(Context context,ArrayList <TodayID> arrayList)
    {
        super();
        this.OtherArrayList = arrayList;
        this.mArrayList = arrayList;
        this.context = context;
    }

    @Override
    public Filter getFilter()
    {
        return new Filter()
        {
            @Override
            protected FilterResults performFiltering(CharSequence constraint)
            {

                // A null constraint would throw here, and an empty one shows the full list.
                // Matching is a case-insensitive substring test on the title only, so "mee"
                // matches "Meeting".
                String charString = constraint.toString();
                // The shown list is swapped in publishResults, on the UI thread.
                ArrayList<TodayID> shownList;

                if (charString.isEmpty())
                {
                    shownList = mArrayList;
                } else
                {
                    ArrayList<TodayID> filteredList = new ArrayList<>();

                    for (TodayID data : mArrayList)
                    {

                        if (data.titel.toLowerCase().contains(charString.toLowerCase()))
                        {
                            filteredList.add(data);
                        }
                    }

                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                // With an empty constraint this is mArrayList itself, so the shown list becomes
                // the full list object again.
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results)
            {
                // Replaces only the shown list; mArrayList stays whole, so a later, shorter
                // constraint still filters from every entry.
                OtherArrayList = (ArrayList<TodayID>) results.values;
                notifyDataSetChanged();
            }
        };


    }

    @Override
    public View_Holder onCreateViewHolder(final ViewGroup parent, int viewType)

    {
        View view_holder = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_view,parent,false);

        View_Holder holder = new View_Holder(view_holder);

        return holder;
    }

    /**
     * Fills the holder from the shown list, so positions refer to the filtered entries.
     */
    @Override
    public void onBindViewHolder(final View_Holder holder, final int position)
    {

        holder.Title.setText(OtherArrayList.get(position).titel);
        holder.Details.setText(OtherArrayList.get(position).details);
        holder.Date.setText(OtherArrayList.get(position).datee);
        holder.Time.setText(OtherArrayList.get(position).time);

        // OnClick
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {

                // Shows the index of the current tab of Today_Activity_fragment.host before
                // handing the row over.
                Toast.makeText(context, String.valueOf(Today_Activity_fragment.host.getCurrentTab()), Toast.LENGTH_SHORT).show();

                OtherdayBaseAdapter.ID = OtherArrayList.get(position).id;
                OtherdayBaseAdapter.Titel = OtherArrayList.get(position).titel;
                OtherdayBaseAdapter.Details = OtherArrayList.get(position).details;

                // AddId is set false before the fab click, so the fab's listener already sees it
                // false.
                MainActivity.AddId = false;
                MainActivity.fab.callOnClick();

            }
        });
    }

    /**
     * Counts the shown list, so the RecyclerView shows only filtered rows.
     */
    @Override
    public int getItemCount() { return OtherArrayList.size(); }
}
