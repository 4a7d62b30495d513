/*
 * Plays the R.anim.shake animation on a view, loading the animation from the context on each call.
 */
package com.melmenex.appyhome.oriens.utils;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.melmenex.appyhome.oriens.R;

public class Animate {

    public static void shake(Context context, final View view) {
        Animation mShake = AnimationUtils.loadAnimation(context, R.anim.shake);
        view.startAnimation(mShake);
    }
}
