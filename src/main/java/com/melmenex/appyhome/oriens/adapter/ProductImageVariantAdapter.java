/*
 * Shows one thumbnail per product variant and reports which variant the user taps. Each bind shows
 * the variant's image from a local copy when BasicUtils finds one, loads it with Picasso
 * otherwise, or shows the app icon when the variant has no image. It then highlights the variant
 * whose item code contains productID. A click stores the row, passes that variant's item code to
 * PassImageData and rebinds every row.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProductImageVariantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<ItemDetail> imageList = new ArrayList<>();
    private Context context;

    PassImageData passImageData;
    public int lastSelectedPosition = -1;
    /**
     * The border follows this value rather than the last click, using a substring match against
     * each item code.
     */
    String productID;


    public ProductImageVariantAdapter(Context context, ArrayList<ItemDetail> imageList,String productID,PassImageData passImageData) {
        this.context = context;
        this.imageList = imageList;
        this.passImageData = passImageData;
        this.productID = productID;
    }

    public interface PassImageData{
        void passImagesDatas(String url);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_image_variant_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder variantHolder = (ViewHolder) holder;
        try {
            // An empty or null image path skips both loaders and sets the app icon, so a recycled
            // row does not keep the previous variant's picture.
            if (!TextUtils.isEmpty(imageList.get(position).getImage())) {
                BasicUtils.checkFolderPath(".Products");
                if (BasicUtils.isProductExistsInDevice(BasicUtils.getProductImageLocalUrl(imageList.get(position).getImage()))){
                    BasicUtils.setimage(context, imageList.get(position).getImage(), ((ViewHolder) holder).imageView);
                }else {
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // Picasso starts after this bind returns and reads the image path at that
                    // time; the app icon shows while loading and on failure.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String imageURL = imageList.get(position).getImage();
                            Picasso.get().load(imageURL)
                                    .placeholder(R.drawable.oriensicon)
                                    .error(R.drawable.oriensicon)
                                    .into(variantHolder.imageView);
                        }
                    });
                }
            }else {
                Drawable placeholder = ContextCompat.getDrawable(context,R.drawable.oriensicon);
                variantHolder.imageView.setImageDrawable(placeholder);
            }
            // With no click yet, row 0 is highlighted only when productID is empty. In every other
            // case a row is highlighted only when productID is non-empty and its item code
            // contains it: with productID "P10", "P10-RED" is highlighted and "P11-RED" is not.
            // After a click with an empty productID, every row gets the normal border.
            if (lastSelectedPosition == -1 && position == 0 && TextUtils.isEmpty(productID)){
                variantHolder.imageView.setBackground(ContextCompat.getDrawable(context,R.drawable.reg_edittext_error));
            }else {
                if (TextUtils.isEmpty(productID) || !imageList.get(position).getItemcode().contains(productID)) {
                    variantHolder.imageView.setBackground(ContextCompat.getDrawable(context,R.drawable.reg_edittextbg_normal));
                }else {
                    variantHolder.imageView.setBackground(ContextCompat.getDrawable(context,R.drawable.reg_edittext_error));
                }
            }
        } catch (Exception e) {
            // An exception is printed, and the row keeps whatever image and border it already had.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);

            imageView = (ImageView) view.findViewById(R.id.img_product);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicks on a row that is not bound to an item are ignored, so imageList is
                    // never indexed with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    lastSelectedPosition = getAdapterPosition();
                    // Despite the parameter name, the callback receives the tapped variant's item
                    // code, not its image path.
                    passImageData.passImagesDatas(imageList.get(lastSelectedPosition).getItemcode());
                    notifyDataSetChanged();
                }
            };

            itemView.setOnClickListener(onClickListener);
            imageView.setOnClickListener(onClickListener);
        }
    }
}
