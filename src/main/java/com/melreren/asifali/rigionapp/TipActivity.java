/*
 * Shows one tip that the caller passes as a serialized TipsTaypeModel: its image, its title, and
 * its content with line breaks flattened. The "more" button plays the video link in
 * Youtube_Activity when it is a YouTube watch or short link, and otherwise hands it to openLink.
 * The "more2" button opens the tip's general link and is hidden when that link looks like YouTube.
 * openLink sends links that start with http or https, or that contain "www", to a browser intent,
 * and shows a toast for anything else.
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
import com.melreren.asifali.rigionapp.Model.TipsTaypeModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Objects;

public class TipActivity extends AppCompatActivity {

    String name;
    TextView tatil, locetion, Discripion;
    ImageView more, more2, imageView;
    TipsTaypeModel model;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.name = Objects.requireNonNull(getIntent().getExtras()).getString("name");
        // The extra key must match exactly the one TipeTaypeListActivity uses when it puts the
        // model; a missing model would make the following model calls throw.
        model = (TipsTaypeModel) getIntent().getSerializableExtra("are you sure you want to cancel ?");
        getSupportActionBar().setTitle(name);
        imageView = findViewById(R.id.image);
        // The image URL is BASE_IMAGE_URL2 with the model's image path appended.
        ImageLoader.getInstance().displayImage(GlobalConstants.BASE_IMAGE_URL2 + model.getImage(), imageView);
        tatil = findViewById(R.id.titil);
        // The content with line breaks flattened, so the description shows it on one line.
        model.setContent(model.getContent().replaceAll("\\r\\n|\\r|\\n|\r|\n", " "));
        tatil.setText(model.getTitle());
        locetion = findViewById(R.id.locetion);
        Discripion = findViewById(R.id.discription);
        // Four leading spaces indent the first line of the description.
        Discripion.setText("    " + model.getContent());
        more = findViewById(R.id.more);
        more2 = findViewById(R.id.more2);
        // Any link containing "youtu" is treated as YouTube, which also covers "youtube".
        if (model.getLink().contains("youtube") || model.getLink().contains("youtu")) {
            more2.setVisibility(View.GONE);
        }


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getVideo_link().contains("https://www.youtube.com/watch?v=")) {
                    String videoId = model.getVideo_link().split("=")[1];
                    Intent intent = new Intent(getApplicationContext(), Youtube_Activity.class);
                    intent.putExtra("path", videoId);
                    // Here "websit" and "disc" are always passed as "1", while the list screen
                    // passes the real link and content.
                    intent.putExtra("websit", "1");
                    intent.putExtra("disc", "1");
                    startActivity(intent);
                } else if (model.getVideo_link().contains("https://youtu.be/")) {
                    String videoId = model.getVideo_link().split("be/")[1];
                    Intent intent = new Intent(getApplicationContext(), Youtube_Activity.class);
                    intent.putExtra("path", videoId);
                    intent.putExtra("websit", "1");
                    intent.putExtra("disc", "1");
                    startActivity(intent);
                } else {
                    openLink(model.getVideo_link());
                }
            }
        });
        more2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openLink(model.getLink());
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
