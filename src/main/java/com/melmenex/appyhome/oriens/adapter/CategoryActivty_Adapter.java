/*
 * Shows a list of product rows and lets the signed-in user change cart quantities for each row.
 * The constructor reads the contact number from preferences and the user type from the local
 * database, and binding uses both to pick the price, the PV line and which cart total the cart
 * limit is checked against. Quantity taps write to the local cart through processCart and then
 * call the CountPriceFunction callback so the host screen can refresh its count. Removing the last
 * unit asks for confirmation, signs a request and posts a delete to the server. The local row is
 * cleared only when the server answers "Success"; otherwise the quantity goes back up by one.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.CategoryActivty;
import com.melmenex.appyhome.oriens.activities.Item_Based_activity_With_Type;
import com.melmenex.appyhome.oriens.activities.Product_Video_Activity;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.UpdateQuantity;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>CategoryActivty_Adapter</h1>
 * This Adapter is used to show the product layout like Name,Price,PV,video type,Product picture
 */

public class CategoryActivty_Adapter extends RecyclerView.Adapter<CategoryActivty_Adapter.ViewHolder> {
    private CategoryActivty categoryActivty;
    private final Logger mLog = new Logger();
    private static final String TAG = "CategoryActivty_Adapter";
    /**
     * Static, so it is shared by every instance: whichever adapter was built last sets the user
     * type that all instances use for pricing and limit checks.
     */
    private static String userType;
    public Shared_Preference mPreference;
    private Context context;
    private DatabaseNewHelper databaseNewHelper;
    private NetworkController networkController;
    private String ContactNumber;
    private ArrayList<ItemDetail> itemDetails = new ArrayList<>();
    /**
     * Always prints at least one integer digit and exactly two decimals, for example 1234.5
     * becomes "1234.50" and 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("########0.00");
    /**
     * One dialog helper is kept for the session and version popups raised from delete responses.
     */
    final CustomDialog dialog1 = new CustomDialog();

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_display_video_adapter, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The caller's list is kept by reference, so changes the rows make to ItemDetail.qty are
     * visible to the caller too.
     */
    public CategoryActivty_Adapter(Context context, ArrayList<ItemDetail> itemDetails) {
        this.context = context;
        this.itemDetails = itemDetails;
        databaseNewHelper = new DatabaseNewHelper(context);
        networkController = NetworkController.getNetworkController(context);
        ContactNumber = new Shared_Preference(context).getContactNo();
        userType = databaseNewHelper.getCurrentUserType(ContactNumber);

        mPreference = new Shared_Preference(context);

        mLog.info("user type : " + userType);
    }

    /**
     * Swaps in the new list reference and redraws every row; positions captured by earlier click
     * listeners refer to the old list until rebinding happens.
     */
    public void updateAdapter(ArrayList<ItemDetail> updatedList) {
        this.itemDetails = updatedList;
        notifyDataSetChanged();
    }


    /**
     * Must be set through SentMethod before any quantity, delete or share action runs, because
     * those paths call it without a check.
     */
    private CountPriceFunction countPriceFunction;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Every listener below closes over this item and position, so a tap changes the model
        // object directly and then asks for this row to be rebound.
        final ItemDetail itemDetail = itemDetails.get(position);
        String itemname = itemDetail.getItemname();
        if (TextUtils.isEmpty(itemname)) itemname = "";
        else itemname = BasicUtils.capitalize(itemname.toLowerCase());

        holder.tv_product_name.setText(itemname);
        // Three display states. Out of stock shows only "sold out". In stock with qty above zero
        // shows the stepper. In stock with qty zero shows "buy now".
        if (itemDetail.isStockAvailable() == 0) {
            holder.tv_buy_now.setVisibility(View.GONE);
            holder.li_qtyview.setVisibility(View.GONE);
            holder.tv_sold_out.setVisibility(View.VISIBLE);
        } else {
            if (itemDetails.get(position).getQty() > 0) {
                holder.li_qtyview.setVisibility(View.VISIBLE);
                holder.tv_buy_now.setVisibility(View.GONE);
                holder.textnumber.setText(String.valueOf(itemDetail.getQty()));
                holder.tv_sold_out.setVisibility(View.GONE);

            } else {
                holder.tv_buy_now.setVisibility(View.VISIBLE);
                holder.li_qtyview.setVisibility(View.GONE);
                holder.tv_sold_out.setVisibility(View.GONE);
            }

        }

