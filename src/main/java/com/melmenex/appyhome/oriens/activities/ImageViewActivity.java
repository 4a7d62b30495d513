package com.melmenex.appyhome.oriens.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenex.appyhome.oriens.R;
import com.squareup.picasso.Picasso;

/**
 * Shows one banner image on its own screen. The image URL comes in the "loadimage" extra; an
 * empty URL leaves the screen blank.
 */
public class ImageViewActivity extends AppCompatActivity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        imageView = findViewById(R.id.ImageView_image);

        String imageUrl = getIntent().getStringExtra("loadimage");
        if (!TextUtils.isEmpty(imageUrl)) {
            Picasso.get().load(imageUrl)
                    .placeholder(R.drawable.oriensicon)
                    .error(R.drawable.oriensicon)
                    .into(imageView);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
