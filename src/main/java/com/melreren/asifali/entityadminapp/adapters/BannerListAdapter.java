/*
 * Shows banner records in a RecyclerView, one row per BannarModel, with its name as text and its
 * image fetched by Picasso from BASE_IMAGE_URL2 plus the model's image name. onCreateViewHolder
 * inflates the row and MyViewHolder looks its views up once, then onBindViewHolder fills them for
 * each position. The delete button hands the bound model and a confirmation prompt to the
 * RecycleViewItemCallBack, so the screen owning the callback decides what happens.
 */
package com.melreren.asifali.entityadminapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.entityadminapp.model.BannarModel;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BannerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<BannarModel> mList;
    private Context mContext;
    private Date d;
    private String date;
    private SimpleDateFormat simpleDateFormat, myDateFormat;
    private OnItemClickListener mItemClickListener;
    private RecycleViewItemCallBack mRecycleViewItemCallBack;

    /**
     * Keeps the list reference it is given, not a copy, so the caller and this adapter share one
     * ArrayList and changes on either side show up here once the RecyclerView is notified.
     */
    public BannerListAdapter(Context pContext, ArrayList<BannarModel> pList, RecycleViewItemCallBack pRecycleViewItemCallBack) {
        mContext = pContext;
        mRecycleViewItemCallBack = pRecycleViewItemCallBack;
        mList = pList;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while passing the parent
        // still gives the row its layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_banner_layout, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever returns MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) genericHolder;
        final BannarModel tempItem = mList.get(position);
        viewHolder.titil.setText(tempItem.getName());

        // The image name is appended to the base URL as is; a null name becomes the text "null" in
        // the URL.
        Picasso.get().load(GlobalConstants.BASE_IMAGE_URL2 + tempItem.getImage()).into(viewHolder.imageView);
        viewHolder.btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // tempItem was captured at bind time, so the callback gets the banner this row
                // shows rather than whatever sits at the position later.
                mRecycleViewItemCallBack.onItemClick(tempItem, "are you sure you want to delete ?");
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Only drops the item from the shared list; the caller must notify the adapter afterwards, and
     * a position outside 0 to size minus one throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        mList.remove(position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titil;
        private ImageView imageView;

        private Button btnedit, btndelete;


        public MyViewHolder(View itemView) {
            super(itemView);

            titil = itemView.findViewById(R.id.tv_taitil);
            imageView = itemView.findViewById(R.id.iv_imag);
            btnedit = itemView.findViewById(R.id.btn_edit);
            btndelete = itemView.findViewById(R.id.btn_delete);


        }
    }

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


}
