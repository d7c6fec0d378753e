/*
 * Binds dated activity records (TodayID) to rows that show title, details, date and time, and
 * filters them by a case-insensitive title substring. TodayArrayList is the list shown and
 * counted, and mArrayList keeps the full set that the filter reads from. A row tap shows a toast
 * with the value of Today_Activity_fragment.host.getCurrentTab(). It then copies the row's id,
 * title and details into static fields, clears MainActivity.AddId and fires MainActivity.fab's
 * click. The filter builds its result off the UI thread and swaps the shown list in
 * publishResults.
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

public class TodayBaseAdapter extends RecyclerView.Adapter<TodayBaseAdapter.View_Holder> implements Filterable{
    ArrayList<TodayID>  TodayArrayList ;
    ArrayList<TodayID> mArrayList;
    Context context;
    /**
     * Static and shared across instances; each tap overwrites all three before the FAB click runs.
     */
    public static String ID,Titel,Details;

    public TodayBaseAdapter(Context applicationContext, ArrayList<TodayID> TodayArrayList)
    {
        this.TodayArrayList = TodayArrayList;
        // Both fields begin as one list object, and filtering reassigns only TodayArrayList, so an
        // empty query restores everything.
        mArrayList = TodayArrayList;
        context = applicationContext;
    }
    public class View_Holder extends RecyclerView.ViewHolder{
        public TextView Title;
        public TextView Details;
        TextView Date;
        TextView Time;

        public View_Holder(View itemView) {
            super(itemView);
            Title = (TextView)itemView.findViewById(R.id.textViewTodayTitle);
            Details = (TextView)itemView.findViewById(R.id.textViewTodayDetails);
            Date = (TextView)itemView.findViewById(R.id.textViewTodayDate);
            Time = (TextView)itemView.findViewById(R.id.textViewTodayTime);
        }
    }
    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.today_view,parent,false);
        return new View_Holder(view);
    }

    @Override
    public void onBindViewHolder(View_Holder holder, final int position) {
        // Bound from the shown list, so a position refers to a row as currently filtered.
        holder.Title.setText(TodayArrayList.get(position).titel);
        holder.Details.setText(TodayArrayList.get(position).details);
        holder.Date.setText(TodayArrayList.get(position).datee);
        holder.Time.setText(TodayArrayList.get(position).time);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast shows the host's current tab index as text, for example "0".
                Toast.makeText(context,String.valueOf(Today_Activity_fragment.host.getCurrentTab()),Toast.LENGTH_SHORT).show();


                // position is the value captured at bind time, and the list is read again when the
                // tap happens.
                ID = TodayArrayList.get(position).id;
                Titel = TodayArrayList.get(position).titel;
                Details =TodayArrayList.get(position).details;

                // The flag is set before the click is fired, so the FAB handler already sees
                // false.
                MainActivity.AddId=false;
                MainActivity.fab.callOnClick();
            }


        });
    }

    @Override
    public int getItemCount() {
        // Counts only the shown rows: a query matching three of ten titles makes this 3.
        return TodayArrayList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // The shown list is swapped in publishResults, on the UI thread.
                ArrayList<TodayID> shownList;
                if (charString.isEmpty()) {
                    // An empty query reuses mArrayList itself rather than a copy.
                    shownList = mArrayList;
                } else {
                    ArrayList<TodayID> filteredList = new ArrayList<>();
                    for (TodayID data : mArrayList) {
                        // Case-insensitive: both the title and the query are lowercased.
                        if (data.titel.toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(data);
                        }
                    }
                    shownList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The whole list reference is swapped, so every row is redrawn.
                TodayArrayList = (ArrayList<TodayID>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
