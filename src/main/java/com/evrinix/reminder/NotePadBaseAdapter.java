/*
 * Binds notes to note_view cards and filters them by title, in the same way as the AutoSMS
 * adapter. mArrayList holds the full list given to the constructor and NoteArrayList holds the
 * shown one, which publishResults replaces; both start as the same object. A click copies the
 * note's id, title and details into static fields, then clicks MainActivity.fab with AddId false.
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

public class NotePadBaseAdapter extends RecyclerView.Adapter<NotePadBaseAdapter.View_Holder> implements Filterable {
    Context context;
    public ArrayList<NotePadId> NoteArrayList;
    ArrayList<NotePadId> mArrayList;
    /**
     * These are static, so every instance shares them and the last clicked note stays readable
     * from other classes.
     */
    public static String ID;
    public static String Titel;
    public static String Details;

    public NotePadBaseAdapter(Context context1, ArrayList<NotePadId> noteArrayList){
        NoteArrayList = noteArrayList;
        mArrayList = noteArrayList;
        context = context1;
    }


   @Override
    public NotePadBaseAdapter.View_Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.note_view, parent, false);
        View_Holder listHolder = new View_Holder(view);
       return listHolder;
    }

    @Override
    public void onBindViewHolder(NotePadBaseAdapter.View_Holder holder, final int position) {

        holder.Title.setText(NoteArrayList.get(position).titel);
        holder.Details.setText(NoteArrayList.get(position).details);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Filled before the fab click, so anything its listener runs can already read the
                // chosen note.
                ID=NoteArrayList.get(position).id;
                Titel=NoteArrayList.get(position).titel;
                Details=NoteArrayList.get(position).details;
                MainActivity.AddId =false;
                MainActivity.fab.callOnClick();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the shown list, so after a search only matching notes are laid out.
        return NoteArrayList.size();
    }

   @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String search = charSequence.toString();
                // The shown list is swapped in publishResults, on the UI thread.
                ArrayList<NotePadId> shownList;

                if (search.isEmpty()){
                    // An empty search shows the full list again, the same object the constructor
                    // received.
                    shownList = mArrayList;
                }
                else {
                    ArrayList<NotePadId> arrayList = new ArrayList<>();
                    for (NotePadId m : mArrayList){
                        // Matches a case-insensitive substring of titel only: "shop" matches
                        // "Shopping List" but not a note whose details contain it.
                        if (m.titel.toLowerCase().contains(search.toLowerCase())){
                            arrayList.add(m);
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

                NoteArrayList = (ArrayList<NotePadId>) filterResults.values;
                // Does a full rebind, because the new list may share no positions with the old
                // one.
                notifyDataSetChanged();

            }
        };
    }

    public class View_Holder extends RecyclerView.ViewHolder{

      public TextView Title,Details;
        /**
         * Finds both TextViews once per inflated card, so onBindViewHolder only has to set text.
         */
        public View_Holder(View itemView){
            super(itemView);
            Title = (TextView) itemView.findViewById(R.id.textViewNoteTitle);
            Details = (TextView) itemView.findViewById(R.id.textViewNoteDetails);
        }
    }
}
