package com.melmenex.appyhome.oriens.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.CategoryActivty_Adapter;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.utils.BasicUtils;

import java.util.ArrayList;

/**
 * Products of one main category and one of its sub categories, in a two-column grid of product
 * cards. Started with the extras "maincategory" and "subcategory"; an empty sub category means
 * the main category has no sub category of its own, and its products carry the main category as
 * their sub category. When the products have a third category level, a spinner narrows the
 * list to one of them.
 */
public class SubCategoryActivity extends AppCompatActivity implements CategoryActivty_Adapter.CountPriceFunction {

    private static final String ALL_CATEGORY3 = "All";

    private DatabaseNewHelper databaseNewHelper;
    private String mainCategory;
    private String subCategory;
    private String selectedCategory3 = ALL_CATEGORY3;
    private final ArrayList<ItemDetail> itemDetails = new ArrayList<>();
    private CategoryActivty_Adapter categoryActivty_adapter;
    private RecyclerView recyclerView;
    private TextView cartView;
    private TextView txtEmptyStateInfo;
    private Spinner category3Spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subcategory);

        mainCategory = getIntent().getStringExtra("maincategory");
        String subcategory = getIntent().getStringExtra("subcategory");
        if (mainCategory == null) {
            mainCategory = "";
        }
        // Products without a separate sub category were stored with the main category as their
        // category2, so the main category stands in for an empty sub category.
        subCategory = TextUtils.isEmpty(subcategory) ? mainCategory : subcategory;

        databaseNewHelper = new DatabaseNewHelper(this);

        Toolbar toolbar = findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(BasicUtils.capitalize(mainCategory.toLowerCase()));
        }
        TextView txtcategory = findViewById(R.id.txtcategory);
        txtcategory.setText(BasicUtils.capitalize(subCategory.toLowerCase()));
        cartView = findViewById(R.id.card_count11);
        txtEmptyStateInfo = findViewById(R.id.info_hint);
        category3Spinner = findViewById(R.id.category_spinner);

        categoryActivty_adapter = new CategoryActivty_Adapter(this, itemDetails);
        categoryActivty_adapter.SentMethod(this);
        recyclerView = findViewById(R.id.categoryMainlist);
        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        recyclerView.setAdapter(categoryActivty_adapter);

        setCategory3Spinner();
    }

    /**
     * Offers "All" followed by the third-level categories of these products. The spinner is hidden
     * when there are none.
     */
    private void setCategory3Spinner() {
        ArrayList<String> category3List = new ArrayList<>();
        category3List.add(ALL_CATEGORY3);
        ArrayList<String> category3 = databaseNewHelper.getCategory3(mainCategory, subCategory);
        if (category3 != null) {
            category3List.addAll(category3);
        }
        if (category3List.size() == 1) {
            category3Spinner.setVisibility(View.GONE);
            return;
        }
        category3Spinner.setVisibility(View.VISIBLE);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, category3List);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        category3Spinner.setAdapter(spinnerAdapter);
        category3Spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selected = adapterView.getItemAtPosition(position).toString();
                if (!selected.equals(selectedCategory3)) {
                    selectedCategory3 = selected;
                    loadProducts();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The quantities are read from the cart again, since they may have changed on the product
        // or cart screens.
        loadProducts();
        showProductItemCount();
    }

    private void loadProducts() {
        itemDetails.clear();
        if (ALL_CATEGORY3.equals(selectedCategory3)) {
            itemDetails.addAll(databaseNewHelper.getAllCategory2(mainCategory, subCategory));
        } else {
            itemDetails.addAll(databaseNewHelper.getSelectedCategoryItems(mainCategory, subCategory, selectedCategory3));
        }
        categoryActivty_adapter.updateAdapter(itemDetails);
        if (itemDetails.size() > 0) {
            txtEmptyStateInfo.setVisibility(View.GONE);
        } else {
            txtEmptyStateInfo.setVisibility(View.VISIBLE);
            txtEmptyStateInfo.setText(R.string.comming_soon);
        }
    }

    /**
     * Shows the number of cart rows in the badge, hidden at 0.
     */
    @Override
    public void showProductItemCount() {
        int count = databaseNewHelper.getCartCount(null);
        if (count > 0) {
            cartView.setText(String.valueOf(count));
            cartView.setVisibility(View.VISIBLE);
        } else {
            cartView.setText("");
            cartView.setVisibility(View.GONE);
        }
    }

    /**
     * Like the category screen, this screen offers no product sharing, so the card's share icon
     * does nothing here.
     */
    @Override
    public void shareOption(ItemDetail itemDetail, String userType) {
    }

    public void onclick_card(View view) {
        // onResume reloads the quantities when the cart screen closes.
        startActivity(new Intent(getApplicationContext(), Card_View_Activity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
