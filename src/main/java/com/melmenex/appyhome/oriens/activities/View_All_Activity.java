/*
 * Keeps the full product list from DatabaseNewHelper in itemDetails and hands the adapter either
 * that list or a filtered copy. onResume reloads the list and re-applies the current search text,
 * so quantities changed elsewhere show up without losing the search. Every text change runs
 * filterSearch, including the clear button emptying the field. filterSearch also chooses the
 * empty-state hint. The cart badge is refreshed on resume and through showProductItemCount.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.View_All_Activity_adapter;
import com.melmenex.appyhome.oriens.model.ItemDetail;

import java.util.ArrayList;

/**
 * The store's whole product list, opened from the side menu (extra "isFromMenu"). Each row has
 * the price and the cart stepper; a name search narrows the list, and the badge shows the
 * number of cart rows.
 */
public class View_All_Activity extends AppCompatActivity implements View_All_Activity_adapter.CountPriceFunction {

    private DatabaseNewHelper databaseNewHelper;
    /**
     * Always the unfiltered list. filterSearch builds a new list for matches and never removes
     * anything from this one.
     */
    private final ArrayList<ItemDetail> itemDetails = new ArrayList<>();
    private View_All_Activity_adapter view_all_activity_adapter;
    private EditText search_edittext;
    private TextView cartView;
    private TextView txtEmptyStateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        databaseNewHelper = new DatabaseNewHelper(this);
        cartView = findViewById(R.id.card_count11);
        txtEmptyStateInfo = findViewById(R.id.info_hint);

        view_all_activity_adapter = new View_All_Activity_adapter(itemDetails, this, this);
        // Registers this activity as the adapter's CountPriceFunction, whose showProductItemCount
        // refreshes the badge.
        view_all_activity_adapter.SentMethod(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, layoutManager.getOrientation()));
        recyclerView.setAdapter(view_all_activity_adapter);

        search_edittext = findViewById(R.id.search_edittext);
        search_edittext.setHint(R.string.whatarelooking);
        search_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after each edit, so typing, deleting and the clear button all re-filter
                // from itemDetails.
                filterSearch(editable.toString());
            }
        });
        ImageView clear_search = findViewById(R.id.clear_search);
        clear_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting "" goes through the watcher, which then shows the whole list again.
                search_edittext.setText("");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Quantities are read from the cart again, as the product and cart screens change them.
        itemDetails.clear();
        // onResume also runs right after onCreate, so this is the first load as well.
        itemDetails.addAll(databaseNewHelper.getItemDetails());
        // Re-applies whatever is typed, so returning from the cart keeps the filter.
        filterSearch(search_edittext.getText().toString());
        showProductItemCount();
    }

    /**
     * A case-insensitive substring match on the product name; empty text shows every product.
     */
    private void filterSearch(String text) {
        if (TextUtils.isEmpty(text)) {
            view_all_activity_adapter.updateAdapter(itemDetails);
        } else {
            ArrayList<ItemDetail> filtered = new ArrayList<>();
            for (ItemDetail itemDetail : itemDetails) {
                // Both sides are lower-cased with the default locale, so "mil" matches "Almond
                // Milk". A product with a null name never matches a non-empty search.
                if (itemDetail.getItemname() != null && itemDetail.getItemname().toLowerCase().contains(text.toLowerCase())) {
                    filtered.add(itemDetail);
                }
            }
            // The adapter gets a new list on each search, and itemDetails keeps every product for
            // the next one.
            view_all_activity_adapter.updateAdapter(filtered);
        }
        // Reads the count after updateAdapter, so it reflects the rows now shown.
        if (view_all_activity_adapter.getItemCount() > 0) {
            txtEmptyStateInfo.setVisibility(View.GONE);
        } else {
            txtEmptyStateInfo.setVisibility(View.VISIBLE);
            // With no text, an empty result means there are no products at all, so the coming-soon
            // hint is shown. With text, it means no name matched.
            txtEmptyStateInfo.setText(TextUtils.isEmpty(text) ? R.string.comming_soon : R.string.pdt_nt_found);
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
     * Coming back from the cart screen runs onResume, which reloads the quantities and the badge.
     */
    public void onclick_card(View view) {
        startActivity(new Intent(getApplicationContext(), Card_View_Activity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the Back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
