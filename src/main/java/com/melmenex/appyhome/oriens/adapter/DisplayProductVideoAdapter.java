/*
 * Binds each product row of a RecyclerView: the price for the signed-in user's type, an optional
 * higher MRP, stock state, cart quantity controls, a video button and the product image. Every
 * cart change mutates the row's ItemDetail.qty, writes it with DatabaseNewHelper.processCart keyed
 * by the user's contact number, tells the host through CountPriceFunction.showProductItemCount,
 * and redraws the row with notifyItemChanged. Dropping a quantity to zero asks for confirmation
 * and posts a delete request, and the local cart row is cleared only after the server answers
 * "Success". The user type and contact number are re-read on every bind and kept in fields that
 * the click handlers and deleteItem read later.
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

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.Item_Based_activity_With_Type;
import com.melmenex.appyhome.oriens.activities.Product_Video_Activity;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.UpdateQuantity;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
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
 * Adapter with a single view type; the host supplies the list and a CountPriceFunction that
 * receives cart-count refreshes and share requests.
 */
public class DisplayProductVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Positions passed to the handlers index into this list; filterList swaps in a different list,
     * and quantities are changed in place on its ItemDetail objects.
     */
    private ArrayList<ItemDetail> itemDetails = new ArrayList<>();
    /**
     * Always two decimals and at least one integer digit, with no grouping: 12.5 becomes "12.50"
     * and 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("########0.00");
    private Context context;
    private DatabaseNewHelper databaseNewHelper;
    /**
     * Static, so it is shared by every adapter instance and overwritten on each bind; click
     * handlers read it when clicked, not when bound.
     */
    private static String userType;
    private NetworkController networkController;
    /**
     * Used by deleteResponse for session and version popups; the remove handler creates its own
     * local dialog instead.
     */
    final CustomDialog dialog = new CustomDialog();
    /**
     * Set on every bind and used by deleteItem, so deleteItem depends on at least one row having
     * been bound.
     */
    private String contactNo;
    private CountPriceFunction countPriceFunction;
    public Shared_Preference mPreference;


    /**
     * Builds the database helper, network controller and preferences once from the given context;
     * the list is held by reference, not copied.
     */
    public DisplayProductVideoAdapter(Context context, ArrayList<ItemDetail> itemDetails, CountPriceFunction countPriceFunction) {
        this.itemDetails = itemDetails;
        this.context = context;
        this.countPriceFunction = countPriceFunction;
        databaseNewHelper = new DatabaseNewHelper(context);
        networkController = NetworkController.getNetworkController(context);
        mPreference = new Shared_Preference(context);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_display_video_adapter, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Caches the row's views once so that binding only sets their values and visibility.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img_product, img_new_product;
        public TextView tvPv, tvPrice, tv_product_name, add, remove, textnumber, tv_type, tv_buy_now;
        CardView card_parent_layout;
        ImageView img_share;
        TextView tv_sold_out, tv_mrp_price, tv_save_price;
        LinearLayout img_play_video, li_qtyview, li_mrp_price, li_save_price;


        public ViewHolder(View itemView) {
            super(itemView);
            img_share = (ImageView) itemView.findViewById(R.id.img_share);
            card_parent_layout = (CardView) itemView.findViewById(R.id.card_parent_layout);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            img_product = (ImageView) itemView.findViewById(R.id.img_product);
            img_play_video = (LinearLayout) itemView.findViewById(R.id.img_play_video);
            tv_buy_now = (TextView) itemView.findViewById(R.id.tv_buy_now);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            // Selecting the name view is what lets a marquee-style ellipsized name scroll.
            tv_product_name.setSelected(true);
            add = (TextView) itemView.findViewById(R.id.add);
            remove = (TextView) itemView.findViewById(R.id.remove);
            textnumber = (TextView) itemView.findViewById(R.id.textnumber);
            li_qtyview = (LinearLayout) itemView.findViewById(R.id.li_qtyview);
            tvPv = (TextView) itemView.findViewById(R.id.tv_pv);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            tv_sold_out = (TextView) itemView.findViewById(R.id.tv_sold_out);
            tv_mrp_price = (TextView) itemView.findViewById(R.id.tv_mrp_price);
            li_mrp_price = (LinearLayout) itemView.findViewById(R.id.li_mrp_price);
            tv_save_price = (TextView) itemView.findViewById(R.id.tv_save_price);
            li_save_price = (LinearLayout) itemView.findViewById(R.id.li_save_price);
            img_new_product = (ImageView) itemView.findViewById(R.id.img_new_product);


        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int position) {
        final ViewHolder holder = (ViewHolder) viewHolder;
        final ItemDetail itemDetail = itemDetails.get(position);
        // The user is looked up from the stored contact number on every bind, so a change of
        // signed-in user shows on the next redraw.
        Shared_Preference preference = new Shared_Preference(context);
        final String contact = preference.getContactNo();
        final UserDetails userDetails = databaseNewHelper.getDetails(contact);
        userType = userDetails.getUserType();
        this.contactNo = userDetails.getContactnumber();
        // The price depends on the user type, and it is captured by the click handlers below for
        // the cart-limit checks.
        final double price = DatabaseNewHelper.getUserProductPrice(userType, itemDetail);
        holder.tvPrice.setText(context.getString(R.string.rupee_value, df.format(price)));

        // The MRP is shown only when it is higher than the user's price: a purchased price of 120
        // against a price of 100 shows "120.00". The savings line is hidden in the else branch and
        // is never made visible here.
        if (itemDetail.getPurchased_price() > price) {
            holder.tv_mrp_price.setText("" + df.format(itemDetail.getPurchased_price()));
            holder.li_mrp_price.setVisibility(View.VISIBLE);
        } else {
            holder.li_mrp_price.setVisibility(View.GONE);
            holder.li_save_price.setVisibility(View.GONE);
        }
        holder.tvPv.setVisibility(View.GONE);
        holder.tv_product_name.setText(itemDetail.getItemname());
        // A stock flag of 0 shows "sold out" and 1 shows either the buy button or the quantity
        // stepper; any other value leaves these views as the recycled holder had them.
        if (itemDetail.isStockAvailable() == 0) {
            holder.tv_buy_now.setVisibility(View.GONE);
            holder.li_qtyview.setVisibility(View.GONE);
            holder.tv_sold_out.setVisibility(View.VISIBLE);
        } else if (itemDetail.isStockAvailable() == 1) {
            // A quantity already in the cart shows the stepper with that count instead of the buy
            // button.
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
        String result = "";
        int count = 0;
        try {
            // Parse the product code details stored in shared preferences
            JSONObject jsonObject = new JSONObject(mPreference.getCodedetails());
            if (!jsonObject.equals("")) {
                // Scans the product list for entries whose code matches this item, ignoring case.
                // With several matches, the type of the last one is shown; with none, the video
                // button is hidden.
                JSONArray productArray = JsonDataParser.getJsonArray(jsonObject, "productList");
                JsonDataParser.getJsonArray(jsonObject, "languages");
                for (int i = 0; i < productArray.length(); i++) {
                    JSONObject object = productArray.getJSONObject(i);
                    if (itemDetail.getItemcode().equalsIgnoreCase(object.getString("code"))) {
                        count = count + 1;
                        result = object.getString("type");

                    }
                }
                if (count > 0) {
                    holder.img_play_video.setVisibility(View.VISIBLE);
                    holder.tv_type.setText(" " + BasicUtils.capitalize(result));
                } else {
                    holder.img_play_video.setVisibility(View.GONE);
                }

            }

        } catch (JSONException e) {
        }
        // FLAG_ACTIVITY_NEW_TASK is needed when the context is not an Activity, such as an
        // application context.
        holder.tv_product_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Item_Based_activity_With_Type.class);
                intent.putExtra("productid", itemDetail.getItemcode());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        // The cart limit applies only when the stored limit, once trimmed, is longer than one
        // character: "500" is enforced while "5" skips the check. The current cart total (the
        // distributor or the regular sum, by user type) plus one unit price must stay within the
        // limit; with a total of 450, a price of 60 and a limit of 500, 510 exceeds it, so a toast
        // is shown and nothing changes.
        holder.tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPreference.getKEY_CART_LIMIT() != null) {
                    if (mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
                        if ((userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name()) ? databaseNewHelper.getCartAmountForDistributor(userDetails.getContactnumber()) : databaseNewHelper.getCartAmount(userDetails.getContactnumber())) + price <= Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
                            // The in-memory quantity is raised before the write, and the row is
                            // redrawn whatever processCart returns, so the redraw switches the row
                            // to the stepper.
                            itemDetail.qty = itemDetail.qty + 1;
                            if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty())) {
                                holder.tv_buy_now.setVisibility(View.GONE);
                                countPriceFunction.showProductItemCount();
                            }
                            notifyItemChanged(position);
                        } else {
                            Toast.makeText(context, context.getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        itemDetail.qty = itemDetail.qty + 1;
                        if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty())) {
                            holder.tv_buy_now.setVisibility(View.GONE);
                            countPriceFunction.showProductItemCount();
                        }
                        notifyItemChanged(position);
                    }
                } else {
                    itemDetail.qty = itemDetail.qty + 1;
                    if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty())) {
                        holder.tv_buy_now.setVisibility(View.GONE);
                        countPriceFunction.showProductItemCount();
                    }
                    notifyItemChanged(position);
                }

            }
        });
        // Uses the same cart-limit rule as the buy button plus a per-item cap: an increment is
        // allowed while qty is at most 49, so 49 becomes 50, but at 50 the max-quantity toast
        // appears.
        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mPreference.getKEY_CART_LIMIT() != null) {
                    if (mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
                        if ((userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name()) ? databaseNewHelper.getCartAmountForDistributor(userDetails.getContactnumber()) : databaseNewHelper.getCartAmount(userDetails.getContactnumber())) + price <= Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {

                            if (itemDetail.qty <= 49) {
                                itemDetail.qty = itemDetail.qty + 1;
                                if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty())) {
                                    countPriceFunction.showProductItemCount();
                                }
                                notifyItemChanged(position);
                            } else {
                                Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(context, context.getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (itemDetail.qty <= 49) {
                            itemDetail.qty = itemDetail.qty + 1;
                            if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty())) {
                                countPriceFunction.showProductItemCount();
                            }
                            notifyItemChanged(position);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (itemDetail.qty <= 49) {
                        itemDetail.qty = itemDetail.qty + 1;
                        if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty())) {
                            countPriceFunction.showProductItemCount();
                        }
                        notifyItemChanged(position);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
        // Above zero, a decrement is saved at once. Reaching zero needs a connection and a
        // confirmation; Cancel or being offline adds the unit back. Confirming leaves the local
        // cart row unchanged until the server delete succeeds.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemDetail.qty > 0) {
                    itemDetail.qty = itemDetail.qty - 1;
                    if (itemDetail.qty == 0) {
                        if (NetworkUtils.checkConnection(context)) {
                            final CustomDialog dialog = new CustomDialog();
                            // OK forces qty to 0 and sends the delete request; the row is redrawn
                            // only by deleteResponse or deleteItem.
                            dialog.showSimpleDialogWithButtons(context, "Confirm Delete", "Do you want to Delete this Item ?",
                                    "ok", "Cancel", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            itemDetail.qty = 0;
                                            updates(itemDetail, itemDetail.getQty(), itemDetail.getItemcode(), position);
                                            dialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            itemDetail.qty = itemDetail.qty + 1;
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            itemDetail.qty = itemDetail.qty + 1;

                            Toast.makeText(context, "You are not online!!!!", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty());
                        countPriceFunction.showProductItemCount();
                        notifyItemChanged(position);
                    }

                }
            }
        });

        // Tapping the count opens a dialog to type a quantity. The limit is checked only when the
        // quantity rises, using just the added units: going from 2 to 5 at a price of 100 with a
        // cart of 300 and a limit of 500 gives 600, so a toast appears and nothing is saved. Lower
        // or equal values are written directly, and the add button's 50-item cap is not applied
        // here.
        holder.textnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog customDialog = new CustomDialog();
                customDialog.showEditQuantiyDialog(context, itemDetail.getItemname(), itemDetail.qty, new UpdateQuantity() {
                    @Override
                    public void updateQuantity(int quantity) {
                        if (quantity > itemDetail.qty && mPreference.getKEY_CART_LIMIT() != null && mPreference.getKEY_CART_LIMIT().trim().length() > 1
                                && (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name()) ? databaseNewHelper.getCartAmountForDistributor(userDetails.getContactnumber()) : databaseNewHelper.getCartAmount(userDetails.getContactnumber())) + (quantity - itemDetail.qty) * price > Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
                            Toast.makeText(context, context.getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        itemDetail.qty = quantity;
                        if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), quantity)) {
                            countPriceFunction.showProductItemCount();
                        }
                        notifyItemChanged(position);

                    }
                });
            }
        });

        // The button is visible only when the stored product list has an entry with this item's
        // code.
        holder.img_play_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Play_Video(itemDetail.getItemcode());
            }
        });
        // A copy of the image saved under external storage is loaded first; otherwise Glide
        // fetches the URL. Both paths show the app icon as placeholder and on error, and an empty
        // URL shows that icon directly.
        final String imgUrl = itemDetail.getImage();
        Log.i("Pdt Image Url : ", String.valueOf(imgUrl));
        if (!TextUtils.isEmpty(imgUrl)) {
            final RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.oriensicon);
            requestOptions.error(R.drawable.oriensicon);
            Log.i("Image Url : ", imgUrl);
            BasicUtils.checkFolderPath(".Products");
            final String productImageLocalUrl = BasicUtils.getProductImageLocalUrl(imgUrl);
            if (BasicUtils.isProductExistsInDevice(productImageLocalUrl)) {
                Glide.with(context).load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + productImageLocalUrl)).apply(requestOptions).into(holder.img_product);
            } else {
                // Posting to the main looper queues the remote load to run after this bind
                // returns, on the UI thread that Glide's into() needs.
                Handler mMyHandler = new Handler(Looper.getMainLooper());
                mMyHandler.post(new Runnable() {

                    public void run() {
                        String fireImageUrl = imgUrl;
                        Log.i("Fire Image Url : ", fireImageUrl);

                        Glide.with(context).load(fireImageUrl).apply(requestOptions).into(holder.img_product);
                    }
                });
            }
        } else {
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.oriensicon);
            holder.img_product.setImageDrawable(drawable);
        }

        // product_images is a comma-separated list with spaces around the commas trimmed, so
        // "a.jpg , b.jpg" gives two entries and opens the gallery dialog. One entry opens a single
        // picture, and none falls back to the row's main image URL.
        holder.img_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog customDialog = new CustomDialog();
                customDialog.setCancelable(true);
                ArrayList<String> imgStringUrls = new ArrayList<>();

                if (!TextUtils.isEmpty(itemDetail.getProduct_images())) {
                    imgStringUrls = new ArrayList<String>(Arrays.asList(itemDetail.getProduct_images().split("\\s*,\\s*")));
                }
                if (imgStringUrls.size() > 1) {
                    customDialog.showSimpleDialogForImagesWithRecycler(context, imgStringUrls);
                } else if (imgStringUrls.size() == 1) {
                    customDialog.showSimpleProductPictureDialog(context, imgStringUrls.get(0));

                } else {
                    customDialog.showSimpleProductPictureDialog(context, imgUrl);
                }
            }
        });

        /**
         * Share Image
         * */
        holder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host decides how to share, given the item and the user type current at click
                // time.
                countPriceFunction.shareOption(itemDetail, userType);
            }
        });
        // A new_item flag of 1 shows the badge; any other value hides it, which also clears a
        // badge left on a recycled holder.
        if (itemDetail.getNew_item() == 1) {
            holder.img_new_product.setVisibility(View.VISIBLE);
            Glide.with(context).load(R.drawable.new_product).into(holder.img_new_product);
        } else {
            holder.img_new_product.setVisibility(View.GONE);
        }


    }

    /**
     * Builds the delete request for one product. The token is HMAC-SHA256 over
     * "productId,contactNumber,10017", the same literal sent as storeid, so for product P1 and
     * number N it signs "P1,N,10017". The qty sent is read from the item itself, and the request
     * goes out only when online and q is 0.
     */
    private void updates(ItemDetail products, int q, String productId, int position) {
        Shared_Preference preference = new Shared_Preference(context);
        String savedNumber = preference.getContactNo();
        UserDetails userDetails = databaseNewHelper.getDetails(savedNumber);
        String number = userDetails.getContactnumber();
        int quantity = products.qty;
        String s = productId + "," + number + ",10017";
        String token = tokenvalue.HmacSHA256(s, "YOUR_HMAC_KEY");

        Map<Object, Object> params = new HashMap<>();
        params.put("productid", productId);
        params.put("qty", quantity);
        params.put("contactnumber", number);
        params.put("storeid", "10017");
        params.put("token", token);


        if (NetworkUtils.checkConnection(context) && q == 0) {
            deleteResponse(products, params, position);
        }
    }

    /**
     * Success removes the item locally. A Failure gives the row its quantity back, and its
     * messages are examined. Network errors are ignored.
     */
    private void deleteResponse(final ItemDetail products, Map<Object, Object> parms, final int position) {
        // POSTs to the delete endpoint with the current session headers. A Failure reply adds one
        // back to qty, which was 0, and redraws the row. A Failure with a statuscode other than 5
        // and no session message shows nothing further.
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.delete, new JSONObject(parms), BasicUtils.getJsonHeaderForCurrentSession(context), new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("Success")) {
                        // Uses the position captured when the row was bound.
                        deleteItem(position);
                    } else if (jsonObject.getString("status").equalsIgnoreCase("Failure")) {
                        products.qty += 1;
                        notifyItemChanged(position);
                        String statusCode = jsonObject.getString("statusmessage");
                        if (statusCode.equalsIgnoreCase("Session Expired.") || statusCode.equalsIgnoreCase("User does not exist") || statusCode.equalsIgnoreCase("Not an active user.")) {
                            dialog.showPopupForSessionrelatedIssues(context, statusCode);
                        } else {
                            if (jsonObject.has("statuscode")) {
                                if (jsonObject.getInt("statuscode") == 5) {
                                    dialog.showPopupForInvalidVersiion(context);
                                }
                            } else {
                                Toast.makeText(context, "Item does not delete", Toast.LENGTH_SHORT).show();
                            }


                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    /**
     * Writes a quantity of 0 to the local cart for the stored contact number and refreshes the
     * host count. The item's qty is already 0, so the redraw shows the buy button again.
     */
    public void deleteItem(int position) {
        ItemDetail products = itemDetails.get(position);
        databaseNewHelper.processCart(contactNo, products.getItemcode(), 0);
        countPriceFunction.showProductItemCount();
        notifyItemChanged(position);
    }

    /**
     * The product code travels under the extra key "product code", space included, which the video
     * screen has to read with the same key.
     */
    public void Play_Video(String productcode) {

        Intent i = new Intent(context, Product_Video_Activity.class);
        i.putExtra("product code", productcode);
        context.startActivity(i);
    }

    /**
     * Replaces the list by reference and redraws every row; positions captured by earlier binds
     * refer to the old list.
     */
    public void filterList(ArrayList<ItemDetail> filterdlist) {
        itemDetails = filterdlist;
        notifyDataSetChanged();

    }

    @Override
    public int getItemCount() {
        return itemDetails.size();
    }

    /**
     * Callbacks the hosting screen implements: refresh the cart count or badge after any cart
     * change, and share a product for the given user type.
     */
    public interface CountPriceFunction {
        void showProductItemCount();

        void shareOption(ItemDetail itemDetail, String userType);
    }
}
