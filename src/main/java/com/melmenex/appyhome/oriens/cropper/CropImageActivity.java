package com.melmenex.appyhome.oriens.cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenex.appyhome.oriens.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The crop screen started by {@link CropImage}. It loads the image from the Uri in the
 * CROP_IMAGE_EXTRA_SOURCE extra (scaled down to at most {@link #MAX_SIDE} pixels a side), lets the
 * user place the crop window and turn the image, and on Crop writes the cropped part as a JPEG in
 * the cache folder. It then finishes with result code 99 and that file's Uri as the data. An image
 * that cannot be read ends the screen with RESULT_CANCELED and a toast.
 */
public class CropImageActivity extends AppCompatActivity {

    private static final int MAX_SIDE = 2048;

    private CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.crop_image_activity);
        setTitle(R.string.crop_image_activity_title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mCropImageView = findViewById(R.id.cropImageView);

        Uri source = getIntent().getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Bitmap bitmap = source != null ? loadBitmap(source) : null;
        if (bitmap == null) {
            Toast.makeText(this, "Unable to load the image", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        mCropImageView.setImageBitmap(bitmap);
    }

    /**
     * Decodes the image, halving its size until neither side is above MAX_SIDE. Null when it
     * cannot be read.
     */
    private Bitmap loadBitmap(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sampleSize = 1;
            while (bounds.outWidth / sampleSize > MAX_SIDE || bounds.outHeight / sampleSize > MAX_SIDE) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.crop_image_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.crop_image_menu_crop) {
            cropImage();
            return true;
        } else if (id == R.id.crop_image_menu_rotate_right) {
            mCropImageView.rotateImage(90);
            return true;
        } else if (id == android.R.id.home) {
            setResult(RESULT_CANCELED);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void cropImage() {
        Bitmap cropped = mCropImageView.getCroppedImage();
        if (cropped == null) {
            return;
        }
        File output = new File(getCacheDir(), "cropped_image.jpg");
        try (FileOutputStream out = new FileOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Unable to save the image", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent result = new Intent();
        result.setData(Uri.fromFile(output));
        setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_CODE, result);
        finish();
    }
}
