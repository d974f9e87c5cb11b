package com.melreren.asifali.rigionapp.di;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.entityadminapp.callback.RecycleViewItemCallBack;
import com.squareup.picasso.Picasso;

/**
 * Full-screen view of one image under BASE_IMAGE_URL; its close button calls back with the tag
 * "Closs", and the caller dismisses the dialog.
 */
public class ImageZoomDialog extends DialogFragment {
    private RecycleViewItemCallBack callBack;

    public static ImageZoomDialog newInstance(String image, RecycleViewItemCallBack callBack) {
        ImageZoomDialog dialog = new ImageZoomDialog();
        Bundle args = new Bundle();
        args.putString("image", image);
        dialog.setArguments(args);
        dialog.callBack = callBack;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.adimage, container, false);
        Picasso.get().load(GlobalConstants.BASE_IMAGE_URL + getArguments().getString("image"))
                .into((ImageView) view.findViewById(R.id.addimage));
        view.findViewById(R.id.closebtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onItemClick(null, "Closs");
            }
        });
        return view;
    }
}
