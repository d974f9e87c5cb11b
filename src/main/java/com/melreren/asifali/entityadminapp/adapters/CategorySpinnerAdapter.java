/*
 * Feeds SubCategrories items to a Spinner, showing each item's name in a TextView built in code
 * rather than from a layout. The closed spinner shows a plain TextView, while each drop-down row
 * gets padding, black text and a larger size.
 */
package com.melreren.asifali.entityadminapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melreren.asifali.Rigion.Model.SubCategrories;

import java.util.ArrayList;

public class CategorySpinnerAdapter extends ArrayAdapter<SubCategrories> {
    private final Context context;
    private final ArrayList<SubCategrories> list;

    public CategorySpinnerAdapter(@NonNull Context context, int resource, @NonNull ArrayList<SubCategrories> list) {
        super(context, resource, list);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Nullable
    @Override
    public SubCategrories getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh TextView is made on each call: convertView is not reused, and the resource given
        // to the constructor plays no part here.
        TextView view = new TextView(context);
        view.setText(list.get(position).getName());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = new TextView(context);
        // Padding is in pixels, while setTextSize(18) is in scaled pixels.
        view.setPadding(15, 30, 15, 30);
        view.setTextColor(Color.BLACK);
        view.setTextSize(18);
        view.setText(list.get(position).getName());
        return view;
    }
}
