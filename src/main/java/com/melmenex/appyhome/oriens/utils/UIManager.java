/*
 * Builds and shows two-button dialogs on an AppCompatActivity and opens the app's store page. One
 * dialog is full-screen and its back key leaves the app; the other is styled and closes normally.
 * Both dialog methods create the Dialog and skip everything if the Activity is finishing;
 * otherwise they fill the layout inside runOnUiThread and then call show(). A title of "ACCESS
 * DENIED" switches either dialog from a version header with HTML change notes to a plain message.
 * The negative button only dismisses, while the positive button runs the caller's listener and
 * nothing else.
 */
package com.melmenex.appyhome.oriens.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melmenex.appyhome.oriens.R;

public class UIManager {

    /**
     * This is the full-screen, non-cancelable variant, and the context must be an
     * AppCompatActivity or the cast below throws ClassCastException.
     */
    public static void showSimpleDialogPlayStoreUpdate(final Context context, final String strTitle, final String version, final String strMessage, final String strPosBut, final String strNegBut, final View.OnClickListener paramOnClickListener) {
        final Dialog alertDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        AppCompatActivity isContextFinishActivity = (AppCompatActivity) context;
        // For a finishing Activity the method returns without showing anything.
        if (!isContextFinishActivity.isFinishing()) {
            // runOnUiThread runs the Runnable at once when the caller is already on the UI thread,
            // so in that case the layout and listeners are in place before show() below.
            isContextFinishActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alertDialog.setContentView(R.layout.playstore_update_layout);
                    alertDialog.setCancelable(false);
                    final TextView tvTitle = ((TextView) alertDialog.findViewById(R.id.tvVersionCode));
                    TextView tvMessage = ((TextView) alertDialog.findViewById(R.id.title));
                    TextView tvChanges = ((TextView) alertDialog.findViewById(R.id.tvChanges));
                    Button savePositiveBtn = ((Button) alertDialog.findViewById(R.id.save));
                    Button dismissNegativeBtn = ((Button) alertDialog.findViewById(R.id.dismiss));
                    // An empty or null title hides the title view instead of leaving a blank line.
                    if (!TextUtils.isEmpty(strTitle)) {
                        tvTitle.setText(strTitle);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }

                    // strTitle is dereferenced here, so it must not be null. The match ignores
                    // case, so "Access Denied" also puts strMessage as plain text in the message
                    // view and clears the changes view. Any other title formats the version into
                    // gpvch_header and renders strMessage as HTML.
                    if(strTitle.equalsIgnoreCase("ACCESS DENIED")){
                        tvMessage.setText(strMessage);
                        tvChanges.setText("");
                    } else{
                        // With an empty version, the message view keeps whatever text the layout
                        // gives it.
                        if (!TextUtils.isEmpty(version)) {
                            tvMessage.setText(context.getString(R.string.gpvch_header, version));
                        }
                        tvChanges.setText(Html.fromHtml(strMessage));

                    }

                    savePositiveBtn.setText(strPosBut);
                    dismissNegativeBtn.setText(strNegBut);

                    dismissNegativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // The caller's listener is the only action on the positive button, so the
                    // dialog stays open unless that listener dismisses it.
                    savePositiveBtn.setOnClickListener(paramOnClickListener);

                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(tvTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });

                    // Returning true consumes every key event, not only back. A back press
                    // finishes every activity sharing this task's affinity, sends the task to the
                    // background and dismisses the dialog, so back leaves the app instead of just
                    // closing the dialog.
                    alertDialog.setOnKeyListener(new Dialog.OnKeyListener() {

                        @Override
                        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                ((AppCompatActivity) context).finishAffinity();
                                ((AppCompatActivity) context).moveTaskToBack(true);
                                alertDialog.dismiss();
                            }
                            return true;

                        }
                    });
                }
            });
            alertDialog.show();

        }
    }


    /**
     * Follows the same flow as showSimpleDialogPlayStoreUpdate, but uses the AlertDialogCustom
     * style and the gp_layout_dialog layout. It never calls setCancelable(false) and sets no key
     * listener, so back closes only the dialog.
     */
    public static void showSimpleDialog(final Context context, final String strTitle,final String version, final String strMessage, final String strPosBut, final String strNegBut, final View.OnClickListener paramOnClickListener) {
        final Dialog alertDialog = new Dialog(context, R.style.AlertDialogCustom);
        AppCompatActivity isContextFinishActivity = (AppCompatActivity) context;
        if (!isContextFinishActivity.isFinishing()) {
            isContextFinishActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    alertDialog.setContentView(R.layout.gp_layout_dialog);
                    final TextView tvTitle = ((TextView) alertDialog.findViewById(R.id.tvVersionCode));
                    TextView tvMessage = ((TextView) alertDialog.findViewById(R.id.title));
                    TextView tvChanges = ((TextView) alertDialog.findViewById(R.id.tvChanges));
                    Button savePositiveBtn = ((Button) alertDialog.findViewById(R.id.save));
                    Button dismissNegativeBtn = ((Button) alertDialog.findViewById(R.id.dismiss));
                    if (!TextUtils.isEmpty(strTitle)) {
                        tvTitle.setText(strTitle);
                    } else {
                        tvTitle.setVisibility(View.GONE);
                    }

                    // The same non-null title rule and "ACCESS DENIED" switch apply as in the
                    // full-screen variant.
                    if(strTitle.equalsIgnoreCase("ACCESS DENIED")){
                        tvMessage.setText(strMessage);
                        tvChanges.setText("");
                    } else{
                        if (!TextUtils.isEmpty(version)) {
                            tvMessage.setText(context.getString(R.string.gpvch_header, version));
                        }
                        tvChanges.setText(Html.fromHtml(strMessage));
                    }

                    savePositiveBtn.setText(strPosBut);
                    dismissNegativeBtn.setText(strNegBut);

                    dismissNegativeBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    savePositiveBtn.setOnClickListener(paramOnClickListener);

                    alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(tvTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            alertDialog.show();

        }
    }

    /**
     * The URL is the store URL resource followed by the package name. For a resource value "P" and
     * package "com.melmenex.appyhome.oriens" it becomes "Pcom.nstore.appyhome.oriens". startActivity
     * throws if no app can view the URI.
     */
    public static void openGooglePlay(Context context) {
        // The package name comes from the application context, so any context of this app yields
        // the same URL.
        String packageName = context.getApplicationContext().getPackageName();
        String mURL = context.getString(R.string.gpvch_google_play_url) + packageName;
        // The URI is opened with ACTION_VIEW, so the app that handles it is chosen by the scheme
        // of the URL resource.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mURL)));
    }
}
