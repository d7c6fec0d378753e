/*
 * Binds weekday activity records (RegularID) to RecyclerView rows that show title, details and
 * time, and narrows them with a title filter. A row tap copies that row's id, title and details
 * into the static fields, clears MainActivity.AddId and then fires MainActivity.fab's click
 * handler. The statics and the flag are set before the click so they already hold the tapped row's
 * values when that handler runs. Filtering replaces the shown list on the UI thread and redraws
 * every row.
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

import java.util.ArrayList;

/**
 * Adapter for weekday activity rows. RegularArrayList is the list on screen; mArrayList is the
 * full list that filtering always reads from.
 */
public class RegularActivityBaseAdapter extends RecyclerView.Adapter<RegularActivityBaseAdapter.View_Holder> implements Filterable{
    public ArrayList<RegularID>  RegularArrayList ;
    ArrayList<RegularID> mArrayList;
    Context context;
    /**
     * Static, so one set is shared by every adapter instance; each row tap overwrites all three
     * with that row's values.
     */
    public static String ID,Titel,Details;

    public RegularActivityBaseAdapter(Context applicationContext, ArrayList<RegularID>  RegularArrayList)
    {
        this.RegularArrayList = RegularArrayList;
        // Both fields start as the same list object. Filtering only reassigns RegularArrayList, so
        // an empty query brings back the full set.
        mArrayList = RegularArrayList;
        context = applicationContext;
    }
    public class View_Holder extends RecyclerView.ViewHolder{
        public TextView Title;
        public TextView Details;
        TextView Time;
        public View_Holder(View itemView) {
            super(itemView);
            Title = (TextView)itemView.findViewById(R.id.textViewRegularTitle);
            Details = (TextView)itemView.findViewById(R.id.textViewRegularDetails);
            Time = (TextView)itemView.findViewById(R.id.textViewRegularTime);
        }
    }
    @Override
    public View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regular_view,parent,false);
        return new RegularActivityBaseAdapter.View_Holder(view);
    }

    @Override
    public void onBindViewHolder(View_Holder holder, final int position) {
        // Rows are read from RegularArrayList, the possibly filtered list, so a position always
        // refers to the list on screen.
        holder.Title.setText(RegularArrayList.get(position).titel);
        holder.Details.setText(RegularArrayList.get(position).details);
        holder.Time.setText(RegularArrayList.get(position).time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // position is the value captured when this row was bound, and the list is read
                // again at tap time.
                ID = RegularArrayList.get(position).id;
                Titel = RegularArrayList.get(position).titel;
                Details =RegularArrayList.get(position).details;

                // AddId is cleared before the click is fired, so the FAB handler sees it already
                // false.
                MainActivity.AddId=false;
                MainActivity.fab.callOnClick();
            }


        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shown list: with five rows and a query matching two titles, this
        // returns 2.
        return RegularArrayList.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // The shown list is swapped in publishResults, on the UI thread.
                ArrayList<RegularID> shownList;
                if (charString.isEmpty()) {
                    // An empty query hands back mArrayList itself, not a copy, which restores the
                    // full set.
                    shownList = mArrayList;
                } else {
                    ArrayList<RegularID> filteredList = new ArrayList<>();
                    for (RegularID data : mArrayList) {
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
                // notifyDataSetChanged redraws every row, because the whole backing list object
                // has just been replaced.
                RegularArrayList = (ArrayList<RegularID>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
