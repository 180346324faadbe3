/*
 * RecyclerView adapter for a searchable list of cities. Each row shows a city name on a view
 * tinted with the saved first theme color. A tap goes through CityItemClickListener to selectCity,
 * which stores the chosen city in Constants.itemCity and notifies the CityClickListener. The full
 * list stays in filteredCities while cities holds what is displayed, and CityFilter searches the
 * full list by name and swaps the result into cities.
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
import com.velrivia.item.ItemCity;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.velrivia.utils.SharedPref;

import java.util.ArrayList;

public class AdapterCity extends RecyclerView.Adapter<AdapterCity.CityViewHolder> {
    /**
     * Created lazily by getFilter and reused after that.
     */
    private CityFilter filter;
    /**
     * The rows shown now; each published filter result replaces it, so adapter positions index
     * into this list.
     */
    private ArrayList<ItemCity> cities;
    /**
     * The complete list given to the constructor; every search runs against it, so clearing the
     * query brings back all cities.
     */
    private ArrayList<ItemCity> filteredCities;
    private CityClickListener clickListener;
    private Methods methods;
    private SharedPref sharedPref;

    InterAdListener adListener=new CityAdListener(this);

    public AdapterCity(Context context, ArrayList<ItemCity> cities, CityClickListener listener) {
        this.cities = cities;
        // Both fields start as the same list object, so until a filter publishes, a change made
        // through either field shows in both.
        this.filteredCities = cities;
        this.clickListener = listener;

        this.methods = new Methods(context,adListener);
        sharedPref=new SharedPref(context);

    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_citylist, parent, false);
        return new CityViewHolder(view);
    }

    private String getID(int position) {
        return cities.get(position).getId();
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        // The color is read from preferences on every bind, so a theme change shows once the row
        // is bound again.
        holder.cityView.setBackgroundColor(sharedPref.getFirstColor());
        holder.nameText.setText(cities.get(position).getName());
        // A new listener on every bind captures the position at bind time.
        holder.container.setOnClickListener(new CityItemClickListener(this,position));
    }

    /**
     * Reads the id at the tapped position and then searches for that id. With unique ids this
     * returns the same position; with duplicate ids the first match wins.
     */
    void selectCity(int position) {
        int index = findCityIndex(this.getID(position));
        Constants.itemCity = cities.get(index);
        clickListener.onClick();
    }

    /**
     * Linear search that compares ids as integers, e.g. "07" matches "7". It returns 0 when
     * nothing matches. An entry whose id fails to parse is logged and skipped, but a non-numeric
     * target id throws before the loop starts.
     */
    private int findCityIndex(String id) {
        int targetId = Integer.parseInt(id);
        int index = 0;

        for(int i = 0; i < cities.size(); ++i) {
            try {
                if (targetId == Integer.parseInt(cities.get(i).getId())) {
                    index = i;
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return index;
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout container;
        private TextView nameText;
        private View cityView;

        private CityViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.ll);
            nameText = itemView.findViewById(R.id.textView_cityname);
            cityView=itemView.findViewById(R.id.view_city);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id changes whenever the filter replaces the list.
        return position;
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new CityFilter();
        }
        return filter;
    }

    private class CityFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Lower-casing both sides makes the match case-insensitive, e.g. "ab" matches a name
            // "Abc".
            constraint = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();

            // An empty query returns the full list object itself, not a copy.
            if (constraint.toString().length() > 0) {
                int count = filteredCities.size();
                ArrayList<ItemCity> filteredItems = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    if (filteredCities.get(i).getName().toLowerCase().contains(constraint)) {
                        filteredItems.add(filteredCities.get(i));
                    }
                }

                filterResults.count = filteredItems.size();
                filterResults.values = filteredItems;
            } else {
                synchronized (this) {
                    filterResults.values = filteredCities;
                    filterResults.count = filteredCities.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. The cast holds because both branches of performFiltering
            // store an ArrayList of ItemCity.
            cities = (ArrayList<ItemCity>) results.values;
            notifyDataSetChanged();
        }
    }

}
