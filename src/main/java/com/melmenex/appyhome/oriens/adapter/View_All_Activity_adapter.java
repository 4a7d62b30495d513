/*
 * Binds cart items into RecyclerView rows, each showing a name, a price, a quantity and an image,
 * and lets the user change each quantity with add and remove buttons. A quantity change is written
 * to the local cart through DatabaseNewHelper.processCart, and then the host's CountPriceFunction
 * is told to refresh its totals. Dropping a row to zero works differently: it asks for
 * confirmation, posts a signed delete request, and clears the local cart only when the server
 * answers Success. Product images come from a file cached on external storage when one exists;
 * otherwise Picasso downloads them, saves them to that file and shows them.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.Item_Based_activity_With_Type;
import com.melmenex.appyhome.oriens.activities.View_All_Activity;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class View_All_Activity_adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Callback set by SentMethod. The add, remove and delete paths call it with no null check, so
     * SentMethod must be called before any row button is used.
     */
    private CountPriceFunction countPriceFunction;
    private ArrayList<ItemDetail> itemDetails = new ArrayList<>();
    /**
     * Static, so every instance shares it and each constructor call overwrites it.
     * onBindViewHolder reads it to pick the price and to decide whether the distributor line
     * shows.
     */
    private static String userType;
    private Context context;
    private DatabaseNewHelper databaseNewHelper;
    private static final String TAG = "View_All_Activity_adapt";
    /**
     * Formats with at least one integer digit, exactly two decimals and no grouping: 1234.5
     * becomes 1234.50, and 0.5 becomes 0.50.
     */
    private DecimalFormat df = new DecimalFormat("########0.00");
    /**
     * Contact number resolved once in the constructor. deleteItem writes the cart under this
     * number, while the click handlers use the number looked up again on each bind.
     */
    private String contactNo;
    private NetworkController networkController;
    private View_All_Activity view_all_activity;

    /**
     * One dialog shared by every delete reply, used only for the session and version popups.
     */
    final CustomDialog dialog1 = new CustomDialog();

    /**
     * Finds the current user from the contact number saved in Shared_Preference, then stores that
     * user's number and type. The list is kept by reference, not copied.
     */
    public View_All_Activity_adapter(ArrayList<ItemDetail> carticlelist, Context context, View_All_Activity view_all_activity) {
        this.view_all_activity = view_all_activity;
        this.itemDetails = carticlelist;
        this.context = context;
        databaseNewHelper = new DatabaseNewHelper(context);
        networkController = NetworkController.getNetworkController(context);
        String currentContactNo = new Shared_Preference(context).getContactNo();
        UserDetails userDetails = databaseNewHelper.getDetails(currentContactNo);
        contactNo = userDetails.getContactnumber();
        userType = databaseNewHelper.getCurrentUserType(contactNo);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.activity_cart_viewall, parent, false);
        return new UserViewHolder(itemView);
    }


    /**
     * Replaces the list reference and redraws every row.
     */
    public void updateAdapter(ArrayList<ItemDetail> filterdlist) {
        this.itemDetails = filterdlist;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder mholder, final int position) {

        final UserViewHolder holder = (UserViewHolder) mholder;
        final ItemDetail itemDetail = itemDetails.get(position);
         // The user is looked up again on every bind, so the add and remove handlers write the
         // cart under the number currently saved in preferences.
         String currentContactNo = new Shared_Preference(this.context).getContactNo();
         final UserDetails userDetails = databaseNewHelper.getDetails(currentContactNo);
         String orItemName = itemDetail.getItemname();
         // The name is lower-cased before it goes to BasicUtils.capitalize, and a null or empty
         // name shows as an empty string.
         String itemname = TextUtils.isEmpty(orItemName) ? "" : BasicUtils.capitalize(orItemName.toLowerCase());
         holder.name.setText(itemname);

         // The shown price depends on the current user type, and df adds two decimals: a price of
         // 250 shows as 250.00 inside the rupee string.
         double productPrice = DatabaseNewHelper.getUserProductPrice(userType, itemDetail);
         holder.prize.setText(this.context.getString(R.string.rupee_value, df.format(productPrice)));
         // Only distributors get the second price line, built from the item's indian_pv. For other
         // user types the view is hidden.
         if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
         String br = this.context.getString(R.string.distributor_price_value, df.format(itemDetail.getIndian_pv()));
         holder.dpPrice.setText(br);
         } else {
         holder.dpPrice.setVisibility(View.GONE);
         }

        holder.textnumber.setText(String.valueOf(itemDetail.getQty()));
        holder.name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, Item_Based_activity_With_Type.class);
                intent.putExtra("productid", itemDetail.getItemcode());
                // This flag lets the start succeed even when context is not an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is raised in memory first and then stored. The item count refreshes
                // only when processCart reports success, but the row is redrawn either way, so the
                // new number shows.
                itemDetail.qty++;
                if (databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty())) {
                    countPriceFunction.showProductItemCount();
                }
                notifyItemChanged(position);
            }
        });
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // At zero nothing happens, so the quantity never goes below zero. Going from 3 to
                // 2 stores the new value directly, while going from 1 to 0 takes the confirmation
                // branch.
                if (itemDetail.qty > 0) {
                    itemDetail.qty--;
                    if (itemDetail.qty == 0) {
                        // Removing the last unit asks for confirmation and deletes on the server
                        if (NetworkUtils.checkConnection(context)) {
                            // A new dialog is made for each click, so each confirmation closes
                            // over its own item and position.
                            final CustomDialog dialog = new CustomDialog();

                            dialog.showSimpleDialogWithButtons(view_all_activity,
                                    "Confirm Delete",
                                    "Do you want to Delete this Item ?",
                                    "ok",
                                    "Cancel", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Confirming keeps the quantity at zero and hands off
                                            // to updates, which sends the delete. The local cart
                                            // keeps its old value until the server replies.
                                            itemDetail.qty = 0;
                                            updates(itemDetail, itemDetail.getQty(), itemDetail.getItemcode(), position);
                                            dialog.dismiss();
                                        }
                                    }, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Cancelling gives back the unit removed above, so the
                                            // quantity returns to 1. The row's text was never
                                            // changed, so no redraw is needed.
                                            itemDetail.qty++;
                                            dialog.dismiss();
                                        }
                                    });
                        } else {
                            // Offline, the deletion cannot be sent, so the removed unit is given
                            // back before the toast.
                            itemDetail.qty++;
                            Toast.makeText(context, "You are not online!!!!", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        // Unlike the add path, this path does not check the result of processCart;
                        // the count refresh and the redraw always run.
                        databaseNewHelper.processCart(userDetails.getContactnumber(), itemDetail.getItemcode(), itemDetail.getQty());
                        countPriceFunction.showProductItemCount();

                        notifyItemChanged(position);
                    }

                }

            }
        });

        final String imgUrl = itemDetail.getImage();
        Log.i("Pdt Image Url : ", String.valueOf(imgUrl));

        if (!TextUtils.isEmpty(imgUrl)) {
            Log.i("Image Url : ", imgUrl);
            // Makes sure the .Products folder exists before a path inside it is built or written.
            BasicUtils.checkFolderPath(".Products");
            final String filePath = BasicUtils.getProductImageLocalUrl(imgUrl);

            // A cached copy is loaded straight from external storage, with no network request.
            if (BasicUtils.isProductExistsInDevice(filePath)) {
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + filePath);
                Picasso.get().load(file).into(holder.imageView);
            } else {

                // The download is posted to the main looper, because Picasso's into() must be
                // called on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        final String imageUrl = imgUrl;
                        Log.i("Fire Image Url : ", imageUrl);

                        final Target target = new Target() {
                                    @Override
                                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                                        Log.i("Image Download", "bitmap loaded Success");
                                        try {
                                            // Writing the bitmap to the cache path lets later
                                            // binds take the local-file branch. If the write
                                            // fails, the error is logged and the image is still
                                            // shown from the finally block.
                                            BasicUtils.saveBitmapToDeviceStorage(bitmap, filePath);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            Log.e("Exception", e.getLocalizedMessage());
                                        } finally {
                                            try {
                                                // A null bitmap falls back to the app icon.
                                                // Otherwise a mutable copy is shown, and only if
                                                // Picasso has not recycled the bitmap.
                                                if (bitmap == null) {
                                                    holder.imageView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.oriensicon));
                                                } else {
                                                    if (!bitmap.isRecycled()) {
                                                        Bitmap newBitmap = bitmap.copy(bitmap.getConfig(), true);
                                                        holder.imageView.setImageBitmap(newBitmap);
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }

                                    }

                                    @Override
                                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                        holder.imageView.setImageDrawable(errorDrawable);
                                    }

                                    @Override
                                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        holder.imageView.setImageDrawable(placeHolderDrawable);
                                    }
                                };
                        // Picasso keeps only a weak reference to a Target, so storing it as the
                        // view's tag keeps it alive until the load finishes.
                        holder.imageView.setTag(target);
                        // The app icon serves as both placeholder and error image; Picasso hands
                        // it to the Target through onPrepareLoad and onBitmapFailed.
                        Picasso.get().load(imageUrl)
                                .placeholder(R.drawable.oriensicon)
                                .error(R.drawable.oriensicon)
                                .into(target);

                    }
                });
            }
        } else {
            // Items with no image URL show the app icon and never touch the cache folder.
            Drawable placeholder = ContextCompat.getDrawable(context, R.drawable.oriensicon);
            holder.imageView.setImageDrawable(placeholder);
        }
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                CustomDialog dialog = new CustomDialog();
                dialog.setCancelable(true);
                ArrayList<String> images = new ArrayList<>();
                String product_Images = itemDetail.getProduct_images();
                if (!TextUtils.isEmpty(product_Images)) {
                    // Splits on commas and trims the whitespace around each one: "a.jpg , b.jpg"
                    // gives a.jpg and b.jpg.
                    String[] imageArray = product_Images.split("\\s*,\\s*");
                    List<String> imagesList = Arrays.asList(imageArray);

                    images = new ArrayList<>(imagesList);

                }
                // Two or more images open the scrolling gallery and exactly one opens the
                // single-picture dialog. With none, the row's own image URL is shown.
                if (images.size() > 1) {
                    dialog.showSimpleDialogForImagesWithRecycler(context, images);
                } else if (images.size() == 1) {
                    dialog.showSimpleProductPictureDialog(context, images.get(0));
                } else {
                    dialog.showSimpleProductPictureDialog(context, imgUrl);
                }

            }
        });

    }

    /**
     * Builds the delete request for one product. The token is an HMAC-SHA256 over the product id,
     * the contact number and the store id joined by commas, for example P1,9990001111,10017. The
     * request goes out only when the device is online and qty is 0.
     */
    private void updates(ItemDetail cartDetailFrameresponce, int qty, String productid, int position) {
        String currentContactNo = new Shared_Preference(context).getContactNo();
        UserDetails userDetails = databaseNewHelper.getDetails(currentContactNo);

        final String contactNo = userDetails.getContactnumber();
        final String storeId = "10017";
        // The quantity sent is read from the item, not from the qty argument; at the one call site
        // both are 0.
        final int quantity = cartDetailFrameresponce.qty;
        final String PRODUCTID = productid;
        // Request token: HMAC of product id, contact number and store id
        String mac = PRODUCTID + "," + contactNo + "," + storeId;
        String finalMac = tokenvalue.HmacSHA256(mac, "HMAC_KEY_PLACEHOLDER");

        final Map<Object, Object> params = new HashMap<>();
        params.put("productid", PRODUCTID);
        params.put("qty", quantity);
        params.put("contactnumber", contactNo);
        params.put("storeid", storeId);
        params.put("token", finalMac);
        if (NetworkUtils.checkConnection(context)) {
            if (qty == 0) {
                deleteResponse(cartDetailFrameresponce, params, position);
            }
        }
    }

    /**
     * Posts params as a JSON body to Contacts_URL.delete along with the session headers for the
     * current user.
     */
    private void deleteResponse(final ItemDetail item, Map<Object, Object> params, final int position) {

        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.delete, new JSONObject(params)
                , BasicUtils.getJsonHeaderForCurrentSession(context), new NetworkController.VolleyInterface() {
            @Override
            public void onError(VolleyError result) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {

                    String statusMessage = "", jsonValue = "";

                    jsonValue = response.getString("status");

                    // Only Success clears the local cart, through deleteItem. A Failure gives the
                    // row its quantity back and runs the failure handling.
                    if (jsonValue.equalsIgnoreCase("Success")) {
                        deleteItem(position);
                    } else if (jsonValue.equalsIgnoreCase("Failure")) {
                        // Failure gives back the unit removed at the click, so the row returns to
                        // 1 and is redrawn.
                        item.qty += 1;
                        notifyItemChanged(position);

                        // A Failure reply without a statusmessage throws JSONException here. The
                        // catch below logs it, and no popup or toast appears.
                        statusMessage = response.getString("statusmessage");
                        // These three messages open the session popup. Otherwise a reply with
                        // statuscode 5 opens the version popup, other codes show nothing, and a
                        // reply with no code shows the toast.
                        if (statusMessage.equalsIgnoreCase("Session Expired.") || statusMessage.equalsIgnoreCase("User does not exist") || statusMessage.equalsIgnoreCase("Not an active user.")) {
                            dialog1.showPopupForSessionrelatedIssues(context, statusMessage);
                        }
                        else if (response.has("statuscode")) {
                            int statuscode = response.getInt("statuscode");
                            if (statuscode == 5) {
                                dialog1.showPopupForInvalidVersiion(context);
                            }
                        } else {
                            Toast.makeText(context, "Item does not delete", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        });
    }

    /**
     * Sets the stored cart quantity to zero for the item at position, using the constructor's
     * contact number, then refreshes the totals and redraws. The item stays in the list with
     * quantity 0.
     */
    public void deleteItem(int position) {
        final ItemDetail item = itemDetails.get(position);

        databaseNewHelper.processCart(contactNo, item.getItemcode(), 0);
        countPriceFunction.showProductItemCount();
        notifyItemChanged(position);

    }

    @Override
    public int getItemCount() {
        return itemDetails.size();
    }

    /**
     * Registers the host callback that every quantity change and deletion reports to.
     */
    public void SentMethod(CountPriceFunction countPriceFunction) {
        this.countPriceFunction = countPriceFunction;
    }

    public interface CountPriceFunction {
        public void showProductItemCount();
    }

    /**
     * Looks up each row's views once, so every bind reuses them.
     */
    public class UserViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView name;
        public TextView prize, dpPrice;
        public TextView add;
        public TextView textnumber;
        LinearLayout layContent;

        public TextView remove;
        public UserViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image1);
            name = view.findViewById(R.id.name1);
            prize = view.findViewById(R.id.price1);
            dpPrice = view.findViewById(R.id.item_dp_price);
            layContent =itemView.findViewById(R.id.lay_content);
            add = view.findViewById(R.id.add);
            remove = view.findViewById(R.id.remove);
            textnumber = view.findViewById(R.id.textnumber);

        }

    }

}
