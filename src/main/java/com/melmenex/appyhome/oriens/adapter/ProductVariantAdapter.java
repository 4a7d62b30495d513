/*
 * Lists a product's variant values as cards and lets the user switch to another variant. Each bind
 * paints colour variants as a swatch and shows other variants as text. It highlights the card
 * whose item code contains productID and sets a listener that reports a different variant's item
 * code through PassVariantData. A list with one variant is always highlighted and never reports a
 * click.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.ProductVariantTypeModel;

import java.util.ArrayList;
import java.util.List;

public class ProductVariantAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ProductVariantTypeModel> productVariantTypeModelArrayList = new ArrayList<>();
    String productID;

    PassVariantData passVariantData;

    public interface PassVariantData{
        void passVariant(String itemCode);
    }

    public ProductVariantAdapter(Context context, List<ProductVariantTypeModel> productVariantTypeModelArrayList,PassVariantData passVariantData,String productID) {
        this.context = context;
        this.productVariantTypeModelArrayList = productVariantTypeModelArrayList;
        this.passVariantData = passVariantData;
        this.productID = productID;
    }

    /**
     * Static, so a holder keeps no reference to the adapter, and binds reach the list through the
     * adapter instead.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_variant_value;

        CardView card_view_layout;

        Drawable defaultValueBackground;

        public ViewHolder(View view) {
            super(view);

            txt_variant_value = (TextView) view.findViewById(R.id.txt_variant_value);
            // The layout's own label background is saved once per holder, so later binds can
            // restore it after a colour row has painted the label solid.
            defaultValueBackground = txt_variant_value.getBackground();
            card_view_layout = (CardView) view.findViewById(R.id.card_view_layout);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_variant_adapter_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        try {
            // A "color" variant (any case) paints its value, such as "#FF0000", as the background.
            // An unparseable value makes Color.parseColor throw, which is caught here.
            if (productVariantTypeModelArrayList.get(position).getVariant_type().equalsIgnoreCase("color")) {
                viewHolder.txt_variant_value.setText("");
                try {
                    viewHolder.txt_variant_value.setBackgroundColor(Color.parseColor(productVariantTypeModelArrayList.get(position).
                            getVarient_value()));
                } catch (Exception e) {
                    viewHolder.txt_variant_value.setBackground(viewHolder.defaultValueBackground);
                    e.printStackTrace();
                }
            } else {
                // A recycled holder may last have shown a colour swatch, so the saved background
                // must be put back before showing text.
                viewHolder.txt_variant_value.setBackground(viewHolder.defaultValueBackground);
                viewHolder.txt_variant_value.setText("" + productVariantTypeModelArrayList.get(position).getVarient_value());
            }
            // A card is highlighted when its item code contains productID or when the list has
            // exactly one entry. With variants "A1-RED" and "A1-BLU" and productID "A1-BLU", only
            // the second is highlighted.
            if (!productVariantTypeModelArrayList.get(position).getU_item_code().contains(productID) && productVariantTypeModelArrayList.size() != 1){
                viewHolder.card_view_layout.setBackground(ContextCompat.getDrawable(context,R.drawable.reg_edittextbg_normal));
            }else {
                viewHolder.card_view_layout.setBackground(ContextCompat.getDrawable(context,R.drawable.reg_edittext_error));
            }
            // Each bind replaces the listener, which captures this bind's position. A tap reports
            // the item code only when there are at least two variants and the tapped one is not
            // the current product, so tapping the highlighted card does nothing.
            viewHolder.card_view_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (productVariantTypeModelArrayList.size() > 1){
                        if (!productVariantTypeModelArrayList.get(position).getU_item_code().contains(productID)){
                            passVariantData.passVariant(productVariantTypeModelArrayList.get(position).getU_item_code());
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Any exception, including one from contains when productID is null, is printed, and
            // the remaining steps for this row are skipped.
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return productVariantTypeModelArrayList.size();
    }
}
