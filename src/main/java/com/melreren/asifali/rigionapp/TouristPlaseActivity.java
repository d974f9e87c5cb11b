/*
 * Shows one tourist place that the caller passes as a serialized TouristPlaseModel: its image, its
 * name, its place and its about text with line breaks flattened. The map icon opens the map link
 * through openLink. The "more" button plays the video in Youtube_Activity when it is a YouTube
 * watch or short link, and otherwise opens it through openLink. The "more2" button also opens the
 * video link and is hidden when that link looks like YouTube.
 */
package com.melreren.asifali.rigionapp;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melreren.asifali.GlobalConstants;
import com.melreren.asifali.R;
import com.melreren.asifali.rigionapp.Model.TouristPlaseModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Objects;

public class TouristPlaseActivity extends AppCompatActivity {

    String name;
    TextView tatil, locetion, Discripion;
    ImageView loc, more, more2, imageView;
    TouristPlaseModel model;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plas);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.name = Objects.requireNonNull(getIntent().getExtras()).getString("name");
        // The model is read under the same extra key that TipActivity uses; if it is missing, the
        // next line throws.
        model = (TouristPlaseModel) getIntent().getSerializableExtra("are you sure you want to cancel ?");
        // The title comes from the model's name, not from the "name" extra read above.
        getSupportActionBar().setTitle(model.getName());
        imageView = findViewById(R.id.image);
        // Uses BASE_IMAGE_URL, not the BASE_IMAGE_URL2 used for tips.
        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL + model.getImage(), imageView);
        tatil = findViewById(R.id.titil);
        // The regex tries "\r\n" first, so a Windows line break becomes a single space. For
        // example, "a\r\nb" becomes "a b", and "a\nb" also becomes "a b".
        model.setAbout(model.getAbout().replaceAll("\\r\\n|\\r|\\n|\r|\n", " "));
        tatil.setText(model.getName());
        locetion = findViewById(R.id.locetion);
        locetion.setText(model.getPlace());
        Discripion = findViewById(R.id.discription);
        // Four leading spaces indent the first line of the description.
        Discripion.setText("    " + model.getAbout());
        loc = findViewById(R.id.map);
        more = findViewById(R.id.more);
        more2 = findViewById(R.id.more2);
        // Any video link containing "youtu" hides the second button.
        if (model.getVideo().contains("youtube") || model.getVideo().contains("youtu")) {
            more2.setVisibility(View.GONE);
        }

        loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map link follows the same rules as any other link: it needs an http or https
                // prefix, or must contain "www".
                openLink(model.getMap());
            }
        });
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getVideo().contains("https://www.youtube.com/watch?v=")) {
                    String videoId = model.getVideo().split("=")[1];
                    Intent intent = new Intent(getApplicationContext(), Youtube_Activity.class);
                    intent.putExtra("path", videoId);
                    intent.putExtra("websit", "1");
                    intent.putExtra("disc", "1");
                    startActivity(intent);
                } else if (model.getVideo().contains("https://youtu.be/")) {
                    String videoId = model.getVideo().split("be/")[1];
                    Intent intent = new Intent(getApplicationContext(), Youtube_Activity.class);
                    intent.putExtra("path", videoId);
                    intent.putExtra("websit", "1");
                    intent.putExtra("disc", "1");
                    startActivity(intent);
                } else {
                    openLink(model.getVideo());
                }
            }
        });
        more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(model.getVideo());
            }
        });
    }


    private void openLink(String site) {
        if (site.startsWith("https://") || site.startsWith("http://")) {
            Uri webpage = Uri.parse(site);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);
        } else if (site.toLowerCase().contains("www")) {
            site = "http://" + site;
            Uri webpage = Uri.parse(site);
            Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
            startActivity(intent);

        } else {
            Toast.makeText(getApplicationContext(), "Invalid Url", Toast.LENGTH_SHORT).show();
        }
    }

    ArrayList<String> arrayList = new ArrayList<>();

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
