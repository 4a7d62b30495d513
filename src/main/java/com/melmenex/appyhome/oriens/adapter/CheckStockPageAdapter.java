/*
 * Lists the billing lines for a stock check. Each row shows the item name, the price in rupees
 * with two decimals, the requested and available quantities, and a product picture. For each row
 * the product id is looked up through DatabaseNewHelper to get an ItemDetail with its image urls.
 * The picture is loaded with Picasso from the copy on the device when it exists, otherwise from
 * the url. Tapping the picture opens a CustomDialog with every product image, a single image or
 * the main image. updateAdapter swaps in a whole new list and rebinds every row.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.BillingDetails_data;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class CheckStockPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<BillingDetails_data> itemDetails = new ArrayList<>();
    private DatabaseNewHelper databaseNewHelper;
    private Context context;
    /**
     * The pattern prints at least one integer digit, exactly two decimals and no grouping: 5
     * becomes "5.00" and 1234.5 becomes "1234.50".
     */
    private DecimalFormat df = new DecimalFormat("########0.00");
    private Logger mLog = new Logger();
    /**
     * Static, so each new adapter overwrites the value that all instances share. It is looked up
     * from the contact number stored in Shared_Preference.
     */
    private static String userType;
    private LayoutInflater layoutInflater;

    public CheckStockPageAdapter(ArrayList<BillingDetails_data> itemDetails, Activity mActivity) {
        this.itemDetails = itemDetails;
        context = mActivity;
        layoutInflater=LayoutInflater.from(mActivity);
        // The helper is kept for the item lookup each row does in onBindViewHolder.
        databaseNewHelper = new DatabaseNewHelper(mActivity);
        final Shared_Preference mPreference = new Shared_Preference(mActivity);
        userType = databaseNewHelper.getCurrentUserType(mPreference.getContactNo());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = layoutInflater.inflate(R.layout.activity_checkstockadaptet, parent, false);
        final RecyclerView.ViewHolder viewHolder = new CheckStockPageAdapter.ItemHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckStockPageAdapter.ItemHolder itemHolder = (CheckStockPageAdapter.ItemHolder) holder;
        String name = itemDetails.get(position).getItemname();
        itemHolder.name.setText(name);
        // Can return null. In that case the row shows the launcher icon and has no click listener.
        final ItemDetail itemDetail = databaseNewHelper.getpirticularItems_details("" + itemDetails.get(position).getProductid());
        // R.string.rupee_value supplies the currency text around the price, which df has already
        // formatted to two decimals.
        itemHolder.prize.setText("" + context.getString(R.string.rupee_value, df.format(itemDetails.get(position).getPrice())));
        itemHolder.selectedQty.setText("Req.Qty : "+String.valueOf(itemDetails.get(position).getQty()));
        // Because the value is joined to "", the string is never empty, so the Avl.Qty label is
        // set on every bind.
        if(!TextUtils.isEmpty(itemDetails.get(position).getAvailable_qty()+"")){
            itemHolder.availableQty.setText("Avl.Qty : "+String.valueOf(itemDetails.get(position).getAvailable_qty()));
        }
        if (itemDetail != null) {
            final String pdtImgUrl = itemDetail.getImage();
            if (!TextUtils.isEmpty(pdtImgUrl)) {
                // Prefer the locally cached product image, otherwise load it from the url
                BasicUtils.checkFolderPath(".Products");
                // The url is mapped to a path relative to external storage, which is why the load
                // below puts getExternalStorageDirectory() in front of it.
                String pdtImagePath = BasicUtils.getProductImageLocalUrl(pdtImgUrl);
                boolean isPdtImgExists = BasicUtils.isProductExistsInDevice(pdtImagePath);
                if (isPdtImgExists) {
                    Picasso.get().load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + pdtImagePath)).into(itemHolder.imageView);
                } else {
                    // The network load uses no fade and no placeholder; if the download fails, the
                    // launcher icon is shown.
                    Picasso.get().load(pdtImgUrl).noFade().noPlaceholder().error(R.mipmap.ic_launcher).into(itemHolder.imageView);
                }
            } else {
                Drawable myDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
                itemHolder.imageView.setImageDrawable(myDrawable);
            }
            // The listener is set again on every bind, so a recycled row opens the images of the
            // item it now shows.
            itemHolder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CustomDialog dialog = new CustomDialog();
                    dialog.setCancelable(true);

                    ArrayList<String> mList = new ArrayList<>();

                    if (!TextUtils.isEmpty(itemDetail.getProduct_images())) {
                        // The split trims whitespace around each comma, so "a.jpg , b.jpg" gives
                        // two entries and opens the dialog with several images. One entry shows
                        // that single picture.
                        String[] stringArray = itemDetail.getProduct_images().split("\\s*,\\s*");
                        mList = new ArrayList<String>(Arrays.asList(stringArray));
                    }

                    if (mList.size() > 1) {
                        dialog.showSimpleDialogForImagesWithRecycler(context, mList);
                    } else if (mList.size() == 1) {
                        dialog.showSimpleProductPictureDialog(context, mList.get(0));
                    } else {
                        // With no extra images the dialog falls back to the main image url. On
                        // this path it can be empty, in which case the row was showing the
                        // launcher icon.
                        dialog.showSimpleProductPictureDialog(context, pdtImgUrl);
                    }
                }
            });
        } else {
            // Cancels any Picasso load still pending from the row's previous item, so a late image
            // cannot replace the icon. The click listener is cleared for the same reason.
            Picasso.get().cancelRequest(itemHolder.imageView);
            itemHolder.imageView.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_launcher));
            itemHolder.imageView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return itemDetails.size();
    }

    class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView name, prize, tvStatusOfItem;
        public TextView selectedQty,availableQty;
        /**
         * The field initialiser runs after super(itemView), so itemView is already set when this
         * lookup runs.
         */
        RelativeLayout layContent = itemView.findViewById(R.id.lay_content);

        public ItemHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.image1);
            name = (TextView) itemView.findViewById(R.id.name1);
            prize = (TextView) itemView.findViewById(R.id.price1);
            selectedQty = (TextView) itemView.findViewById(R.id.selectedqty);
            availableQty = (TextView) itemView.findViewById(R.id.avilableqty);
            tvStatusOfItem = (TextView) itemView.findViewById(R.id.tvStatusOfItem);


        }
    }

    public void updateAdapter(ArrayList<BillingDetails_data> itemDetails) {
        // The list reference is replaced rather than its contents, and every row is then rebound.
        this.itemDetails = itemDetails;
        notifyDataSetChanged();
    }
}
