/*
 * Shrinks and fades ViewPager pages as they move off centre, and hides any page more than one
 * width away.
 */
package com.melmenex.appyhome.oriens.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class ZoomOutTransformation implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.65f;
    private static final float MIN_ALPHA = 0.3f;

    @Override
    public void transformPage(View page, float position) {

        if (position < -1) {
            page.setAlpha(0f);
        } else if (position <= 1) {


            // Scale and alpha fall linearly with distance and are floored: at position 0.5, scale
            // is 0.65 and alpha is 0.5.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float alphafFactor = Math.max(MIN_ALPHA, 1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);


            page.setAlpha(alphafFactor);


        } else {
            page.setAlpha(0f);
        }
    }
}
