/*
 * Shows product cards with a name and an image, and lets one card be selected, marked by a visible
 * background layout. lastSelectedPosition is shared by all rows. Tapping a card stores its
 * position, sends its ItemDetail through PassData and refreshes every row, so only the selected
 * card keeps the background. A list with a single item is selected automatically on each bind.
 * Images come from a local file under external storage when one exists, otherwise from the URL
 * with the launcher icon as placeholder.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CustomProductAdapterNew extends RecyclerView.Adapter<CustomProductAdapterNew.ViewHolder> {
    private DecimalFormat df = new DecimalFormat("########0.00");
    Context context;
    List<ItemDetail> itemDetailsList;
    String userType = "";
    private int lastSelectedPosition = -1;
    ArrayList<ViewHolder> selectedRadio = new ArrayList<>();
    PassData passData;

    public interface PassData{
        public void setValue(ItemDetail itemDetail);
    }

    public CustomProductAdapterNew(Context activity, List<ItemDetail> itemDetailsList, PassData passData) {
        this.context = activity;
        this.itemDetailsList = itemDetailsList;
        this.userType = userType;
        this.passData=passData;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_product_layout_new, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView img_product;
        TextView tv_productName;
        CardView card_parent_layout;
        RadioButton rb_product;
        LinearLayout li_custom_background;

        public ViewHolder(View itemView) {
            super(itemView);
            img_product = itemView.findViewById(R.id.img_product);
            tv_productName = itemView.findViewById(R.id.tv_productName);
            card_parent_layout = itemView.findViewById(R.id.card_parent_layout);
           li_custom_background=itemView.findViewById(R.id.li_custom_background);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        viewHolder.tv_productName.setText(""+itemDetailsList.get(position).getItemname());

    // With exactly one item, every bind of it re-selects index 0 and calls setValue again. The
    // callback can therefore fire more than once, for example on each refresh.
    if(itemDetailsList.size()==1){
        viewHolder.li_custom_background.setVisibility(View.VISIBLE);
        lastSelectedPosition=0;
        passData.setValue(itemDetailsList.get(position));
    }else{
        if(lastSelectedPosition==position){
            viewHolder.li_custom_background.setVisibility(View.VISIBLE);
        }else{
            viewHolder.li_custom_background.setVisibility(View.GONE);
        }
    }
        viewHolder.card_parent_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card that is already selected sends nothing, but the refresh still
                // runs.
                if(lastSelectedPosition!=position){
                    lastSelectedPosition=position;
                    viewHolder.li_custom_background.setVisibility(View.VISIBLE);
                    passData.setValue(itemDetailsList.get(position));
                }
                notifyDataSetChanged();
            }
        });



        String imageUrl = itemDetailsList.get(position).getImage();
        if(!TextUtils.isEmpty(imageUrl)){
            // BasicUtils is used to prepare the ".Products" folder and to map the URL to a
            // relative path. If that file is present under external storage, it is loaded from
            // disk instead of the network.
            BasicUtils.checkFolderPath(".Products");
            String path = BasicUtils.getProductImageLocalUrl(imageUrl);
            if(BasicUtils.isProductExistsInDevice(path)){
                Picasso.get().load(new File(Environment.getExternalStorageDirectory().getPath() + "/" + path)).into( viewHolder.img_product);
            }else {
                // If the download fails, the launcher icon stays in place of the product image.
                Picasso.get().load(imageUrl).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into( viewHolder.img_product);
            }
        }else{
            // Products without an image URL show the launcher icon directly.
            Drawable drawable = ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
            viewHolder.img_product.setImageDrawable(drawable);
        }
    }

    @Override
    public int getItemCount() {
        return itemDetailsList.size();
    }

    //Get selected ItemDetail
    public ItemDetail getItemDetail(){
        // Returns null until a card has been tapped, or until a single-item list has been bound.
        if(lastSelectedPosition!=-1){
            return itemDetailsList.get(lastSelectedPosition);
        }else{
            return null;
        }
    }
    @Override
    public int getItemViewType(final int position) {
        // Every position is its own view type, so RecyclerView never reuses a row's holder for
        // another position.
        return position;
    }

}
