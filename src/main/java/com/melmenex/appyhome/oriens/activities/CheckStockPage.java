/*
 * Shows the stock check for the cart items passed in and lets the user continue with quantities
 * trimmed to stock, all under a three-minute session countdown. onCreate inflates the layout and
 * runs initviews, which sets up the database helper, contact number, network controller, close
 * button and timer. It then runs setAdapter, which reads the "itemList" extra. initviews must run
 * first because setAdapter uses recyclerView. Click_Continue writes the reduced quantities into
 * the local cart table and opens the cart screen. The back key offers to skip, or to clear the
 * cart on the server and then locally. Any pause finishes the screen, and stop cancels the timer.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.CheckStockPageAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.BillingDetails_data;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckStockPage extends BaseActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private CheckStockPageAdapter checkStockPageAdapter;
    ArrayList<Cartitem> itemDetailArrayList;
    private NetworkController networkController;
    ArrayList<BillingDetails_data>itemList;
    private int itemn_count;
    private String mContactNo;
    Button viewcart;
    private Shared_Preference mPreference;
    private ArrayList<Cartitem> cartitem=new ArrayList<>();
    private DatabaseNewHelper databaseNewHelper;
    private Context context;
    private TextView price_text,count_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_stock_page);
        initviews();
        setAdapter();
        // The count is taken once, after setAdapter has stored itemList, and Click_Continue later
        // uses it to decide whether any items exist.
        itemn_count=itemList.size();

    }

    private void setAdapter() {
        // Unchecked cast of the serialized extra. The list feeds both the adapter and the quantity
        // loop in Click_Continue.
        itemList= (ArrayList<BillingDetails_data>) getIntent().getSerializableExtra("itemList");

        checkStockPageAdapter = new CheckStockPageAdapter(itemList, CheckStockPage.this);
        layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(checkStockPageAdapter);
    }
    /**
     * Takes a View so it can act as a click handler. It checks connectivity first and then the
     * launch-time item count, and only then touches the cart.
     */
    public void Click_Continue(View view) {
        if (NetworkUtils.checkConnection(CheckStockPage.this)) {
        if (itemn_count>0){
            // Reduce cart quantities to what is actually in stock
            for (BillingDetails_data obj : itemList) {
                    // Only items whose available stock is below the requested quantity are
                    // rewritten, and all others keep their cart quantity.
                    if (obj.getAvailable_qty()<obj.getQty()){
                        if (obj.getAvailable_qty()>0){
                            // qty - (qty - available) equals available. For example, 5 requested
                            // with 3 in stock gives 5 - 2 = 3, so the cart row becomes 3.
                            int qty=obj.getQty()-(obj.getQty()-obj.getAvailable_qty());
                            databaseNewHelper.processCart(mContactNo, obj.getProductid()+"", qty);
                        }else {
                            // When stock is zero or below, the row for this product is set to 0.
                            int qty=0;
                            databaseNewHelper.processCart(mContactNo, obj.getProductid()+"", qty);
                        }
                    }
                }
         cartitem = databaseNewHelper.getAllCarts(mContactNo);
         // This screen is not finished here, but opening the cart pauses it, and onPause then
         // finishes it.
         Intent in=new Intent(getApplicationContext(), Card_View_Activity.class);
         startActivity(in);

        }else {
            // Reached when the passed list was empty at launch.
            Toast.makeText(CheckStockPage.this, "No available items in Cart.", Toast.LENGTH_SHORT).show();
        }
        }else {
            Toast.makeText(CheckStockPage.this,getString(R.string.no_internet_connection_try_later),Toast.LENGTH_SHORT).show();
        }
    }

    private void initviews() {
        databaseNewHelper = new DatabaseNewHelper(CheckStockPage.this);
        // The contact number keys every cart read and write on this screen.
        mContactNo=new Shared_Preference(getBaseContext()).getContactNo();
        recyclerView=findViewById(R.id.recyclerViewUsers);
        networkController = NetworkController.getNetworkController(this);
        mPreference = new Shared_Preference(CheckStockPage.this);

        viewcart=findViewById(R.id.viewcart);
        // The close button just finishes, returning to whatever screen lies beneath.
        viewcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        timer=findViewById(R.id.timer);
        // Runs 180000 ms with a tick every 1000 ms, which gives about 180 ticks before onFinish.
        countDownTimer = new CountDownTimer(180000, 1000) {

            public void onTick(long millisUntilFinished) {
                // Integer division drops the remainder, so 19999 ms shows as 19 seconds.
                timer.setText("This session will be closed" + " in : " + (millisUntilFinished / 1000)+" seconds");
                long timer2 = millisUntilFinished / 1000;
                // Below 20 seconds the text turns red. Nothing resets the colour, so it stays red
                // until the screen closes.
                if (timer2 < 20) {

                    timer.setTextColor(getResources().getColor(R.color.red));

                }
            }

            public void onFinish() {
                // On timeout the user goes back to MainActivity, and CLEAR_TOP removes the
                // activities above an existing MainActivity.
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                finish();
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

            }
        }.start();
    }
    /**
     * Assigned in initviews. onStop cancels countDownTimer, so it must be set before the screen
     * can stop.
     */
    private TextView timer;
    CountDownTimer countDownTimer;
    /**
     * Shows the session and version popups from the clear-cart response.
     */
    final CustomDialog dialog1=new CustomDialog();

    @Override
    protected void onResume() {

        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // The dialog cannot be cancelled, so the user must pick SKIP, which only dismisses it, or
        // DISCARD ALL, which clears the cart.
        AlertDialog.Builder builder = new AlertDialog.Builder(CheckStockPage.this);
        builder.setCancelable(false);

        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which){
                    case DialogInterface.BUTTON_POSITIVE:
                        dialog.dismiss();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:

                        // The progress dialog is shown before the request, and each network
                        // outcome dismisses it.
                        final ProgressDialog bar=new ProgressDialog(CheckStockPage.this);
                        bar.setMessage("Deleting the items..");
                        bar.show();
                        JSONObject kbJsonObj=new JSONObject();
                        try {
                            // The request body is the session user id plus a fixed unit_key.
                            kbJsonObj.put("user_id",new SessionManager(CheckStockPage.this).getUserId());
                            kbJsonObj.put("unit_key",10017);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (NetworkUtils.checkConnection(getApplicationContext())) {
                                // Method code 1 is Volley's POST. Session headers are attached so
                                // the server can tie the request to the current login.
                                networkController.MethodPostWithHeader(1,Contacts_URL.CLEARALLCART
                                        , kbJsonObj, BasicUtils.getJsonHeaderForCurrentSession(CheckStockPage.this)
                                        , new NetworkController.VolleyInterface() {
                                            @Override
                                            public void onSuccess(JSONObject jsonObject) {
                                                try {
                                                    String statusMsg = JsonDataParser.getStringValueFromJSON(jsonObject, "status");
                                                    String msg = JsonDataParser.getStringValueFromJSON(jsonObject, "statusmessage");
                                                    // The local cart is deleted only after the server
                                                    // reports Success. The user is then sent to
                                                    // MainActivity with the stack above it cleared.
                                                    if (statusMsg.equalsIgnoreCase("Success")) {
                                                        bar.dismiss();
                                                        databaseNewHelper.deleteAllCarts();
                                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                            finish();
                                                        startActivity(intent);
                                                    } else {
                                                        bar.dismiss();
                                                        // A status other than Success or Failure only
                                                        // dismisses the progress dialog, and the user stays
                                                        // on this screen.
                                                        if (statusMsg.trim().equalsIgnoreCase("Failure")) {
                                                            // These three exact messages, compared
                                                            // case-insensitively, route to the session popup
                                                            // instead of a toast.
                                                            if (msg.equalsIgnoreCase("Session Expired.") || msg.equalsIgnoreCase("User does not exist") || msg.equalsIgnoreCase("Not an active user.")) {
                                                                dialog1.showPopupForSessionrelatedIssues(CheckStockPage.this, msg);
                                                            } else {
                                                                if (jsonObject.has("statuscode")) {
                                                                    // getInt can throw JSONException, which the catch
                                                                    // below swallows. A statuscode of 5 shows the
                                                                    // version popup.
                                                                    if (jsonObject.getInt("statuscode") == 5) {
                                                                        dialog1.showPopupForInvalidVersiion(CheckStockPage.this);
                                                                    } else {
                                                                        Toast.makeText(CheckStockPage.this, "Something went wrong. Kindly try again later..."
                                                                                , Toast.LENGTH_SHORT).show();
                                                                    }

                                                                } else {
                                                                    bar.dismiss();
                                                                    Toast.makeText(CheckStockPage.this, "Something went wrong. Kindly try again later..."
                                                                            , Toast.LENGTH_SHORT).show();
                                                                }
                                                            }

                                                        }
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                            }
                                            @Override
                                            public void onError(VolleyError volleyError) {
                                                // On a network error the local cart is left
                                                // untouched, but the user is still returned to
                                                // MainActivity.
                                                bar.dismiss();

                                                Toast.makeText(CheckStockPage.this, "Something went wrong. Kindly try again later..."
                                                        , Toast.LENGTH_SHORT).show();
                                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                finish();
                                                startActivity(intent);


                                            }
                                        }
                                );
                        } else {
                            // Offline: nothing is sent and the user stays on this screen.
                            bar.dismiss();
                            Toast.makeText(CheckStockPage.this,getString(R.string.no_internet_connection_try_later),Toast.LENGTH_SHORT).show();
                        }


                        break;
                }}
        };
        builder.setTitle("Confirmation").setMessage("Your cart will be deleted,if you press discard all or you can skip this process..")
                .setPositiveButton("SKIP", dialogClickListener)
                .setNegativeButton("DISCARD ALL", dialogClickListener).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause finishes this activity, whether it comes from opening the cart, a timeout
        // redirect or leaving the app, so this screen is never resumed.
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancelling here keeps onFinish from launching MainActivity after the screen has gone.
        countDownTimer.cancel();
    }
}
