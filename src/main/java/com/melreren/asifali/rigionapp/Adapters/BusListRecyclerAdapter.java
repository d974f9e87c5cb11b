/*
 * Shows a list of buses as rows, each giving the from time, the to time, the name and the remarks
 * of one Bus. The adapter keeps the list reference it was given and reads it at each call.
 * BusRootRecyclerAdapter builds one of these for each route row, over that route's bus times.
 */
package com.melreren.asifali.rigionapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.R;
import com.melreren.asifali.rigionapp.Model.Bus;

import java.util.ArrayList;

public class BusListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;

    private ArrayList<Bus> mList;


    public BusListRecyclerAdapter(Context mContext,ArrayList<Bus> mList) {

        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_list_item_vertical, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CellViewHolder cellViewHolder = (CellViewHolder) holder;
        // The position comes from RecyclerView and stays below getItemCount, so the list is only
        // indexed when it is non-null.
        Bus bus=mList.get(position);

        cellViewHolder.from.setText(bus.getFrom_time());

        cellViewHolder.to.setText(bus.getTo_time());

        cellViewHolder.name.setText(bus.getName());

        // The remarks go into the view found under the tv_root id.
        cellViewHolder.rimark.setText(bus.getRemarks());



    }



    @Override
    public int getItemViewType(int position) {
        // Returns the default type, so every row uses the one layout and the one holder class, and
        // the cast in onBindViewHolder holds.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty rather than failing, so onBindViewHolder is never reached
        // for it.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }


    private class CellViewHolder extends RecyclerView.ViewHolder {

        private final TextView from,to,name,rimark;




        /**
         * The four text views are looked up once per holder, so each bind only sets text.
         */
        CellViewHolder(View view) {
            super(view);
            from = view.findViewById(R.id.tv_from);
            to = view.findViewById(R.id.tv_to);
            name = view.findViewById(R.id.tv_name);
            rimark = view.findViewById(R.id.tv_root);

        }
    }



}
