/*
 * Backs a Spinner with SubRegions items, showing each item's name as text. The closed view and the
 * dropdown rows are new TextViews built in code rather than inflated from a layout, and the
 * dropdown rows are styled with larger black text and padding.
 */
package com.melreren.asifali.rigionapp.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.melreren.asifali.entityadminapp.model.SubRegions;

import java.util.ArrayList;

public class SpinnerAdapter extends ArrayAdapter<SubRegions> {
    private LayoutInflater inflter;
    private ArrayList<SubRegions> list;
    private Context context;
    /**
     * Keeps the same list that is passed to ArrayAdapter, and the overrides below read from it
     * directly.
     */
    public SpinnerAdapter(Context context, int textViewResourceId, ArrayList<SubRegions> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.list = objects;

    }

    @Override
    public int getCount(){
        return list.size();
    }

    @Override
    public SubRegions getItem(int position){
        return list.get(position);
    }

    @Override
    public long getItemId(int position){
        // The id is just the position, so ids change whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Builds a new TextView on every call and ignores convertView, so no row view is reused.
        TextView txt = new TextView(context);
        txt.setText(list.get(position).getName());
        return  txt;
    }


    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Dropdown rows use 18 as the text size, 20 as the padding on each side and black text, so
        // they are easier to tap than the closed view.
        TextView txt = new TextView(context);
        txt.setTextSize(18);
        txt.setPadding(20,20,20,20);
        txt.setTextColor(Color.BLACK);
        txt.setText(list.get(position).getName());
        return  txt;
    }
}
