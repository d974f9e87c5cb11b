/*
 * Lists products in a RecyclerView with name, description and an image loaded by Universal Image
 * Loader from BASE_IMAGE_URL plus the model's image name. Both the edit and the delete button pass
 * the bound ProductsModel to the same onItemClick method of RecycleViewItemCallBack, and only the
 * prompt text differs. The receiver must therefore tell the two actions apart by that text, and
 * changing either string changes how the choice is made. The list is shared with the caller, so
 * removals need a notify call on the adapter.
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
import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProductsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProductsModel> mList;
    private Context mContext;
    private Date d;
    private String date;
    private SimpleDateFormat simpleDateFormat, myDateFormat;
    private OnItemClickListener mItemClickListener;
    private RecycleViewItemCallBack mRecycleViewItemCallBack;

    public ProductsListAdapter(Context pContext, List<ProductsModel> pList, RecycleViewItemCallBack pRecycleViewItemCallBack) {
        mContext = pContext;
        mRecycleViewItemCallBack = pRecycleViewItemCallBack;
        mList = pList;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent gives the row its layout params; attachToRoot is false because RecyclerView
        // adds the row.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_product_layout, viewGroup, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder genericHolder, final int position) {
        // The cast holds because onCreateViewHolder only creates MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) genericHolder;
        final ProductsModel tempItem = mList.get(position);
        viewHolder.titil.setText(tempItem.getName());
        viewHolder.dis.setText(tempItem.getDescription());
        // ImageLoader must be initialised before binding; a null image name becomes "null" in the
        // URL.
        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL + tempItem.getImage(), viewHolder.imageView);
        viewHolder.btnedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The prompt starts with a capital A, unlike the delete prompt, so any code
                // matching on the text must keep both spellings as they are.
                mRecycleViewItemCallBack.onItemClick(tempItem, "Are you sure you want to edit ?");
            }
        });
        viewHolder.btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The model captured at bind time, which stays right after removals shift the rows.
                mRecycleViewItemCallBack.onItemClick(tempItem, "are you sure you want to delete ?");
            }
        });


    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Removes from the shared list only; the caller must notify the adapter, and a position
     * outside 0 to size minus one throws IndexOutOfBoundsException.
     */
    public void removeData(int position) {
        mList.remove(position);
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titil;
        private TextView dis;
        private ImageView imageView;

        private Button btnedit, btndelete;


        public MyViewHolder(View itemView) {
            super(itemView);

            titil = itemView.findViewById(R.id.tv_taitil);
            // The description id here is description, not tv_description as in the offer and
            // service rows.
            dis = itemView.findViewById(R.id.description);
            imageView = itemView.findViewById(R.id.imageView);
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
