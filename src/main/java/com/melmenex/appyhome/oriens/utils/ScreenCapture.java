/*
 * Draws a laid-out view into an ARGB_8888 bitmap of the view's size and writes it as JPEG at
 * quality 90, replacing screen.jpeg on each call; the boolean result tells whether the file was
 * written.
 */
package com.melmenex.appyhome.oriens.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Screenshot for a support ticket: renders a view into
 * &lt;external storage&gt;/Oriens/ScreenShot/screen.jpeg, the file Ticket_Activity attaches when it is
 * opened with captured=true.
 */
public class ScreenCapture {

    public static boolean CaptureLayout(View view, Context context) {
        // A view not yet measured has zero size, and Bitmap.createBitmap rejects zero dimensions,
        // so such a view returns false before any folder or file is touched.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Oriens/ScreenShot");
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(folder, "screen.jpeg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