        // The price comes from the helper for the current user type, and the same value is used
        // for the cart-limit checks in the click handlers below.
        final double price = DatabaseNewHelper.getUserProductPrice(userType, itemDetail);
        holder.tvPrice.setText(context.getString(R.string.rupee_value, df.format(price)));

        mLog.info("Position : " + position);

        // The MRP is shown only when the purchase price is strictly higher than the user's price.
        // For example, with MRP 500 and price 450 the MRP line is shown; with both at 450 it is
        // hidden.
        if (itemDetail.getPurchased_price() > price) {
            holder.tv_mrp_price.setText("" + df.format(itemDetail.getPurchased_price()));
            holder.li_mrp_price.setVisibility(View.VISIBLE);

        } else {
            holder.li_mrp_price.setVisibility(View.GONE);
            holder.li_save_price.setVisibility(View.GONE);
        }

        // Code details are stored as a JSON string in preferences. Its productList entries are
        // scanned for codes that match this item, ignoring case.
        try {
            JSONObject codeJson = new JSONObject(mPreference.getCodedetails());
            if (!codeJson.equals("")) {
                JSONArray updatesJsonArray = JsonDataParser.getJsonArray(codeJson, "productList");
                JsonDataParser.getJsonArray(codeJson, "languages");
                int count = 0;
                String video_type = "";
                for (int j = 0; j < updatesJsonArray.length(); j++) {
                    JSONObject updateJsonObject = updatesJsonArray.getJSONObject(j);
                    if (itemDetail.getItemcode().equalsIgnoreCase(updateJsonObject.getString("code"))) {
                        count = count + 1;
                        video_type = updateJsonObject.getString("type");

                    }


                }
                // Any match makes the play control visible. When several entries match, the type
                // of the last one is the label shown.
                if (count > 0) {
                    holder.img_play_video.setVisibility(View.VISIBLE);
                    holder.tv_type.setText(" " + BasicUtils.capitalize(video_type));

                } else {
                    holder.img_play_video.setVisibility(View.GONE);

                }

            }
        } catch (JSONException e) {
            // If the stored string is not valid JSON or an entry has no code or type, the row is
            // drawn without the play control.
            Log.e(TAG, "Code details could not be read", e);
            holder.img_play_video.setVisibility(View.GONE);
        }
        holder.img_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Play_Video(itemDetail.getItemcode());

            }
        });

        // Only distributors see the PV line, built from the item's Indian PV through the same
        // two-decimal format.
        if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
            String pvText = context.getString(R.string.distributor_price_value, df.format(itemDetail.getIndian_pv()));
            mLog.info("PV value : " + pvText);
            holder.tvPv.setText(pvText);

        } else {
            holder.tvPv.setVisibility(View.GONE);
        }

        holder.textnumber.setText(String.valueOf(itemDetail.getQty()));
        String ContactNumber = new Shared_Preference(context).getContactNo();
        // These details supply the contact number used as the key for every cart write in the
        // listeners below.
        final UserDetails userDetails = databaseNewHelper.getDetails(ContactNumber);

        holder.tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no limit stored, or a limit string of one character or less after trimming,
                // the add happens without any check. For example, "0" and "5" both count as no
                // limit.
                if (mPreference.getKEY_CART_LIMIT() != null) {
                    if (mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
                        double cartamout;
                        if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name()))
                            cartamout = databaseNewHelper.getCartAmountForDistributor(userDetails.getContactnumber());
                        else
                            cartamout = databaseNewHelper.getCartAmount(userDetails.getContactnumber());
                        // Adding one unit must keep the cart total within the limit. With a cart
                        // of 900, a price of 150 and a limit of 1000, the sum is 1050, so a toast
                        // is shown and nothing is added.
                        if ((cartamout + price) <= Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
                            itemDetail.qty += 1;
                            if (databaseNewHelper.processCart(userDetails.getContactnumber(),
                                    itemDetail.getItemcode(), itemDetail.getQty())) {
                                holder.tv_buy_now.setVisibility(View.GONE);
                                countPriceFunction.showProductItemCount();
                            }
                            // Rebinding with qty now at 1 moves the row into the stepper state.
                            notifyItemChanged(position);
                        } else
                            Toast.makeText(context, context.getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                    } else {
                        itemDetail.qty += 1;
                        if (databaseNewHelper.processCart(userDetails.getContactnumber(),
                                itemDetail.getItemcode(), itemDetail.getQty())) {
                            holder.tv_buy_now.setVisibility(View.GONE);
                            countPriceFunction.showProductItemCount();
                        }
                        notifyItemChanged(position);
                    }
                } else {
                    itemDetail.qty += 1;
                    if (databaseNewHelper.processCart(userDetails.getContactnumber(),
                            itemDetail.getItemcode(), itemDetail.getQty())) {
                        holder.tv_buy_now.setVisibility(View.GONE);
                        countPriceFunction.showProductItemCount();
                    }
                    notifyItemChanged(position);
                }


            }
        });
        holder.tv_product_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(context, Item_Based_activity_With_Type.class);
                in.putExtra("productid", itemDetail.getItemcode());
                in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(in);
            }
        });
        // The plus button follows the same limit rule as buy now and also caps the row at 50
        // units.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mPreference.getKEY_CART_LIMIT() != null) {

                    if (mPreference.getKEY_CART_LIMIT().trim().length() > 1) {

                        double cartamout;
                        if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name()))
                            cartamout = databaseNewHelper.getCartAmountForDistributor(userDetails.getContactnumber());
                        else
                            cartamout = databaseNewHelper.getCartAmount(userDetails.getContactnumber());

                        if ((cartamout + price) <= Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
                            // The check runs before the increment, so 49 becomes 50, and at 50 the
                            // max-quantity toast is shown instead.
                            if (itemDetail.qty <= 49) {
                                itemDetail.qty += 1;

                                if (databaseNewHelper.processCart(userDetails.getContactnumber(),
                                        itemDetail.getItemcode(), itemDetail.getQty()))
                                    countPriceFunction.showProductItemCount();
                                notifyItemChanged(position);
                            } else
                                Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                        } else
                            Toast.makeText(context, context.getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                    } else {
                        if (itemDetail.qty <= 49) {
                            itemDetail.qty += 1;

                            if (databaseNewHelper.processCart(userDetails.getContactnumber(),
                                    itemDetail.getItemcode(), itemDetail.getQty()))
                                countPriceFunction.showProductItemCount();
                            notifyItemChanged(position);
                        } else
                            Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (itemDetail.qty <= 49) {
                        itemDetail.qty += 1;

                        if (databaseNewHelper.processCart(userDetails.getContactnumber(),
                                itemDetail.getItemcode(), itemDetail.getQty()))
                            countPriceFunction.showProductItemCount();
                        notifyItemChanged(position);
                    } else
                        Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                }


            }
        });
        // The minus button lowers qty at once; if that reaches zero, the change is held until the
        // delete is confirmed and the server answers.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemDetail.qty > 0) {
                    itemDetail.qty -= 1;
                    // Dropping to zero needs a network connection and a confirmation, since the
                    // server request decides whether the item really leaves the cart.
                    if (itemDetail.qty == 0) {
                        if (NetworkUtils.checkConnection(context)) {
                            final CustomDialog dialog = new CustomDialog();
                            dialog.showSimpleDialogWithButtons(context, "Confirm Delete",
                                    "Do you want to Delete this Item ?", "ok", "Cancel",
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // updates sends the delete only when the quantity
                                            // passed to it is 0, so qty is set to 0 again here
                                            // before the call.
                                            itemDetail.qty = 0;
                                            updates(itemDetail, itemDetail.getQty(), itemDetail.getItemcode(), position);
                                            dialog.dismiss();

                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Cancel puts back the unit taken off before the
                                            // dialog opened.
                                            itemDetail.qty += 1;
                                            dialog.dismiss();
                                        }
                                    }
                            );
                        } else {
                            // When offline, the decrement is undone and nothing is written to the
                            // cart.
                            itemDetail.qty += 1;
                            Toast.makeText(context, "You are not online!!!!", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        // A nonzero result is written to the local cart directly, with no server
                        // call.
                        databaseNewHelper.processCart(userDetails.getContactnumber(),
                                itemDetail.getItemcode(), itemDetail.getQty());
                        countPriceFunction.showProductItemCount();
                        notifyDataSetChanged();

                        notifyItemChanged(position);
                    }
                }
            }
        });
        // The main image is loaded from a copy under external storage when one exists for this
        // URL, and from the URL otherwise. The app icon is the placeholder and the error image.
        final String imgUrl = itemDetail.getImage();
        Log.i("Pdt Image Url : ", "" + imgUrl);
        if (!TextUtils.isEmpty(imgUrl)) {
            final RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.oriensicon);
            requestOptions.error(R.drawable.oriensicon);
            Log.i("Image Url : ", imgUrl);
            // Makes sure the product image folder is ready before the local path for this URL is
            // worked out and checked.
            BasicUtils.checkFolderPath(".Products");
            final String localProductImagePath = BasicUtils.getProductImageLocalUrl(imgUrl);
            if (BasicUtils.isProductExistsInDevice(localProductImagePath)) {
                Glide.with(context)
                        .load(new File(Environment.getExternalStorageDirectory().getPath()
                                + "/" + localProductImagePath))
                        .apply(requestOptions)
                        .into(holder.img_product);
            } else {
                // Load the image from its remote url
                Handler handler = new Handler(Looper.getMainLooper());
                // The remote load is posted to the main looper, so Glide is started from the UI
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String fbUrl = imgUrl;
                        mLog.info("Fire Image Url : " + fbUrl);
                        Glide.with(context)
                                .load(fbUrl)
                                .apply(requestOptions)
                                .into(holder.img_product);
                    }
                });
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.oriensicon);
            holder.img_product.setImageDrawable(drawable);
        }
        // Product_images is split on commas along with any spaces around them. For example, "a.jpg
        // , b.jpg" gives two URLs and opens the gallery dialog, one URL opens the single picture,
        // and none falls back to the main image.
        holder.img_product.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                CustomDialog customDialog = new CustomDialog();
                customDialog.setCancelable(true);
                ArrayList<String> imageUrls = new ArrayList<>();
                if (!TextUtils.isEmpty(itemDetail.getProduct_images())) {
                    imageUrls = new ArrayList<>(Arrays.asList(itemDetail.getProduct_images().split("\\s*,\\s*")));
                }
                if (imageUrls.size() > 1) {
                    customDialog.showSimpleDialogForImagesWithRecycler(context, imageUrls);
                } else if (imageUrls.size() == 1) {
                    customDialog.showSimpleProductPictureDialog(context, imageUrls.get(0));
                } else {
                    customDialog.showSimpleProductPictureDialog(context, imgUrl);
                }
            }
        });
        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing is handed to the host, along with the user type that decides what the
                // host may include.
                countPriceFunction.shareOption(itemDetail, userType);

            }
        });
        // A new_item value of exactly 1 marks the item as new and shows the badge image.
        if (itemDetail.getNew_item() == 1) {
            holder.img_new_product.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.new_product).into(holder.img_new_product);
        } else {
            holder.img_new_product.setVisibility(View.GONE);

        }

        holder.textnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show the custom quantity dialog with edit text
                CustomDialog editQuantity = new CustomDialog();
                // The dialog's quantity is written to the item and local cart as given. The
                // 50-unit cap is not checked on this path; the cart limit is, when qty goes up.
                editQuantity.showEditQuantiyDialog(context, itemDetail.getItemname(), itemDetail.qty, new UpdateQuantity() {
                    @Override
                    public void updateQuantity(int quantity) {
                        // The limit is checked only when the new quantity is higher than the
                        // current one. A lower or equal value is always accepted.
                        if (quantity > itemDetail.qty && mPreference.getKEY_CART_LIMIT() != null && mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
                            double cartamout;
                            if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name()))
                                cartamout = databaseNewHelper.getCartAmountForDistributor(userDetails.getContactnumber());
                            else
                                cartamout = databaseNewHelper.getCartAmount(userDetails.getContactnumber());
                            // Only the added units count toward the limit. With a cart of 800, qty
                            // going from 2 to 5 and a price of 100, the sum is 800 + 300 = 1100,
                            // which is above a limit of 1000, so qty stays at 2.
                            if ((cartamout + (quantity - itemDetail.qty) * price) > Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
                                Toast.makeText(context, context.getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        itemDetail.qty = quantity;
                        if (databaseNewHelper.processCart(userDetails.getContactnumber(),
                                itemDetail.getItemcode(), quantity))
                            countPriceFunction.showProductItemCount();
                        notifyItemChanged(position);
                    }
                });
            }
        });

    }

    /**
     * Opens the video screen with the product code under the "product code" extra. The name tap
     * uses "productid" instead.
     */
    public void Play_Video(String productid) {
        Intent in = new Intent(context, Product_Video_Activity.class);
        in.putExtra("product code", productid);
        context.startActivity(in);
    }

    /*
     *   Builds the signed request parameters for a product and, when online and the
     *   quantity is 0, asks the server to delete it from the user's cart
     */

    private void updates(ItemDetail itemDetail, int qty, String productno, final int pos) {
        // The request is built from the current user's stored details, not from the row. The token
        // is the HMAC-SHA256 of "productid,contactnumber,storeid", so the server can check these
        // three fields against the signature.
        String ContactNumber = new Shared_Preference(context).getContactNo();
        UserDetails userDetails = databaseNewHelper.getDetails(ContactNumber);
        String contactamount = userDetails.getContactnumber();
        Map<Object, Object> parms = new HashMap<>();
        int quantity = itemDetail.qty;
        String storeid = "10017";
        // token signs product, contact number and store id
        String value = productno + "," + contactamount + "," + storeid;

        String key = "YOUR_HMAC_KEY";
        String encrptedvalue = tokenvalue.HmacSHA256(value, key);
        parms.put("productid", productno);
        // qty is taken from the model, which the confirm handler has just set to 0.
        parms.put("qty", quantity);
        parms.put("contactnumber", contactamount);
        parms.put("storeid", storeid);
        parms.put("token", encrptedvalue);
        // When offline or with a nonzero quantity, this method sends nothing and the row stays at
        // its current qty.
        if (NetworkUtils.checkConnection(context)) {
            if (qty == 0) {
                deleteResponse(itemDetail, parms, pos);
            }

        }
    }

    /*
     *   Method  To send the delete request and handle its response
     *
     */
    private void deleteResponse(final ItemDetail itemDetail, Map<Object, Object> parms, final int pos) {
        // Posts the signed parameters as JSON with the current session headers. Both callbacks
        // update the row in place, using the position captured when the row was bound.
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.delete,
                new JSONObject(parms), BasicUtils.getJsonHeaderForCurrentSession(context),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        Log.e(TAG, "onSuccess: " + response.toString());
                        try {
                            // On "Success" the row is cleared locally. On "Failure" the row
                            // gets its quantity back and the server's failure message is examined.
                            if (response.getString("status").equalsIgnoreCase("Success")) {
                                deleteItem(pos);
                            } else {
                                    if (response.getString("status").equalsIgnoreCase("Failure")) {
                                        // Undoes the decrement made by the minus button, so the
                                        // row shows one unit again.
                                        itemDetail.qty += 1;
                                        notifyItemChanged(pos);
                                        String statusmessage = response.getString("statusmessage");
                                        // These three server messages mean the session or account
                                        // is no longer usable, so a popup about the session is
                                        // shown instead of a toast.
                                        if (statusmessage.equalsIgnoreCase("Session Expired.") || statusmessage.equalsIgnoreCase("User does not exist") || statusmessage.equalsIgnoreCase("Not an active user.")) {
                                            dialog1.showPopupForSessionrelatedIssues(context, statusmessage);

                                        } else {
                                            // Status code 5 triggers the version popup. Any other
                                            // code shows nothing more, and only a response with no
                                            // code gets the toast.
                                            if (response.has("statuscode")) {
                                                if (response.getInt("statuscode") == 5) {
                                                    dialog1.showPopupForInvalidVersiion(context);
                                                }
                                            } else {
                                                Toast.makeText(context, "Item does not delete", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                            }
                        } catch (JSONException e) {
                            // If a response has no status, or a Failure has no statusmessage, the
                            // row is left as it is and only a stack trace is printed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network or server error restores the unit just as a Failure status
                        // does.
                        itemDetail.qty += 1;
                        Toast.makeText(context, "Item does not delete", Toast.LENGTH_SHORT).show();
                        notifyItemChanged(pos);
                    }
                });
    }

    /**
     * Called after the server confirms the delete. It writes qty 0 to the local cart under the
     * contact number read in the constructor, then refreshes the host count and the row.
     */
    public void deleteItem(int pos) {
        ItemDetail detail = itemDetails.get(pos);
        databaseNewHelper.processCart(ContactNumber,
                detail.getItemcode(), 0);
        countPriceFunction.showProductItemCount();
        notifyItemChanged(pos);
    }

    @Override
    public int getItemCount() {
        return itemDetails.size();
    }

    /**
     * Registers the host callback. The host has to call this before the first bind that a user can
     * act on.
     */
    public void SentMethod(CountPriceFunction countPriceFunction) {
        this.countPriceFunction = countPriceFunction;
    }

    /**
     * Lets the host react to cart changes, by recounting items or prices, and handle sharing of a
     * product.
     */
    public interface CountPriceFunction {

        public void showProductItemCount();

        public void shareOption(ItemDetail itemDetail, String userType);
    }

    /**
     * Holds each view of the product row layout once, so binding does not look them up again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img_share;
        CardView card_parent_layout;
        public TextView tvPrice;
        public ImageView img_product;
        LinearLayout img_play_video;
        public TextView tv_buy_now;
        public TextView tv_product_name;
        public TextView add;
        public TextView remove;
        public TextView textnumber;
        LinearLayout li_qtyview;
        public TextView tvPv;
        public TextView tv_type;
        TextView tv_sold_out;
        TextView tv_mrp_price;
        LinearLayout li_mrp_price;
        TextView tv_save_price;
        LinearLayout li_save_price;
        public ImageView img_new_product;

        public ViewHolder(View itemView) {
            super(itemView);

            img_share = itemView.findViewById(R.id.img_share);
            card_parent_layout = itemView.findViewById(R.id.card_parent_layout);

            tvPrice = itemView.findViewById(R.id.tv_price);
            img_product = itemView.findViewById(R.id.img_product);
            img_play_video = itemView.findViewById(R.id.img_play_video);
            tv_buy_now = itemView.findViewById(R.id.tv_buy_now);
            tv_product_name = itemView.findViewById(R.id.tv_product_name);
            // Puts the name in the selected state, which a TextView needs before it scrolls as a
            // marquee when its layout sets that ellipsize mode.
            tv_product_name.setSelected(true);
            add = itemView.findViewById(R.id.add);
            remove = itemView.findViewById(R.id.remove);
            textnumber = itemView.findViewById(R.id.textnumber);
            li_qtyview = itemView.findViewById(R.id.li_qtyview);
            tvPv = itemView.findViewById(R.id.tv_pv);
            tv_type = itemView.findViewById(R.id.tv_type);
            tv_sold_out = itemView.findViewById(R.id.tv_sold_out);
            tv_mrp_price = itemView.findViewById(R.id.tv_mrp_price);
            li_mrp_price = itemView.findViewById(R.id.li_mrp_price);
            tv_save_price = itemView.findViewById(R.id.tv_save_price);
            li_save_price = itemView.findViewById(R.id.li_save_price);
            img_new_product = itemView.findViewById(R.id.img_new_product);
        }
    }
}
