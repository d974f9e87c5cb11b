/*
 * Shows notifications as rows whose title is always visible and whose description opens and closes
 * when the title is tapped. Each bind sets both texts, closes the description and installs the tap
 * handler. Open state lives only in the view and resets whenever a row is bound again.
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
import com.melreren.asifali.rigionapp.Model.NotificetionModel;

import java.util.ArrayList;

public class NotificetionRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;

    private ArrayList<NotificetionModel> mList;


    public NotificetionRecyclerAdapter(Context mContext,ArrayList<NotificetionModel> mList) {

        this.mContext = mContext;
        this.mList = mList;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.notification  , parent, false);
        return new CellViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

       final CellViewHolder cellViewHolder = (CellViewHolder) holder;
        // The position stays below getItemCount, so mList is only read when it is non-null.
        NotificetionModel n= mList.get(position);

        cellViewHolder.notification.setText(n.getTitle());

        // The tap only flips the visibility of the description, so each bind starts it closed, as
        // the layout does, and a recycled view does not carry another notification's open state.
        cellViewHolder.discription.setVisibility(View.GONE);
        // The handler uses the holder captured at bind time and checks the current visibility, so
        // two taps return the description to closed.
        cellViewHolder.notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cellViewHolder.discription.getVisibility()==View.VISIBLE)
                {
                    cellViewHolder.discription.setVisibility(View.GONE);
                }else {
                    cellViewHolder.discription.setVisibility(View.VISIBLE);
                }
            }
        });
        // The description text is set even while hidden, so opening it needs no further work.
        cellViewHolder.discription.setText(n.getDescription());

    }



    @Override
    public int getItemViewType(int position) {
        // There is a single view type, so the cast in onBindViewHolder holds.
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {

        // A null list counts as empty instead of failing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }


    private class CellViewHolder extends RecyclerView.ViewHolder {

        private final TextView notification,discription;




        /**
         * Both text views must exist under these ids in the notification layout.
         */
        CellViewHolder(View view) {
            super(view);

            notification = view.findViewById(R.id.notification);
            discription=view.findViewById(R.id.discription);
        }
    }



}
