/*
 * Checks and asks for external storage access. One method reports whether both the read and write
 * storage permissions are granted. One fires the runtime permission prompt with request code 200.
 * One shows a fixed dialog that sends the user to this app's page in system settings. The methods
 * share only the logger and do not call one another, and both the permission prompt and the
 * settings screen report back to the calling Activity under the number 200.
 */
package com.melmenex.appyhome.oriens.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.R;

public class StoragePermissionUtils {

    /*Constant for permission*/
    public static final int PERMISSION_REQUEST_FOR_STORAGE = 200;
    private static Logger mLog = new Logger();


    /**
     * Returns true only when WRITE_EXTERNAL_STORAGE and READ_EXTERNAL_STORAGE both come back
     * PERMISSION_GRANTED; if either is denied the result is false. Outside an IPC call,
     * checkCallingOrSelfPermission checks this app's own grants.
     */
    public static boolean hasStoragePermissionGranted() {
        int writePermission = 0;
        int readPermission = 0;
        ContentResolver cR = App.getAppContext().getContentResolver();
        writePermission = App.getInstance().getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        readPermission = App.getInstance().getApplicationContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;

    }

    /**
     * Asks for the two storage permissions plus READ_SMS in one system prompt. The answer arrives
     * in the Activity's onRequestPermissionsResult with requestCode PERMISSION_REQUEST_FOR_STORAGE
     * (200), with grant results in the same order as this array.
     */
    public static void requestforAppLocationSelfPermission(Activity context) {
        String[] APP_LOCATION_PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_SMS};
        ActivityCompat.requestPermissions(context, APP_LOCATION_PERMISSIONS, PERMISSION_REQUEST_FOR_STORAGE);
    }

    /**
     * Shows a dialog explaining how to turn storage on. The context must be an Activity, because
     * the Settings button casts it in order to start the settings screen for a result.
     */
    public static void requestDeviceStoragePermission(final Context activity) {
        mLog.info("Show Dialog for Enable Storage permission");

        final Dialog dialog = new Dialog(activity, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        // Back presses and outside taps do not close the dialog, so only the two buttons can.
        dialog.setCancelable(false);

        dialog.setContentView(R.layout.alertview_special);
        ImageView imageView = (ImageView) dialog.findViewById(R.id.img_status);
        Drawable drawable = BasicUtils.getDrawable(App.getAppContext(), R.drawable.sd_card);
        imageView.setImageDrawable(drawable);
        imageView.setDrawingCacheBackgroundColor(Color.WHITE);
        final TextView messageView = (TextView) dialog.findViewById(R.id.message);
        Button save = (Button) dialog.findViewById(R.id.save);
        save.setVisibility(View.VISIBLE);
        Button dismiss = (Button) dialog.findViewById(R.id.dismiss);
        messageView.setText(Html.fromHtml("To access Storage Permission, allow the app to access to your Storage. Tap Settings -> Apps -> AppyHome -> Permissions, and turn Storage on."));
        dismiss.setText("CANCEL");
        save.setText("SETTINGS");

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Opens this app's details page in system settings, where the package: URI picks
                // the app. The result comes back to onActivityResult with request code 200.
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setData(Uri.parse("package:" + App.getAppContext().getPackageName()));
                // NEW_TASK runs settings in its own task, and NO_HISTORY with EXCLUDE_FROM_RECENTS
                // keeps that screen out of the back stack and the recents list once the user
                // leaves it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                ((Activity) activity).startActivityForResult(intent, 200);

            }
        });

        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

        // Once the dialog is visible, asks the input method to show implicitly for the message
        // view.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(messageView, InputMethodManager.SHOW_IMPLICIT);
            }
        });


        dialog.show();

    }


}
