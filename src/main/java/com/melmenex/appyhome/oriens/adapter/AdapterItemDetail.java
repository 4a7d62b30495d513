/*
 * Shows a RecyclerView list of products, each with its name, a price for the user's type, its
 * stock state, an image and a quantity stepper, and keeps each row's quantity in step with the
 * local cart held by DatabaseNewHelper. The plus button, the minus button and the quantity dialog
 * change ItemDetail.qty in memory and write it with processCart. They then ask the
 * CountPriceFunction given through SentMethod to refresh the counts, and rebind the row. When a
 * quantity drops to zero, the user must confirm, and a POST goes to the delete endpoint. Only a
 * success reply clears the cart entry locally; a failure puts the quantity back to one.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.melmenex.appyhome.oriens.activities.MainActivity;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.UpdateQuantity;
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

public class AdapterItemDetail extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final Logger mLog = new Logger(AdapterItemDetail.class.getSimpleName());
    private static final String TAG = AdapterItemDetail.class.getSimpleName();

    private ArrayList<ItemDetail> itemDetails = new ArrayList<ItemDetail>();
    private Context context;
    /**
     * Always gives two decimals and at least one integer digit, e.g. 12.5 becomes "12.50" and 0.4
     * becomes "0.40".
     */
    private DecimalFormat df = new DecimalFormat("########0.00");
    private DatabaseNewHelper databaseNewHelper;
    private String ContactNumber1;
    private NetworkController networkController;
    /**
     * Static, so all instances share it, and each new adapter overwrites it with the type looked
     * up for the current contact number.
     */
    private static String userType;
    /**
     * One shared dialog used for the session and version popups raised from delete replies.
     */
    final CustomDialog dialog1 = new CustomDialog();
    /**
     * Set by the caller. It is sent as "storeid" in the delete request and is part of the string
     * the request token is computed from.
     */
    public String Storeid;
    public MainActivity mainActivity;
    /**
     * Stays null until SentMethod is called, and every quantity handler calls it, so SentMethod
     * must run before the user can tap a row.
     */
    private CountPriceFunction countPriceFunction;
    private LayoutInflater layoutInflater;
    Shared_Preference shared_preference;

    /**
     * The list is kept by reference, so qty changes made here are seen in the caller's list too.
     * The user type is read once here and decides prices and cart totals for every row.
     */
    public AdapterItemDetail(Context context, final ArrayList<ItemDetail> itemDetails, MainActivity mainActivity) {
        this.context = context;
        this.mainActivity = mainActivity;
        this.layoutInflater = LayoutInflater.from(context);
        this.itemDetails = itemDetails;
        databaseNewHelper = new DatabaseNewHelper(context);
        ContactNumber1 = new Shared_Preference(context).getContactNo();
        userType = databaseNewHelper.getCurrentUserType(ContactNumber1);
        networkController = NetworkController.getNetworkController(context);
        shared_preference = new Shared_Preference(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.itemlist_container, parent, false);
        return new ItemHolder(view);

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final ItemHolder itemHolder = (ItemHolder) holder;
        final ItemDetail itemDetail = itemDetails.get(position);

        // The contact number is read again on every bind. userDetails from it supplies the number
        // that processCart writes under in the add and edit handlers, while cart totals use
        // ContactNumber1.
        String contactno = new Shared_Preference(context).getContactNo();

        if (databaseNewHelper == null) {
            databaseNewHelper = new DatabaseNewHelper(context);
        }
        final UserDetails userDetails = databaseNewHelper.getDetails(contactno);

        String actualProdName = itemDetail.getItemname();
        String productName = "";

        // A null or empty name shows blank; otherwise the name is lowercased before
        // BasicUtils.capitalize, so "GREEN TEA" goes in as "green tea".
        if (TextUtils.isEmpty(actualProdName)) productName = "";
        else productName = BasicUtils.capitalize(actualProdName.toLowerCase());

        itemHolder.txt_itemname.setText(productName);

        // A value of 0 hides the stepper and shows the sold-out label. 1 does the reverse, and any
        // other value leaves the views as the recycled holder had them.
        if (itemDetail.isStockAvailable() == 0) {
            itemHolder.li_qty.setVisibility(View.GONE);
            itemHolder.tv_sold_out.setVisibility(View.VISIBLE);
        } else if (itemDetail.isStockAvailable() == 1) {
            itemHolder.li_qty.setVisibility(View.VISIBLE);
            itemHolder.tv_sold_out.setVisibility(View.GONE);
        }

        // Captured as final so the add and edit handlers can use it in their cart-limit checks
        // without reading it again.
        final double price = DatabaseNewHelper.getUserProductPrice(userType, itemDetail);
        itemHolder.txt_price.setText(context.getString(R.string.rupee_value, df.format(price)));
        // Distributors get a second line built from getIndian_pv. For other users the view is
        // hidden and is not made visible again here.
        if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
            final String dpPrice = context.getString(R.string.distributor_price_value, df.format(itemDetail.getIndian_pv()));
            itemHolder.txt_dp_price.setText(dpPrice);
        } else {
            itemHolder.txt_dp_price.setVisibility(View.GONE);
        }
        itemHolder.txt_itemname.setTextColor(Color.BLACK);
        itemHolder.txt_price.setTextColor(Color.BLACK);
        itemHolder.textnumber.setText(String.valueOf(itemDetail.getQty()));
        itemHolder.txt_itemname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent myIntent = new Intent(context, Item_Based_activity_With_Type.class);

                myIntent.putExtra("productid", itemDetail.getItemcode());
                // The flag lets startActivity work when context is not an Activity.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(myIntent);
            }
        });
        // All four branches share the same cap: qty is raised only while it is at most 49, so the
        // highest value reached is 50, and a tap at 50 shows the max-quantity toast. The branches
        // differ only in whether and how the cart limit is checked.
        itemHolder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null limit means no limit check at all.
                if (shared_preference.getKEY_CART_LIMIT() != null) {
                    // A limit string of one character or less after trimming, such as "5" or "  ",
                    // is treated as no limit.
                    if (shared_preference.getKEY_CART_LIMIT().trim().length() > 1) {
                        double Distributor_Cart_Value = 0;
                        if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
                            Distributor_Cart_Value = databaseNewHelper.getCartAmountForDistributor(ContactNumber1);
                            // The whole cart plus one more unit must stay within the limit. With a
                            // distributor cart of 900, a price of 150 and a limit of 1000, 1050 is
                            // over, so the tap is refused.
                            if ((Distributor_Cart_Value + price) <= Double.parseDouble(shared_preference.getKEY_CART_LIMIT())) {
                                if (itemDetail.qty <= 49) {
                                    itemDetail.qty++;

                                    // The count callback runs only when processCart reports true,
                                    // but the row is rebound either way to show the new qty.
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
                            // Non-distributors are checked against getCartAmount instead of the
                            // distributor total, with the same rule as above.
                            Distributor_Cart_Value = databaseNewHelper.getCartAmount(ContactNumber1);
                            if ((Distributor_Cart_Value + price) <= Double.parseDouble(shared_preference.getKEY_CART_LIMIT())) {

                                if (itemDetail.qty <= 49) {
                                    itemDetail.qty++;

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

                        }


                    } else {
                        // The limit string is too short to count, so only the 50 cap applies.
                        if (itemDetail.qty <= 49) {
                            itemDetail.qty++;

                            if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty())) {
                                countPriceFunction.showProductItemCount();
                            }
                            notifyItemChanged(position);

                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // No limit is stored, so only the 50 cap applies.
                    if (itemDetail.qty <= 49) {
                        itemDetail.qty++;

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

        itemHolder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At zero the tap does nothing.
                if (itemDetail.qty > 0) {
                    itemDetail.qty--;

                    // Reaching zero is not written to the local cart here. The entry is cleared
                    // only after the server confirms the delete.
                    if (itemDetail.qty == 0) {
                        if (NetworkUtils.checkConnection(context)) {
                            final CustomDialog dialog = new CustomDialog();
                            dialog.showSimpleDialogWithButtons(context, "Confirm Delete", "Do you want to Delete this Item ?",
                                    "ok", "Cancel", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The qty passed to updates is 0, which is the only
                                            // value for which updates sends the delete request.
                                            itemDetail.qty = 0;
                                            updates(itemDetail, itemDetail.getQty(), itemDetail.getItemcode(), position);
                                            dialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Cancel restores the quantity from 0 to 1. The row is
                                            // not rebound here.
                                            itemDetail.qty++;
                                            dialog.dismiss();
                                        }
                                    });

                        } else {
                            // Offline, the decrement is undone at once and no dialog is shown.
                            itemDetail.qty++;
                            Toast.makeText(context, "You are not online!!!!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Above zero the new quantity is written straight to the local cart, and
                        // the count refreshes whatever processCart returns.
                        databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty());
                        countPriceFunction.showProductItemCount();
                        notifyItemChanged(position);
                    }


                }
            }
        });

        final String imgUrl = itemDetail.getImage();

        mLog.info("Pdt Image Url : " + imgUrl);

        if (!TextUtils.isEmpty(imgUrl)) {

            RequestOptions requestOptions = new RequestOptions();
            requestOptions.placeholder(R.drawable.oriensicon);
            requestOptions.error(R.drawable.oriensicon);

            mLog.info("Image Url : " + imgUrl);

            // Makes sure the local ".Products" folder exists before the device copy is looked for.
            BasicUtils.checkFolderPath(".Products");

            String productLocalUrl = BasicUtils.getProductImageLocalUrl(imgUrl);

            // A copy already on the device, under external storage, is used instead of loading
            // over the network.
            if (BasicUtils.isProductExistsInDevice(productLocalUrl)) {

                String localRootPath = Environment.getExternalStorageDirectory().getPath() + "/" + productLocalUrl;
                File imgFile = new File(localRootPath);

                Glide.with(context)
                     .load(imgFile)
                     .apply(requestOptions)
                     .into(itemHolder.img_item);

            } else {

                String fireBaseImgUrl = Contacts_URL.ORIENS_BASE_URL + imgUrl;

                mLog.info("Fire Image Url : " + fireBaseImgUrl);

                // The network load is posted to the main looper, and Glide shows the placeholder
                // icon until the image arrives and the same icon on error.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Glide.with(context)
                             .load(imgUrl)
                             .apply(requestOptions)
                             .into(itemHolder.img_item);
                    }
                });
            }

        } else {
            // No image URL: the app icon is shown directly, without Glide.
            Drawable myDrawable = ContextCompat.getDrawable(context, R.drawable.oriensicon);
            itemHolder.img_item.setImageDrawable(myDrawable);
        }

        // getProduct_images is split on commas and the spaces around them, so "a.jpg , b.jpg"
        // gives two entries and opens the scrolling dialog. One entry opens a single picture, and
        // none falls back to the row's main image.
        itemHolder.img_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog dialog = new CustomDialog();
                dialog.setCancelable(true);
                ArrayList<String> productImages = new ArrayList<>();
                if (!TextUtils.isEmpty(itemDetail.getProduct_images())) {
                    productImages = new ArrayList<String>(Arrays.asList(itemDetail.getProduct_images()
                                                                                  .split("\\s*,\\s*")));
                }

                if (productImages.size() > 1) {
                    dialog.showSimpleDialogForImagesWithRecycler(context, productImages);
                } else if (productImages.size() == 1) {
                    dialog.showSimpleProductPictureDialog(context, productImages.get(0));
                } else {
                    dialog.showSimpleProductPictureDialog(context, imgUrl);
                }
            }
        });

        itemHolder.textnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog dialog = new CustomDialog();
                // The dialog's quantity is stored as returned. The cap of 50 from the add button is
                // not applied here; the cart limit is, when the quantity goes up.
                dialog.showEditQuantiyDialog(context, itemDetail.getItemname(), itemDetail.qty, new UpdateQuantity() {
                    @Override
                    public void updateQuantity(int qty) {
                        // The limit is checked only when the quantity goes up. Going from 2 to 5
                        // at price 100 with a cart of 800 and a limit of 1000 adds 300, making
                        // 1100, so the change is refused and qty stays 2.
                        if (qty > itemDetail.qty && shared_preference.getKEY_CART_LIMIT() != null && shared_preference.getKEY_CART_LIMIT().trim().length() > 1) {
                            double cartValue = userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())
                                    ? databaseNewHelper.getCartAmountForDistributor(ContactNumber1)
                                    : databaseNewHelper.getCartAmount(ContactNumber1);
                            if (cartValue + (qty - itemDetail.qty) * price > Double.parseDouble(shared_preference.getKEY_CART_LIMIT())) {
                                Toast.makeText(context, context.getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        itemDetail.qty = qty;
                        if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), qty)) {
                            countPriceFunction.showProductItemCount();
                        }
                        notifyItemChanged(position);
                    }
                });
            }
        });

    }

    /**
     * Builds the delete request body, with keys productid, qty, contactnumber, storeid and token.
     * Nothing is sent unless the device is online and qty is 0.
     */
    private void updates(ItemDetail itemDetail, int qty, String productno, int position) {
        int itemqty = itemDetail.qty;

        // The token is computed by tokenvalue.HmacSHA256 over "product,contact,store", joined in
        // that order with commas.
        String concatenated = TextUtils.concat(productno, ",", ContactNumber1, ",", Storeid).toString();
        String token = tokenvalue.HmacSHA256(concatenated, "HMAC_KEY_PLACEHOLDER");
        Map<Object, Object> stringIntegerMap = new HashMap<>();
        stringIntegerMap.put("productid", productno);
        stringIntegerMap.put("qty", itemqty);
        stringIntegerMap.put("contactnumber", ContactNumber1);
        stringIntegerMap.put("storeid", Storeid);
        stringIntegerMap.put("token", token);
        if (NetworkUtils.checkConnection(context)) {
            if (qty == 0) {
                deleteResponse(itemDetail, stringIntegerMap, position);
            }
        }

    }

    /**
     * Posts the body as JSON with the current session headers. On a success status, deleteItem
     * clears the entry from the local cart. A failure status or a network error adds one back to
     * the in-memory qty and rebinds the row.
     */
    private void deleteResponse(final ItemDetail itemDetail, Map<Object, Object> parms, final int position) {
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.delete, new JSONObject(parms), BasicUtils.getJsonHeaderForCurrentSession(context),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject response) {
                        try {
                            String statusMessage = response.getString("statusmessage");

                            // Only a success status clears the item locally; a failure status
                            // gives the row its quantity back and runs the failure handling
                            if (response.getString("status").equalsIgnoreCase("Success")) {
                                deleteItem(position);
                            } else if (response.getString("status").equalsIgnoreCase("Failure")) {
                                itemDetail.qty += 1;
                                notifyItemChanged(position);
                                // These three messages open the session-related popup instead of a
                                // toast.
                                if (statusMessage.equalsIgnoreCase("Session Expired.")
                                        || statusMessage.equalsIgnoreCase("User does not exist")
                                        || statusMessage.equalsIgnoreCase("Not an active user.")) {
                                    dialog1.showPopupForSessionrelatedIssues(context, statusMessage);
                                } else {

                                    // A statuscode of 5 opens the version popup, other codes show
                                    // nothing, and a reply with no statuscode gets the "does not
                                    // delete" toast.
                                    if (response.has("statuscode")) {

                                        if (response.getInt("statuscode") == 5) {
                                            dialog1.showPopupForInvalidVersiion(context);
                                        }
                                    } else {
                                        Toast.makeText(context, "Item does not delete", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // A reply without "status" or "statusmessage" ends here, and the qty
                            // stays 0 in memory.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network failure is treated like a failure status: the quantity goes
                        // back from 0 to 1 and the user is told.
                        itemDetail.qty += 1;
                        notifyItemChanged(position);
                        Toast.makeText(context, "Item does not delete", Toast.LENGTH_SHORT).show();

                    }
                });
    }

    /**
     * Writes quantity 0 for the item under ContactNumber1 and refreshes the counts. The row stays
     * in the list and is only rebound. The guard checks only that the list is non-empty, not that
     * position is in range.
     */
    public void deleteItem(int position) {

        ItemDetail item = null;

        if (itemDetails != null && itemDetails.size() > 0) {
            item = this.itemDetails.get(position);
        }

        if (item != null) {
            databaseNewHelper.processCart(ContactNumber1, item.getItemcode(), 0);
            countPriceFunction.showProductItemCount();
        }
        notifyItemChanged(position);
    }


    @Override
    public int getItemCount() {
        return itemDetails.size();
    }


    /**
     * Holds the row views found once per inflated itemlist_container layout.
     */
    class ItemHolder extends RecyclerView.ViewHolder {

        int screenWidth = 0;

        ImageView img_item;
        RelativeLayout relativeLayout;
        TextView card_count, add, remove, txt_itemname, textnumber, txt_price,txt_dp_price;
        LinearLayout layContent,li_qty;
        TextView tv_sold_out;


        public ItemHolder(View itemView) {
            super(itemView);

            relativeLayout = itemView.findViewById(R.id.lin_recycler);
            img_item = itemView.findViewById(R.id.item_image);
            layContent = itemView.findViewById(R.id.lay_content);
            txt_itemname = itemView.findViewById(R.id.item_name);
            txt_price = itemView.findViewById(R.id.item_price);
            txt_dp_price = itemView.findViewById(R.id.item_dp_price);
            add = itemView.findViewById(R.id.add);
            remove = itemView.findViewById(R.id.remove);
            textnumber = itemView.findViewById(R.id.textnumber);
            tv_sold_out=itemView.findViewById(R.id.tv_sold_out);
            li_qty=itemView.findViewById(R.id.lay);



        }

        /**
         * Measures the default display once and caches the width. A cached 0 means it has not been
         * measured yet.
         */
        public int getScreenWidth(Context context) {
            if (screenWidth == 0) {
                WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                Display display = wm.getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                screenWidth = size.x;
            }
            return screenWidth;
        }

    }

    /**
     * Registers the callback that every quantity change uses to refresh the cart count.
     */
    public void SentMethod(CountPriceFunction countPriceFunction) {
        this.countPriceFunction = countPriceFunction;
    }

    public interface CountPriceFunction {
        void showProductItemCount();
    }
    /**
     * Swaps in a new list reference and rebinds every row.
     */
    public void updateAdapter(ArrayList<ItemDetail> productDetailsArrayList) {
        this.itemDetails=productDetailsArrayList;
        notifyDataSetChanged();
    }

}
