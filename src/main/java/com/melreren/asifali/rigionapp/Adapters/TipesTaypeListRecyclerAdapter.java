/*
 * Lists tip types in a RecyclerView, one vertical row per TipsTaypeModel showing its title and an
 * image loaded from GlobalConstants.BASE_IMAGE_URL2 joined with the model's image path. The
 * constructor keeps the caller's list by reference. Tapping a row passes that row's model and the
 * tag "Home" to the RecycleViewItemCallBack given at construction.
 */
package com.melreren.asifali.rigionapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.rigionapp.Model.TipsTaypeModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TipesTaypeListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    @NonNull
    private ArrayList<TipsTaypeModel> mList;


    /**
     * Receives row taps; it is called without a null check, so it must be set.
     */
    private RecycleViewItemCallBack mrecycleViewItemCallBack;

    public TipesTaypeListRecyclerAdapter(Context mContext, @NonNull ArrayList<TipsTaypeModel> mList,RecycleViewItemCallBack mrecycleViewItemCallBack) {
        this.mContext = mContext;
        this.mList = mList;
        this.mrecycleViewItemCallBack = mrecycleViewItemCallBack;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
      return new CellViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.rwo_tipes_taype_list_item_vertical, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            final CellViewHolder cellViewHolder = (CellViewHolder) holder;

            // The model is captured at bind time, so the click handler below delivers this exact
            // object rather than looking it up again by index.
            final TipsTaypeModel model = mList.get(position);
            cellViewHolder.tv_taitil.setText(model.getTitle());
            // This adapter builds image URLs from BASE_IMAGE_URL2, not BASE_IMAGE_URL, joined by
            // plain concatenation with no separator.
            ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL2 + model.getImage(), cellViewHolder.imag);
            cellViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mrecycleViewItemCallBack.onItemClick(model, "Home");
                }
            });

    }

    @Override
    public int getItemViewType(int position) {
        // Delegating to the default keeps a single view type, 0, so the cast to CellViewHolder in
        // onBindViewHolder always matches the holder built in onCreateViewHolder.
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        // Although the field is annotated @NonNull, a null list yields a count of 0, so
        // RecyclerView shows an empty list instead of throwing.
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    /**
     * Looks up the title, image and clickable layout by id once for each created row view.
     */
    private class CellViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_taitil;
        private final ImageView imag;
        private RecycleViewItemCallBack RecycleViewItemCallBack;
        private final LinearLayout linearLayout;

        CellViewHolder(View itemView) {
            super(itemView);
            tv_taitil = itemView.findViewById(R.id.tv_taitil);
            imag = itemView.findViewById(R.id.imageView);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }


}
