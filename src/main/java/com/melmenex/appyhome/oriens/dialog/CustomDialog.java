/*
 * Builds and shows the app's modal dialogs: confirmations, image viewers, contact sharing, scratch
 * cards, cart limit, call scheduling, offers, quantity editing and coupons. Each dialog is built
 * from a layout or from views made in code, and it hands the user's choices back through listeners
 * or by casting the context to a callback interface. Nearly every show method replaces the single
 * static localDialog, and the instance methods setCancelable, dismiss and isShowing act on
 * whichever dialog was stored there last. Each show method needs an AppCompatActivity context and
 * shows nothing while that activity is finishing. Logout runs as a chain: showLogoutDialog
 * confirms and may upload the cart, callLogout posts the logout, and onLogoutAndLoginAgain clears
 * local data and reopens login.
 */
package com.melmenex.appyhome.oriens.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmenex.appyhome.oriens.DataModule.OrderList;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.ScratchCard.ScratchCard;
import com.melmenex.appyhome.oriens.activities.DisplayProductVideoActivity;
import com.melmenex.appyhome.oriens.activities.GroupCallActivity;
import com.melmenex.appyhome.oriens.activities.LoginActivity_new;
import com.melmenex.appyhome.oriens.adapter.CartLimitAdapter;
import com.melmenex.appyhome.oriens.adapter.CustomAlertAdapter;
import com.melmenex.appyhome.oriens.adapter.CustomContactsAdapter;
import com.melmenex.appyhome.oriens.adapter.ParticipantsAdapter;
import com.melmenex.appyhome.oriens.adapter.ProductImageAdapter;
import com.melmenex.appyhome.oriens.adapter.RewardsAdapter;
import com.melmenex.appyhome.oriens.adapter.ShowInvoiceDetailsAdapter;
import com.melmenex.appyhome.oriens.adapter.SpecialOfferAdapter;
import com.melmenex.appyhome.oriens.interfaceClass.GetCartLimitData;
import com.melmenex.appyhome.oriens.interfaceClass.GetContactsData;
import com.melmenex.appyhome.oriens.interfaceClass.UpdateQuantity;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.model.ConferenceLog;
import com.melmenex.appyhome.oriens.model.ContactsData;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.SpecialOfferData;
import com.melmenex.appyhome.oriens.model.SpecialOfferItemDetails;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.InputFilterMinMax;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.TouchImageView;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance methods are the logout chain, the two data-driven scratch-card dialogs,
 * updateScratchCard and the dialog-control helpers; all the others are static and need no
 * instance.
 */
public class CustomDialog {
    /**
     * The dialog that most show methods write into. Each call replaces it, so only the newest
     * dialog can be reached through dismiss(), isShowing() and setCancelable(). Because it is
     * static, every CustomDialog instance shares it.
     */
    static Dialog localDialog;
    /**
     * Formats amounts with at least one integer digit and exactly two decimals. For example,
     * 5000.0 becomes 5000.00 and 0.5 becomes 0.50. It is used for the cart limit texts.
     */
    private static DecimalFormat decimalFormat = new DecimalFormat("########0.00");
    /**
     * The amount last picked in the cart-limit dialog. Because it is static, it keeps its value
     * after that dialog closes. A later showing therefore starts with the earlier pick until a new
     * one is made, or until removing the limit sets it back to 0.
     */
    private static double cartAmount = 0;
    /**
     * Receives the special offer results. Only the two-argument constructor sets it, and the offer
     * dialog's Done button reads it, so that constructor has to run before showSpecialOfferDetails
     * is used.
     */
    public static dialogInterface dialognterface;
    private final static Logger mLog = new Logger();
    /**
     * Set from the given context by showLogoutDialog and updateScratchCard; the other methods
     * create their own helpers locally.
     */
    private DatabaseNewHelper databaseNewHelper;
    private NetworkController networkController;
    private String mContactNo;


    /**
     * Replaces the shared static dialog with an empty one in the custom style. Any instance that
     * later calls dismiss() or isShowing() sees this new dialog.
     */
    public CustomDialog(Context mContext) {
        localDialog = new Dialog(mContext, R.style.AlertDialogCustom);
    }

    /**
     * Only stores the listener in the static field; it creates no dialog.
     */
    public CustomDialog(Context mContext, dialogInterface dialogInterface) {
        dialognterface = dialogInterface;

    }

    /**
     * Creates nothing. The popup helpers use it only to reach the static dialog through the
     * instance methods.
     */
    public CustomDialog() {

    }

    /**
     * Guards callLogout so that opening login and dismissing happen once per instance, even if
     * more than one logout response succeeds.
     */
    private boolean ontimelogout = false;

