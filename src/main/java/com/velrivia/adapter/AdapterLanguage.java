/*
 * Shows a list of languages, each row a name over a strip tinted with the saved first colour, and
 * lets the user narrow the list by name. A row tap goes to LanguageItemClickListener, which shows
 * an interstitial and calls adListener. That listener is a LanguageAdListener, which calls
 * selectLanguage. selectLanguage stores the chosen item in Constants.itemLanguage and then calls
 * the CityClickListener. The filter always searches allItems and swaps the list held in items, so
 * a position captured at bind time refers to the list shown then.
 */
package com.velrivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.CityClickListener;
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.item.ItemLanguage;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import java.util.ArrayList;

public class AdapterLanguage extends RecyclerView.Adapter<AdapterLanguage.LanguageViewHolder> {
    /**
     * items is the list being shown and allItems is the full list the filter searches; both start
     * as the same list object passed to the constructor.
     */
    private ArrayList<ItemLanguage> items,allItems;
    private Methods methods;
    private SharedPref prefs;
    private AdapterLanguage.LanguageFilter filter;
    private CityClickListener clickListener;

    public AdapterLanguage(Context context, ArrayList<ItemLanguage> items, CityClickListener clickListener){
        this.items=items;
        this.allItems=items;
        this.clickListener=clickListener;
        // adListener is set by a field initializer, which runs before the constructor body, so it
        // is already non-null here even though it is declared further down.
        methods=new Methods(context,adListener);
        prefs=new SharedPref(context);
    }

    @Override
    public @NonNull LanguageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_citylist,parent,false);
        return new LanguageViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull LanguageViewHolder holder, int position) {
        holder.cityView.setBackgroundColor(prefs.getFirstColor());
        holder.cityName.setText(items.get(position).getName());
        // A new listener is made on each bind and holds the position as it was at that bind.
        holder.container.setOnClickListener(new LanguageItemClickListener(this,position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they change whenever the filter changes the shown list.
        return position;
    }


    /*----------------------------------AdListener--------------------------------*/
    InterAdListener adListener=new LanguageAdListener(this);

    /*----------------------------------Filter--------------------------------*/

    public Filter getFilter() {
        // Created on first use and then reused for every later call.
        if(filter==null) {
            filter=new AdapterLanguage.LanguageFilter();
        }
        return filter;
    }

    /*----------------------------------Select language--------------------------------*/
    void selectLanguage(int position) {
        // Maps the tapped row back to the first index in items with the same numeric id. Example:
        // ids "5", "7", "5" and position 2 give id 5, which maps to index 0.
        int mainPos=findPosition(getID(position));
        Constants.itemLanguage=items.get(mainPos);
        clickListener.onClick();
    }

    private String getID(int position){
        return items.get(position).getId();
    }

    private int findPosition(String langID){
        // langID is parsed outside the try, so a non-numeric id makes this throw. Ids in the loop
        // that fail to parse are printed and skipped, and if nothing matches pos stays 0.
        int id=Integer.parseInt(langID);
        int pos =0;
        for(int i=0;i<items.size();i++){
            try {
                if(id==Integer.parseInt(items.get(i).getId())){
                    pos=i;
                    break;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return pos;
    }

    class LanguageViewHolder extends RecyclerView.ViewHolder {
        private TextView cityName;
        private LinearLayout container;
        private View cityView;

        private LanguageViewHolder(View itemView) {
            super(itemView);
            container=itemView.findViewById(R.id.ll);
            cityName=itemView.findViewById(R.id.textView_cityname);
            cityView=itemView.findViewById(R.id.view_city);
        }
    }

    private class LanguageFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            // Matching ignores case and looks for the keyword anywhere in the name, so "ben"
            // matches "Bengali".
            keyword = keyword.toString().toLowerCase();
            FilterResults results=new FilterResults();
            if (keyword.toString().length() > 0) {
                final ArrayList<ItemLanguage> list =new ArrayList<>();
                for(int i=0,l=allItems.size();i<l;i++) {
                    if(allItems.get(i).getName().toLowerCase().contains(keyword)) {
                        list.add(allItems.get(i));
                    }
                }
                results.count=list.size();
                results.values=list;
            }else {
                // An empty keyword returns the full list object itself rather than a copy.
                synchronized(this) {
                    results.values=allItems;
                    results.count=allItems.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replacing items changes what getItemCount and onBindViewHolder read, and the full
            // redraw shows the new list.
            items=(ArrayList<ItemLanguage>)results.values;
            notifyDataSetChanged();
        }
    }

}
