/*
 * Robolectric tests of the profile screens. Each test uses its own 97100000xx member, built by
 * member() on the in-process server store and logged in with PIN 1234. The first four reach
 * ProfileActivity through the side menu and check its shown details, the photo round trip through
 * the ProfileApi.Photos area and the full-screen viewer, then editing through EditProfileActivity.
 * The last opens MyProfile directly. Server effects are asserted on the store's User objects, and
 * phone effects on Shared_Preference and DatabaseNewHelper.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.cropper.CropImageActivity;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.io.File;
import java.io.FileOutputStream;

import oriensbackend.ProfileApi;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The profile screen, its photo, edit profile and My Profile. Numbers 97100000xx. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * A member's photo is stored under this prefix plus the mobile number and ".jpg", e.g.
     * PHOTO_KEY + "9710000001.jpg".
     */
    private static final String PHOTO_KEY = "oriens/L/10017/";

    /** A member with a full profile on the server. */
    private static User member(String mobile, String type) {
        // Every member gets PIN 1234, which login() relies on. Tests later assert on this returned
        // User to see what the server saved.
        User user = AppFlow.server().store().addUser(mobile, "1234", "Meera", type);
        user.lastName = "Nair";
        user.email = "meera@example.com";
        user.address = "12 Beach Road";
        user.address2 = "Fort Kochi";
        user.city = "Ernakulam";
        user.state = "Kerala";
        user.pincode = "682001";
        // The WhatsApp number differs from the mobile number so the profile check can tell the two
        // shown numbers apart.
        user.whatsapp = "9810000001";
        return user;
    }

    private static String photo(int color) {
        // A tiny one-colour bitmap is enough to give each test a distinct photo string.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        // The string is produced by the app's own JPEG encoder, so a test can compare it with the
        // preference value the app saves after a download.
        return BasicUtils.BitMapToStringJPEGFormat(bitmap);
    }

    /** Logs the member in from the program's start (PIN 1234); returns the home screen. */
    static Activity login(String mobile) {
        return AppFlow.login(mobile, "1234");
    }

    /** Opens the side menu entry with this title from the home screen. */
    static Activity drawer(Activity main, String title, Class<? extends Activity> screen) {
        // ReferralTest.menu opens the entry. The assertion message is the opened class name, so a
        // wrong screen shows what actually opened.
        Activity opened = ReferralTest.menu(main, title);
        assertTrue(opened.getClass().getName(), screen.isInstance(opened));
        return opened;
    }

    @Test
    public void profileFromTheMenuShowsStoredDetailsDesignationAndDownloadedPhoto() {
        User user = member("9710000001", User.DISTRIBUTOR);
        // This is mixed case on purpose: the screen shows it upper-cased, while the preference
        // keeps it as given.
        user.designation = "1 Diamond";
        String photo = photo(Color.RED);
        // The photo is placed on the server before login, so opening the profile has something to
        // download.
        AppFlow.server().store().area(ProfileApi.Photos.class).put(PHOTO_KEY + "9710000001.jpg", photo);

        Activity profile = drawer(login("9710000001"), "My Profile", ProfileActivity.class);

        TextView designation = profile.findViewById(R.id.txt_designation);
        // The designation is not present when the screen opens, so the test waits for non-empty
        // text before comparing.
        AppFlow.waitUntil("the designation", () -> designation.length() > 0);
        assertEquals("1 DIAMOND", designation.getText().toString());
        Shared_Preference preference = new Shared_Preference(profile);
        // The download counts as done only when the preference holds exactly the string that was
        // put on the server.
        AppFlow.waitUntil("the photo download", () -> photo.equals(preference.getKEY_IMAGE_DATA()));
        String texts = AppFlow.visibleTexts(profile);
        // "India" is not among the member's fields, and "Distributor" comes from the user type, so
        // both come from the screen itself.
        for (String shown : new String[]{"Meera Nair", "meera@example.com", "9710000001", "9810000001", "12 Beach Road",
                "Fort Kochi", "Ernakulam", "Kerala", "India", "682001", "Distributor"}) {
            // Wrapping each value in line breaks makes it match only a whole visible text, not
            // part of a longer one.
            assertTrue(texts, texts.contains("\n" + shown + "\n"));
        }
        assertEquals("1 Diamond", preference.getKEY_DIST_DESIGNATION());
    }

    @Test
    public void pickedPhotoIsCroppedUploadedKeptByTheServerAndShown() throws Exception {
        member("9710000002", User.CUSTOMER);
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage are granted up front, so the photo flow goes straight to the chooser
        // instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "com.example.gallery.Pick";
        // A gallery activity is registered for ACTION_PICK on images, so the pick intent inside
        // the chooser resolves.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), gallery);
        // A 60x40 blue PNG in the cache directory acts as the image the user picks. Its file Uri
        // is returned as the chooser result.
        File picked = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity profile = drawer(login("9710000002"), "My Profile", ProfileActivity.class);

        profile.findViewById(R.id.fab_edit).performClick();
        // The edit button starts a chooser for a result, not a direct pick.
        ShadowActivity.IntentForResult chooser = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        // Robolectric delivers no results by itself, so the pick result is handed to the profile
        // screen by hand.
        shadowOf(profile).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Activity crop = AppFlow.next(profile);
        assertTrue(crop instanceof CropImageActivity);
        // Tapping the crop menu item must finish the crop screen with a result.
        shadowOf(crop).clickMenuItem(R.id.crop_image_menu_crop);
        assertTrue(crop.isFinishing());
        // That result code and intent are passed back to the profile screen manually, keyed by the
        // crop screen's own intent.
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());

        ProfileApi.Photos photos = AppFlow.server().store().area(ProfileApi.Photos.class);
        // The upload is done once the server holds a photo at the member's key.
        AppFlow.waitUntil("the upload", () -> photos.photo(PHOTO_KEY + "9710000002.jpg") != null);
        String kept = photos.photo(PHOTO_KEY + "9710000002.jpg");
        // The check compares with the server's copy rather than the picked bitmap, so it does not
        // depend on how cropping re-encodes the image.
        AppFlow.waitUntil("the photo kept", () -> kept.equals(new Shared_Preference(profile).getKEY_IMAGE_DATA()));
        assertTrue(((ImageView) profile.findViewById(R.id.img_profile)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tappingTheDownloadedPhotoOpensItFullScreen() {
        member("9710000003", User.CUSTOMER);
        AppFlow.server().store().area(ProfileApi.Photos.class).put(PHOTO_KEY + "9710000003.jpg", photo(Color.GREEN));
        Activity profile = drawer(login("9710000003"), "My Profile", ProfileActivity.class);
        // The click only makes sense once a photo has been downloaded, so the test waits for any
        // saved image data first.
        AppFlow.waitUntil("the photo download", () -> new Shared_Preference(profile).getKEY_IMAGE_DATA() != null);

        profile.findViewById(R.id.img_profile).performClick();

        Activity full = AppFlow.next(profile);
        assertTrue(full instanceof ImageViewFullScreenActivity);
        ImageView image = full.findViewById(R.id.imageview);
        // A BitmapDrawable shows the full-screen screen decoded an image rather than leaving a
        // placeholder.
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void editProfileNeedsTheLastNameThenSavesOnServerAndPhone() {
        User user = member("9710000004", User.CUSTOMER);
        Activity profile = drawer(login("9710000004"), "My Profile", ProfileActivity.class);

        // The button is found by its visible text, through the whole window's view tree.
        ReferralTest.find(profile.getWindow().getDecorView(), "Edit Profile").performClick();
        Activity edit = AppFlow.next(profile);
        assertTrue(edit instanceof EditProfileActivity);
        Spinner district = edit.findViewById(R.id.spinner_district);
        // The spinners are filled after the screen opens, so the test waits for the saved district
        // before editing.
        AppFlow.waitUntil("the saved district", () -> "Ernakulam".equals(String.valueOf(district.getSelectedItem())));
        assertEquals("Kerala", ((Spinner) edit.findViewById(R.id.mSpinner)).getSelectedItem());

        EditText lastName = edit.findViewById(R.id.input_l_name);
        lastName.setText("");
        edit.findViewById(R.id.btn_update_profile).performClick();
        // An empty last name must stop the save with the empty-field error.
        assertEquals(edit.getString(R.string.error_empty), lastName.getError().toString());
        // The server copy must stay unchanged after the blocked save.
        assertEquals("Nair", user.lastName);

        lastName.setText("Menon");
        ((EditText) edit.findViewById(R.id.input_address)).setText("7 Park Lane");
        // Position 4 of the district list is expected to be Thrissur, as the server check below
        // asserts.
        district.setSelection(4);
        edit.findViewById(R.id.btn_update_profile).performClick();

        AppFlow.waitUntil("the update", () -> "Your Profile is updated successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Menon", user.lastName);
        assertEquals("7 Park Lane", user.address);
        assertEquals("Thrissur", user.city);
        UserDetails stored = new DatabaseNewHelper(edit).getDetails("9710000004");
        assertEquals("Menon", stored.getLastname());
        assertEquals("Thrissur", stored.getCity());
        assertEquals("Fort Kochi", stored.getAddress2());
    }

    @Test
    public void myProfileHelpOpensATicketWithTheScreenshotAndInlineEditSaves() {
        User user = member("9710000005", User.CUSTOMER);
        Activity main = login("9710000005");
        // Storage access is granted because the help action writes a screenshot file before
        // opening the ticket screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // no screen of the app starts MyProfile; it is opened over the home screen
        Activity my = AppFlow.open(new Intent(main, MyProfile.class));
        EditText firstName = my.findViewById(R.id.edtFname);
        assertEquals("Meera", firstName.getText().toString());
        // Fields start read-only and are enabled only by the edit menu action.
        assertFalse(firstName.isEnabled());

        shadowOf(my).clickMenuItem(R.id.help);
        Intent ticket = shadowOf(my).getNextStartedActivity();
        assertEquals(Ticket_Activity.class.getName(), ticket.getComponent().getClassName());
        assertTrue(ticket.getBooleanExtra("captured", false));
        assertEquals("My Profile", ticket.getStringExtra("screen"));
        // The screenshot must exist at this path with some content, matching the "captured" flag
        // passed to the ticket screen.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Oriens/ScreenShot/screen.jpeg").length() > 0);

        shadowOf(my).clickMenuItem(R.id.action_edit);
        assertTrue(firstName.isEnabled());
        firstName.setText("");
        my.findViewById(R.id.save_button).performClick();
        // The missing first name is rejected with a toast, and no update reaches the server.
        assertEquals("Please enter firstname", ShadowToast.getTextOfLatestToast());
        assertEquals("Meera", user.firstName);

        firstName.setText("Mira");
        ((EditText) my.findViewById(R.id.edtcity)).setText("Thrissur");
        my.findViewById(R.id.save_button).performClick();

        AppFlow.waitUntil("the update", () -> "Your Profile is Successfully Edited".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Mira", user.firstName);
        assertEquals("Thrissur", user.city);
        assertEquals("Mira", new DatabaseNewHelper(my).getDetails("9710000005").getFirstname());
        // A successful save starts MainActivity and finishes MyProfile.
        assertEquals(MainActivity.class.getName(), shadowOf(my).getNextStartedActivity().getComponent().getClassName());
        assertTrue(my.isFinishing());
    }
}