    /**
     * Shows a two-button confirmation. The secondary button only dismisses, while the primary
     * button runs the caller's listener, which has to close the dialog itself, for example through
     * dismiss(). Back press can still cancel it.
     */
    public static void showSimpleDialog(final Context context, final String strTitle, final String strMessage, final String strPosBut, final String strNegBut, final View.OnClickListener paramOnClickListener) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        // The context must be an AppCompatActivity or this cast throws. A finishing activity gets
        // no dialog.
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            // Activity.runOnUiThread runs the Runnable at once when the caller is already on the
            // UI thread, so the views are set up before show() below runs.
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.dialog_action);
                    TextView txtTitle = localDialog.findViewById(R.id.title_text);
                    TextView txtContent = localDialog.findViewById(R.id.notification_text);
                    Button primaryButton = localDialog.findViewById(R.id.primary_action);
                    Button cancelButton = localDialog.findViewById(R.id.secondary_action);
                    // A null or empty title hides the title view, so the message moves to the top.
                    if (!TextUtils.isEmpty(strTitle)) {
                        txtTitle.setText(strTitle);
                    } else {
                        txtTitle.setVisibility(View.GONE);
                    }
                    // Html.fromHtml lets callers pass tags such as <b> in the message and renders
                    // them as styling.
                    txtContent.setText(Html.fromHtml(strMessage));

                    primaryButton.setText(strPosBut);
                    cancelButton.setText(strNegBut);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            localDialog.dismiss();
                        }
                    });
                    primaryButton.setOnClickListener(paramOnClickListener);
                    // Once the dialog is visible, the input method is asked with SHOW_IMPLICIT to
                    // show the keyboard for the title view.
                    localDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(txtTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            localDialog.show();
        }
    }

    /**
     * This method contains buttons both single button and action button
     */
    public static void showSimpleDialogWithButtons(final Context context, final String strTitle, final String strMessage, final String strPosBut, final String strNegBut, final View.OnClickListener paramOnClickListener, final View.OnClickListener addontocart) {

        // Unlike showSimpleDialog, this dialog cannot be closed by back press. Its second button
        // runs the addontocart listener instead of dismissing, so both listeners have to close the
        // dialog themselves.
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        localDialog.setCancelable(false);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.dialog_action);
                    TextView txtTitle = localDialog.findViewById(R.id.title_text);
                    TextView txtContent = localDialog.findViewById(R.id.notification_text);
                    Button primaryButton = localDialog.findViewById(R.id.primary_action);
                    Button addonCartBtn = localDialog.findViewById(R.id.secondary_action);

                    if (!TextUtils.isEmpty(strTitle)) {
                        txtTitle.setText(strTitle);
                    } else {
                        txtTitle.setVisibility(View.GONE);
                    }
                    txtContent.setText(Html.fromHtml(strMessage));

                    primaryButton.setText(strPosBut);
                    addonCartBtn.setText(strNegBut);
                    primaryButton.setOnClickListener(paramOnClickListener);
                    addonCartBtn.setOnClickListener(addontocart);
                    localDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(txtTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            localDialog.show();
        }
    }


    /**
     * Single-button alert used by the popup helpers, with no window title and a rounded
     * background. It is not cancelable, so the only way out is the caller's primary listener. An
     * empty title hides the title view, and the message is rendered from HTML.
     */
    public static void showSimpleDialogWithSingleAction(final Context context, final String strTitle, final String strMessage, final String strPosBut, final View.OnClickListener paramOnClickListener) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        // requestWindowFeature has to come before setContentView, which happens later inside the
        // Runnable.
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.dialog_action_single);
                    localDialog.setCancelable(false);
                    TextView txtTitle = localDialog.findViewById(R.id.title_text);
                    TextView txtContent = localDialog.findViewById(R.id.notification_text);
                    Button primaryButton = localDialog.findViewById(R.id.primary_action);
                    if (!TextUtils.isEmpty(strTitle)) {
                        txtTitle.setText(strTitle);
                    } else {
                        txtTitle.setVisibility(View.GONE);
                    }
                    txtContent.setText(Html.fromHtml(strMessage));

                    primaryButton.setText(strPosBut);
                    primaryButton.setOnClickListener(paramOnClickListener);
                    localDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(txtTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            localDialog.show();
        }
    }


    /**
     * Full-screen viewer for one product image on a transparent window. Tapping either the
     * backdrop or the picture closes it.
     */
    public static void showSimpleProductPictureDialog(final Context context, final String imgUrl) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.getWindow()
                            .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    localDialog.setContentView(R.layout.dialog_product_picture);
                    LinearLayout mainLayout = localDialog.findViewById(R.id.content_frame);
                    ImageView pdtPic = localDialog.findViewById(R.id.pdt_pic);
                    mainLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            localDialog.dismiss();
                        }
                    });
                    pdtPic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            localDialog.dismiss();
                        }
                    });

                    // The image comes from one of three sources. A copy on external storage is
                    // used when BasicUtils reports it present, otherwise the remote URL, and the
                    // app icon when imgUrl is null or empty.
                    if (!TextUtils.isEmpty(imgUrl)) {
                        mLog.info("URL File called ******1 ");
                        String finalPath = BasicUtils.getProductImageLocalUrl(imgUrl);
                        String file = URLUtil.guessFileName(imgUrl, null, null);

                        mLog.info("URL File called ******1 FileName :  " + file);
                        // The app icon stands in while the image loads and when loading fails.
                        RequestOptions options = new RequestOptions();
                        options.placeholder(R.drawable.oriensicon);
                        options.error(R.drawable.oriensicon);

                        // finalPath is relative and is resolved against the external storage root.
                        // For example, a path a/b.jpg becomes <root>/a/b.jpg.
                        if (BasicUtils.isProductExistsInDevice(finalPath)) {
                            File file1 = new File(Environment.getExternalStorageDirectory().getPath() + "/" + finalPath);
                            // When the guessed file name equals that literal, the local file loads
                            // without the placeholder and error options; every other local file
                            // gets them.
                            if (TextUtils.equals(file, "20110.jpg")) {
                                Glide.with(context).load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + finalPath)).into(pdtPic);

                            } else {
                                Glide.with(context).load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + finalPath)).apply(options).into(pdtPic);

                            }

                        } else {
                            mLog.info("URL called ******2 ");

                            // The image is not on the device, so Glide fetches imgUrl directly,
                            // with the same placeholder and error image.
                            String url = imgUrl;
                            Log.i("Image Url : ", url);

                            String fileName = URLUtil.guessFileName(url, null, null);

                            mLog.info("URL File called ******2 FileName :  " + file);

                            Glide.with(context).load(url).apply(options)
                                    .into(pdtPic);
                        }
                    } else {
                        Glide.with(context).
                                load(R.drawable.oriensicon).into(pdtPic);


                    }

                }
            });
            localDialog.show();
        }
    }

    /**
     * Shows an image given as a string, which BasicUtils.StringToBitMap turns into a bitmap. When
     * that returns null, no dialog is created or shown. Only a tap on the backdrop closes it; the
     * picture itself has no click handler here.
     */
    public static void showAttachmentImageDialog(final Context context, final String imgUrl) {
        Bitmap bitmap = null;
        mLog.info("Bitmap String : " + imgUrl);
        bitmap = BasicUtils.StringToBitMap(imgUrl);
        mLog.info("Bitmap Byte : " + (bitmap != null ? bitmap.getByteCount() : 0));
        if (bitmap != null) {
            localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
            AppCompatActivity ctx = (AppCompatActivity) context;
            if (!ctx.isFinishing()) {
                // Copied into an effectively final local so that the Runnable can capture it.
                Bitmap finalBitmap = bitmap;
                ctx.runOnUiThread(new Runnable() {
                    public void run() {
                        localDialog.getWindow()
                                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        localDialog.setContentView(R.layout.dialog_product_picture);
                        LinearLayout mainLayout = localDialog.findViewById(R.id.content_frame);
                        ImageView pdtPic = localDialog.findViewById(R.id.pdt_pic);
                        mainLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                localDialog.dismiss();
                            }
                        });
                        if (finalBitmap != null)
                            pdtPic.setImageBitmap(finalBitmap);
                    }
                });
                if (bitmap != null)
                    localDialog.show();
            }
        }
    }

    /**
     * Asks for a PV type from a spinner and reports it through listener. The Dialog here is a
     * local variable, so the static field and the instance dismiss() never see this dialog.
     */
    public static void showPVTypeDialog(final Context context, final OnPVTypeSelectedListener listener) {
        Dialog localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);

        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    localDialog.setContentView(R.layout.dialog_select_pv_type);
                    localDialog.setCancelable(true);

                    Spinner spinner = localDialog.findViewById(R.id.customer_pv_type);
                    TextView primaryAction = localDialog.findViewById(R.id.primary_action);

                    // Setup spinner options
                    List<String> pvTypes = new ArrayList<>();
                    // Position 0 is a prompt row rather than a choice, and the confirm handler
                    // refuses it with a toast.
                    pvTypes.add(0, "Select PV Type");
                    pvTypes.add(1, "JPV (Joining PV)");
                    pvTypes.add(2, "RPV (Repurchase PV)");

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(context,
                            android.R.layout.simple_spinner_item,
                            pvTypes);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(adapter);

                    // Handle confirm button click
                    primaryAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String selectedValue;
                            // Positions map to codes: 1 gives JPV and 2 gives RPV. The spinner has
                            // exactly three rows and position 0 is rejected below, so the listener
                            // only ever receives one of these two codes.
                            int position = spinner.getSelectedItemPosition();

                            // Map user-friendly names to type identifiers
                            if (position == 1) {
                                selectedValue = "JPV";
                            } else if (position == 2) {
                                selectedValue = "RPV";
                            } else {
                                selectedValue = spinner.getSelectedItem().toString();
                            }

                            if (position != 0) {
                                listener.onPVTypeSelected(selectedValue);
                                localDialog.dismiss();
                            } else {
                                Toast.makeText(context, "Please select a PV type", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                    // Here show() sits inside the Runnable, so it always runs after the content
                    // view is set.
                    localDialog.show();
                }
            });
        }
    }


    /**
     * Logout entry point. It reads the stored contact number and packs every cart line with a
     * positive quantity into JSON. On confirm, it either uploads that cart before logging out or
     * logs out straight away when no line qualifies. Without a connection, only a toast appears
     * and no dialog is shown.
     */
    public void showLogoutDialog(Context context) {
        databaseNewHelper = new DatabaseNewHelper(context);
        networkController = NetworkController.getNetworkController(context);
        mContactNo = new Shared_Preference(context).getContactNo();
        // Both the cart and the user details are looked up by the contact number kept in
        // Shared_Preference.
        final ArrayList<Cartitem> cartLists = databaseNewHelper.getAllCardAdded(mContactNo);

        String savedContactNo = new Shared_Preference(context).getContactNo();
        UserDetails userDetails = databaseNewHelper.getDetails(savedContactNo);
        final JSONArray jsonArray = new JSONArray();
        // Lines with a quantity of 0 or less are skipped; for example, quantities 2, 0 and 1 give
        // two entries. Calling accumulate on a fresh object stores each key once, the same as put.
        for (int j = 0; j < cartLists.size(); j++) {
            JSONObject cart_object = new JSONObject();
            try {
                if (cartLists.get(j).getQty() > 0) {
                    cart_object.accumulate("productid", cartLists.get(j).getItemcode());
                    cart_object.accumulate("qty", cartLists.get(j).getQty());
                    jsonArray.put(cart_object);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Request body: contactnumber, so_item holding the cart lines, and a fixed storeid.
        final JSONObject jsonValues = new JSONObject();

        try {
            jsonValues.put("contactnumber", userDetails.getContactnumber());
            jsonValues.put("so_item", jsonArray);
            jsonValues.put("storeid", 10017);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (NetworkUtils.checkConnection(context)) {
            // The confirm dialog's primary listener does the work; its Cancel button only closes
            // the dialog.
            showSimpleDialog(context, "Confirm Logout", "Are you sure want to Logout?", "ok", "Cancel", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // An empty cart skips the upload. For a non-empty cart, a network error during
                    // the upload still leads to callLogout.
                    if (jsonArray.length() > 0) {
                        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.add, jsonValues, BasicUtils.getJsonHeaderForCurrentSession(context), new NetworkController.VolleyInterface() {
                            @Override
                            public void onSuccess(JSONObject result) {
                                System.out.println("------response-----------" + result.toString());
                                try {

                                    String status = result.getString("status");
                                    String statusMessage = result.getString("statusmessage");
                                    // Status checks trim the value and ignore case. Success, or
                                    // any status other than Failure, logs out. A Failure with one
                                    // of the three session messages shows a popup that then forces
                                    // a local logout. Otherwise a statuscode of 5 shows the
                                    // invalid-version popup, a Failure without a statuscode logs
                                    // out, and a Failure with any other statuscode leaves the user
                                    // where they are.
                                    if (status.trim().equalsIgnoreCase("Success")) {
                                        callLogout(context);
                                    } else if (status.trim().equalsIgnoreCase("Failure")) {
                                        if ((statusMessage.equalsIgnoreCase("Session Expired.") ||
                                                statusMessage.equalsIgnoreCase("User does not exist") ||
                                                statusMessage.equalsIgnoreCase("Not an active user."))) {
                                            showPopupForSessionrelatedIssues(context, statusMessage);
                                        } else if (result.has("statuscode")) {
                                            int statusCode = result.getInt("statuscode");
                                            if (statusCode == 5) {
                                                showPopupForInvalidVersiion(context);
                                            }
                                        } else {
                                            callLogout(context);
                                        }
                                    } else {
                                        callLogout(context);

                                    }

                                } catch (Exception e) {
                                    // A missing status or statusmessage key throws JSONException
                                    // here; it is only printed, and no logout follows.
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(VolleyError error) {
                                callLogout(context);

                            }
                        });
                    } else {
                        callLogout(context);

                    }
                }
            });
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears local data first. It then opens LoginActivity_new in a new task with CLEAR_TOP, kept
     * out of recents, and finishes the current screen. The context must be an Activity for the
     * final cast.
     */
    private void onLogoutAndLoginAgain(Context context) {
        onClearContents(context);
        Intent mStartActivity = new Intent(context, LoginActivity_new.class);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(mStartActivity);
        ((Activity) context).finish();
    }

    /**
     * Deletes the products through DatabaseNewHelper.deleteAllProducts and clears
     * Shared_Preference and SessionManager, which drops the stored contact number along with
     * everything else.
     */
    public static void onClearContents(Context context) {
        new DatabaseNewHelper(context).deleteAllProducts();
        new Shared_Preference(context).clear();
        new SessionManager(context).clear();


    }

    /**
     * Single-button notice whose OK button only closes it. customDialog creates no dialog of its
     * own; its dismiss() reaches the static field, which holds the dialog shown here by the time
     * of the click.
     */
    public void simplePoupWithSingleAction(final Context context, String title, String content) {
        final CustomDialog customDialog = new CustomDialog();
        customDialog.setCancelable(false);
        showSimpleDialogWithSingleAction(context, title, content, "Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
            }
        });
    }

    /**
     * Shown when the server reports a session problem. OK closes the alert and then runs the local
     * logout and login restart, without calling the server logout.
     */
    public void showPopupForSessionrelatedIssues(final Context context, String message) {
        final CustomDialog customDialog = new CustomDialog();
        customDialog.setCancelable(false);
        showSimpleDialogWithSingleAction(context, "Alert", message, "Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                onLogoutAndLoginAgain(context);
            }
        });
    }

    /**
     * Shown for statuscode 5. OK closes it, clears local data and returns to login.
     */
    public void showPopupForInvalidVersiion(final Context context) {
        final CustomDialog customDialog = new CustomDialog();
        customDialog.setCancelable(false);
        showSimpleDialogWithSingleAction(context, "Invalid version", "Version not supported.Kindly update the app", "Ok", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog.dismiss();
                onLogoutAndLoginAgain(context);
            }
        });
    }

    /**
     * Posts an empty JSON body with the session headers to the logout endpoint. On success, local
     * data is cleared and login opens, once per instance. On a network error, or with no
     * connection, only a toast appears and the local session stays intact.
     */
    public void callLogout(final Context context) {
        NetworkController networkController = NetworkController.getNetworkController(context);
        if (NetworkUtils.checkConnection(context)) {
            networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.logout, new JSONObject(), BasicUtils.getJsonHeaderForCurrentSession(context), new NetworkController.VolleyInterface() {
                @Override
                public void onSuccess(JSONObject response) {
                    if (ontimelogout == false) {
                        ontimelogout = true;
                        onLogoutAndLoginAgain(context);
                        // Closes the dialog currently held in the static field, if it is showing.
                        CustomDialog.this.dismiss();
                    }

                }

                @Override
                public void onError(VolleyError error) {

                    Toast.makeText(context, "Error in network conection,Please try after some time.", Toast.LENGTH_LONG).show();


                }
            });
        } else {
            Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Puts the lightbox layout into the given ProgressDialog and sets its message text, then
     * returns the same instance so the call can be chained. The layout has to contain a view with
     * id message.
     */
    public static ProgressDialog SetOriensProgressBar(String message, ProgressDialog progressDialog) {
        progressDialog.setContentView(R.layout.lightbox_dialog);
        TextView textView = (TextView) progressDialog.findViewById(R.id.message);
        textView.setText(message);
        return progressDialog;
    }


    /**
     * setCancelable, dismiss and isShowing all act on the static dialog, and do nothing when none
     * has been created yet.
     */
    public void setCancelable(boolean param) {
        if (localDialog != null) {
            localDialog.setCancelable(param);
        }
    }

    public void dismiss() {
        if (localDialog != null && localDialog.isShowing()) {
            localDialog.dismiss();
        }
    }

    public boolean isShowing() {
        return localDialog != null && localDialog.isShowing();
    }

    /**
     * Non-cancelable list dialog. CustomAlertAdapter binds each ContactsData row into a vertical
     * list with dividers. The single button runs the caller's listener, which is the only way to
     * close the dialog.
     */
    public static void showSimpleDialogWithSingleActionRecyclerView(final Context context, final String strTitle, final String strPosBut, final ArrayList<ContactsData> contactsData, final View.OnClickListener paramOnClickListener) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.custom_dialog_recycler);
                    localDialog.setCancelable(false);
                    TextView txtTitle = localDialog.findViewById(R.id.title_text);
                    RecyclerView recyclerList = localDialog.findViewById(R.id.recyclerList);
                    TextView primaryButton = localDialog.findViewById(R.id.primary_action);
                    CustomAlertAdapter customAlertAdapter = new CustomAlertAdapter(context, contactsData);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerList.setLayoutManager(layoutManager);
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.addItemDecoration(new DividerItemDecoration(recyclerList.getContext(), layoutManager.getOrientation()));
                    recyclerList.setAdapter(customAlertAdapter);
                    if (!TextUtils.isEmpty(strTitle)) {
                        txtTitle.setText(strTitle);
                    } else {
                        txtTitle.setVisibility(View.GONE);
                    }

                    primaryButton.setText(strPosBut);
                    primaryButton.setOnClickListener(paramOnClickListener);
                }
            });
            localDialog.show();
        }
    }


    /**
     * Gallery viewer. The first image fills the zoomable view, and a horizontal thumbnail strip
     * swaps it whenever a thumbnail reports its image through passImagesDatas.
     */
    public static void showSimpleDialogForImagesWithRecycler(final Context context, ArrayList<String> imagelist) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    localDialog.setContentView(R.layout.activity_product_image_view);
                    localDialog.setCancelable(true);
                    RecyclerView simpleGallery = localDialog.findViewById(R.id.simpleGallery);
                    TouchImageView selectedView = localDialog.findViewById(R.id.selectedImageView);
                    // imagelist must contain at least one entry, because index 0 is read without a
                    // check.
                    BasicUtils.setimage(context, imagelist.get(0), selectedView);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    ProductImageAdapter productImageAdapter = new ProductImageAdapter(context, imagelist, new ProductImageAdapter.PassImageData() {
                        @Override
                        public void passImagesDatas(String imagesData) {
                            BasicUtils.setimage(context, imagesData, selectedView);
                        }
                    });
                    simpleGallery.setLayoutManager(mLayoutManager);
                    simpleGallery.setAdapter(productImageAdapter);
                }
            });
            localDialog.show();
        }
    }

    /**
     * Lists zones with their contact numbers, building the layout in code. A scroll view holds a
     * header and, for each zone, a coloured label followed by that zone's values joined with
     * commas.
     */
    public static void showSimpleDialogForZoneDetails(final Context context, final ArrayList<String> zoneList, final HashMap<String, Set<String>> zoneMapList) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setCancelable(true);

                    LinearLayout rootLayout = new LinearLayout(context);
                    rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    rootLayout.setOrientation(LinearLayout.VERTICAL);

                    ScrollView scrollView = new ScrollView(context);
                    scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                    rootLayout.addView(scrollView);

                    LinearLayout contentLayout = new LinearLayout(context);
                    contentLayout.setOrientation(LinearLayout.VERTICAL);
                    contentLayout.setPadding(40, 40, 40, 40);
                    scrollView.addView(contentLayout);

                    TextView zoneHeader = new TextView(context);
                    zoneHeader.setText(context.getResources().getString(R.string.zone_header));
                    zoneHeader.setTextSize(20);
                    zoneHeader.setGravity(Gravity.CENTER);
                    zoneHeader.setPadding(10, 10, 10, 10);
                    contentLayout.addView(zoneHeader);

                    // Zones appear in the order of zoneList, each in its own vertical block with
                    // side margins.
                    for (int i = 0; i < zoneList.size(); i++) {

                        LinearLayout linearLayout = new LinearLayout(context);
                        linearLayout.setOrientation(LinearLayout.VERTICAL);
                        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        layoutparams.setMargins(30, 10, 30, 10);
                        linearLayout.setLayoutParams(layoutparams);


                        TextView zoneTextView = new TextView(context);
                        zoneTextView.setText(zoneList.get(i) + " :");
                        zoneTextView.setGravity(Gravity.START);
                        zoneTextView.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                        zoneTextView.setPadding(2, 2, 2, 2);

                        // Every zone in zoneList needs a key in zoneMapList. Its set is copied
                        // into a list so that TextUtils.join can render it; for example, values A
                        // and B become "A, B" in the set's iteration order.
                        List<String> contactNo = new ArrayList((Collection) zoneMapList.get(zoneList.get(i)));
                        String zoneListOfValues = TextUtils.join(", ", contactNo);

                        TextView zoneTextValue = new TextView(context);
                        zoneTextValue.setText("" + zoneListOfValues);
                        zoneTextValue.setGravity(Gravity.START);
                        zoneTextValue.setTextColor(context.getResources().getColor(R.color.black));
                        zoneTextValue.setPadding(10, 0, 0, 0);

                        linearLayout.addView(zoneTextView);
                        linearLayout.addView(zoneTextValue);

                        contentLayout.addView(linearLayout);

                        // The content is attached and the dialog shown only on the last iteration,
                        // so an empty zoneList never shows anything.
                        if (i == zoneList.size() - 1) {
                            localDialog.setContentView(rootLayout);
                            localDialog.show();
                        }
                    }
                }
            });

        }
    }

    /**
     * Share preview for one product, showing its name, the price computed by
     * DatabaseNewHelper.getUserProductPrice for sp_id, its PV value and its image. Send renders
     * the card layout to an image through BasicUtils.convertViewToImage, with the typed comment
     * and the item code, then closes.
     */
    public static void showSimpleDialogForProductShare(final Context context, final ItemDetail itemDetail, final String sp_id) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.custom_product_view_layout);
                    localDialog.setCancelable(true);

                    DecimalFormat format = new DecimalFormat("########0.00");

                    EditText commands = localDialog.findViewById(R.id.edt_commands);

                    TextView tv_product_name = localDialog.findViewById(R.id.tv_product_name);
                    TextView tv_price = localDialog.findViewById(R.id.tv_price);
                    TextView tv_pv = localDialog.findViewById(R.id.tv_pv);
                    ImageView img_product = localDialog.findViewById(R.id.img_product);

                    tv_product_name.setText(itemDetail.getItemname());
                    double price = DatabaseNewHelper.getUserProductPrice(sp_id, itemDetail);
                    tv_price.setText(context.getString(R.string.rupee_value, format.format(price)));

                    tv_pv.setText(context.getString(R.string.distributor_price_value, format.format(itemDetail.getIndian_pv())));

                    BasicUtils.setimage(context, itemDetail.getImage(), img_product);

                    TextView tv_cancel = localDialog.findViewById(R.id.tv_cancel);
                    TextView tv_send = localDialog.findViewById(R.id.tv_send);
                    CardView card_parent_layout = localDialog.findViewById(R.id.card_parent_layout);

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            localDialog.dismiss();
                        }
                    });

                    tv_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // An empty comment box sends an empty string rather than null.
                            String command = "";
                            if (!TextUtils.isEmpty(commands.getText().toString()))
                                command = commands.getText().toString();
                            BasicUtils.convertViewToImage(context, card_parent_layout, "offers", command, itemDetail.getItemcode());

                            localDialog.dismiss();
                        }
                    });


                }
            });
            localDialog.show();
        }
    }


    /**
     * Like showSimpleDialogForProductShare, plus a searchable list of the phone's contacts. With
     * no contact ticked, Send shares the rendered card. With one or more ticked, the selection
     * goes to the activity through GetContactsData.
     */
    public static void showSimpleDialogForProductShareWithContact(final Context context, final ItemDetail itemDetail, final String sp_id) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.custom_product_viewcontact_layout);
                    localDialog.setCancelable(true);

                    DecimalFormat format = new DecimalFormat("########0.00");

                    EditText commands = localDialog.findViewById(R.id.edt_commands);

                    TextView tv_product_name = localDialog.findViewById(R.id.tv_product_name);
                    TextView tv_price = localDialog.findViewById(R.id.tv_price);
                    TextView tv_pv = localDialog.findViewById(R.id.tv_pv);
                    ImageView img_product = localDialog.findViewById(R.id.img_product);

                    tv_product_name.setText(itemDetail.getItemname());
                    double price = DatabaseNewHelper.getUserProductPrice(sp_id, itemDetail);
                    tv_price.setText(context.getString(R.string.rupee_value, format.format(price)));

                    tv_pv.setText(context.getString(R.string.distributor_price_value, format.format(itemDetail.getIndian_pv())));

                    BasicUtils.setimage(context, itemDetail.getImage(), img_product);

                    TextView tv_cancel = localDialog.findViewById(R.id.tv_cancel);
                    TextView tv_send = localDialog.findViewById(R.id.tv_send);
                    CardView card_parent_layout = localDialog.findViewById(R.id.card_parent_layout);
                    RecyclerView contact_recycler = localDialog.findViewById(R.id.contact_recycler);
                    EditText et_search = localDialog.findViewById(R.id.et_search);


                    // Built from the phone's contacts, sorted by display name, before the adapter
                    // is created.
                    ArrayList<ContactsData> numbr = new ArrayList<>();
                    String[] PROJECTION = new String[]{
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER,
                    };
                    // Without the contacts permission the query throws SecurityException, which is
                    // swallowed. cur stays null and the contact list is empty.
                    Cursor cur = null;
                    try {

                        cur = context.getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                PROJECTION,
                                null,
                                null,
                                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    } catch (SecurityException e) {
                    }

                    if (null != cur) {
                        try {

                            Set<String> contacts = new HashSet<>();

                            // Column indexes are looked up once and reused for every row.
                            int indexNumber = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER);
                            int indexName = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                            int indexContact = cur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
                            while (cur.moveToNext()) {
                                // Rows are de-duplicated by NORMALIZED_NUMBER. Because the query
                                // is sorted by DISPLAY_NAME, the alphabetically first name wins
                                // for each number. Rows whose normalized number is null are all kept.
                                if (cur.getString(indexNumber) == null || contacts.add(cur.getString(indexNumber))) {
                                    // it was added to set for the first time.
                                    String name = cur.getString(indexName);
                                    String number = cur.getString(indexContact);
                                    // Process name and number
                                    ContactsData contactsData = new ContactsData();
                                    // Concatenating with an empty string stores the text null,
                                    // rather than a null reference, when a column is empty.
                                    contactsData.setName(name + "");
                                    contactsData.setPhone_number(number + "");
                                    numbr.add(contactsData);
                                }
                            }



                        } finally {
                            // Closing in finally releases the cursor even if reading a row throws.
                            cur.close();
                        }

                    }





                    CustomContactsAdapter customContactsAdapter = new CustomContactsAdapter(context, numbr, new DisplayProductVideoActivity());
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                    contact_recycler.setLayoutManager(layoutManager);
                    contact_recycler.setItemAnimator(new DefaultItemAnimator());
                    contact_recycler.addItemDecoration(new DividerItemDecoration(contact_recycler.getContext(), layoutManager.getOrientation()));
                    contact_recycler.setAdapter(customContactsAdapter);

                    // Only afterTextChanged does any work: it reruns the adapter's filter with the
                    // full text after each edit.
                    et_search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable text) {
                            String quest = text.toString();
                            customContactsAdapter.getFilter().filter(text);
                        }
                    });

                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            localDialog.dismiss();
                        }
                    });

                    tv_send.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Sending needs a connection. Without one, nothing is shared and the
                            // dialog stays open.
                            if (NetworkUtils.checkConnection(context)) {

                                if (customContactsAdapter.selectedListData().size() == 0) {
                                    String command = "";
                                    if (!TextUtils.isEmpty(commands.getText().toString()))
                                        command = commands.getText().toString();

                                    BasicUtils.convertViewToImage(context, card_parent_layout, "offers", command, itemDetail.getItemcode());
                                    localDialog.dismiss();
                                } else {
                                    // The context must implement GetContactsData, otherwise this
                                    // cast throws ClassCastException.
                                    GetContactsData getContactsData = (GetContactsData) context;
                                    getContactsData.getContactsData(customContactsAdapter.selectedListData(), itemDetail, card_parent_layout);
                                    localDialog.dismiss();
                                }

                            } else {
                                Toast.makeText(context, "Please check your internet connection", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });


                }
            });
            localDialog.show();
        }
    }

    /**
     * Scratch card backed by server data; any dialog already showing in the static field is closed
     * first. jsonObject supplies status (a missing status counts as 0), message, and optional
     * image URLs under losser_scratchcard or winner_scratchcard. pos is passed back unchanged to
     * the activity once the card is revealed.
     */
    public void showSimpleDialogForScratchCard(final Context context, final JSONObject jsonObject, int pos) {
        if (localDialog != null && localDialog.isShowing()) {
            localDialog.dismiss();
        }
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    localDialog.setContentView(R.layout.custom_scratch_view_layout);
                    localDialog.setCancelable(true);


                    TextView tv_msg1 = localDialog.findViewById(R.id.tv_msg1);
                    TextView tv_msg2 = localDialog.findViewById(R.id.tv_msg2);
                    ImageView img_trophy = localDialog.findViewById(R.id.img_trophy);
                    Button btn_claim = localDialog.findViewById(R.id.btn_claim);
                    TextView tv_scratch_here = localDialog.findViewById(R.id.tv_scratch_here);
                    ScratchCard mScratchCard = localDialog.findViewById(R.id.scratchCard);

                    // A status that is not an integer throws JSONException here. It is printed,
                    // and the texts stay as the layout defines them.
                    try {
                        int status = 0;
                        if (jsonObject.has("status"))
                            status = jsonObject.getInt("status");

                        String message = "";
                        if (jsonObject.has("message"))
                            message = jsonObject.getString("message");

                        // Status 0 selects the loss image and the Sorry heading; any other value
                        // selects the trophy and Congratulation. The server message goes
                        // underneath in both cases. Without an image URL, the bundled drawable is
                        // loaded; with one, that drawable is the placeholder and error image.
                        if (status == 0) {
                            String image = "";
                            if (jsonObject.has("losser_scratchcard"))
                                image = jsonObject.getString("losser_scratchcard");
                            if (image.isEmpty()) {
                                Glide.with(context).load(R.drawable.betterlucknexttime).into(img_trophy);
                            } else {
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.betterlucknexttime);
                                options.error(R.drawable.betterlucknexttime);
                                Glide.with(context).load(image).apply(options).into(img_trophy);
                            }
                            tv_msg1.setText("Sorry");
                            tv_msg2.setText("" + message);
                        } else {
                            String image = "";
                            if (jsonObject.has("winner_scratchcard"))
                                image = jsonObject.getString("winner_scratchcard");
                            if (image.isEmpty()) {
                                Glide.with(context).load(R.drawable.trophy2).into(img_trophy);
                            } else {
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.trophy2);
                                options.error(R.drawable.trophy2);
                                Glide.with(context).load(image).apply(options).into(img_trophy);
                            }
                            tv_msg1.setText("Congratulation");
                            tv_msg2.setText("" + message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // Claim only closes the dialog; the reveal has already been reported during
                    // scratching.
                    btn_claim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            localDialog.dismiss();
                        }
                    });


                    mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
                        @Override
                        public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                            // visiblePercent is compared with 0.2, so once more than a fifth of
                            // the card is uncovered, the cover and the hint are removed.
                            if (visiblePercent > 0.2) {
                                mScratchCard.setVisibility(View.GONE);
                                tv_scratch_here.setVisibility(View.GONE);
                                // The context must implement RewardsAdapter.UpdateScratchCard. It
                                // receives the same JSON object and position so that it can record
                                // the reveal.
                                RewardsAdapter.UpdateScratchCard updateScratchCard = (RewardsAdapter.UpdateScratchCard) context;
                                updateScratchCard.updateScratchCard(jsonObject, pos);
                                try {
                                    int status = 0;
                                    if (jsonObject.has("status"))
                                        status = jsonObject.getInt("status");
                                    if (status == 0) {
                                        btn_claim.setVisibility(View.VISIBLE);
                                    } else {
                                        btn_claim.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    });

                }
            });
            localDialog.show();
        }
    }

    /**
     * Shows the same reveal as the overload that takes a position, but reports nothing to the
     * activity.
     */
    public void showSimpleDialogForScratchCard(final Context context, final JSONObject jsonObject) {
        if (localDialog != null && localDialog.isShowing()) {
            localDialog.dismiss();
        }
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    localDialog.setContentView(R.layout.custom_scratch_view_layout);
                    localDialog.setCancelable(true);


                    TextView tv_msg1 = localDialog.findViewById(R.id.tv_msg1);
                    TextView tv_msg2 = localDialog.findViewById(R.id.tv_msg2);
                    ImageView img_trophy = localDialog.findViewById(R.id.img_trophy);
                    Button btn_claim = localDialog.findViewById(R.id.btn_claim);
                    TextView tv_scratch_here = localDialog.findViewById(R.id.tv_scratch_here);
                    ScratchCard mScratchCard = localDialog.findViewById(R.id.scratchCard);

                    try {
                        int status = 0;
                        if (jsonObject.has("status"))
                            status = jsonObject.getInt("status");

                        String message = "";
                        if (jsonObject.has("message"))
                            message = jsonObject.getString("message");

                        if (status == 0) {
                            String image = "";
                            if (jsonObject.has("losser_scratchcard"))
                                image = jsonObject.getString("losser_scratchcard");
                            if (image.isEmpty()) {
                                Glide.with(context).load(R.drawable.betterlucknexttime).into(img_trophy);
                            } else {
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.betterlucknexttime);
                                options.error(R.drawable.betterlucknexttime);
                                Glide.with(context).load(image).apply(options).into(img_trophy);
                            }
                            tv_msg1.setText("Sorry");
                            tv_msg2.setText("" + message);
                        } else {
                            String image = "";
                            if (jsonObject.has("winner_scratchcard"))
                                image = jsonObject.getString("winner_scratchcard");
                            if (image.isEmpty()) {
                                Glide.with(context).load(R.drawable.trophy2).into(img_trophy);
                            } else {
                                RequestOptions options = new RequestOptions();
                                options.placeholder(R.drawable.trophy2);
                                options.error(R.drawable.trophy2);
                                Glide.with(context).load(image).apply(options).into(img_trophy);
                            }
                            tv_msg1.setText("Congratulation");
                            tv_msg2.setText("" + message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    btn_claim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            localDialog.dismiss();
                        }
                    });


                    mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
                        @Override
                        public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                            // Past the same one-fifth threshold, the claim button stays hidden for
                            // a loss (status 0) and appears for a win.
                            if (visiblePercent > 0.2) {
                                mScratchCard.setVisibility(View.GONE);
                                tv_scratch_here.setVisibility(View.GONE);
                                try {
                                    int status = 0;
                                    if (jsonObject.has("status"))
                                        status = jsonObject.getInt("status");
                                    if (status == 0) {
                                        btn_claim.setVisibility(View.GONE);
                                    } else {
                                        btn_claim.setVisibility(View.VISIBLE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                        }
                    });

                }
            });
            localDialog.show();
        }
    }

    /**
     * Only sets up the database helper, network controller and contact number fields; it sends
     * nothing.
     */
    public void updateScratchCard(Context context) {
        databaseNewHelper = new DatabaseNewHelper(context);
        networkController = NetworkController.getNetworkController(context);
        mContactNo = new Shared_Preference(context).getContactNo();
    }

    /**
     * Sample scratch card driven only by the parity of pos: even positions lose and odd positions
     * win. For example, pos 4 shows Sorry, and once scratched the claim button hides and the
     * dialog becomes cancelable. pos 3 shows Congratulation and stays non-cancelable until Claim
     * is tapped.
     */
    public static void showSimpleDialogForScratchCardSample(final Context context, final int pos) {
        // Any dialog currently held in the static field is closed first.
        if (localDialog != null && localDialog.isShowing()) {
            localDialog.dismiss();
        }
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    localDialog.setContentView(R.layout.custom_scratch_view_layout);
                    localDialog.setCancelable(false);


                    TextView tv_msg1 = localDialog.findViewById(R.id.tv_msg1);
                    TextView tv_msg2 = localDialog.findViewById(R.id.tv_msg2);
                    ImageView img_trophy = localDialog.findViewById(R.id.img_trophy);
                    Button btn_claim = localDialog.findViewById(R.id.btn_claim);
                    TextView tv_scratch_here = localDialog.findViewById(R.id.tv_scratch_here);
                    ScratchCard mScratchCard = localDialog.findViewById(R.id.scratchCard);
                    // The outcome is fixed before scratching and uses only bundled drawables and
                    // texts, not server data.
                    if (pos % 2 == 0) {
                        Glide.with(context).load(R.drawable.betterlucknexttime).into(img_trophy);
                        tv_msg1.setText("Sorry");
                        tv_msg2.setText("Better luck next time");
                    } else {
                        Glide.with(context).load(R.drawable.trophy2).into(img_trophy);
                        tv_msg1.setText("Congratulation");
                        tv_msg2.setText("You have won");
                    }

                    // The sample claim only shows a toast and closes; nothing is sent.
                    btn_claim.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(context, "Claimed Successfully", Toast.LENGTH_SHORT).show();
                            localDialog.dismiss();
                        }
                    });


                    mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
                        @Override
                        public void onScratch(ScratchCard scratchCard, float visiblePercent) {
                            if (visiblePercent > 0.2) {
                                mScratchCard.setVisibility(View.GONE);
                                tv_scratch_here.setVisibility(View.GONE);
                                // Turns on closing by touching outside. The setCancelable call
                                // that follows then decides whether back press and outside taps
                                // can actually close the dialog.
                                localDialog.setCanceledOnTouchOutside(true);
                                if (pos % 2 == 0) {
                                    btn_claim.setVisibility(View.GONE);
                                    localDialog.setCancelable(true);
                                } else {
                                    btn_claim.setVisibility(View.VISIBLE);
                                    localDialog.setCancelable(false);
                                }

                            }
                        }
                    });

                }
            });
            localDialog.show();
        }
    }

    /**
     * Lets the user pick a cart limit from preset amounts and stores it as text in
     * Shared_Preference. After saving or removing the limit, the activity, which must implement
     * GetCartLimitData, is told to refresh its cart view.
     */
    public static void showSimpleDialogForCartLimit(final Context context) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);

        Window window = localDialog.getWindow();
        WindowManager.LayoutParams wlp = window.getAttributes();
        // The gravity is written into the window's attribute object so that the dialog is placed
        // at the top centre.
        wlp.gravity = Gravity.TOP | Gravity.CENTER;
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.dialog_cart_limit);
                    localDialog.setCancelable(false);
                    Button primaryButton = localDialog.findViewById(R.id.primary_action);
                    Button cancelButton = localDialog.findViewById(R.id.cancel_action);
                    TextView tv_amount = localDialog.findViewById(R.id.tv_amount);
                    TextView title_text = localDialog.findViewById(R.id.title_text);
                    TextView tv_remove_cart_limit = localDialog.findViewById(R.id.tv_remove_cart_limit);
                    RecyclerView cart_limit_recycler = localDialog.findViewById(R.id.cart_limit_recycler);


                    // Six preset limits, from 100 up to 100000, shown in a horizontal list.
                    ArrayList<Double> al = new ArrayList<Double>();
                    al.add(100.00);
                    al.add(500.00);
                    al.add(1000.00);
                    al.add(5000.00);
                    al.add(10000.00);
                    al.add(100000.00);

                    Shared_Preference shared_preference = new Shared_Preference(context);
                    // The title shows the saved limit only when the stored text is longer than one
                    // character and parses to more than 0. For example, 500.0 shows Cart Limit
                    // :500.00 and the remove link, while 0 (the value written on removal) or null
                    // shows Set Cart Limit.
                    if (shared_preference.getKEY_CART_LIMIT() != null) {
                        if (shared_preference.getKEY_CART_LIMIT().trim().length() > 1) {
                            if (shared_preference.getKEY_CART_LIMIT() != null && Double.parseDouble(shared_preference.getKEY_CART_LIMIT()) > 0) {
                                title_text.setText("Cart Limit :" + decimalFormat.format(Double.parseDouble(shared_preference.getKEY_CART_LIMIT())));
                                tv_remove_cart_limit.setVisibility(View.VISIBLE);
                            } else {
                                title_text.setText("Set Cart Limit");
                                tv_remove_cart_limit.setVisibility(View.GONE);
                            }
                        } else {
                            title_text.setText("Set Cart Limit");
                            tv_remove_cart_limit.setVisibility(View.GONE);
                        }

                    } else {
                        title_text.setText("Set Cart Limit");
                        tv_remove_cart_limit.setVisibility(View.GONE);
                    }

                    // Picking an amount only updates the label and the static cartAmount; for
                    // example, picking 500 shows Amount 500.00 is selected. Nothing is stored
                    // until the primary button is pressed.
                    CartLimitAdapter cartLimitAdapter = new CartLimitAdapter(context, al, new CartLimitAdapter.PassCartLimitData() {
                        @Override
                        public void passData(double amount) {
                            tv_amount.setText("Amount " + decimalFormat.format(amount) + " is selected");
                            cartAmount = amount;
                        }
                    });
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                    cart_limit_recycler.setLayoutManager(mLayoutManager);
                    cart_limit_recycler.setItemAnimator(new DefaultItemAnimator());
                    cart_limit_recycler.setAdapter(cartLimitAdapter);


                    tv_remove_cart_limit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removal writes 0, which the title check above treats as no limit.
                            shared_preference.setKEY_CART_LIMIT("0");
                            cartAmount = 0;
                            localDialog.dismiss();

                            GetCartLimitData getCartLimitData = (GetCartLimitData) context;
                            getCartLimitData.updateCartView();

                        }
                    });

                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // cartAmount is saved as its double text, for example 1000.0, then
                            // read back and formatted as Cart Limit :1000.00 before the dialog
                            // closes. A zero amount only gets a toast.
                            if (cartAmount > 0) {
                                shared_preference.setKEY_CART_LIMIT(cartAmount + "");
                                title_text.setText("Cart Limit :" + decimalFormat.format(Double.parseDouble(shared_preference.getKEY_CART_LIMIT())));
                                localDialog.dismiss();
                                GetCartLimitData getCartLimitData = (GetCartLimitData) context;
                                getCartLimitData.updateCartView();

                            } else {
                                Toast.makeText(context, "Please select the cart limit", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });

                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            localDialog.dismiss();
                        }
                    });
                }
            });
            localDialog.show();
        }
    }

    /**
     * Collects a conference name, date and time and hands them to getScheduleCall. When type is
     * modify, in any letter case, the name field is hidden and not required. The dialog cannot be
     * cancelled by back press; Cancel closes it, and a successful submit leaves closing to the
     * listener.
     */
    public static void showScheduleCallDialog(final Context context, final String type, final GroupCallActivity.ScheduleCallListener getScheduleCall) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Set the content view of the dialog
                    localDialog.setContentView(R.layout.dialog_schedule_call);
                    localDialog.setCancelable(false);

                    // Initialize UI components
                    TextView txtTitle = localDialog.findViewById(R.id.title_text);
                    TextView txtName = localDialog.findViewById(R.id.textName);
                    EditText etTitle = localDialog.findViewById(R.id.edt_name);
                    EditText etDate = localDialog.findViewById(R.id.edt_date);
                    EditText etTime = localDialog.findViewById(R.id.edt_time);

                    // Restrict focus and allow click on date and time fields
                    etDate.setFocusable(false);
                    // With focus disabled, a tap opens the picker instead of the keyboard, so the
                    // text stays in the exact format that the pickers write.
                    etDate.setClickable(true);
                    etTime.setFocusable(false);
                    etTime.setClickable(true);

                    Button btnShedule = localDialog.findViewById(R.id.primary_action);

                    // If dialog is in "modify" mode, update UI accordingly
                    if (type.equalsIgnoreCase("modify")) {
                        txtTitle.setText("Modify Call");
                        btnShedule.setText("Modify");
                        txtName.setVisibility(View.GONE);
                        etTitle.setVisibility(View.GONE);
                    }

                    // Cancel button click listener
                    Button cancelButton = localDialog.findViewById(R.id.secondary_action);
                    cancelButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            localDialog.dismiss();
                        }
                    });

                    // Primary button click listener (submit schedule)
                    btnShedule.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The checks run in order and stop at the first failure: the name
                            // (only outside modify mode), then the date, then the time.
                            String conferenceName = etTitle.getText().toString().trim();
                            String date = etDate.getText().toString();
                            String time = etTime.getText().toString();

                            // Validation for conference name only in non-modify mode
                            if (!type.equalsIgnoreCase("modify") && TextUtils.isEmpty(conferenceName)) {
                                Toast.makeText(context, "Enter conference name", Toast.LENGTH_SHORT).show();
                            }
                            // Validation for date and time
                            else if (TextUtils.isEmpty(date)) {
                                Toast.makeText(context, "Select Schedule Date!!", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(time)) {
                                Toast.makeText(context, "Select Schedule Time!!", Toast.LENGTH_SHORT).show();
                            } else {
                                // Convert time to 24-hour format
                                SimpleDateFormat input = new SimpleDateFormat("hh:mm aa");
                                SimpleDateFormat output = new SimpleDateFormat("HH:mm");
                                Date oneWayTripDate = null;
                                try {
                                    oneWayTripDate = input.parse(time);
                                    time = output.format(oneWayTripDate);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                // Extract hour and minute
                                String[] split = time.split(":");
                                int hour = 0, minute = 0;

                                if (TextUtils.isDigitsOnly(split[0]))
                                    hour = Integer.parseInt(split[0]);

                                if (TextUtils.isDigitsOnly(split[1]))
                                    minute = Integer.parseInt(split[1]);

                                // Capitalize name and return data via listener
                                conferenceName = BasicUtils.capitalize(conferenceName);
                                getScheduleCall.getSchedule(conferenceName, date, hour, minute);
                            }
                        }
                    });

                    // Show keyboard when dialog is displayed
                    localDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(etDate, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });

                    // Time picker listener
                    etTime.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A time can only be picked after a date, because the past-time check
                            // needs that date.
                            String date = etDate.getText().toString();
                            if (TextUtils.isEmpty(date)) {
                                etTime.setText("");
                                Toast.makeText(context, "Select Schedule date first!!", Toast.LENGTH_SHORT).show();
                            } else {
                                // Get current time
                                Calendar calendar = Calendar.getInstance();
                                // The time picker opens at the current time, in 12-hour mode.
                                final int hour = calendar.get(Calendar.HOUR_OF_DAY);
                                final int minute = calendar.get(Calendar.MINUTE);

                                TimePickerDialog timePickerDialog = new TimePickerDialog(context,
                                        R.style.TimePickerDialog, new TimePickerDialog.OnTimeSetListener() {
                                    @Override
                                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                                        // The date text is in dd/MM/yyyy form from the date
                                        // picker, so splitting on / gives day, month and year. The
                                        // picked hour and minute are appended unpadded, for
                                        // example 9 and 5 become 9:5, and then parsed with
                                        // dd/MM/yyyy HH:mm.
                                        String[] split = date.split("/");
                                        String dateValue = split[0];
                                        String month = split[1];
                                        String year = split[2];

                                        // Format selected date and time
                                        String selectedDate = dateValue.concat("/").concat(month).concat("/")
                                                .concat(year).concat(" " + selectedHour)
                                                .concat(":").concat("" + selectedMinute);

                                        // Prevent selecting past times
                                        Calendar calendar1 = Calendar.getInstance();
                                        int hourOfDay = calendar1.get(Calendar.HOUR_OF_DAY);
                                        int minute1 = calendar1.get(Calendar.MINUTE);
                                        int dayOfYear = calendar1.get(Calendar.DAY_OF_YEAR);
                                        int monthOfYear = calendar1.get(Calendar.MONTH);
                                        int myHOUR = calendar1.get(Calendar.DATE);

                                        String currentDate = "" + myHOUR + "/"
                                                .concat("" + monthOfYear + "/").concat("" + dayOfYear)
                                                .concat(" " + hourOfDay)
                                                .concat(":").concat("" + minute1);

                                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm");

                                        try {
                                            Date myDate = dateFormat.parse(selectedDate);
                                            // Formatting the current time and parsing it back
                                            // drops the seconds, so the comparison works per
                                            // minute. A time in the current minute or earlier is
                                            // rejected and the field is cleared.
                                            Date currDate = dateFormat.parse(dateFormat.format(calendar1.getTimeInMillis()));

                                            if (myDate.before(currDate) || myDate.equals(currDate)) {
                                                etTime.setText("");
                                                Toast.makeText(context, "Select correct time to schedule.", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Format time to 12-hour with AM/PM
                                                if (selectedHour > -1 && selectedMinute > -1) {
                                                    // Accepted times are shown in 12-hour form, for
                                                    // example 14:30 becomes 02:30 PM, which is the form
                                                    // the submit handler parses.
                                                    SimpleDateFormat output = new SimpleDateFormat("hh:mm aa");
                                                    String time = output.format(myDate);
                                                    etTime.setText("" + time);
                                                } else {
                                                    etTime.setText("");
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }, hour, minute, false);

                                timePickerDialog.setTitle("Select Time");
                                timePickerDialog.show();
                            }
                        }
                    });

                    // Date picker listener
                    etDate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker opens at today. Any pick clears the time, because a time
                            // checked against the old date may no longer hold.
                            final Calendar c = Calendar.getInstance();
                            int year = c.get(Calendar.YEAR);
                            int mYear = year;
                            int mMonth = c.get(Calendar.MONTH);
                            int mDay = c.get(Calendar.DATE);
                            SimpleDateFormat dateFormatter = new SimpleDateFormat("dd/MM/yyyy");

                            DatePickerDialog dialog = new DatePickerDialog(context, R.style.DatePickerDialog,
                                    new DatePickerDialog.OnDateSetListener() {
                                        @Override
                                        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                            // Reset time when date changes
                                            etTime.setText("");
                                            // The deprecated Date constructor takes years since
                                            // 1900 and a zero-based month, which matches what
                                            // DatePicker passes.
                                            Date date1 = new Date((year - 1900), month, day);
                                            String date = dateFormatter.format(date1);
                                            if (!TextUtils.isEmpty(date)) {
                                                etDate.setText("" + date);
                                            } else {
                                                etDate.setText("");
                                            }
                                        }
                                    }, mYear, mMonth, mDay);

                            // Set min and max date to prevent invalid selections
                            Date date = new Date();
                            // Selectable dates run from now to 59 days ahead; setDate rolls past
                            // the end of a month into the next month.
                            date.setDate(date.getDate() + 59);
                            dialog.getDatePicker().setMinDate(c.getTimeInMillis());
                            dialog.getDatePicker().setMaxDate(date.getTime());
                            dialog.show();
                        }
                    });
                }
            });

            // Show the dialog
            localDialog.show();
        }
    }


    /**
     * Non-cancelable list of conference participants, shown through ParticipantsAdapter; only the
     * close button dismisses it.
     */
    public static void showConferenceParticipants(final Context context, final ArrayList<ConferenceLog.Participants> participants) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.layout_participants_dialog);
                    localDialog.setCancelable(false);
                    TextView txtTitle = localDialog.findViewById(R.id.title_text);
                    ImageButton imgBtnClose = localDialog.findViewById(R.id.id_close);
                    RecyclerView recyclerView = localDialog.findViewById(R.id.recycler_view);
                    imgBtnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            localDialog.dismiss();
                        }
                    });
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                    linearLayoutManager.setItemPrefetchEnabled(false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setHasFixedSize(false);
                    ParticipantsAdapter adapter = new ParticipantsAdapter(context, participants);
                    recyclerView.setAdapter(adapter);
                    localDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(txtTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            localDialog.show();
        }
    }

    /**
     * Offers two share options. Each tap runs the caller's listener, and this method does not
     * close the dialog on those taps.
     */
    public static void showSimpleDialogForShare(final Context context, final View.OnClickListener paramOnClickListener, final View.OnClickListener paramOnClickListener2) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.share_dialog_layout);
                    TextView tv_whatsapp = localDialog.findViewById(R.id.tv_whatsapp);
                    TextView tv_other_app = localDialog.findViewById(R.id.tv_other_app);


                    tv_whatsapp.setOnClickListener(paramOnClickListener);
                    tv_other_app.setOnClickListener(paramOnClickListener2);
                }
            });
            localDialog.show();

        }
    }


    /**
     * Full-screen invoice view for one OrderList. The bottom button, back press, and the adapter
     * through its DismissDialog callback can each close it.
     */
    public static void showInvoiceDetails(final Context context, final OrderList detailsValue) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.custom_invoice_recycler);
                    localDialog.setCancelable(true);
                    RecyclerView recyclerList = localDialog.findViewById(R.id.recyclerList);
                    TextView primaryButton = localDialog.findViewById(R.id.primary_action);
                    ShowInvoiceDetailsAdapter showInvoiceDetailsAdapter = new ShowInvoiceDetailsAdapter(context, detailsValue, new ShowInvoiceDetailsAdapter.DismissDialog() {
                        @Override
                        public void dismissDialog() {
                            localDialog.dismiss();
                        }
                    });
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    recyclerList.setLayoutManager(layoutManager);
                    recyclerList.setItemAnimator(new DefaultItemAnimator());
                    recyclerList.addItemDecoration(new DividerItemDecoration(recyclerList.getContext(), layoutManager.getOrientation()));
                    recyclerList.setAdapter(showInvoiceDetailsAdapter);
                    primaryButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            localDialog.dismiss();
                        }
                    });
                }
            });
            localDialog.show();
        }
    }

    /**
     * Shows special offers in a two-column grid. The adapter receives the bill total and the
     * redeemed points and tracks the chosen offers. The dialog cannot be cancelled; only Done
     * closes it.
     */
    public static void showSpecialOfferDetails(final Context context, final ArrayList<SpecialOfferData> specialOfferDetailsList, final double billTotalAmount, final Double redeemGeftPoint) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.special_offer_layout);
                    localDialog.setCancelable(false);
                    TextView txtTitle = localDialog.findViewById(R.id.title_text);
                    Button btnDone = localDialog.findViewById(R.id.done_btn);
                    RecyclerView recyclerView = localDialog.findViewById(R.id.recycler_view);
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(context, 2);
                    linearLayoutManager.setItemPrefetchEnabled(false);
                    recyclerView.setLayoutManager(linearLayoutManager);
                    recyclerView.setHasFixedSize(false);
                    final SpecialOfferAdapter specialOfferAdapter = new SpecialOfferAdapter(context, specialOfferDetailsList, billTotalAmount, redeemGeftPoint);
                    recyclerView.setAdapter(specialOfferAdapter);

                    btnDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The dialog is dismissed before the callback runs. The callback
                            // receives the adapter's offer amount, item lists, total, subtotal and
                            // total_gst values through the static dialognterface, which must
                            // already have been set.
                            localDialog.dismiss();
                            Double offerDiscount = Double.valueOf(specialOfferAdapter.getOfferAmount());
                            dialognterface.onClick(offerDiscount, specialOfferAdapter.getItemList(), specialOfferAdapter.getTotalAmount(), specialOfferAdapter.getSubTotalAmount(), specialOfferAdapter.getTotal_gst(), specialOfferAdapter.getItemListDetails());
                        }
                    });

                    localDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(txtTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            localDialog.show();
        }
    }

    /**
     * Method to display editable quantity
     */
    public static void showEditQuantiyDialog(final Context context, final String productName, final int qty, final UpdateQuantity updateQuantity) {
        // Quantity editor for one product, bounded to the range 0 to 50. The minus and plus
        // buttons step by one. Update passes the parsed value, which may be 0, to updateQuantity
        // and closes. The remove text only closes the dialog, without calling updateQuantity.
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);

        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.dialog_edit_quantity);
                    localDialog.setCancelable(false);

                    EditText edt_quantity = localDialog.findViewById(R.id.edt_quantity);
                    TextView tv_productName = localDialog.findViewById(R.id.tv_productName);
                    TextView tv_update = localDialog.findViewById(R.id.tv_update);
                    TextView tv_remove = localDialog.findViewById(R.id.tv_remove);
                    ImageView img_remove_qty = localDialog.findViewById(R.id.img_remove_qty);
                    ImageView img_add_qty = localDialog.findViewById(R.id.img_add_qty);
                    tv_productName.setText(productName);
                    edt_quantity.setText(qty + "");
                    // Places the cursor after the last digit, for example after position 2 for
                    // quantity 12; the step buttons below repeat this after each change.
                    edt_quantity.setSelection(String.valueOf(qty).length());
                    // InputFilterMinMax is built with 0 and 50 to bound the text typed into the
                    // field.
                    edt_quantity.setFilters(new InputFilter[]{new InputFilterMinMax(0, 50)});
                    img_add_qty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(edt_quantity.getText().toString())) {

                                // At 49 a tap gives 50; at 50 a toast appears instead. An empty
                                // field jumps to 1.
                                if (Integer.parseInt(edt_quantity.getText().toString()) < 50) {
                                    int i = Integer.parseInt(edt_quantity.getText().toString()) + 1;
                                    edt_quantity.setText("" + i);
                                    edt_quantity.setSelection(String.valueOf(i).length());
                                } else {
                                    Toast.makeText(context, "You have entered maximum qty", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                edt_quantity.setText("1");
                            }
                        }
                    });

                    img_remove_qty.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!TextUtils.isEmpty(edt_quantity.getText().toString())) {
                                // Decrement stops at 0, and an empty field is left as it is.
                                if (Integer.parseInt(edt_quantity.getText().toString()) > 0) {
                                    int i = Integer.parseInt(edt_quantity.getText().toString()) - 1;
                                    edt_quantity.setText("" + i);
                                    edt_quantity.setSelection(String.valueOf(i).length());
                                }
                            }
                        }
                    });

                    tv_remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            localDialog.dismiss();
                        }
                    });

                    tv_update.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String quantity = edt_quantity.getText().toString().trim();
                            if (TextUtils.isEmpty(quantity)) {
                                Toast.makeText(context, "Please enter the quantity", Toast.LENGTH_SHORT).show();
                            } else {
                                // Values above 50 are refused with a toast; anything from 0 to 50
                                // is passed on.
                                if (Integer.parseInt(edt_quantity.getText().toString()) <= 50) {
                                    updateQuantity.updateQuantity(Integer.parseInt(quantity));
                                    localDialog.dismiss();
                                } else {
                                    Toast.makeText(context, "You have entered maximum qty", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });


                    localDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(edt_quantity, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            localDialog.show();
        }
    }

    /**
     * Same as showSimpleDialogWithSingleAction but with the failed-orders layout. It cannot be
     * cancelled, so the caller's listener has to close it.
     */
    public static void showSimpleDialogWithSingleActionForFailedOrders(final Context context, final String strTitle, final String strMessage, final String strPosBut, final View.OnClickListener paramOnClickListener) {
        localDialog = new Dialog(context, R.style.AlertDialogCustom);
        localDialog.requestWindowFeature
                (Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.setContentView(R.layout.dialog_failed_orders);
                    localDialog.setCancelable(false);
                    TextView txtTitle = localDialog.findViewById(R.id.title_text);
                    TextView txtContent = localDialog.findViewById(R.id.notification_text);
                    Button primaryButton = localDialog.findViewById(R.id.primary_action);
                    if (!TextUtils.isEmpty(strTitle)) {
                        txtTitle.setText(strTitle);
                    } else {
                        txtTitle.setVisibility(View.GONE);
                    }
                    txtContent.setText(Html.fromHtml(strMessage));

                    primaryButton.setText(strPosBut);
                    primaryButton.setOnClickListener(paramOnClickListener);
                    localDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                        @Override
                        public void onShow(DialogInterface dialog) {
                            InputMethodManager imm =
                                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                            imm.showSoftInput(txtTitle, InputMethodManager.SHOW_IMPLICIT);
                        }
                    });
                }
            });
            localDialog.show();
        }
    }

    /**
     * Asks the user to confirm a coupon. Like showPVTypeDialog, it keeps its Dialog in a local
     * variable, so only its own buttons or back press can close it. Cancel calls onUnselected, and
     * OK calls onSelectedValue with the amount, the number and the type coupon.
     */
    public static void showCouponDialog(final Context context, String vcrAmt, String vcrNo, OnSelectedListener listener) {
        Dialog localDialog = new Dialog(context, R.style.AlertDialogCustom_FullScreen);
        localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        localDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded);
        AppCompatActivity ctx = (AppCompatActivity) context;
        if (!ctx.isFinishing()) {
            ctx.runOnUiThread(new Runnable() {
                public void run() {
                    localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    localDialog.setContentView(R.layout.custom_coupon_dialog_layout);
                    localDialog.setCancelable(true);
                    TextView vcr_amt = localDialog.findViewById(R.id.vcr_amt);
                    TextView vcr_no = localDialog.findViewById(R.id.vcr_no);
                    TextView dialog_title = localDialog.findViewById(R.id.dialog_title);
                    Button btn_cancel = localDialog.findViewById(R.id.btn_cancel);
                    Button btn_ok = localDialog.findViewById(R.id.btn_ok);
                    dialog_title.setText("Coupon Details");
                    vcr_amt.setText("Amount: " + vcrAmt);
                    vcr_no.setText("Coupon No: " + vcrNo);
                    btn_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onUnselected();
                            localDialog.dismiss();
                        }
                    });

                    btn_ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            listener.onSelectedValue(vcrAmt, vcrNo, "coupon");
                            localDialog.dismiss();
                        }
                    });
                }
            });
            localDialog.show();
        }
    }

    /**
     * Receives JPV or RPV from showPVTypeDialog.
     */
    public interface OnPVTypeSelectedListener {
        void onPVTypeSelected(String pvType);
    }

    /**
     * Callback for showCouponDialog; within this class, type is always coupon.
     */
    public interface OnSelectedListener {
        void onSelectedValue(String amount, String str, String type);

        void onUnselected();
    }

    /**
     * Receives the special offer result: the offer discount, followed by the adapter's item lists
     * and its total, subtotal and total_gst texts.
     */
    public interface dialogInterface {
        void onClick(Double pos, ArrayList<SpecialOfferData> offerItemList, String totalAmount, String subTotalAmount, String total_gst, ArrayList<SpecialOfferItemDetails> itemListDetails);
    }
}
