/*
 * Shows bus routes as rows, each with from and to locations and a panel that opens and closes on
 * tap to show the route's buses in a nested list. Binding a row sets its texts and gives the
 * nested RecyclerView a fresh LinearLayoutManager. It also gives the nested list a
 * BusListRecyclerAdapter over the route's bus times, closes the panel and sets the tap handler.
 * The open state lives only in the view's visibility, not in the data, so a route that is bound
 * again starts closed.
 */
package com.melreren.asifali.rigionapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.R;
import com.melreren.asifali.rigionapp.Model.BusRoot;

import java.util.ArrayList;

public class BusRootRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;

    private ArrayList<BusRoot> mList;


    public BusRootRecyclerAdapter(Context mContext,ArrayList<BusRoot> mList) {

        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bus_root_item_vertical, parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final CellViewHolder cellViewHolder = (CellViewHolder) holder;
        // A layout manager may be attached to only one RecyclerView, so each bind makes its own
        // rather than sharing one across rows.
        LinearLayoutManager layoutManager=new LinearLayoutManager(mContext);
        BusRoot busRoot=mList.get(position);
        cellViewHolder.from.setText(busRoot.getFrom_location());

        cellViewHolder.to.setText(busRoot.getTo_location());
        cellViewHolder.mRecyclerView.setLayoutManager(layoutManager);

        // The nested adapter reads the route's bus list directly. A null list shows as an empty
        // panel, since BusListRecyclerAdapter counts it as 0.
        BusListRecyclerAdapter adapter=new BusListRecyclerAdapter(mContext,busRoot.getBustime());
        cellViewHolder.mRecyclerView.setAdapter(adapter);
        // The listener only flips the visibility of ll, so each bind starts the route closed, as
        // the layout does, and a reused row does not carry another route's open state.
        cellViewHolder.ll.setVisibility(View.GONE);
        // The handler works on the holder captured here and checks the current visibility, so it
        // toggles whatever the row shows now, and two taps return it to closed.
        cellViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cellViewHolder.ll.getVisibility()==View.VISIBLE)
                {
                    cellViewHolder.ll.setVisibility(View.GONE);
                }else {
                    cellViewHolder.ll.setVisibility(View.VISIBLE);
                }

            }
        });

    }



    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so the cast to CellViewHolder in onBindViewHolder holds.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        // A null route list counts as empty instead of failing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }


    private class CellViewHolder extends RecyclerView.ViewHolder {

        private final TextView from,to;
        private final RecyclerView mRecyclerView;
        private final LinearLayout linearLayout,ll;




        /**
         * The views are found once per holder. The nested list, the tappable header and the panel
         * must exist under these ids in the row layout.
         */
        CellViewHolder(View view) {
            super(view);

            from = view.findViewById(R.id.tv_from);
            to = view.findViewById(R.id.tv_to);
            mRecyclerView = view.findViewById(R.id.recyclerView);
            linearLayout = view.findViewById(R.id.linearLayout);
            ll = view.findViewById(R.id.ll);

        }
    }



}
