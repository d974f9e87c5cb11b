/*
 * Shows media images as rows, each loaded by URL from the item's image name and tappable to pass
 * the item to the callback. The constructor picks the items once. When language is "ALL" it uses
 * the caller's list as it stands; otherwise it builds a new list holding the matching items.
 * Binding and counting read only that chosen list, and removeData drops an item from it.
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
import com.melreren.asifali.rigionapp.Model.MedeaTaypeModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows media images, either all of them or only those whose language equals the given language
 * value.
 */
public class MediaTaypListItamAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Holds the caller's full list in the filtered case; binding never reads it.
     */
    private List<MedeaTaypeModel> all=new ArrayList<>();
    /**
     * These are the items shown, indexed by position when binding and sized by getItemCount. It
     * starts as an empty ArrayList so the filtered case can add to it.
     */
    private List<MedeaTaypeModel> List=new ArrayList<>();
    private Context mContext;
    private SimpleDateFormat myDateFormat;
    private SimpleDateFormat simpleDateFormat;
    private String date;
    private Date d;
    private com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack RecycleViewItemCallBack;
    String language;



    /**
     * language must not be null, because equals is called on it; a null language on an item fails
     * once filtering is on.
     */
    public MediaTaypListItamAdapter(Context mContext, List<MedeaTaypeModel> medeaTaypeModels, String language, com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack callBack) {

            this.mContext=mContext;
        this.RecycleViewItemCallBack=callBack;
        this.language=language;


        // "ALL" keeps every item, otherwise only items whose language matches
        if (language.equals("ALL")){


            // The caller's list itself is kept, so removeData also removes from it, and items the
            // caller adds later are counted by getItemCount.
            List=medeaTaypeModels;
        }else {
            all=medeaTaypeModels;
            // Example: items in languages "A", "B", "A" with language "A" leave List holding the
            // first and third items in their original order. A language with no items gives an
            // empty List and a count of 0.
            for (int i=0;i<all.size();i++){

                if (all.get(i).getLanguage().equals(this.language)){
                    List.add(all.get(i));
                }
            }
        }





    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_media_itam_layout,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder myViewHolder=(MyViewHolder)holder;

        final MedeaTaypeModel model=List.get(position);
        // The URL is BASE_IMAGE_URL2 followed by the item's image name, and ImageLoader loads it
        // into the row's image view.
        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL2+model.getImage(),myViewHolder.imageView);

        myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                // The item captured at bind time, which stays the one the row shows after removeData
                // shifts the rows.
                RecycleViewItemCallBack.onItemClick(model,"Home");
            }
        });

    }

    @Override
    public int getItemCount() {
        // Counts only the kept items; in the filtered case this can be fewer than the caller
        // passed.
        return List.size();
    }

    /**
     * Removes from the shown list only. Later items shift down one position, and an index outside
     * 0 to size-1 throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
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
        private Button btndelete;
        private Button btnedit;
        private TextView plase,titil;

        private ImageView imageView;

        private LinearLayout linearLayout;


        /**
         * Looks up the tappable container and the image view, the two views binding uses.
         */
        public MyViewHolder(View  view) {
            super(view);

            linearLayout=view.findViewById(R.id.linearLayout);
            imageView=view.findViewById(R.id.imageView);
        }

    }

}
