/*
 * Shows gallery items in a RecyclerView, one row per GalleryModel, with its name and an image
 * loaded through Universal Image Loader from BASE_IMAGE_URL2 plus the model's image name.
 * onCreateViewHolder inflates the gallery row and MyViewHolder finds its views once, then
 * onBindViewHolder fills them for each position. The list is held by reference, so the caller and
 * removeData act on the same data.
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
import com.melreren.asifali.entityadminapp.model.GalleryModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class GalleryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<GalleryModel> mList;
    private Context mContext;
    private Date d;
    private String date;
    private SimpleDateFormat simpleDateFormat, myDateFormat;
    private OnItemClickListener mItemClickListener;
    private RecycleViewItemCallBack mRecycleViewItemCallBack;

    public GalleryListAdapter(Context pContext, List<GalleryModel> pList, RecycleViewItemCallBack pRecycleViewItemCallBack) {
        mContext = pContext;
        mRecycleViewItemCallBack = pRecycleViewItemCallBack;
        mList = pList;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row, while the parent still
        // supplies its layout params.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_galary_layout, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) genericHolder;
       final GalleryModel tempItem = mList.get(position);
        viewHolder.titil.setText(tempItem.getName());
        // ImageLoader must have been initialised with a configuration before this runs, or
        // displayImage throws; the image name is appended to the base URL unchanged.
        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL2 + tempItem.getImage(), viewHolder.imageView);
        viewHolder.btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        viewHolder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Removes from the shared list without telling the RecyclerView, so the caller has to call a
     * notify method afterwards; a position outside 0 to size minus one throws
     * IndexOutOfBoundsException.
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

            // These ids are the same ones BannerListAdapter looks up, so the gallery row layout
            // must declare them too.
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
