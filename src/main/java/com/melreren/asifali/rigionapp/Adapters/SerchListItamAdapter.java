/*
 * Shows search results in a RecyclerView, one subcategories item row per SearchListModel, each
 * with the item's name and an image that ImageLoader loads from GlobalConstants.BASE_IMAGE_URL
 * joined with the item's image path. The constructor keeps the caller's list by reference, so the
 * adapter and its caller share the same entries and removeData changes both. A tap on a row goes
 * to the RecycleViewItemCallBack given at construction, together with the tag "Home".
 */
package com.melreren.asifali.rigionapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.rigionapp.Model.SearchListModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class SerchListItamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<SearchListModel> List = new ArrayList<>();
    /**
     * Receives every row tap; it must be non-null, because the click handler calls it without a
     * check.
     */
    private RecycleViewItemCallBack RecycleViewItemCallBack;
    private OnItemClickListener ItemClickListener;

    /**
     * Stores the given references as they are, so the list is shared with the caller rather than
     * copied.
     */
    public SerchListItamAdapter(Context mContext, List<SearchListModel> List,  RecycleViewItemCallBack RecycleViewItemCallBack) {
        this.mContext = mContext;
        this. List = List;
        this.RecycleViewItemCallBack = RecycleViewItemCallBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subcategoriesitem, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final SearchListModel item = List.get(position);


            // The URL is built by plain string concatenation with no separator added, so the base
            // URL and the image path together must form a valid address.
            ImageLoader.getInstance().displayImage( GlobalConstants.BASE_IMAGE_URL + item.getImage(), myHolder.imageView);
            myHolder.titil.setText(item.getName());
        myHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the entry again by the position captured when the row was bound, then
                // passes it to the callback with the tag "Home".
                RecycleViewItemCallBack.onItemClick(List.get(position), "Home");
            }
        });

    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so entries the caller adds or removes appear here the
        // next time RecyclerView asks.
        return List.size();
    }

    /**
     * Finds the title, image and clickable layout by id once, so binding a recycled row does no
     * further view lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titil;
        private ImageView imageView;
        private LinearLayout linearLayout;


        public MyViewHolder(View itemView) {
            super(itemView);

     titil = itemView.findViewById(R.id.title);
     imageView = itemView.findViewById(R.id.image);
     linearLayout = itemView.findViewById(R.id.ll);
        }
    }

    /**
     * Removes the entry at position from the shared list, which is also the caller's list; no
     * RecyclerView notification is sent from here.
     */
    public void removeData(int position) {
        List.remove(position);
    }

    public void SetOnItemClickListener(final OnItemClickListener itemClickListener) {
        this.ItemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
