package com.melmenex.appyhome.oriens.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry to the crop screen: {@code CropImage.activity(uri).start(activity)} opens
 * {@link CropImageActivity} on the image. When the user crops, the screen finishes with result
 * code {@link #CROP_IMAGE_ACTIVITY_RESULT_CODE} (99) and the cropped image's Uri as the result
 * Intent's data. Back leaves with RESULT_CANCELED.
 */
public final class CropImage {

    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    public static final int CROP_IMAGE_ACTIVITY_RESULT_CODE = 99;

    static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityBuilder {

        private final Uri mSource;

        private ActivityBuilder(Uri source) {
            mSource = source;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, mSource);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
