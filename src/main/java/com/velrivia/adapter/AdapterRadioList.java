/*
 * Lists radio stations, each with a name, frequency, image and favourite icon, and lets the user
 * filter them by name. The row of the station now playing is highlighted. Favourite state is read
 * from DBHelper on each bind. Row taps go to InterstitialClickListener and favourite taps go to
 * FavouriteClickListener; each is given this adapter. adListener is a PlayAdListener built around
 * this adapter.
 */
package com.velrivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.PlayService;
import com.velrivia.BanglaRadios.R;
import com.velrivia.interfaces.InterAdListener;
import com.velrivia.item.ItemRadio;
import com.velrivia.utils.Constants;
import com.velrivia.utils.DBHelper;
import com.velrivia.utils.Methods;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterRadioList extends RecyclerView.Adapter<AdapterRadioList.RadioViewHolder> {

    ArrayList<ItemRadio> items;
    DBHelper dbHelper;
    Methods methods;
    Context context;
    private RadioListFilter filter;
    private ArrayList<ItemRadio> allItems;

    public AdapterRadioList(Context context, ArrayList<ItemRadio> items) {
        this.items = items;
        this.context=context;
        // adListener is already set by its field initializer, which runs before this body.
        methods=new Methods(context,adListener);
        allItems=items;
        dbHelper=new DBHelper(context);
    }

    @Override
    public @NonNull RadioViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_radiolist,parent,false);
        return new RadioViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RadioViewHolder holder, final int position) {

        final ItemRadio singleRadio = items.get(position);

        // One database lookup per bind, so favourite changes made elsewhere show the next time the
        // row binds.
        final Boolean isFav= isFavorite(position);

        try {
            // The row is highlighted only when radio play is the current type, playback is on, and
            // the service's station id equals this row's id. Any exception in this check is
            // printed and the background is left as it was.
            if(Constants.playTypeRadio && Constants.isPlaying && PlayService.getInstance().getPlayingRadioStation().getRadioId().equals(singleRadio.getRadioId())) {
                holder.root.setBackgroundColor(ContextCompat.getColor(context, R.color.bg_playing));
            } else {
                holder.root.setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // The icon must be set in both cases because recycled holders keep the last image they
        // had.
        if(isFav){
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.fav_hover));
        } else {
            holder.favIcon.setImageDrawable(context.getResources().getDrawable(R.mipmap.fav));
        }

        holder.radioName.setText(singleRadio.getRadioName());
        holder.frequency.setText(singleRadio.getRadioFreq());

        // Spaces in the URL are encoded before loading, so "a b.png" becomes "a%20b.png". The
        // placeholder shows until the image arrives.
        String url=singleRadio.getRadioImageurl().replace(" ","%20");
        Picasso.get()
                .load(methods.getImageThumbSize(url,context.getString(R.string.home)))
                .placeholder(R.drawable.placeholder)
                .into(holder.radioImage);

        // The holder is passed rather than a position, so the handler can update this row's icon.
        holder.favIcon.setOnClickListener(new FavouriteClickListener(this, holder));

        // The captured position indexes items as shown at this bind.
        holder.root.setOnClickListener(new InterstitialClickListener(this,position));

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private Boolean isFavorite(int position) {
        return dbHelper.checkFav(items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the single view type 1.
        return 1;
    }

    /*----------------------------------AdListener--------------------------------*/
    InterAdListener adListener = new PlayAdListener(this);

    /*----------------------------------Filter--------------------------------*/

    public Filter getFilter() {
        if (filter == null) {
            filter = new RadioListFilter();
        }
        return filter;
    }


    /*----------------------------------View Holder--------------------------------*/
    class RadioViewHolder extends RecyclerView.ViewHolder {
        ImageView favIcon;
        private TextView radioName, frequency;
        private ImageView radioImage;
        private RelativeLayout root;

        private RadioViewHolder(View itemView) {
            super(itemView);
            root = itemView.findViewById(R.id.rl_home);
            radioName = itemView.findViewById(R.id.textView_radio_home);
            frequency = itemView.findViewById(R.id.textView_freq_home);
            radioImage = itemView.findViewById(R.id.imageView_radio_home);
            favIcon = itemView.findViewById(R.id.imageView_fav_home);

        }
    }

    private class RadioListFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence keyword) {
            // Case-insensitive substring match on the radio name.
            keyword = keyword.toString().toLowerCase();
            FilterResults results = new FilterResults();
            if (keyword.toString().length() > 0) {
                final ArrayList<ItemRadio> list = new ArrayList<>();
                for (int i = 0, l = allItems.size(); i < l; i++) {
                    if (allItems.get(i).getRadioName().toLowerCase().contains(keyword)) {
                        list.add(allItems.get(i));
                    }
                }
                results.count = list.size();
                results.values = list;
            } else {
                // An empty keyword restores the full list object.
                synchronized (this) {
                    results.values = allItems;
                    results.count = allItems.size();
                }
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps the shown list; positions given out at later binds refer to this list.
            items = (ArrayList<ItemRadio>) results.values;
            notifyDataSetChanged();
        }
    }
}
