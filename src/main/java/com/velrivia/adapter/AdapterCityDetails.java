/*
 * RecyclerView adapter that lays out radio stations as square tiles in two columns and can filter
 * them by name. The constructor derives a tile width and stores it in Constants.columnWidth, which
 * every bind then applies. Each bind sets the favourite icon from DBHelper.checkFav, formats the
 * view count, loads the logo with Picasso and attaches the tap and favourite handlers. radios is
 * the displayed list and allRadios the full one; RadioFilter searches allRadios and publishes into
 * radios.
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
import com.velrivia.utils.DBHelper;
import com.velrivia.utils.Methods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCityDetails extends RecyclerView.Adapter<AdapterCityDetails.RadioViewHolder> {
    private RadioFilter filter;
    Context context;
    /**
     * The rows shown now; positions in binds and clicks index into this list, which each published
     * filter result replaces.
     */
    ArrayList<ItemRadio> radios;
    /**
     * The full list from the constructor, which every search scans, so an empty query brings back
     * all stations.
     */
    private ArrayList<ItemRadio> allRadios;
    DBHelper dbHelper;
    Methods methods;

    InterAdListener adListener =new CityDetailsAdListener(this);

    public AdapterCityDetails(final Context context, final ArrayList<ItemRadio> radios) {
        this.context = context;
        this.radios = radios;
        this.allRadios=radios;
        dbHelper = new DBHelper(context);
        methods=new Methods(context,adListener);

        // Three 7dp gaps (left, middle and right) are taken from the width and the rest is split
        // between two columns. Example: at density 3, 7dp is 21px and the gaps total 63px; if
        // getScreenWidth returns 1080, the width is (1080 - 63) / 2 = 508.5, which the int cast
        // truncates to 508.
        float columnSpaces=3 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, context.getResources().getDisplayMetrics());
        float width=(methods.getScreenWidth()-columnSpaces)/2;
        // This is shared global state, so the most recently built adapter sets the tile size for
        // every bind.
        Constants.columnWidth=(int)width;
    }

    @NonNull
    @Override
    public RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cityradio_list, parent, false);
        return new RadioViewHolder(view);
    }

    private Boolean isFavorite(int index) {
        boolean favorite = false;
        // Queries the database on every bind, so the icon reflects the current favourite state
        // each time a row is shown.
        if (this.dbHelper.checkFav(this.radios.get(index))) {
            favorite = true;
        }

        return favorite;
    }

    @Override
    public void onBindViewHolder(@NonNull final RadioViewHolder holder, int position) {
        Boolean isFav = isFavorite(position);

        // Width and height both use columnWidth, so each tile is square; the 20 is a bottom margin
        // in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Constants.columnWidth, Constants.columnWidth);
        params.setMargins(0, 0, 0, 20);
        holder.rowLayout.setLayoutParams(params);

        if (isFav) {
            holder.favImage.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.fav_hover));
        } else {
            holder.favImage.setImageDrawable(this.context.getResources().getDrawable(R.mipmap.fav));
        }

        // Views must be a numeric string, or parseDouble throws NumberFormatException; e.g. "1500"
        // becomes 1500.0 before Methods.format.
        holder.viewsText.setText(Methods.format(Double.valueOf(Double.parseDouble(radios.get(position).getViews()))));
        holder.nameText.setText(radios.get(position).getRadioName());
        holder.languageText.setText(radios.get(position).getLanguage());

        // Uses the holder's adapter position rather than the bind position; the two agree during
        // an ordinary bind.
        Picasso.get()
                .load(this.methods.getImageThumbSize(this.radios.get(holder.getAdapterPosition()).getRadioImageurl(), ""))
                .into(holder.logoImage);

        holder.rowLayout.setOnClickListener(new CityDetailsItemClickListener(this, position));
        // Takes the holder rather than a position so the handler can reach the row's favImage.
        holder.favImage.setOnClickListener(new FavoriteClickListener(this, holder));

    }

    @Override
    public int getItemCount() {
        return radios.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public Filter getFilter() {
        if (filter == null) {
            filter = new RadioFilter();
        }
        return filter;
    }

    private class RadioFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            constraint = constraint.toString().toLowerCase();
            FilterResults filterResults = new FilterResults();

            // An empty query returns allRadios itself, not a copy; otherwise the names are matched
            // case-insensitively, e.g. "fm" matches "City FM".
            if (constraint.toString().length() > 0) {
                int count = allRadios.size();
                ArrayList<ItemRadio> filteredItems = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    if (allRadios.get(i).getRadioName().toLowerCase().contains(constraint)) {
                        filteredItems.add(allRadios.get(i));
                    }
                }

                filterResults.count = filteredItems.size();
                filterResults.values = filteredItems;
            } else {
                synchronized (this) {
                    filterResults.values = allRadios;
                    filterResults.count = allRadios.size();
                }
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the main thread. The cast holds because both branches of performFiltering
            // store an ArrayList of ItemRadio.
            radios = (ArrayList<ItemRadio>) results.values;
            notifyDataSetChanged();
        }
    }

    class RadioViewHolder extends RecyclerView.ViewHolder {

        private CardView rowLayout;
        private TextView viewsText;
        private TextView languageText;
        private TextView nameText;
        private ImageView logoImage;
        /**
         * Left non-private so other classes in this package can reach it.
         */
        ImageView favImage;

        private RadioViewHolder(View itemView) {
            super(itemView);
            rowLayout = itemView.findViewById(R.id.row_layout);
            viewsText = itemView.findViewById(R.id.textView_view);
            languageText = itemView.findViewById(R.id.textView_list_lang);
            nameText = itemView.findViewById(R.id.textView_radio_name);
            logoImage = itemView.findViewById(R.id.row_logo);
            favImage = itemView.findViewById(R.id.imageView_fav);
        }
    }
}
