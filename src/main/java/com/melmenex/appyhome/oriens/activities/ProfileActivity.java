/*
 * Shows the signed-in user's profile and lets them replace its photo. setupHeader reads the user's
 * details from DatabaseNewHelper, keyed by the contact number held in Shared_Preference, and fills
 * the text views. The avatar comes from the cached image string in preferences, or from an
 * initials drawable when that cache is null. Editing the photo checks camera and storage
 * permission, opens a gallery-or-camera chooser, sends the result to the cropper, then uploads it
 * as an encoded JPEG string and caches it. onCreate also starts two network requests: one
 * downloads the stored photo into the same preference cache, and one fetches the designation. The
 * cache written by the upload and the download is what setupHeader and the photo click handler
 * read.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.App;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.cropper.CropImage;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.CircleImageView;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.utils.TextDrawable;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the callback interface so that push data handed to getOfferPushData is shown as a
 * scratch-card dialog.
 */
public class ProfileActivity extends BaseActivity implements GetDataFromBaseActivityCallBack {

    private CoordinatorLayout activity_profile;
    /**
     * Used only by getDesignation, for its version popup; getOfferPushData builds its own
     * CustomDialog for each push.
     */
    final CustomDialog dialog = new CustomDialog();
    private ImageView mImageViewProfileBg;
    private CircleImageView mImageViewProfile;
    private ImageView mButtonEdit;
    private TextView mTextViewName, mTextViewEmail, mTextViewPhone, mTextViewInstitution, mTextViewCity, mTextViewState,
            mTextViewCountry, mTextViewPinCode, mTextViewUserType;
    TextView txt_designation;
    LinearLayout li_whatsup_number, li_address2, li_address3;
    TextView txt_whatsup_number, txt_address2, txt_address3;
    /**
     * Progress dialog for the photo upload, kept apart from mProgressDialog so the designation
     * request cannot dismiss it, and the reverse.
     */
    ProgressDialog progressDialog;
    private NetworkController networkController;
    private Shared_Preference mPreferenceManager;
    /**
     * Loading dialog created by getDesignation; showProgressDialog relies on getDesignation having
     * created it first.
     */
    private ProgressDialog mProgressDialog;
    /**
     * Request code for the permission request and for the settings screen.
     * onRequestPermissionsResult matches the literal 45, so the two must stay equal.
     */
    private int PermissionRequestForCamera = 45;

    /** The photo server, at the backend address that the one setting (Contacts_URL) gives. */
    private static final String PROFILE_API = Contacts_URL.ORIENS_BASE_URL + "storeService/";

