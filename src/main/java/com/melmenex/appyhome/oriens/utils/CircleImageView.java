package com.melmenex.appyhome.oriens.utils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round profile picture view. The drawing and the civ_* attributes (border width, border
 * colour, border overlay, fill and circle background colour) come from the CircleImageView
 * library; this class gives it the app's name that layouts and ProfileActivity use.
 */
public class CircleImageView extends de.hdodenhof.circleimageview.CircleImageView {

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
