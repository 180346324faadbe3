/*
 * Shows on-demand categories as cards in the same two-column grid, each with a name, an item count
 * and a thumbnail, and lets the user filter them by name. Card size comes from the static
 * Constants.columnWidth, which the constructor recomputes. No click handler is attached here;
 * callers use getID to read the id of a shown row.
 */
package com.velrivia.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.R;
import com.velrivia.item.ItemOnDemandCat;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterOnDemandCat extends RecyclerView.Adapter<AdapterOnDemandCat.OnDemandCatViewHolder> {

    /**
     * items is the shown list and allItems the full list; both start as the same object.
     */
    private ArrayList<ItemOnDemandCat> items, allItems;
    private Context context;
    private Methods methods;
    private OnDemandCatFilter filter;

    public AdapterOnDemandCat(Context context, ArrayList<ItemOnDemandCat> items){
        this.context=context;
        this.items=items;
        this.allItems=items;
        // Built without an ad listener because this adapter triggers no ad flow.
        methods=new Methods(context);
        final float gap=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,7,context.getResources().getDisplayMetrics());
        // Uses the same formula as AdapterOnDemand, so on the same screen both store the same
        // width.
        Constants.columnWidth= (int) ((methods.getScreenWidth() - (gap * 3)) / 2);
    }

    @Override
    public @NonNull OnDemandCatViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_ondemandcat,parent,false);
        return new OnDemandCatViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final OnDemandCatViewHolder holder, final int position) {
        // Two-thirds height and a 20px bottom margin, matching the on-demand item cards.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.columnWidth, (int) (Constants.columnWidth / 1.5));
        params.setMargins(0,0,0,20);
        holder.card.setLayoutParams(params);

        // Shows the items string followed by the count in parentheses; a count of 12 ends in
        // "(12)".
        holder.totalItems.setText(context.getString(R.string.items)+"("+items.get(position).getTotalItems()+")");
        holder.name.setText(items.get(position).getName());

        String imagePart = items.get(holder.getAdapterPosition()).getThumb();
        Picasso.get()
                .load(methods.getImageThumbSize(imagePart, context.getString(R.string.on_demand)))
                .into(holder.logo);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The position refers to the list currently shown, so after filtering it can differ from the
     * index in the full list.
     */
    public String getID(int position) {
        return items.get(position).getId();
    }

    /*----------------------------------Filter--------------------------------*/

    public Filter getFilter() {
        if(filter==null) {
            filter=new OnDemandCatFilter();
        }
        return filter;
    }

    /*----------------------------------View Holder--------------------------------*/
    class OnDemandCatViewHolder extends RecyclerView.ViewHolder {
        private TextView totalItems;
        private TextView name;
        private CardView card;
        private ImageView logo;

        private OnDemandCatViewHolder(View itemView) {
            super(itemView);
            card= itemView.findViewById(R.id.row_layout);
            totalItems =itemView.findViewById(R.id.textView_total_items);
            name = itemView.findViewById(R.id.textView_radio_name);
            logo=itemView.findViewById(R.id.row_logo);
        }
    }

    private class OnDemandCatFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            // Case-insensitive substring match on the category name.
            keyword = keyword.toString().toLowerCase();
            FilterResults results=new FilterResults();
            if (keyword.toString().length() > 0) {
                final ArrayList<ItemOnDemandCat> list =new ArrayList<>();
                for(int i=0,l=allItems.size();i<l;i++) {
                    if(allItems.get(i).getName().toLowerCase().contains(keyword)) {
                        list.add(allItems.get(i));
                    }
                }
                results.count=list.size();
                results.values=list;
            }else {
                // An empty keyword restores the full list.
                synchronized(this) {
                    results.values=allItems;
                    results.count=allItems.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the shown list and redraws, so getID follows the filtered list afterwards.
            items=(ArrayList<ItemOnDemandCat>)results.values;
            notifyDataSetChanged();
        }
    }

}
