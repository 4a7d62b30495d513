/*
 * Shows the top-level categories, each row with its name in upper case and an icon, and on tap
 * either opens the sub category screen or shows a bottom sheet of sub categories. The constructor
 * fills imageId once, one drawable id per category in list order, so imageId[position] matches
 * categoryDetailsArrayList[position]. category2Map is loaded once from Shared_Preference and maps
 * a category name to its set of sub category names; showPopup uses it to choose the route. The row
 * click listener writes strCategory1 just before it calls showPopup, and showPopup reads it for
 * the intent extra.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.Fragments.BottomSheetFragment;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.SubCategoryActivity;
import com.melmenex.appyhome.oriens.activities.subCategoriesData.QuickAction;
import com.melmenex.appyhome.oriens.model.CategoryDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class CategoryListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<CategoryDetails> categoryDetailsArrayList = new ArrayList();
    /**
     * Category name to its set of sub category names; the constructor replaces this empty map with
     * the map stored in Shared_Preference.
     */
    HashMap<String, Set<String>> category2Map = new HashMap<>();
    private Shared_Preference mPreference;
    /**
     * Name of the last tapped category. The row click listener sets it and showPopup puts it into
     * the SubCategoryActivity intent.
     */
    private String strCategory1;
    QuickAction quickAction;
    /**
     * Drawable ids indexed like categoryDetailsArrayList; an entry is 0 when getIdentifier finds
     * no matching drawable.
     */
    int imageId[];
    /**
     * Copy of the tapped category's sub category set, rebuilt on each showPopup call so that its
     * first element can be read.
     */
    ArrayList<String> category2NamesFromDB = new ArrayList<>();
    private String screenName;

    public static final int PAGE_REFERESH = 0000002;

    public CategoryListAdapter(Context context, ArrayList<CategoryDetails> categoryDetailsArrayList, String scrName) {
        super();
        this.context = context;
        this.categoryDetailsArrayList = categoryDetailsArrayList;
        // addImageArray reads both context and the list, so both must be assigned before this
        // call.
        addImageArray();
        this.screenName = scrName;
        mPreference = new Shared_Preference(context);
        this.category2Map = mPreference.getCategory2();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.activity_category_list_adapter, parent, false);
        RecyclerView.ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        try {
            // An exception from either line is caught and its stack trace printed, so the bind
            // goes on and the click listener below is still set.
            viewHolder.txtCategoryName.setText(categoryDetailsArrayList.get(position).getCategory().toUpperCase());
            viewHolder.imgPdtImage.setImageResource(imageId[position]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewHolder.liCategoryLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's data is read at tap time, using the position captured when this row
                // was bound.
                String category1 = categoryDetailsArrayList.get(position).getCategory();
                String categoryPath = categoryDetailsArrayList.get(position).getCategoryPath();
                // Stored first because showPopup puts strCategory1, not its cat argument, into the
                // intent; on this path the two are equal.
                strCategory1 = category1;
                showPopup(v, category1, categoryPath);
            }
        });

    }

    /**
     * Opens the sub category screen directly when the category has only itself as sub category,
     * otherwise shows the bottom sheet with the sub categories.
     */
    public void showPopup(View view, String cat, String path) {
        // cat must have an entry in category2Map, because the ArrayList copy constructor throws on
        // a null set.
        category2NamesFromDB = new ArrayList<>(category2Map.get(cat));
        // Example: cat "Paints" with sub categories {"paints"} opens SubCategoryActivity with an
        // empty subcategory, because the match ignores case. {"Paints", "Primers"} or {"Primers"}
        // shows the bottom sheet.
        if (category2NamesFromDB.size() == 1 && category2NamesFromDB.get(0).toString().equalsIgnoreCase(cat)) {
            Intent in = new Intent(context.getApplicationContext(), SubCategoryActivity.class);
            in.putExtra("maincategory", strCategory1);
            in.putExtra("subcategory","");
            context.startActivity(in);
        } else {
            BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
            Bundle bundle = new Bundle();
            // The bottom sheet gets the category name and its path under param1 and param2.
            bundle.putString("param1", cat);
            bundle.putString("param2", path);
            bottomSheetFragment.setArguments(bundle);
            // The cast needs the adapter to be built with a FragmentActivity context; any other
            // Context throws ClassCastException on tap.
            bottomSheetFragment.show(((FragmentActivity) context).getSupportFragmentManager(), bottomSheetFragment.getTag());
        }
    }

    @Override
    public int getItemCount() {
        return categoryDetailsArrayList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPdtImage;
        public TextView txtCategoryName;
        LinearLayout liCategoryLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            liCategoryLayout = (LinearLayout) itemView.findViewById(R.id.li_category_list);
            imgPdtImage = (ImageView) itemView.findViewById(R.id.img_pdf_image);
            txtCategoryName = (TextView) itemView.findViewById(R.id.tv_category_name);
        }
    }

    // Resolves the "icbg_<path>" drawable of every category
    private void addImageArray() {
        imageId = new int[categoryDetailsArrayList.size()];
        for (int i = 0; i < categoryDetailsArrayList.size(); i++) {
            String path = "";
            int resId = 0;
            if (!TextUtils.isEmpty(categoryDetailsArrayList.get(i).getCategoryPath())) {
                // Example: path "Paint" gives "drawable/icbg_paint", which is looked up in this
                // app's package; the type prefix in the name agrees with the "drawable" type
                // argument.
                path = "drawable/icbg_" + categoryDetailsArrayList.get(i).getCategoryPath().toLowerCase();
            }
            resId = context.getResources().getIdentifier(path, "drawable", context.getPackageName());
            imageId[i] = resId;
        }
    }

}
