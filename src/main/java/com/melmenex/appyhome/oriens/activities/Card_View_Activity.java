/*
 * Shows the signed-in user's cart from the local database and keeps the item count, the total and
 * the cart-limit balance in step with it. onResume reloads everything through loadCart, which
 * builds a new adapter around the fresh list. The adapter's callbacks and updateCartView then
 * redraw only what changed. Clearing asks for confirmation, posts CLEARALLCART and wipes the local
 * cart only on a "Success" status. Checkout needs at least one item and a network connection.
 */
package com.melmenex.appyhome.oriens.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.Card_View_Activity_adapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetCartLimitData;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cart: one row per cart item (Card_View_Activity_adapter), the number of items and the cart
 * total at the price of the user's type, the balance left under the cart limit, a "clear all"
 * that empties the cart on the server and here, and the way on to checkout. Opened with no extras.
 */
public class Card_View_Activity extends AppCompatActivity implements Card_View_Activity_adapter.CountPriceFunction, GetCartLimitData {

    /**
     * Always two decimals and no grouping: 1234.5 prints as 1234.50 and 0.5 as 0.50.
     */
    private final DecimalFormat df = new DecimalFormat("########0.00");
    /**
     * Shows the session and app-version popups for the clear-cart reply.
     */
    private final CustomDialog dialog1 = new CustomDialog();
    private DatabaseNewHelper databaseNewHelper;
    private NetworkController networkController;
    private Shared_Preference mPreference;
    /**
     * Read once in onCreate; every cart query on this screen is keyed by it.
     */
    private String mContactNo;
    /**
     * Replaced by loadCart on every reload; the adapter built there holds that same list.
     */
    private ArrayList<Cartitem> cartItems = new ArrayList<>();
    private Card_View_Activity_adapter card_view_activity_adapter;
    private RecyclerView recyclerView;
    private TextView tv_total_item, tv_all_total, tv_cart_balance_amount, tv_empty_view;
    private LinearLayout layout_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_view);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        databaseNewHelper = new DatabaseNewHelper(this);
        networkController = NetworkController.getNetworkController(this);
        mPreference = new Shared_Preference(this);
        mContactNo = mPreference.getContactNo();

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tv_total_item = findViewById(R.id.total_item);
        tv_all_total = findViewById(R.id.all_total);
        tv_empty_view = findViewById(R.id.empty_view);
        layout_bottom = findViewById(R.id.layout_bottom);
        tv_cart_balance_amount = findViewById(R.id.tv_cart_balance_amount);
        // Tapping the balance opens the cart limit dialog.
        tv_cart_balance_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog.showSimpleDialogForCartLimit(Card_View_Activity.this);
            }
        });
        findViewById(R.id.txt_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmClearAll();
            }
        });
        findViewById(R.id.proceed_to_checkout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                proceedToCheckout();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up cart changes made while another screen,
        // such as checkout, was in front.
        loadCart();
    }

    /**
     * Reads the cart again and rebuilds the list, the totals and the balance.
     */
    private void loadCart() {
        cartItems = databaseNewHelper.getAllCarts(mContactNo);
        // The adapter is rebuilt around the fresh list rather than notified of changes.
        card_view_activity_adapter = new Card_View_Activity_adapter(cartItems, this, this);
        recyclerView.setAdapter(card_view_activity_adapter);
        updateTotals();
    }

    /**
     * Number of items, cart total and the cart limit balance. An empty cart shows its message in
     * place of the totals.
     */
    private void updateTotals() {
        // The count comes from the database, not from the list size.
        int count = databaseNewHelper.getCartCount(mContactNo);
        double cartAmount = getCartAmount();
        tv_total_item.setText(String.valueOf(count));
        // The amount goes through df before it fills the rupee_value string, so 320.5 shows as
        // 320.50.
        tv_all_total.setText(getString(R.string.rupee_value, df.format(cartAmount)));
        if (count > 0) {
            tv_empty_view.setVisibility(View.GONE);
            layout_bottom.setVisibility(View.VISIBLE);
        } else {
            tv_empty_view.setVisibility(View.VISIBLE);
            layout_bottom.setVisibility(View.GONE);
        }
        setCartBalanceAmount(cartAmount);
    }

    /**
     * The cart total at the price the user pays: the distributor price for distributors, the
     * selling price for everyone else.
     */
    private double getCartAmount() {
        String userType = databaseNewHelper.getCurrentUserType(mContactNo);
        // A null or unknown user type fails this equals check and gets the selling price.
        if (DatabaseNewHelper.USER_TYPES.distributor.name().equals(userType)) {
            return databaseNewHelper.getCartAmountForDistributor(mContactNo);
        }
        return databaseNewHelper.getCartAmount(mContactNo);
    }

    /**
     * Balance left under the cart limit, shown as 0.00 when the cart is over it. A limit of one
     * character or none (the removed limit is stored as "0") shows " Cart Limit".
     */
    private void setCartBalanceAmount(double cartAmount) {
        String cartLimit = mPreference.getKEY_CART_LIMIT();
        // Only a trimmed length above 1 counts as a limit: "0" and "5" fall to the else branch,
        // while "500" goes on.
        if (cartLimit != null && cartLimit.trim().length() > 1) {
            // For example, limit "1000" and cart 1250.00 give -250, shown as 0.00; limit "500" and
            // cart 320.50 give 179.50, shown with a leading space.
            double balance = Double.parseDouble(cartLimit) - cartAmount;
            tv_cart_balance_amount.setText(balance < 0 ? "0.00" : " " + df.format(balance));
        } else {
            tv_cart_balance_amount.setText(" Cart Limit");
        }
    }

    /**
     * Called by the rows after each cart write. A deleted row has already been taken out of the
     * list without a notification, so the whole list is redrawn.
     */
    @Override
    public void showProductItemCount() {
        card_view_activity_adapter.notifyDataSetChanged();
        updateTotals();
    }

    /**
     * Takes the product out of the local cart and drops its row.
     */
    @Override
    public void deleteProduct(int position, Cartitem cartitem) {
        databaseNewHelper.processCart(mContactNo, cartitem.getItemcode(), 0);
        // loadCart rebuilds the list and the totals from the database after the write.
        loadCart();
    }

    /**
     * Refreshes the balance after the cart limit dialog stored or removed a limit.
     */
    @Override
    public void updateCartView() {
        // Only the balance text changes; the list and the totals stay as they are.
        setCartBalanceAmount(getCartAmount());
    }

    private void proceedToCheckout() {
        // Both checks read live state: the cart count from the database and the connection at the
        // moment of the tap.
        if (databaseNewHelper.getCartCount(mContactNo) == 0) {
            Toast.makeText(this, "No available items in Cart.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!NetworkUtils.checkConnection(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection_try_later), Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, Product_to_Checkout.class));
    }

    private void confirmClearAll() {
        // With an empty cart, the delete button does nothing and shows no message.
        if (databaseNewHelper.getCartCount(mContactNo) == 0) {
            return;
        }
        if (!NetworkUtils.checkConnection(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection_try_later), Toast.LENGTH_SHORT).show();
            return;
        }
        final CustomDialog dialog = new CustomDialog();
        // The first listener dismisses and starts the server clear; the second only dismisses.
        CustomDialog.showSimpleDialogWithButtons(this, "Confirm Delete", "Do you want to delete all the items in your cart ?", "ok", "Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                clearAllCart();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Empties the cart on the server; the local cart is emptied only once the server confirms.
     */
    private void clearAllCart() {
        // Not cancelable, so the screen stays blocked until the reply or the error arrives; both
        // paths dismiss it first.
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Deleting the items..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The body carries the session's user id and a fixed unit_key. A JSONException is only
        // printed, and the request is still sent.
        JSONObject params = new JSONObject();
        try {
            params.put("user_id", new SessionManager(this).getUserId());
            params.put("unit_key", 10017);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent with the current session's JSON headers from BasicUtils.
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.CLEARALLCART, params,
                BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        progressDialog.dismiss();
                        String status = JsonDataParser.getStringValueFromJSON(result, "status");
                        String message = JsonDataParser.getStringValueFromJSON(result, "statusmessage");
                        // Trimmed and compared without case, so " success" or "SUCCESS" also
                        // counts.
                        if (status.trim().equalsIgnoreCase("Success")) {
                            // The local cart is cleared only here, after the server agrees;
                            // loadCart then shows the empty view and hides the bottom bar.
                            databaseNewHelper.deleteAllCarts();
                            loadCart();
                        } else if (message.equalsIgnoreCase("Session Expired.") || message.equalsIgnoreCase("User does not exist")
                                || message.equalsIgnoreCase("Not an active user.")) {
                            // These three messages, matched in full including the final period,
                            // get the session popup.
                            dialog1.showPopupForSessionrelatedIssues(Card_View_Activity.this, message);
                        } else if (result.has("statuscode")) {
                            // Status code 5 gets the invalid-version popup; any other code, or no
                            // code at all, ends in the same generic toast.
                            if (result.optInt("statuscode") == 5) {
                                dialog1.showPopupForInvalidVersiion(Card_View_Activity.this);
                            } else {
                                Toast.makeText(Card_View_Activity.this, "Something went wrong. Kindly try again later...", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(Card_View_Activity.this, "Something went wrong. Kindly try again later...", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network or server error leaves the local cart untouched.
                        progressDialog.dismiss();
                        Toast.makeText(Card_View_Activity.this, "Something went wrong. Kindly try again later...", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow acts like the back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
