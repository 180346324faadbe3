/*
 * Shows theme swatches. Each row's view gets a gradient background made from the item's first and
 * second colours by Methods.getGradientDrawable. There is no click handling or filtering in this
 * adapter.
 */
package com.velrivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrivia.BanglaRadios.R;
import com.velrivia.item.ItemTheme;
import com.velrivia.utils.Methods;

import java.util.ArrayList;

public class AdapterTheme extends RecyclerView.Adapter<AdapterTheme.ThemeViewHolder> {

    private ArrayList<ItemTheme> items;
    private Methods methods;

    public AdapterTheme(Context context, ArrayList<ItemTheme> items){
        this.items=items;
        // Built without an ad listener; it is used only to make gradients.
        methods=new Methods(context);
    }

    @Override
    public @NonNull ThemeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_theme,parent,false);
        return new ThemeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ThemeViewHolder holder, int position) {
        // A new drawable is built on each bind from the item's two colours.
        holder.themeView.setBackground(methods.getGradientDrawable(
                items.get(position).getFirstColor(),
                items.get(position).getSecondColor()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions.
        return position;
    }

    /*----------------------------------View Holder--------------------------------*/
    class ThemeViewHolder extends RecyclerView.ViewHolder {
        private View themeView;

        private ThemeViewHolder(View itemView) {
            super(itemView);
            themeView=itemView.findViewById(R.id.view_theme);
        }
    }

}
