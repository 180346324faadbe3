/*
 * Shows on-demand items as cards in a two-column grid, each with a view count, name, duration and
 * thumbnail, and lets the user filter them by name. The constructor computes a column width and
 * stores it in the static Constants.columnWidth, and every bind sizes its card from that value. A
 * card tap goes to OnDemandItemClickListener and then to adListener, which is an
 * OnDemandAdListener. That listener copies the shown items into Constants.arrayList_radio and asks
 * the host BaseActivity to play the tapped position. For that reason the context passed in must be
 * a BaseActivity.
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
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;
import com.velrivia.utils.Methods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterOnDemand extends RecyclerView.Adapter<AdapterOnDemand.OnDemandViewHolder> {

    /**
     * Package-visible so OnDemandAdListener can copy the list as currently shown, whether filtered
     * or not.
     */
    ArrayList<ItemRadio> items;
    private ArrayList<ItemRadio> allItems;
    /**
     * Package-visible so OnDemandAdListener can cast it to BaseActivity.
     */
    Context context;
    private Methods methods;
    private OnDemandFilter filter;

    public AdapterOnDemand(Context context, ArrayList<ItemRadio> items){
        this.context=context;
        this.items=items;
        this.allItems=items;
        // adListener is already set because field initializers run before the constructor body.
        methods=new Methods(context,adListener);
        // Converts 7dp to pixels; three gaps are left, middle and right. Example: a 1080px-wide
        // screen at density 3 gives a gap of 21px, and (1080 - 63) / 2 = 508.5, which is truncated
        // to 508.
        final float gap=TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,7,context.getResources().getDisplayMetrics());
        Constants.columnWidth= (int) ((methods.getScreenWidth() - (gap * 3)) / 2);
    }

    @Override
    public @NonNull OnDemandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cityradio_list,parent,false);
        return new OnDemandViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final OnDemandViewHolder holder, final int position) {
        // This row layout has a favourite icon, which is hidden for on-demand items.
        holder.favIcon.setVisibility(View.GONE);
        // The card height is two thirds of the width, so a width of 508 gives 338 (338.67
        // truncated), with a 20px bottom margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.columnWidth, (int) (Constants.columnWidth / 1.5));

        params.setMargins(0,0,0,20);

        holder.card.setLayoutParams(params);

        // The views string is parsed as a double, so a non-numeric value throws
        // NumberFormatException here.
        holder.viewCount.setText(Methods.format(Double.parseDouble(items.get(position).getViews())));
        holder.radioName.setText(items.get(position).getRadioName());
        holder.duration.setText(items.get(position).getDuration());

        String imagePart =items.get(holder.getAdapterPosition()).getImageThumb();

        Picasso.get()
                .load(methods.getImageThumbSize(imagePart, context.getString(R.string.on_demand)))
                .into(holder.logo);

        // The captured position indexes items as shown at this bind.
        holder.card.setOnClickListener(new OnDemandItemClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /*----------------------------------AdListener--------------------------------*/
    InterAdListener adListener =new OnDemandAdListener(this);


    /*----------------------------------Filter--------------------------------*/

    public Filter getFilter() {
        if(filter==null) {
            filter=new OnDemandFilter();
        }
        return filter;
    }

    /*----------------------------------View Holder--------------------------------*/
    class OnDemandViewHolder extends RecyclerView.ViewHolder {
        private TextView viewCount, duration, radioName;
        private CardView card;
        private ImageView logo;
        private ImageView favIcon;

        private OnDemandViewHolder(View itemView) {
            super(itemView);
            card= itemView.findViewById(R.id.row_layout);
            viewCount =itemView.findViewById(R.id.textView_view);
            duration= itemView.findViewById(R.id.textView_list_lang);
            radioName = itemView.findViewById(R.id.textView_radio_name);
            logo=itemView.findViewById(R.id.row_logo);
            favIcon = itemView.findViewById(R.id.imageView_fav);
        }
    }

    private class OnDemandFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            // Matching ignores case and is a substring test on the radio name.
            keyword = keyword.toString().toLowerCase();
            FilterResults results=new FilterResults();
            if (keyword.toString().length() > 0) {
                final ArrayList<ItemRadio> list =new ArrayList<>();
                for(int i=0,l=allItems.size();i<l;i++) {
                    if(allItems.get(i).getRadioName().toLowerCase().contains(keyword)) {
                        list.add(allItems.get(i));
                    }
                }
                results.count=list.size();
                results.values=list;
            }else {
                // An empty keyword puts the full list back.
                synchronized(this) {
                    results.values=allItems;
                    results.count=allItems.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the shown list; OnDemandAdListener will then copy this list, not allItems.
            items=(ArrayList<ItemRadio>)results.values;
            notifyDataSetChanged();
        }
    }

}
