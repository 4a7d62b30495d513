/*
 * Shows dark-grey snackbars with white text, either auto-hiding or indefinite with a red action
 * button. It dismisses the most recent one through the static field that both show methods
 * overwrite.
 */
package com.melmenex.appyhome.oriens.utils;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.snackbar.Snackbar;

public abstract class SnackBar {

    /**
     * Only the latest snackbar is kept, so dismiss() never reaches one shown earlier.
     */
    static Snackbar snackBar;

    public static void show(View view, String text)
    {
        // Any exception, such as a view with no suitable parent, is swallowed and nothing is
        // shown.
        try {
            snackBar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);

            View sbView = snackBar.getView();

            sbView.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);

            snackBar.show();
        }
        catch (Exception ex)
        {

        }
    }


    public static void show(View view, String text, String actionName, View.OnClickListener listener)
    {
        try {
            // LENGTH_INDEFINITE keeps the bar visible until the action is tapped or dismiss() is
            // called.
            snackBar = Snackbar.make(view, text, Snackbar.LENGTH_INDEFINITE);
            snackBar.setAction(actionName, listener);
            snackBar.setActionTextColor(Color.RED);

            View sbView = snackBar.getView();

            sbView.setBackgroundColor(Color.DKGRAY);
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);

            snackBar.show();
        }
        catch (Exception ex)
        {

        }
    }


    public static void dismiss() {
        try {
            // Before any show() the field is null; the resulting exception is printed, not thrown.
            snackBar.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
