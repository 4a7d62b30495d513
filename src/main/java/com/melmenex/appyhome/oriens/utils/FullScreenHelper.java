/*
 * Switches an activity between immersive full screen and normal display. enterFullScreen hides the
 * system bars through the window's decor view and sets each supplied view to GONE, and
 * exitFullScreen reverses both.
 */
package com.melmenex.appyhome.oriens.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;

public class FullScreenHelper {

    private View[] views;
    private Activity context;

    public FullScreenHelper(Activity context, View... views) {
        this.context = context;
        this.views = views;
    }

    public void enterFullScreen() {

        Window w = context.getWindow();
        hideSystemUi(w.getDecorView());
        for (View v : views) {
            v.setVisibility(View.GONE);
            v.invalidate();
        }
    }

    public void exitFullScreen() {

        Window w = context.getWindow();
        showSystemUi(w.getDecorView());
        for (View v : views) {
            v.setVisibility(View.VISIBLE);
            v.invalidate();
        }
    }

    /**
     * Sticky immersive mode hides the status and navigation bars and lets them reappear briefly on
     * a swipe. Content is laid out as if the bars were absent.
     */
    private void hideSystemUi(View mDecorView) {

        final int flags =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN;

        mDecorView.setSystemUiVisibility(flags);
    }

    private void showSystemUi(View mDecorView) {
        // Replacing the whole flag set with LAYOUT_STABLE alone clears every hiding flag at once.
        mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
