/*
 * Shows a strip of product image URLs and lets the user pick one. Each bind draws the image from a
 * local copy when BasicUtils reports one exists, or loads the URL with Glide otherwise, and then
 * sets a border marking the selected row. A click stores the row in lastSelectedPosition, passes
 * its URL to the PassImageData callback and rebinds all rows.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.ArrayList;

public class ProductImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<String> imageList = new ArrayList<>();
    private Context context;

    PassImageData passImageData;
    /**
     * -1 means no row has been clicked yet, and in that state row 0 is drawn as selected.
     */
    public int lastSelectedPosition = -1;


    public ProductImageAdapter(Context context, ArrayList<String> imageList,PassImageData passImageData) {
        this.context = context;
        this.imageList = imageList;
        this.passImageData = passImageData;
    }

    public interface PassImageData{
        void passImagesDatas(String url);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_image_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;

        try {

            BasicUtils.checkFolderPath(".Products");



                if (BasicUtils.isProductExistsInDevice(BasicUtils.getProductImageLocalUrl(imageList.get(position)))){
                    BasicUtils.setimage(context, imageList.get(position), ((ViewHolder) holder).imageView);
                }else {
                    /**
                     * Loads the image from its URL when no local copy exists
                     */
                    final Handler handler = new Handler(Looper.getMainLooper());
                    // The Glide request runs after this bind returns and reads the URL from
                    // imageList at that time; the app icon shows while loading and when the load
                    // fails.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            String imageURL = imageList.get(position);
                            Log.i("Fire Image Url : " ,imageURL );
                            final RequestOptions options = new RequestOptions();
                            options.placeholder(R.drawable.oriensicon);
                            options.error(R.drawable.oriensicon);
                            Glide.with(context)
                                    .load(imageURL)
                                    .apply(options)
                                    .into(((ViewHolder) holder).imageView);
                        }
                    });
                }


                // Traced: before any click, row 0 gets editshape and all others get
                // edittextbackground. After the third row is tapped, lastSelectedPosition is 2, so
                // row 2 gets editshape and row 0 falls back to edittextbackground.
                if (lastSelectedPosition == -1 && position == 0){
                    viewHolder.imageView.setBackground(context.getResources().getDrawable(R.drawable.editshape));

                }else {
                    if (position != lastSelectedPosition) {
                        viewHolder.imageView.setBackground(context.getResources().getDrawable(R.drawable.edittextbackground));
                    }else {
                        viewHolder.imageView.setBackground(context.getResources().getDrawable(R.drawable.editshape));
                    }
                }

        } catch (Exception e) {

            // An exception while binding is printed, and the row keeps the image and border it had
            // from an earlier bind.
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
                    // getAdapterPosition returns NO_POSITION when the row is not bound to an item,
                    // for example during a pending data change; returning here avoids indexing
                    // imageList with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    lastSelectedPosition = getAdapterPosition();
                    passImageData.passImagesDatas(imageList.get(lastSelectedPosition));
                    // A full rebind is needed because the previously selected row must lose its
                    // highlight as well as the new one gaining it.
                    notifyDataSetChanged();
                }
            };

            itemView.setOnClickListener(onClickListener);
            // The row and the image share one listener, so a tap on either selects the row.
            imageView.setOnClickListener(onClickListener);
        }
    }
}