    /**
     * A separately constructed BaseActivity, used here only to register this activity through
     * getDataFromBaseActivityCallBack.
     */
    BaseActivity baseActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initObjects looks up views. initObjects must run before
        // prepareObjects and the two requests, because they use mPreferenceManager, the views and
        // networkController. Both requests are asynchronous, so their callbacks can fire in either
        // order.
        setContentView(R.layout.activity_profile);
        baseActivity = new BaseActivity();
        baseActivity.getDataFromBaseActivityCallBack(this);
        initObjects();
        prepareObjects();
        getPhotoFromServer();
        getDesignation();

    }

    /**
     * Runs the superclass back handling and then finishes this activity.
     */
    public void onBack(View view) {
        super.onBackPressed();
        finish();
    }

    /**
     * Binds every view and creates networkController and mPreferenceManager, which all later
     * methods depend on.
     */
    private void initObjects() {
        networkController = NetworkController.getNetworkController(this);
        mImageViewProfileBg = (ImageView) findViewById(R.id.img_bg_profile);
        activity_profile = (CoordinatorLayout) findViewById(R.id.activity_profile);
        mImageViewProfile = (CircleImageView) findViewById(R.id.img_profile);
        mButtonEdit = (ImageView) findViewById(R.id.fab_edit);
        mTextViewName = (TextView) findViewById(R.id.txt_name);
        mTextViewEmail = (TextView) findViewById(R.id.txt_email);
        mTextViewPhone = (TextView) findViewById(R.id.txt_phone);
        mTextViewInstitution = (TextView) findViewById(R.id.txt_address);
        mTextViewCity = (TextView) findViewById(R.id.txt_city);
        mTextViewState = (TextView) findViewById(R.id.txt_state);
        mTextViewCountry = (TextView) findViewById(R.id.txt_country);
        mTextViewPinCode = (TextView) findViewById(R.id.txt_pin_code);
        mTextViewUserType = (TextView) findViewById(R.id.txt_user_type);
        txt_designation = (TextView) findViewById(R.id.txt_designation);


        li_whatsup_number = (LinearLayout) findViewById(R.id.li_whatsup_number);
        li_address2 = (LinearLayout) findViewById(R.id.li_address2);
        li_address3 = (LinearLayout) findViewById(R.id.li_address3);
        txt_whatsup_number = (TextView) findViewById(R.id.txt_whatsup_number);

        txt_address2 = (TextView) findViewById(R.id.txt_address2);
        txt_address3 = (TextView) findViewById(R.id.txt_address3);

        mPreferenceManager = new Shared_Preference(this);

        mImageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full-screen viewer opens only when image data is cached; a null cache means
                // no photo was ever stored, and the tap then does nothing.
                if (mPreferenceManager.getKEY_IMAGE_DATA() != null) {
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(ProfileActivity.this, mImageViewProfile, "simple_activity_transition");
                    Intent intent = new Intent(ProfileActivity.this, ImageViewFullScreenActivity.class);
                    startActivity(intent, options.toBundle());
                }

            }
        });
    }

    /**
     * Fills the header first, then wires the edit button to the photo picker.
     */
    private void prepareObjects() {
        setupHeader();
        mButtonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startImagePicker();
            }
        });
    }

    /**
     * The picker is reached only through the permission check; handlePermission opens the chooser
     * itself once both permissions are held.
     */
    private void startImagePicker() {
        handlePermission();
    }

    /**
     * Loads UserDetails for the stored contact number. Names and email stored as the text "null"
     * are turned into empty strings. The three optional fields become "" when null or empty, so
     * the trim() calls below cannot hit null. For example, first name "NULL" and last name "Rao"
     * reach BasicUtils.getFullName as "" and "Rao".
     */
    private void setupHeader() {
        DatabaseNewHelper db = new DatabaseNewHelper(this);
        String mcontact = mPreferenceManager.getContactNo();
        UserDetails userInfo = db.getDetails(mcontact);
        String fname = userInfo.getFirstname();
        String lname = userInfo.getLastname();
        // equalsIgnoreCase also catches "NULL" and "Null".
        if (fname != null && fname.equalsIgnoreCase("null")) {
            fname = "";
        }
        if (lname != null && lname.equalsIgnoreCase("null")) {
            lname = "";
        }
        String fullName = BasicUtils.getFullName(fname, lname);
        String email = userInfo.getEmail();
        if (email != null && email.equalsIgnoreCase("null")) {
            email = "";
        }
        String address = userInfo.getAddress();
        String city = userInfo.getCity();
        String state = userInfo.getState();
        String pincode = userInfo.getPincode();
        String userType = userInfo.getUserType();
        String address2 = TextUtils.isEmpty(userInfo.getAddress2()) ? "" : userInfo.getAddress2();
        String address3 = TextUtils.isEmpty(userInfo.getAddress3()) ? "" : userInfo.getAddress3();
        String whatsup_number = TextUtils.isEmpty(userInfo.getWhatsup_number()) ? "" : userInfo.getWhatsup_number();
        // A cached photo takes precedence over the initials avatar; if it fails to decode, img is
        // null and the view keeps its current image.
        if (mPreferenceManager.getKEY_IMAGE_DATA() != null) {
            Bitmap img = BasicUtils.StringToBitMap(mPreferenceManager.getKEY_IMAGE_DATA());
            if (img != null) {
                mImageViewProfile.setImageBitmap(img);
            }
        } else if (fullName != null || !TextUtils.isEmpty(fullName) || !fullName.equalsIgnoreCase("null")) {

            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, R.dimen.text_size_big, getResources()
                    .getDisplayMetrics());

            // Initials come from the full name, and the circle's colour comes from
            // BasicUtils.getUserColorCode for those initials; the text is white, sans-serif, size
            // 40 and upper-cased.
            String intials = BasicUtils.getInitials(fullName);

            int color = BasicUtils.getUserColorCode(intials);
            TextDrawable circularDrawable = TextDrawable.builder().beginConfig()
                    .textColor(ContextCompat.getColor(this, R.color.white)).useFont(Typeface.SANS_SERIF)
                    .fontSize(40f).toUpperCase()
                    .endConfig()
                    .buildRound(intials, color);
            if (circularDrawable != null) {
                Bitmap img = BasicUtils.drawableToBitmap(circularDrawable);
                mImageViewProfile.setImageBitmap(img);
            }

        }

        mTextViewName.setText(fullName);
        mTextViewEmail.setText(email);
        mTextViewPhone.setText(mcontact);
        mTextViewInstitution.setText(address);
        mTextViewCity.setText(city);
        mTextViewState.setText(state);
        // Country is always shown as "India", whatever the stored details hold.
        mTextViewCountry.setText("India");
        mTextViewPinCode.setText(pincode);
        // Each optional row is made visible only when its value has non-blank text; a value of "
        // " trims to length 0 and leaves the row as the layout set it.
        if (address2.trim().length() > 0) {
            li_address2.setVisibility(View.VISIBLE);
            txt_address2.setText(address2);
        }
        if (address3.trim().length() > 0) {
            li_address3.setVisibility(View.VISIBLE);
            txt_address3.setText(address3);
        }
        if (whatsup_number.trim().length() > 0) {
            li_whatsup_number.setVisibility(View.VISIBLE);
            txt_whatsup_number.setText(whatsup_number);
        }

        // User type is written, capitalised, only when non-empty; otherwise the view keeps its
        // layout text.
        if (!TextUtils.isEmpty(userType)) {
            mTextViewUserType.setText(BasicUtils.capitalize(userType));
        }
    }


    /**
     * Opens the image picker when camera and storage permissions are granted, otherwise asks for them.
     */
    public void handlePermission() {
        // Both permissions must be held. The snackbar is dismissed so an earlier settings prompt
        // does not linger, and 7460 is the picker request code that onActivityResult checks for.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) {
            SnackBar.dismiss();
            startActivityForResult(getPickImageIntent(), 7460);
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            // Asks for both permissions again under code 45 when the platform says a rationale is
            // due for either one.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PermissionRequestForCamera);
        } else {
            // The platform reports no rationale both before the first request and after a
            // permanent denial, so either case leads here, to a prompt that opens the app's
            // settings screen.
            SnackBar.show(activity_profile, "Allow App to access device.",
                    "PROCEED", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            requestAppLocPermission();
                        }
                    });
        }
    }


    /**
     * Same test as the first branch of handlePermission: true only when camera and
     * external-storage write are both granted.
     */
    private boolean hasStorageCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Camera output target: profile.png in the app's external cache directory, or null when that
     * directory is unavailable. onActivityResult rebuilds this same path when the camera returns
     * no data.
     */
    private Uri getCaptureImageOutputUri() {
        File getImage = getExternalCacheDir();
        return getImage != null ? Uri.fromFile(new File(getImage.getPath(), "profile.png")) : null;
    }


    /**
     * setupHeader runs only from onCreate, so details changed in EditProfileActivity show here
     * only after this activity is created again.
     */
    public void onEdit(View view) {
        startActivity(new Intent(this, EditProfileActivity.class));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 45:
                // An empty result array means the request was interrupted, so nothing is done.
                if (grantResults.length == 0) break;
                // Index 0 is CAMERA, because handlePermission lists it first. Storage is checked
                // again separately: if it is still missing, handlePermission runs its three-way
                // decision again; otherwise the chooser opens.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED) {
                        handlePermission();
                    } else {
                        Intent intent = getPickImageIntent();
                        startActivityForResult(intent, 7460);
                    }
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                    // The camera was denied and no storage rationale is due, so the user is
                    // pointed to the settings screen.
                    SnackBar.show(activity_profile, "Allow App Permission(s) to access device.",
                            "PROCEED", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    requestAppLocPermission();
                                }
                            });

                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A gallery pick returns its URI in data and is sent to the cropper. When data is null,
        // the cropper is given the profile.png capture file instead. When data is non-null but
        // holds no URI, nothing happens.
        if (requestCode == 7460 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    CropImage.activity(imageUri).start(this);
                }
            } else {
                CropImage.activity(Uri.fromFile(new File(getExternalCacheDir().getPath(), "profile.png"))).start(this);
            }

        }


        // Checked apart from requestCode: any result with code 99 and an Intent is treated as the
        // cropped image. It is uploaded when a connection exists; otherwise a no-internet toast is
        // shown.
        if (resultCode == 99 && data != null) {
            Uri imageUri = data.getData();
            if (NetworkUtils.checkConnection(this)) {
                uploadProfilePhotoToDatabase(imageUri);
            } else {
                Toast.makeText(this, R.string.myorder_no_internet, Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Decodes the image through MediaStore and encodes it with
     * BasicUtils.BitMapToStringJPEGFormat. It then posts {"user_avatar": string} to get_upload_url
     * under a non-cancellable progress dialog. A decode failure or a null bitmap shows a toast and
     * returns before the dialog appears.
     */
    public void uploadProfilePhotoToDatabase(Uri imageUri) {
        Bitmap b = null;
        try {
            b = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (b == null) {
            Toast.makeText(ProfileActivity.this, "Unable to upload photo,Try again later", Toast.LENGTH_LONG).show();
            return;
        }
        final String bitMapString = BasicUtils.BitMapToStringJPEGFormat(b);
        progressDialog = new ProgressDialog(ProfileActivity.this);
        progressDialog.setMessage("uploading...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();


        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("user_avatar", bitMapString);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String URL_AWS = "https://profile-api.example/Prod/cus_profile_upload_s3/?id=" + mPreferenceManager.getContactNo() + "&path=oriens/10017/";

        networkController.MethodPost(Request.Method.POST, get_upload_url(), jsonData, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // The new string replaces the cache, so the viewer and later header reads use
                    // the uploaded photo; the preview is set from the same string.
                    mPreferenceManager.setKEY_IMAGE_DATA("");
                    mPreferenceManager.setKEY_IMAGE_DATA(bitMapString);

                    if (bitMapString != null) {
                        Bitmap img = BasicUtils.StringToBitMap(bitMapString);
                        if (img != null) {
                            mImageViewProfile.setImageBitmap(img);

                        }
                    }
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                } catch (Exception e) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Toast.makeText(ProfileActivity.this, "Unable to upload photo,Try again later", Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Sends a GET with an empty JSON body to get_download_url and expects the image string under
     * "Body".
     */
    public void getPhotoFromServer() {
        String URL_AWS = "https://profile-api.example/Prod/cus_profile_view_s3?key=oriens/10017/" + mPreferenceManager.getContactNo() + ".jpg";
        networkController.MethodPost(Request.Method.GET, get_download_url(), new JSONObject(), new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    String resultPhoto = response.getString("Body");
                    // The string is cached before it is decoded, so even an undecodable value
                    // replaces the cached photo. A missing "Body" throws before this line and
                    // leaves the cache untouched.
                    mPreferenceManager.setKEY_IMAGE_DATA(resultPhoto);
                    Bitmap img = BasicUtils.StringToBitMap(resultPhoto);
                    if (img != null) {
                        mImageViewProfile.setImageBitmap(img);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Errors are ignored, so the photo drawn by setupHeader stays.
            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    public Intent getPickImageIntent() {
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        Intent chooserIntent = null;

        List<Intent> intentList = new ArrayList<>();
        Intent pickIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePhotoIntent.putExtra("return-data", true);
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                getCaptureImageOutputUri());

        // Gallery apps are added first and camera apps after them, one package-targeted copy per
        // app that resolves the intent.
        intentList = addIntentsToList(intentList, pickIntent);
        intentList = addIntentsToList(intentList, takePhotoIntent);

        // The last entry becomes the chooser's main target and the rest go into
        // EXTRA_INITIAL_INTENTS. With two gallery apps and one camera app, the camera intent is
        // the main target and both gallery copies are listed before it. When no app resolves
        // either intent, null is returned.
        if (intentList.size() > 0) {
            chooserIntent = Intent.createChooser(
                    intentList.remove(intentList.size() - 1),
                    "Select source");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    intentList.toArray(new Parcelable[]{}));
        }

        return chooserIntent;

    }

    /**
     * Adds to and returns the same list. Copying with new Intent(intent) keeps the action, data
     * and extras, such as EXTRA_OUTPUT, in each targeted copy.
     */
    private List<Intent> addIntentsToList(List<Intent> list, Intent intent) {
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(packageName);
            list.add(targetedIntent);
        }
        return list;
    }

    /**
     * Chooses the path letter by testing the version string for L, then B, U and D, and falls back
     * to D. "2.1B" gives B, while "1.0LB" gives L because L is tested first. The test is
     * case-sensitive, so "1.0b" falls back to D. A failed version lookup returns "".
     */
    public String get_upload_url() {
        String url = "";
        try {
            String applicationVersion = App.getInstance().getApplicationVersion();
            if (applicationVersion.contains("L")) {
                url = PROFILE_API + "Prod/cus_profile_upload_s3/?id=" + mPreferenceManager.getContactNo() + "&path=oriens/L/10017/";
            } else if (applicationVersion.contains("B")) {
                url = PROFILE_API + "Prod/cus_profile_upload_s3/?id=" + mPreferenceManager.getContactNo() + "&path=oriens/B/10017/";
            } else if (applicationVersion.contains("U")) {
                url = PROFILE_API + "Prod/cus_profile_upload_s3/?id=" + mPreferenceManager.getContactNo() + "&path=oriens/U/10017/";
            } else if (applicationVersion.contains("D")) {
                url = PROFILE_API + "Prod/cus_profile_upload_s3/?id=" + mPreferenceManager.getContactNo() + "&path=oriens/D/10017/";
            } else {
                url = PROFILE_API + "Prod/cus_profile_upload_s3/?id=" + mPreferenceManager.getContactNo() + "&path=oriens/D/10017/";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Same letter choice as get_upload_url, but builds the view key that ends in the contact
     * number plus ".jpg"; a failed version lookup returns "".
     */
    public String get_download_url() {
        String url = "";
        try {
            String applicationVersion = App.getInstance().getApplicationVersion();
            if (applicationVersion.contains("L")) {
                url = PROFILE_API + "Prod/cus_profile_view_s3?key=oriens/L/10017/" + mPreferenceManager.getContactNo() + ".jpg";
            } else if (applicationVersion.contains("B")) {
                url = PROFILE_API + "Prod/cus_profile_view_s3?key=oriens/B/10017/" + mPreferenceManager.getContactNo() + ".jpg";
            } else if (applicationVersion.contains("U")) {
                url = PROFILE_API + "Prod/cus_profile_view_s3?key=oriens/U/10017/" + mPreferenceManager.getContactNo() + ".jpg";
            } else if (applicationVersion.contains("D")) {
                url = PROFILE_API + "Prod/cus_profile_view_s3?key=oriens/D/10017/" + mPreferenceManager.getContactNo() + ".jpg";
            } else {
                url = PROFILE_API + "Prod/cus_profile_view_s3?key=oriens/D/10017/" + mPreferenceManager.getContactNo() + ".jpg";
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Opens this app's details page in system settings, where the permissions can be granted by
     * hand. The result returns through onActivityResult with code 45, not through
     * onRequestPermissionsResult.
     */
    public void requestAppLocPermission() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityForResult(intent, PermissionRequestForCamera);

    }

    /**
     * Draws an opaque circle on a transparent ARGB_8888 canvas the size of the input, then draws
     * the bitmap with SRC_IN so only pixels inside the circle survive. The radius is half the
     * width, using integer division: a 200x100 image gets centre (100,50) and radius 100, so the
     * circle is cut off at the top and bottom edges.
     */
    public Bitmap getclip(Bitmap bitmp) {
        Bitmap output = Bitmap.createBitmap(bitmp.getWidth(),
                bitmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmp.getWidth(),
                bitmp.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(bitmp.getWidth() / 2,
                bitmp.getHeight() / 2, bitmp.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmp, rect, rect, paint);
        return output;
    }

    @Override
    public void getOfferPushData(final JSONObject obj) {
        // Push data may arrive off the main thread, and dialogs must be shown on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final CustomDialog dialog = new CustomDialog();
                dialog.showSimpleDialogForScratchCard(ProfileActivity.this, obj);
            }
        });
    }


    /**
     * Shows the loading dialog and posts {"mobile": contact number} with BasicUtils' JSON header.
     * Success, Failure, a JSON error, a network error and no connection each hide the dialog.
     * Every path but a successful one sets the designation to "".
     */
    public void getDesignation() {

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage("Loading...");
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.show();

        Map<String, String> map = new HashMap<String, String>();
        map.put("mobile", mPreferenceManager.getContactNo());

        final boolean connection = NetworkUtils.checkConnection(getBaseContext());

        if (connection) {
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.GET_DISTRIBUTOR_DESIGNATION, new JSONObject(map), BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject responseData) {

                    try {


                        JSONObject jsonResponse = responseData;
                        String status = jsonResponse.getString("status");


                        // "Success" is matched ignoring case, while "Failure" is matched exactly;
                        // any other status leaves the dialog showing.
                        if (status.equalsIgnoreCase("Success")) {

                            JSONArray json_result = null;
                            if (jsonResponse.has("data")) {
                                json_result = jsonResponse.getJSONArray("data");
                            }

                            if (json_result != null && json_result.length() > 0) {

                                // Only the first element's "Designation" is used; an empty or
                                // missing data array leaves the previous text in place.
                                JSONObject jsonObject = json_result.getJSONObject(0);

                                String designation = jsonObject.getString("Designation");
                                setDistributorDesignation("" + designation);
                            }

                            hideProgressDialog();


                        } else if (status.equals("Failure")) {

                            if (jsonResponse.has("statuscode")) {

                                // Only code 5 produces a visible reaction; other status codes just
                                // clear the designation.
                                int code = jsonResponse.getInt("statuscode");

                                // status code 5 means the installed app version is no longer supported
                                if (code == 5) {
                                    dialog.showPopupForInvalidVersiion(ProfileActivity.this);
                                }

                            } else {
                                // A Failure without "statusmessage" throws here, and the catch
                                // block clears the designation instead.
                                String message = jsonResponse.getString("statusmessage");

                                Toast toast = Toast.makeText(ProfileActivity.this, message, Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
                                toast.show();
                            }

                            setDistributorDesignation("");
                            hideProgressDialog();


                        }

                    } catch (JSONException e) {

                        setDistributorDesignation("");
                        hideProgressDialog();

                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(VolleyError error) {

                    setDistributorDesignation("");
                    hideProgressDialog();

                    Toast.makeText(ProfileActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            setDistributorDesignation("");
            hideProgressDialog();
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows mProgressDialog only when it is not already showing, so it is never shown twice.
     */
    private void showProgressDialog() {
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    /**
     * Null-safe, so callbacks that arrive late or in odd orders can always call it.
     */
    private void hideProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Stores the text as given and displays it upper-cased: "area manager" is saved in that form
     * and shown as "AREA MANAGER". A null value stores and shows "".
     */
    private void setDistributorDesignation(String s) {
        if (s != null) {
            mPreferenceManager.setKEY_DIST_DESIGNATION(s);
            txt_designation.setText("" + s.toUpperCase());
        }else {
            mPreferenceManager.setKEY_DIST_DESIGNATION("");
            txt_designation.setText("");
        }
    }


}
