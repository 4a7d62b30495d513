/*
 * Shows a list of product options as rows with one radio button each, letting the user pick a
 * single option, and shows that option's image, price and, for distributors, its PV value.
 * onBindViewHolder fills each row, tracks the chosen row in lastSelectedPosition and
 * selectedRadio, and sends the chosen item's description to the PassData callback. Images load
 * from a local file under external storage when one exists; otherwise Picasso downloads them,
 * saves them to that path and shows them. getItemDetail reads the same lastSelectedPosition, so it
 * returns the item the user picked last, or null before any pick.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultipleComboItemAdapter extends RecyclerView.Adapter<MultipleComboItemAdapter.ViewHolder>{

    Context context;
    List<ItemDetail> itemDetailsList ;
    /**
     * Always prints two decimals with no grouping, for example 5 becomes "5.00" and 1234.5 becomes
     * "1234.50".
     */
    private DecimalFormat df = new DecimalFormat("########0.00");

    PassData passData;

    /**
     * The host receives the description of the newly chosen item whenever the user picks a
     * different row.
     */
    public interface PassData{
        void setValue(String desc);
    }

    /**
     * Compared case-insensitively with the distributor user type name to decide whether the PV
     * line is shown.
     */
    String userType = "";

    public MultipleComboItemAdapter(Context activity, List<ItemDetail> itemDetailsList, String userType, PassData passData) {
        this.context = activity;
        this.itemDetailsList = itemDetailsList;
        this.userType = userType;
        this.passData = passData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.multiple_combo_adapter_layout, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    /**
     * Holds -1 until a row is chosen, and getItemDetail returns null while it stays -1.
     */
    private int lastSelectedPosition = -1;

    /**
     * Holds the holder of the row checked by the last click, at most one entry, so the next click
     * can uncheck it.
     */
    ArrayList<ViewHolder> selectedRadio = new ArrayList<>();

    @Override
    public void onBindViewHolder(
            @NonNull final ViewHolder viewHolder,
            final int position) {

        viewHolder.tv_productName.setText("" + itemDetailsList.get(position).getItemname());
        // With a single item that item is preselected and lastSelectedPosition becomes 0, so
        // getItemDetail returns it without a click, but PassData.setValue is not called in this
        // case.
        if (itemDetailsList.size() == 1) {
            viewHolder.rb_product.setChecked(true);
            lastSelectedPosition = 0;
        } else {
            viewHolder.rb_product.setChecked(lastSelectedPosition == position);
        }

        String dp;
        // Shows the dp value when it is set and falls back to price otherwise: with dp null and
        // price 250 the text is rupee_value filled with "250.00".
        if (itemDetailsList.get(position).getDp() != null) {
            dp = context.getString(R.string.rupee_value,
                    df.format(itemDetailsList.get(position).getDp()));
        }else{
            dp = context.getString(R.string.rupee_value,
                    df.format(itemDetailsList.get(position).getPrice()));
        }

        viewHolder.tv_price.setText(dp);

        viewHolder.rb_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the row that is already chosen does nothing, so the callback fires only
                // when the selection changes.
                if (lastSelectedPosition != position) {
                    if (selectedRadio.size() > 0) {
                        // Unchecks the previously clicked radio button, because each row's button
                        // is a separate view and checking one does not clear the others.
                        selectedRadio.get(0).rb_product.setChecked(false);
                        selectedRadio.remove(0);
                    }
                    lastSelectedPosition = position;
                    selectedRadio.add(viewHolder);
                    passData.setValue(itemDetailsList.get(position).getDescription());

                }
            }
        });


        if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
            String pvPrice = context.getString(R.string.distributor_price_value,
                    df.format(itemDetailsList.get(position).getIndian_pv()));
            viewHolder.tv_pvValue.setText(pvPrice);
        }else{
            viewHolder.tv_pvValue.setVisibility(View.GONE);
        }

        final String pdtImgUrl = itemDetailsList.get(position).getImage();

        viewHolder.img_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomDialog customDialog = new CustomDialog();
                customDialog.setCancelable(true);

                ArrayList<String> images = new ArrayList<>();
                // product_images is a comma-separated list, and the split also trims spaces around
                // commas: "a.jpg , b.jpg" gives two entries and opens the multi-image dialog, one
                // entry opens the single picture dialog, and an empty value falls back to the main
                // image URL.
                if (!TextUtils.isEmpty(itemDetailsList.get(position).getProduct_images())) {
                    images = new ArrayList<>(Arrays.asList(itemDetailsList.get(position).getProduct_images().split("\\s*,\\s*")));
                }

                if (images.size() > 1) {
                    CustomDialog.showSimpleDialogForImagesWithRecycler(context, images);
                }else if (images.size() == 1){
                    CustomDialog.showSimpleProductPictureDialog(context, images.get(0));
                }else{
                    CustomDialog.showSimpleProductPictureDialog(context, pdtImgUrl);
                }

            }
        });

        Log.i("Pdt Image Url : ", String.valueOf(pdtImgUrl));

        if(!TextUtils.isEmpty(pdtImgUrl)){
            Log.i("Image Url : ", pdtImgUrl);

            // Makes sure the ".Products" folder exists before the local path is built and checked.
            BasicUtils.checkFolderPath(".Products");

            final String filePath = BasicUtils.getProductImageLocalUrl(pdtImgUrl);

            boolean isFileExists = BasicUtils.isProductExistsInDevice(filePath);

            if(isFileExists){
                // A copy already on the device is loaded from external storage plus filePath, so
                // no download happens.
                Picasso.get().load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + filePath))
                        .into(viewHolder.img_product);
            }else {
                // The download target is created and started on the main thread, because Picasso's
                // into() must be called there.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        final Target target = new Target() {
                            @Override
                            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                                Log.i("Image Download", "bitmap loaded Success");

                                try {
                                    // Saves the downloaded bitmap to filePath, so the next bind of
                                    // this image finds the file and loads it locally; a failed
                                    // save is only logged and the image is still shown.
                                    BasicUtils.saveBitmapToDeviceStorage(bitmap, filePath);

                                }catch (Exception e){
                                    e.printStackTrace();
                                    Log.e("Exception", e.getLocalizedMessage());

                                }finally {

                                    try{
                                        if(bitmap == null){
                                            viewHolder.img_product.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.oriensicon));
                                        }else{
                                            if(!bitmap.isRecycled()){
                                                // The view shows a mutable copy of the bitmap rather
                                                // than the bitmap Picasso delivered; a recycled
                                                // bitmap leaves the view unchanged.
                                                Bitmap copyBitmap    = bitmap.copy(bitmap.getConfig(), true);
                                                viewHolder.img_product.setImageBitmap(copyBitmap);
                                            }
                                        }
                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                }
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                if(viewHolder.img_product != null) {
                                    // Shows the error drawable, which is oriensicon as set on the
                                    // request below.
                                    viewHolder.img_product.setImageDrawable(errorDrawable);
                                }
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                if(viewHolder.img_product != null){
                                    viewHolder.img_product.setImageDrawable(placeHolderDrawable);
                                }
                            }
                        };
                        // Picasso holds a Target only weakly, so tagging it on the view keeps it
                        // alive until the download finishes.
                        viewHolder.img_product.setTag(target);
                        Picasso.get().load(pdtImgUrl).placeholder(R.drawable.oriensicon).error(R.drawable.oriensicon).into(target);
                    }
                });
            }
        }else{
            // With no image URL the row shows the default oriensicon drawable.
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.oriensicon);
            if(viewHolder.img_product != null) {
                viewHolder.img_product.setImageDrawable(drawable);
            }
        }
    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }

    public ItemDetail getItemDetail(){
        if(lastSelectedPosition!=-1){
            return itemDetailsList.get(lastSelectedPosition);
        }else{
            return null;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder is never reused
        // for a different position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        ImageView img_product;
        TextView tv_productName;
        RadioButton rb_product;
        TextView tv_price;
        TextView tv_pvValue;



        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            img_product = itemView.findViewById(R.id.img_product);
            tv_productName = itemView.findViewById(R.id.tv_productName);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_pvValue = itemView.findViewById(R.id.tv_pvValue);
            rb_product = itemView.findViewById(R.id.rb_product);

        }
    }



}
