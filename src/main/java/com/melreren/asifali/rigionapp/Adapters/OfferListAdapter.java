/*
 * Shows offers as rows with entity name, description, name text, offer image and entity image,
 * plus a share button that hands the offer to the callback. The constructor picks the offers once.
 * When entityName is "ALL" it uses the caller's list itself; otherwise it builds a new list of
 * offers whose entity name matches. Binding, counting and removeData all work on that chosen list
 * only.
 */
package com.melreren.asifali.rigionapp.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.entityadminapp.model.OfferModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows offers, either all of them or only those whose entity name equals the given one.
 */
public class OfferListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's full list in the filtered case; binding never reads it.
     */
    private List<OfferModel> all=new ArrayList<>();
    /**
     * These are the offers shown, indexed by position when binding. It starts as an empty
     * ArrayList so the filtered case can add to it.
     */
    private List<OfferModel> List=new ArrayList<>();
    private Context mContext;
    private SimpleDateFormat myDateFormat;
    private SimpleDateFormat simpleDateFormat;
    private String date;
    private Date d;
    private com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack RecycleViewItemCallBack;
    String entityName;



    /**
     * entityName must not be null, and with filtering on, every offer needs a non-null entity name.
     */
    public OfferListAdapter(Context mContext, List<OfferModel> offerList, String entityName, com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack recycleViewItemCallBack) {

        this.mContext=mContext;
        this.RecycleViewItemCallBack=recycleViewItemCallBack;
        this.entityName=entityName;


        // "ALL" keeps every offer, otherwise only offers whose entity name matches
        if (entityName.equals("ALL")){


            // The caller's list itself is kept, so removeData also removes from it.
            this.List=offerList;
        }else {
            this.all=offerList;
            // Example: offers from entities "A", "B", "A" with entityName "A" give a list of the
            // first and third offers, in order. A name with no offers gives an empty list and a
            // count of 0.
            for (int i=0;i<this.all.size();i++){

                if (this.all.get(i).getEntity_name().equals(this.entityName)){
                    this.List.add(this.all.get(i));
                }
            }
        }





    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.offeritem,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder myViewHolder=(MyViewHolder)holder;

        final OfferModel model=List.get(position);

        myViewHolder.ofByName.setText(model.getEntity_name());
        myViewHolder.discription.setText(model.getDescription());
        // The offer's name goes into the view under the ofDaysLeft id.
        myViewHolder.ofDaysLeft.setText(model.getName());

        // Both images are loaded from BASE_IMAGE_URL plus an image name: the offer's own image
        // here, and the entity's image next.
        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL+model.getImage(),myViewHolder.ofrImg);

        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL+model.getEntity_image(),myViewHolder.ofrOwnerImg);

        myViewHolder.ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                RecycleViewItemCallBack.onItemClick(List.get(position),"Home");
            }
        });

        myViewHolder.ic_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The offer captured at bind time, which stays the one the row shows after
                // removeData shifts the rows.
                RecycleViewItemCallBack.onItemClick(model,"Home");
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts only the kept offers, which can be fewer than the caller passed when filtering.
        return List.size();
    }

    public void removeData(int position) {
        // Removes from the shown list only. Later offers shift down one position, and an index
        // outside 0 to size-1 throws IndexOutOfBoundsException.
        List.remove(position);

    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener ItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.ItemClickListener = mItemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView ofByName,discription,ofDaysLeft;
        private Button btndelete;
        private Button btnedit;
        private ImageView ofrImg,ofrOwnerImg,ic_share;

        private LinearLayout linearLayout;


        /**
         * Looks up the three text views, both images and the share button, which ic_share holds
         * under the ofShareBtn id.
         */
        public MyViewHolder(View  view) {
            super(view);

            ofByName=view.findViewById(R.id.ofByName);
            ofrImg=view.findViewById(R.id.ofrImg);
            ofrOwnerImg=view.findViewById(R.id.ofrOwnerImg);
            ic_share=view.findViewById(R.id.ofShareBtn);
            discription=view.findViewById(R.id.discription);
            ofDaysLeft=view.findViewById(R.id.ofDaysLeft);
        }

    }

}
