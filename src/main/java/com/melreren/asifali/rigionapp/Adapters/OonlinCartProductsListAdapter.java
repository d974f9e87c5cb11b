/*
 * Shows products as rows with name, description, offer price, crossed original price and a
 * discount label worked out from the two prices. Three taps are handled: on the share area, the
 * shop area or the image. Each first saves the shown image to the Downloads folder as a JPEG,
 * stores its content uri on the product, then passes the product to the callback with its own tag:
 * "sha", "int" or "pp". The list can be swapped with updeatList or shortened with removeData, and
 * the adapter reads whichever list it holds at each call.
 */
package com.melreren.asifali.rigionapp.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.melreren.asifali.entityadminapp.model.ProductsModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OonlinCartProductsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * This is the list bound by position: the caller's list itself, or the one last given to
     * updeatList. getItemCount reads its size without a null check.
     */
    private ArrayList<ProductsModel> mList;
    private Context mContext;
    private SimpleDateFormat myDateFormat;
    private SimpleDateFormat simpleDateFormat;
    private String date;
    private Date d;
    private RecycleViewItemCallBack mRecycleViewItemCallBack;


    public OonlinCartProductsListAdapter(Context context, ArrayList<ProductsModel> productsModels, RecycleViewItemCallBack recycleViewItemCallBack) {
        this.mContext=context;
        this.mRecycleViewItemCallBack=recycleViewItemCallBack;
        this.mList=productsModels;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.row_productonlin,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder viewHolder=(MyViewHolder)holder;
        final ProductsModel model=mList.get(position);
        viewHolder.titil.setText(model.getName());
        viewHolder.dis.setText(model.getDescription());
        // The offer price is shown after a rupee sign, while the original price is shown as
        // stored, with no sign.
        viewHolder.offer_price.setText("₹"+model.getOffer_price());
        viewHolder.price.setText(model.getPrice());




        // The offer price must be integer text. Integer.parseInt throws NumberFormatException on
        // an empty or non-numeric value, which stops the bind.
        int offerP = Integer.parseInt(model.getOffer_price());
        int percentage = 0;
        // A reused row starts from the layout's state: the label hidden, the crossed price shown.
        viewHolder.offer_perce.setVisibility(View.GONE);
        viewHolder.price.setVisibility(View.VISIBLE);
        // An empty original price skips the comparison. The percentage stays 0, the label stays
        // hidden, and the price view stays visible with empty text.
        if (!model.getPrice().equals("")){
            int price = Integer.parseInt(model.getPrice());
            // This holds the difference between the original and offer prices until it is turned
            // into a percentage below.
            percentage=price-offerP;
            // The crossed price is hidden when it is not above the offer price.
            if (price<=offerP) {
                viewHolder.price.setVisibility(View.GONE);
            }
            // The price != 0 test keeps the division below from dividing by zero.
            if (percentage!=0 && price!=0) {
                // Integer division truncates. Price 500 and offer price 400 give a difference of
                // 100, then 100*100/500 = 20, shown as "20 %off". Price 300 and offer 200 give
                // 10000/300 = 33.
                percentage = (percentage*100)/price;
                viewHolder.offer_perce.setVisibility(View.VISIBLE);
            }

        }
        // The percentage label shows only when there is a discount.
        viewHolder.offer_perce.setText(percentage+" %off");
        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL+model.getImage(),viewHolder.imageView);
        viewHolder.shar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The saved file's uri is stored on the model before the callback, so the receiver
                // reads it from the product. It is null when no bitmap could be saved.
                model.setUri(getLocalBitmapUri(viewHolder.imageView));
                mRecycleViewItemCallBack.onItemClick(model,"sha");
            }
        });
        viewHolder.ll_onlinshop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // These are the same save-then-report steps as the share tap; only the tag passed
                // with the product differs.
                model.setUri(getLocalBitmapUri(viewHolder.imageView));
                mRecycleViewItemCallBack.onItemClick(model,"int");

            }
        });
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // This is again the same save-then-report sequence, with the image tap's own tag.
                model.setUri(getLocalBitmapUri(viewHolder.imageView));
                mRecycleViewItemCallBack.onItemClick(model,"pp");

            }
        });


    }

    // Saves the shown bitmap to Downloads and returns a FileProvider uri for it
    private Uri getLocalBitmapUri(ImageView imageView)
    {
        // Stays null when the image view holds no BitmapDrawable, or when writing the file fails.
        Uri bmpUri=null;
        if ( imageView.getDrawable() instanceof BitmapDrawable)
        {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)imageView.getDrawable();
            Bitmap bitmap = bitmapDrawable.getBitmap();
            try{

                // Each tap makes a new file named from the current time in milliseconds, so
                // earlier saves are not overwritten, and nothing here deletes them.
                File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),"share_image_"+System.currentTimeMillis() + ".jpg");
                // mkdirs creates the Downloads folder if absent. Its result is not checked; a
                // folder that still cannot be used surfaces as an IOException from the stream.
                file.getParentFile().mkdirs();
                FileOutputStream fout = new FileOutputStream(file);
                // The data is written as JPEG at quality 90, in a file named .jpg.
                bitmap.compress(Bitmap.CompressFormat.JPEG,90,fout);
                fout.close();
                // FileProvider turns the file into a content uri under the given authority. The
                // authority and the Downloads path must be declared in the app's provider setup,
                // or getUriForFile throws IllegalArgumentException, which is not an IOException.
                bmpUri = FileProvider.getUriForFile(mContext,"com.melreren.TaliparambaLive.provider",file);


            }catch (IOException ex){
                // On a write failure the stack trace is printed and null is returned.
                ex.printStackTrace();
            }
        }

        return  bmpUri;
    }


    @Override
    public int getItemCount() {
        // mList must be non-null here, unlike the adapters that check for null.
        return mList.size();
    }

    public void removeData(int position) {
        // Later products shift down one position, and an index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        mList.remove(position);

    }
    public void updeatList(ArrayList<ProductsModel> model) {
        // Replaces the held list by reference, so the next count and bind read the new list.
        this.mList = model;

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener mItemClickListener;

    public void SetOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView titil,dis,offer_price,price,offer_perce;
        private ImageView imageView,view_call,whatsup;
        private LinearLayout ll_onlinshop,shar;


        /**
         * Looks up the five text views, the product image, and the share and shop areas that carry
         * the tap handlers.
         */
        public MyViewHolder(View  view) {
            super(view);

            titil=view.findViewById(R.id.title);
            dis=view.findViewById(R.id.dis);
            offer_price=view.findViewById(R.id.offer_price);
            price=view.findViewById(R.id.price);
            offer_perce=view.findViewById(R.id.offer_perce);
            imageView=view.findViewById(R.id.image);
            shar=view.findViewById(R.id.shar);
            ll_onlinshop=view.findViewById(R.id.ll_onlinshop);
        }

    }

}
