package com.melmenex.appyhome.oriens.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

/**
 * Shows the cached profile photo (the Base64 image in preference "image_data") across the whole
 * screen. ProfileActivity opens it with the shared element "simple_activity_transition", which
 * the image view here carries as its transition name.
 */
public class ImageViewFullScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_full_layout);
        ImageView imageView = findViewById(R.id.imageview);

        Shared_Preference mPreferenceManager = new Shared_Preference(this);
        String imageData = mPreferenceManager.getKEY_IMAGE_DATA();
        if (imageData != null) {
            Bitmap img = BasicUtils.StringToBitMap(imageData);
            if (img != null) {
                imageView.setImageBitmap(img);
            }
        }
    }
}
