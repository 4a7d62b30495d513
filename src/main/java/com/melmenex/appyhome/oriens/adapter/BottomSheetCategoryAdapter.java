/*
 * Shows a list of sub-category names inside a bottom sheet, one row per name, with each row's
 * image hidden. Tapping a row starts SubCategoryActivity with the fixed main category and the
 * tapped name as extras. It then tells the host, through DismissBottomSheet, to close the sheet.
 * The constructor also loads a category map from Shared_Preference.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.SubCategoryActivity;
import com.melmenex.appyhome.oriens.model.CategoryDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class BottomSheetCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<CategoryDetails>categoryDetailsArrayList = new ArrayList<CategoryDetails>();

    private Context context;
    HashMap<String, Set<String>> category2Map = new HashMap<>();
    ArrayList<String> category2NamesFromDB;
    int imageID;
    DismissBottomSheet dismissBottomSheet;

    String strCategory1;

    private Shared_Preference mPreference;
    String image_path = "";

    /**
     * The passed list is kept by reference as category2NamesFromDB and drives both labels and item
     * count, so it must not be null.
     */
    public BottomSheetCategoryAdapter( Context context, ArrayList<String>categoryDetailsArrayList, String strCategory1, String image_path, DismissBottomSheet dismissBottomSheet) {
        this.context = context;
        this.category2NamesFromDB = categoryDetailsArrayList;
        this.strCategory1 = strCategory1;
        mPreference = new Shared_Preference(context);
        // Replaces the empty map set at the field declaration with the one stored in preferences.
        category2Map = mPreference.getCategory2();
        this.dismissBottomSheet = dismissBottomSheet;
        this.image_path = image_path;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.bottom_sheet_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // The cast holds because onCreateViewHolder only creates this adapter's ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;


        // Any exception while binding is printed and swallowed, so the row keeps whatever text the
        // recycled view already had.
        try {
            viewHolder.txtCategoryName.setText(category2NamesFromDB.get(position));
            viewHolder.imgPdtImage.setVisibility(View.GONE);


        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.liCategoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries the main category given to the constructor and the name at
                // the position captured when this row was bound.
                Intent intent = new Intent(context.getApplicationContext(), SubCategoryActivity.class);
                intent.putExtra("maincategory", strCategory1);
                intent.putExtra("subcategory", category2NamesFromDB.get(position));
                context.startActivity(intent);
                // Closing runs after startActivity, and the flag passed is always true.
                dismissBottomSheet.dismissSheet(true);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return category2NamesFromDB.size();
    }

    // Resolves the drawable resource "icbg_<name>" into imageID
    private void addImageArray(String image_paths) {
        // Null or empty input leaves imageID unchanged; "sofa" would look up "drawable/icbg_sofa",
        // and getIdentifier yields 0 when no such resource exists.
        if(!TextUtils.isEmpty(image_paths)){
            String imageName = "drawable"+"/icbg_"+image_paths;
            imageID = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
        }

    }

    /**
     * Finds the row's three views once so binding does not search the layout again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout liCategoryLayout;
        public ImageView imgPdtImage;
        public TextView txtCategoryName;


        public ViewHolder(View itemView) {
            super(itemView);
            liCategoryLayout = (RelativeLayout) itemView.findViewById(R.id.li_category_list);
            imgPdtImage = (ImageView) itemView.findViewById(R.id.img_pdf_image);
            txtCategoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
        }
    }
    /**
     * Implemented by the sheet's owner so the adapter can close it after a row is tapped.
     */
    public interface DismissBottomSheet{
        void dismissSheet(boolean status);
    }
}
