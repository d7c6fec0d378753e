/*
 * Binds AutoSMS rows to sms_view cards in a RecyclerView and filters them by name. It keeps two
 * list references: mArrayList is the full list passed in, and SmsArrayList is the one shown. Both
 * start as the same object. The filter's publishResults replaces SmsArrayList, and getItemCount
 * and onBindViewHolder read only that list. Clicking a card copies its row into the static fields,
 * then clicks MainActivity.fab with AddId set to false.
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

public class AutoSmsBaseAdapter extends RecyclerView.Adapter<AutoSmsBaseAdapter.View_Holder> implements Filterable {
    public Context context;
    public ArrayList<AutoSMSId> SmsArrayList;
    /**
     * The full list used for filtering is not reassigned after the constructor, so clearing the
     * search brings every row back.
     */
    ArrayList<AutoSMSId> mArrayList;
    /**
     * These are static, so every adapter instance shares them and the last clicked row stays
     * readable from other classes after the click.
     */
    public static String ID;
    public static String Name;
    public static String Number;
    public static String Text;

    public AutoSmsBaseAdapter(Context context1, ArrayList<AutoSMSId> smsArrayList){
        SmsArrayList = smsArrayList;
        mArrayList = smsArrayList;
        context = context1;
    }
    /**
     * Leaves context and both lists null, so SmsArrayList must be set before the adapter is
     * attached, since getItemCount reads it.
     */
    public AutoSmsBaseAdapter(){}


   @Override
    public AutoSmsBaseAdapter.View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_view, parent, false);
        View_Holder listHolder = new View_Holder(view);
       return listHolder;
    }

    @Override
    public void onBindViewHolder(AutoSmsBaseAdapter.View_Holder holder, final int position) {

        holder.Name.setText(SmsArrayList.get(position).name);
        holder.Number.setText(SmsArrayList.get(position).number);
        holder.Text.setText(SmsArrayList.get(position).text);
        holder.Date.setText(SmsArrayList.get(position).datee);
        holder.Time.setText(SmsArrayList.get(position).time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static fields are filled before AddId and the fab click, so whatever the
                // fab's listener runs can already read the chosen row.
                ID=SmsArrayList.get(position).id;
                Name=SmsArrayList.get(position).name;
                Number=SmsArrayList.get(position).number;
                Text=SmsArrayList.get(position).text;
                MainActivity.AddId =false;
                MainActivity.fab.callOnClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        return SmsArrayList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String search = charSequence.toString();
                // The shown list is swapped in publishResults, on the UI thread.
                ArrayList<AutoSMSId> shownList;

                if (search.isEmpty()){
                    shownList = mArrayList;
                }
                else {
                    ArrayList<AutoSMSId> arrayList = new ArrayList<>();
                    for (AutoSMSId s : mArrayList){
                        // Matches a case-insensitive substring of name only: the search "jo" keeps
                        // "John" and "Majo" but skips a row whose number or text contains it.
                        if (s.name.toLowerCase().contains(search.toLowerCase())){
                            arrayList.add(s);
                        }
                    }
                    shownList = arrayList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;

            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                SmsArrayList = (ArrayList<AutoSMSId>) filterResults.values;
                // Does a full rebind, since the filtered list can differ from the old one at any
                // position.
                notifyDataSetChanged();

            }
        };
    }
    public class View_Holder extends RecyclerView.ViewHolder{

      public TextView Name,Text,Number,Time,Date;
        /**
         * Looks up the five TextViews once per inflated card, so binding only has to set text.
         */
        public View_Holder(View itemView){
            super(itemView);
            Number = (TextView) itemView.findViewById(R.id.textViewSmsNumber);
            Name = (TextView) itemView.findViewById(R.id.textViewSmsName);
            Text = (TextView) itemView.findViewById(R.id.textViewSmsDetails);
            Date = (TextView) itemView.findViewById(R.id.textViewSmsDate);
            Time = (TextView) itemView.findViewById(R.id.textViewSmsTime);
        }
    }
}
