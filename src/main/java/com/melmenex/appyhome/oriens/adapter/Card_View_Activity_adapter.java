/*
 * Binds the cart's Cartitem list into RecyclerView rows and turns taps on a row into cart changes.
 * Each bind looks up the item's stock flag, purchased price and new-item flag through
 * DatabaseNewHelper, and gets the user-type price for the row. It then wires the buy-now, add,
 * remove, quantity-edit and delete taps. Each of these changes the item's qty, writes it with
 * processCart and calls CountPriceFunction.showProductItemCount so the host can refresh its
 * totals. Dropping an item to zero goes through a confirm dialog, then updates and deleteResponse,
 * which post to the server; the row is removed through deleteItem only when the server answers
 * Success.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.Item_Based_activity_With_Type;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.UpdateQuantity;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every click handler set up in onBindViewHolder closes over the Cartitem, the ItemHolder and the
 * position that were current at bind time. notifyItemChanged and notifyDataSetChanged are what
 * refresh those captured values.
 */
public class Card_View_Activity_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "UsersRecyclerAdapter";
    private static final Logger mLog = new Logger();

    private NetworkController networkController;
    Shared_Preference mPreference;

    /**
     * The constructor stores the caller's list reference, not a copy. deleteItem removes from it
     * in place, so the caller's list shrinks as well.
     */
    private ArrayList<Cartitem> itemDetails = new ArrayList<>();
    private Activity context;
    private LayoutInflater layoutInflater;
    private DatabaseNewHelper databaseNewHelper;
    private String ContactNumber;

    private CountPriceFunction countPriceFunction;
    /**
     * Always prints two decimals and at least one integer digit, for example 5 becomes "5.00" and
     * 0.5 becomes "0.50".
     */
    private DecimalFormat df = new DecimalFormat("########0.00");
    final CustomDialog dialog1 = new CustomDialog();
    /**
     * Static, so every construction overwrites it for all instances of the adapter. The price
     * lookup and the distributor checks read it.
     */
    private static String userType;

    /**
     * The contact number and the user type are read once here. Later binds use these stored
     * values, apart from the fresh contact-number lookups in onBindViewHolder and updates.
     */
    public Card_View_Activity_adapter(ArrayList<Cartitem> itemDetails, Activity context, CountPriceFunction countPriceFunction) {
        this.itemDetails = itemDetails;
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.databaseNewHelper = new DatabaseNewHelper(this.context);
        this.networkController = NetworkController.getNetworkController(context);
        this.ContactNumber = new Shared_Preference(this.context).getContactNo();
        this.countPriceFunction = countPriceFunction;
        this.userType = this.databaseNewHelper.getCurrentUserType(this.ContactNumber);
        mPreference = new Shared_Preference(context);
    }

    /**
     * Replaces the list wholesale and rebinds every visible row, so positions captured by the old
     * bind are renewed.
     */
    public void updateAdapter(ArrayList<Cartitem> itemDetails) {

        this.itemDetails = itemDetails;
        this.notifyDataSetChanged();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = this.layoutInflater.inflate(R.layout.cart_view_listitem, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        final ItemHolder itemHolder = (ItemHolder) holder;
        // The view state comes from two sources: the cart row gives qty, name, JPV, RPV and image,
        // while the catalogue details give the stock flag, the purchased price and the new flag.
        final Cartitem itemDetail = this.itemDetails.get(position);
        final ItemDetail details = this.databaseNewHelper.getpirticularItems_details(itemDetail.getItemcode());

        // Only stock values 0 and 1 are handled. 0 shows the sold-out label and hides both buy
        // controls; 1 shows the quantity stepper when qty is above zero and the buy-now button
        // when qty is zero.
        if (details.isStockAvailable() == 0) {
            itemHolder.tv_buy_now.setVisibility(View.GONE);
            itemHolder.li_qtyview.setVisibility(View.GONE);
            itemHolder.tv_sold_out.setVisibility(View.VISIBLE);
        } else if (details.isStockAvailable() == 1) {
            if (this.itemDetails.get(position).getQty() > 0) {
                itemHolder.li_qtyview.setVisibility(View.VISIBLE);
                itemHolder.tv_buy_now.setVisibility(View.GONE);
                itemHolder.textnumber.setText(String.valueOf(itemDetail.getQty()));
                itemHolder.tv_sold_out.setVisibility(View.GONE);
            } else {
                itemHolder.tv_buy_now.setVisibility(View.VISIBLE);
                itemHolder.li_qtyview.setVisibility(View.GONE);
                itemHolder.tv_sold_out.setVisibility(View.GONE);
            }
        }

        //UserDetails get contcat number from shared preferance
        String userNumber = new Shared_Preference(context).getContactNo();
        //UserDetails
        final UserDetails userDetails = databaseNewHelper.getDetails(userNumber);

        String name = itemDetail.getItemname();
        // An empty or null name becomes ""; any other name is lower-cased before
        // BasicUtils.capitalize.
        if (TextUtils.isEmpty(name)) {
            name = "";
        } else {
            name = BasicUtils.capitalize(name.toLowerCase());
        }

        itemHolder.tv_product_name.setText(name);
        // The price depends on the stored user type, and the add and quantity-edit handlers reuse
        // it to project the cart total. For example, 120 is shown as the rupee string with
        // "120.00".
        final double price = databaseNewHelper.getUserCartItemProductPrice(userType, itemDetail);
        itemHolder.tvPrice.setText(this.context.getString(R.string.rupee_value, df.format(price)));

        // The purchased price is shown only when it is above the user's price, for example 150.00
        // against 120. The save-price row is hidden only in the else branch.
        if (details.getPurchased_price() > price) {
            itemHolder.tv_mrp_price.setText("" + df.format(details.getPurchased_price()));
            itemHolder.li_mrp_price.setVisibility(View.VISIBLE);
        } else {
            itemHolder.li_mrp_price.setVisibility(View.GONE);
            itemHolder.li_save_price.setVisibility(View.GONE);
        }

        // getJpv and getRpv must parse as numbers, because Double.parseDouble throws on anything
        // else. A value of "0" or below hides the label.
        if (Double.parseDouble(itemDetail.getJpv()) > 0) {
            itemHolder.tvPv.setText("JPV : " + itemDetail.getJpv());
            itemHolder.tvPv.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvPv.setVisibility(View.GONE);
        }

        if (Double.parseDouble(itemDetail.getRpv()) > 0) {
            itemHolder.tv_rpv.setText("RPV" + " : " + itemDetail.getRpv());
            itemHolder.tv_rpv.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tv_rpv.setVisibility(View.GONE);
        }

        itemHolder.textnumber.setText(String.valueOf(itemDetail.getQty()));

        // Buy-now adds one unit without a cart-limit check. notifyItemChanged rebinds the row, and
        // because qty is now above zero the stepper replaces the button.
        itemHolder.tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                itemDetail.qty++;
                boolean success = databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty());
                if (success) {
                    itemHolder.tv_buy_now.setVisibility(View.GONE);
                    countPriceFunction.showProductItemCount();
                }
                notifyItemChanged(position);
            }
        });
        itemHolder.tv_product_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the product screen for this item code and finishes the cart activity, so
                // the cart is rebuilt when the user comes back.
                Intent intent = new Intent(context, Item_Based_activity_With_Type.class);
                intent.putExtra("productid", itemDetail.getItemcode());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                context.finish();

            }
        });
        // Every branch caps qty at 50: 49 passes the check and becomes 50, and 50 is refused with
        // a toast. The stored cart limit is applied only when it is non-null and its trimmed text
        // is longer than one character, so "5000" is enforced while "" or "0" is skipped.
        itemHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                double cartAmount;
                double availableCart;
                if (mPreference.getKEY_CART_LIMIT() != null) {
                    if (mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
                        // Distributors get their cart total from a separate helper method, so the
                        // limit is compared against the total for that user type.
                        if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name()))
                            cartAmount = databaseNewHelper.getCartAmountForDistributor(userDetails.getContactnumber());
                        else
                            cartAmount = databaseNewHelper.getCartAmount(userDetails.getContactnumber());

                        // This projects the total after one more unit. For example, a cart of 4900
                        // plus a price of 120 gives 5020, which is above a limit of 5000, so the
                        // toast shows and qty stays as it was.
                        availableCart = cartAmount + price;
                        if (availableCart <= Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
                            if (itemDetail.qty <= 49) {
                                itemDetail.qty++;
                                boolean success = databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty());
                                if (success) {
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
                            itemDetail.qty++;
                            boolean success = databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty());
                            if (success) {
                                countPriceFunction.showProductItemCount();
                            }
                            notifyItemChanged(position);
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (itemDetail.qty <= 49) {
                        itemDetail.qty++;
                        boolean success = databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty());
                        if (success) {
                            countPriceFunction.showProductItemCount();
                        }
                        notifyItemChanged(position);
                    } else {
                        Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // A decrement that leaves qty above zero is only written locally. A decrement to zero
        // needs a connection and a confirmation, and every path out of the zero case adds the unit
        // back.
        itemHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemDetail.qty > 0) {
                    itemDetail.qty--;
                    if (itemDetail.qty == 0) {
                        if (NetworkUtils.checkConnection(context)) {
                            final CustomDialog dialog = new CustomDialog();
                            dialog.showSimpleDialogWithButtons(context, "Confirm Delete", "Do you want to Delete this Item ?", "ok", "Cancel", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // updates sees qty 0 and posts the delete request. qty is then
                                    // restored to 1, so if the server refuses, the row still shows
                                    // one unit; on success deleteResponse calls deleteItem, which
                                    // removes the row.
                                    updates(itemDetail, position);
                                    itemDetail.qty++;
                                    dialog.dismiss();
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    itemDetail.qty++;
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            // When offline, the decrement is undone so the local qty matches what
                            // is stored.
                            itemDetail.qty++;
                            Toast.makeText(context, "You are not online!!!!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Only the local store is updated here, with no server call. The stepper
                        // count is refreshed by the rebind.
                        databaseNewHelper.processCart(ContactNumber, itemDetail.getItemcode(), itemDetail.getQty());
                        countPriceFunction.showProductItemCount();
                        notifyItemChanged(position);
                    }
                }
            }
        });

        // Delete clears the whole quantity at once, with the same online and confirm rules as
        // removing the last unit.
        itemHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (itemDetail.qty > 0) {
                    if (NetworkUtils.checkConnection(context)) {
                        final CustomDialog dialog = new CustomDialog();
                        dialog.showSimpleDialogWithButtons(context, "Confirm Delete", "Do you want to Delete this Item ?", "ok", "Cancel", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // qty is forced to 0 only for the call to updates, which reads it
                                // while building the request map and choosing whether to send. It
                                // is restored afterwards, so the row keeps its count until the
                                // server confirms.
                                final int previousQty = itemDetail.qty;
                                itemDetail.qty = 0;
                                updates(itemDetail, position);
                                itemDetail.qty = previousQty;
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        Toast.makeText(context, "You are not online!!!!", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // A locally stored copy under external storage is loaded when one exists. Otherwise the
        // remote URL is loaded, with the app icon used both while loading and on error.
        final String imgUrl = itemDetail.getImage();
        Log.i("Pdt Image Url : ", String.valueOf(imgUrl));
        if (!TextUtils.isEmpty(imgUrl)) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.oriensicon);
            requestOptions.error(R.drawable.oriensicon);
            Log.i("Image Url : ", imgUrl);
            BasicUtils.checkFolderPath(".Products");
            final String productImageLocalUrl = BasicUtils.getProductImageLocalUrl(imgUrl);
            if (BasicUtils.isProductExistsInDevice(productImageLocalUrl)) {
                Glide.with(context).load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + productImageLocalUrl))
                        .apply(requestOptions)
                        .into(itemHolder.img_product);
            } else {
                // The remote load is posted as a later message on the main looper instead of
                // running inline during the bind.
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {

                        String fireStorageUrl = imgUrl;
                        Log.i("Fire Image Url : ", fireStorageUrl);
                        Glide.with((Activity) context).load(imgUrl)
                                .apply(requestOptions)
                                .into(itemHolder.img_product);

                    }
                };
                mainHandler.post(myRunnable);
            }
        } else {
            // Rows without an image URL show the app icon directly.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.oriensicon);
            itemHolder.img_product.setImageDrawable(drawable);
        }

        // product_images is split on commas and trims the spaces around them, so "a.jpg , b.jpg"
        // gives two entries and opens the gallery dialog. One entry opens the single-picture
        // dialog, and no entries fall back to the row's image URL.
        itemHolder.img_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog customDialog = new CustomDialog();
                customDialog.setCancelable(true);

                ArrayList<String> images = new ArrayList<>();

                if (!TextUtils.isEmpty(itemDetail.getProduct_images()) ) {
                    images = new ArrayList<>(Arrays.asList(itemDetail.getProduct_images().split("\\s*,\\s*")));
                }

                if (images.size() > 1) {
                    customDialog.showSimpleDialogForImagesWithRecycler(context, images);
                } else {
                    if (images.size()==1){
                        customDialog.showSimpleProductPictureDialog(context, images.get(0));
                    }else {
                        customDialog.showSimpleProductPictureDialog(context, imgUrl);
                    }

                }
            }
        });


        // The badge is shown for new items and hidden otherwise.
        if (details.getNew_item() == 1) {
            itemHolder.img_new_product.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.new_product)
                    .into(itemHolder.img_new_product);
        } else {
            itemHolder.img_new_product.setVisibility(View.GONE);
        }

        // The cart limit is checked only when the new quantity is above the current one, and only
        // the added units are priced. For example, going from 2 to 5 at 100 with a cart of 4800
        // gives 4800 + 300 = 5100, which exceeds a limit of 5000, so the change is refused.
        itemHolder.textnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomDialog customDialog = new CustomDialog();
                customDialog.showEditQuantiyDialog(context, itemDetail.getItemname(), itemDetail.qty, new UpdateQuantity() {
                    @Override
                    public void updateQuantity(int quantity) {
                        if (quantity > itemDetail.qty && mPreference.getKEY_CART_LIMIT() != null && mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
                            double cartAmount = userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())
                                    ? databaseNewHelper.getCartAmountForDistributor(userDetails.getContactnumber())
                                    : databaseNewHelper.getCartAmount(userDetails.getContactnumber());
                            if (cartAmount + (quantity - itemDetail.qty) * price > Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
                                Toast.makeText(context, context.getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The in-memory qty is set before the write, and the row is rebound
                        // whatever processCart returns.
                        itemDetail.qty = quantity;
                        boolean success = databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), quantity);
                        if (success) {
                            countPriceFunction.showProductItemCount();
                        }
                        notifyItemChanged(position);
                    }
                });


            }
        });


    }

    /**
     * Builds the delete request for the current user and sends it only when the item's qty is 0.
     * Callers set qty to 0 just for this call.
     */
    private void updates(final Cartitem cartitem, final int position) {
        String userNumber = new Shared_Preference(context).getContactNo();
        //UserDetails
        UserDetails userDetails = databaseNewHelper.getDetails(userNumber);
        String contactNo = userDetails.getContactnumber();
        // The quantity is copied into a local here, so a caller that restores qty after this
        // method returns does not change the map that was sent.
        int quantity = cartitem.qty;

        final String itemCode = cartitem.getItemcode();
        // request token: HMAC-SHA256 over "itemcode,contactnumber,storeid"
        String token = itemCode + "," + contactNo + ",10017";
        String query = tokenvalue.HmacSHA256(token, "YOUR_HMAC_KEY");

        /// create a hash map to holding the value pair

        Map<Object, Object> parms = new HashMap<Object, Object>();
        parms.put("productid", cartitem.getItemcode());
        parms.put("qty", quantity);
        parms.put("contactnumber", contactNo);
        parms.put("storeid", "10017");
        parms.put("token", query);

        if (cartitem.getQty() == 0) {
            deleteResponse(cartitem, parms, position);
        }


    }


    private void deleteResponse(final Cartitem cartitem, Map<Object, Object> parms, final int position) {


        // Posts the map as JSON with the current session's headers. Both callbacks only react to
        // the result, and the row stays in place unless deleteItem runs.
        this.networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.delete, new JSONObject(parms), BasicUtils.getJsonHeaderForCurrentSession(this.context), new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject result) {

                try {

                    // A missing "statusmessage" or "status" key throws here. The JSONException is
                    // caught below and only printed, so no message reaches the user.
                    String  message =result.getString("statusmessage");
                    // The local write is evaluated only when status is "Success", and the row is
                    // removed only if it also returns true.
                    if (result.getString("status").equalsIgnoreCase("Success") && databaseNewHelper.processCart(ContactNumber, cartitem.getItemcode(), 0)) {

                        deleteItem(position);

                    } else if (result.getString("status").equalsIgnoreCase("Failure")) {

                        // These three exact messages, matched ignoring case, open the session
                        // popup. Other failures show the version popup when statuscode is 5, show
                        // nothing for any other statuscode, and show a toast only when statuscode
                        // is absent.
                        if(message.equalsIgnoreCase("Session Expired.") || message.equalsIgnoreCase("User does not exist") || message.equalsIgnoreCase("Not an active user.")){
                            dialog1.showPopupForSessionrelatedIssues(context,message);
                        }else {
                            if (result.has("statuscode")){
                                int status=result.getInt("statuscode");
                                if (status==5){
                                    dialog1.showPopupForInvalidVersiion(context);
                                }
                            }
                            else {
                                Toast.makeText(context, "Item does not delete",Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the row and the local quantity are left unchanged.
                Toast.makeText(context, "Item does not delete",Toast.LENGTH_SHORT).show();

            }
        });


    }


    /**
     * Writes 0 to the local store again and refreshes the count before removing the row. The full
     * notifyDataSetChanged rebinds every row, so the positions captured in the handlers of later
     * rows shift down to match the shorter list.
     */
    public void deleteItem(int position) {
        final Cartitem cartitem = this.itemDetails.get(position);
        this.databaseNewHelper.processCart(this.ContactNumber, cartitem.getItemcode(), 0);
        this.countPriceFunction.showProductItemCount();
        this.itemDetails.remove(position);
        this.notifyDataSetChanged();

    }


    @Override
    public int getItemCount() {
        return this.itemDetails.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {

        public ImageView img_product;
        LinearLayout img_play_video;
        public TextView tv_product_name, tv_type, add, remove, delete, textnumber, tv_buy_now;
        public TextView tvPv, tv_rpv, tvPrice;

        LinearLayout li_qtyview;
        TextView tv_sold_out;
        TextView tv_mrp_price;
        LinearLayout li_mrp_price;
        TextView tv_save_price;
        LinearLayout li_save_price;
        ImageView img_new_product;
        public ItemHolder(View v) {
            super(v);
            this.delete = (TextView) v.findViewById(R.id.delete);
            this.tvPrice = (TextView) this.itemView.findViewById(R.id.tv_price);
            this.img_product = (ImageView) this.itemView.findViewById(R.id.img_product);
            this.img_play_video = (LinearLayout) this.itemView.findViewById(R.id.img_play_video);
            this.tv_buy_now = (TextView) this.itemView.findViewById(R.id.tv_buy_now);
            this.tv_product_name = (TextView) this.itemView.findViewById(R.id.tv_product_name);
            // The selected state is what lets a marquee-ellipsized TextView scroll a long product
            // name.
            this.tv_product_name.setSelected(true);

            this.add = (TextView) this.itemView.findViewById(R.id.add);
            this.remove = (TextView) this.itemView.findViewById(R.id.remove);
            this.textnumber = (TextView) this.itemView.findViewById(R.id.textnumber);
            this.li_qtyview = (LinearLayout) this.itemView.findViewById(R.id.li_qtyview);

            this.tvPv = (TextView) this.itemView.findViewById(R.id.tv_pv);
            this.tv_rpv = (TextView) this.itemView.findViewById(R.id.tv_rpv);
            this.tv_type = (TextView) this.itemView.findViewById(R.id.tv_type);
            this.tv_sold_out = (TextView) this.itemView.findViewById(R.id.tv_sold_out);
            tv_mrp_price = (TextView) v.findViewById(R.id.tv_mrp_price);
            li_mrp_price = (LinearLayout) v.findViewById(R.id.li_mrp_price);

            tv_save_price = (TextView) v.findViewById(R.id.tv_save_price);
            li_save_price = (LinearLayout) v.findViewById(R.id.li_save_price);
            img_new_product = (ImageView) v.findViewById(R.id.img_new_product);

        }
    }

    /**
     * The host implements this. showProductItemCount is called after cart writes so the host can
     * recompute its count and totals.
     */
    public interface CountPriceFunction {
        void showProductItemCount();

        void deleteProduct(int position, Cartitem cartitem);
    }
}
