/*
 * Lists tourist places in a RecyclerView, each row showing a place's name, its place text and an
 * image from GlobalConstants.BASE_IMAGE_URL joined with its image path. The constructor chooses
 * what is shown: either the whole given list, or a new list holding only the places whose district
 * name matches. Row taps send the place and the tag "Home" to the RecycleViewItemCallBack given at
 * construction, and removeData edits whichever list was chosen.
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

import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.rigionapp.Model.TouristPlaseModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TouristPlaseListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Holds the caller's full list only when a district filter was applied; otherwise it stays
     * empty.
     */
    private List<TouristPlaseModel> all = new ArrayList<>();
    /**
     * The displayed list: the caller's own list when district is "ALL", otherwise this new
     * ArrayList filled by the constructor.
     */
    private List<TouristPlaseModel> List = new ArrayList<>();
    private RecycleViewItemCallBack RecycleViewItemCallBack;
    private OnItemClickListener ItemClickListener;
    String district;
    private SimpleDateFormat simpleDateFormat;
    private String date;
    private Date d;
    private SimpleDateFormat myDateFormat;

    /**
     * The district must be non-null because equals is called on it, and when filtering, each place
     * needs a non-null district. For example, with district "North" and places in North, South and
     * North, the list keeps the first and third places in their original order, so the count is 2.
     */
    public TouristPlaseListAdapter(Context mContext, List<TouristPlaseModel> List, String district, RecycleViewItemCallBack RecycleViewItemCallBack) {
        this.mContext = mContext;
        this.RecycleViewItemCallBack = RecycleViewItemCallBack;
        this.district=district;


        // "ALL" shows every place; otherwise only places in the given district are kept
        if(district.equals("ALL")){
            this.List = List;
        }else{
            all=List;
            for(int i =0;i<all.size();i++){
                // The match is an exact, case-sensitive comparison of the district's name.
                if(all.get(i).getDistrict().getName().equals(district)){
                    this.List.add(all.get(i));
                }
            }
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tourist_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder myHolder = (MyViewHolder) holder;
        final TouristPlaseModel item = List.get(position);



        myHolder.titil.setText(item.getName());
        myHolder.plase.setText(item.getPlace());
        // The image URL is plain concatenation of the base URL and the place's image path.
        ImageLoader.getInstance().displayImage( GlobalConstants.BASE_IMAGE_URL + item.getImage(), myHolder.imageView);


        myHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the place again by the position captured at bind time and hands it to
                // the callback with the tag "Home".
                RecycleViewItemCallBack.onItemClick(List.get(position), "Home");


            }
        });

    }

    @Override
    public int getItemCount() {
        return List.size();
    }

    /**
     * Besides the title, place text, image and clickable layout, the holder also finds the edit
     * and delete buttons, which onBindViewHolder does not touch.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView titil,plase;
        private Button btnedit;
        private Button btndelete;

        private ImageView imageView;
        private LinearLayout linearLayout;


        public MyViewHolder(View itemView) {
            super(itemView);

            titil = itemView.findViewById(R.id.tv_taitil);
            imageView = itemView.findViewById(R.id.imageView);
            plase= itemView.findViewById(R.id.sub_name);
            btnedit= itemView.findViewById(R.id.btn_edit);
            btndelete= itemView.findViewById(R.id.btn_delete);
            linearLayout = itemView.findViewById(R.id.linearLayout);
        }
    }

    /**
     * In "ALL" mode this also removes the place from the caller's list; in filtered mode it
     * changes only the adapter's own list. No notification is sent from here.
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
