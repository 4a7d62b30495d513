/*
 * Product detail screen built from the local database. showProduct reads one product by its code
 * and fills in the name, category, description, prices, image, video icon, cart controls, variant
 * chips and thumbnails, and the same-category list. It runs again from onResume and whenever a
 * variant, thumbnail or category product is picked. The field itemDetail holds the product on
 * screen together with its cart quantity: onAdd, the quantity dialog and onRemove change that
 * quantity, store it with processCart, then redraw the controls and the cart badge. Going down to
 * zero needs a confirmation and a server request, and only after that is the local quantity
 * cleared.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.CustomProductAdapterNew;
import com.melmenex.appyhome.oriens.adapter.ProductImageVariantAdapter;
import com.melmenex.appyhome.oriens.adapter.ProductVariantAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.UpdateQuantity;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.ProductVariantTypeModel;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product page for a product that may come in several variants (extra "productid"). Besides the
 * name, prices, description, picture and the cart controls, it shows the variant values of the
 * product's variant group as chips, the variants' pictures as thumbnails and the products of the
 * same category. Choosing any of them shows that product on this page.
 */
public class Item_Based_activity_With_Type extends AppCompatActivity implements ProductVariantAdapter.PassVariantData,
        ProductImageVariantAdapter.PassImageData, CustomProductAdapterNew.PassData {

    /**
     * Two decimals with no grouping separators and at least one integer digit: 1234.5 prints as
     * 1234.50 and 0.5 as 0.50.
     */
    private final DecimalFormat df = new DecimalFormat("########0.00");
    /**
     * Used only for the session and version popups after a failed delete.
     */
    private final CustomDialog dialog1 = new CustomDialog();
    private DatabaseNewHelper databaseNewHelper;
    private NetworkController networkController;
    private Shared_Preference mPreference;
    /**
     * Phone number of the signed-in user. It keys the user type lookup and every cart read and
     * write on this screen.
     */
    private String mContactNo;
    /**
     * Set to the empty string when unknown, so the later equalsIgnoreCase calls never run on null.
     * An empty type fails the distributor checks.
     */
    private String userType;
    /**
     * Code of the product on screen. It starts as the extra and is overwritten by each
     * showProduct, and the pick callbacks compare against it to avoid showing the same product
     * again.
     */
    private String productid;
    /**
     * Filled by showProduct and null until the first onResume, which is why onAdd and onRemove
     * check it first.
     */
    private ItemDetail itemDetail;

    private TextView title, category, price, tv_dp_price, tv_mrp_price, description, textnumber, cartView;
    private ImageView image, imgVideo;
    private LinearLayout li_mrp_price, li_sold_out, mQtyLayout, mBuyNowLayout;
    private LinearLayout layProductVariant, layProductimages, layout_categories_list;
    private RecyclerView variantRecycler, variantImageRecycler, categoryProductRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item__based__with__type);

        Toolbar toolbar = findViewById(R.id.tool);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        databaseNewHelper = new DatabaseNewHelper(this);
        networkController = NetworkController.getNetworkController(this);
        mPreference = new Shared_Preference(this);
        mContactNo = mPreference.getContactNo();
        userType = databaseNewHelper.getCurrentUserType(mContactNo);
        if (userType == null) {
            userType = "";
        }
        productid = getIntent().getStringExtra("productid");
        // Only the views are bound here; the product itself is drawn in onResume, which follows
        // onCreate.
        initViews();
    }

    private void initViews() {
        title = findViewById(R.id.title);
        category = findViewById(R.id.category);
        price = findViewById(R.id.price);
        tv_dp_price = findViewById(R.id.item_dp_price);
        tv_mrp_price = findViewById(R.id.tv_mrp_price);
        li_mrp_price = findViewById(R.id.li_mrp_price);
        description = findViewById(R.id.description);
        image = findViewById(R.id.image);
        imgVideo = findViewById(R.id.img_video);
        li_sold_out = findViewById(R.id.li_sold_out);
        mQtyLayout = findViewById(R.id.lay);
        mBuyNowLayout = findViewById(R.id.buy_now_lay);
        textnumber = findViewById(R.id.textnumber);
        cartView = findViewById(R.id.card_count11);
        layProductVariant = findViewById(R.id.layProductVariant);
        layProductimages = findViewById(R.id.layProductimages);
        layout_categories_list = findViewById(R.id.layout_categories_list);
        variantRecycler = findViewById(R.id.recycler_view);
        // All three lists scroll sideways.
        variantRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        variantImageRecycler = findViewById(R.id.recyclerList);
        variantImageRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryProductRecycler = findViewById(R.id.categoryListRecycler);
        categoryProductRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        findViewById(R.id.tv_buy_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAdd(view);
            }
        });
        textnumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog starts from the current cart quantity and hands back the quantity the
                // user chose.
                CustomDialog.showEditQuantiyDialog(Item_Based_activity_With_Type.this, itemDetail.getItemname(), itemDetail.qty, new UpdateQuantity() {
                    @Override
                    public void updateQuantity(int quantity) {
                        String cartLimit = mPreference.getKEY_CART_LIMIT();
                        // Only an increase is checked against the cart limit, so lowering the
                        // quantity always goes through. The limit counts only when its stored text
                        // is longer than one character.
                        if (quantity > itemDetail.qty && cartLimit != null && cartLimit.trim().length() > 1) {
                            double cartAmount = userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())
                                    ? databaseNewHelper.getCartAmountForDistributor(mContactNo)
                                    : databaseNewHelper.getCartAmount(mContactNo);
                            // Only the added units are priced: with a cart of 900, a change from 2
                            // to 5 and a price of 100, the total is 900 + 3 × 100 = 1200, which is
                            // refused when the limit is 1000.
                            if (cartAmount + (quantity - itemDetail.qty) * DatabaseNewHelper.getUserProductBasedPrice(userType, itemDetail) > Double.parseDouble(cartLimit)) {
                                Toast.makeText(Item_Based_activity_With_Type.this, getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                        // The field is set before updateUI, because updateUI reads the quantity
                        // back from it.
                        itemDetail.qty = quantity;
                        databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), quantity);
                        updateUI();
                        refreshCartCount();
                    }
                });
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Quantities may have changed on the cart screen, so the product is read again.
        showProduct(productid);
        refreshCartCount();
    }

    /**
     * Shows the product with this code. An unknown code closes the page.
     */
    private void showProduct(String itemCode) {
        // A null code skips the lookup and counts as an unknown product.
        ItemDetail item = itemCode == null ? null : databaseNewHelper.getpirticularItems_details(itemCode);
        if (item == null || item.getItemcode() == null) {
            Toast.makeText(this, "Item not available", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // Taken from the loaded row, so later equals checks in the pick callbacks use the stored
        // spelling of the code.
        productid = item.getItemcode();
        itemDetail = item;

        String name = item.getItemname();
        // The name is lowercased before BasicUtils.capitalize, so a stored all-caps name is not
        // shown as it is.
        title.setText(TextUtils.isEmpty(name) ? "" : BasicUtils.capitalize(name.toLowerCase()));
        // A category of "0" counts as none and is shown empty.
        category.setText(TextUtils.isEmpty(item.getCategory()) || item.getCategory().equalsIgnoreCase("0") ? "" : item.getCategory());
        // "NA" in any letter case means no description; any other text is rendered as HTML.
        if (TextUtils.isEmpty(item.getDescription()) || item.getDescription().equalsIgnoreCase("NA")) {
            description.setText("");
        } else {
            description.setText(Html.fromHtml(item.getDescription(), Html.FROM_HTML_MODE_COMPACT));
        }

        // The shown price depends on the user type, through
        // DatabaseNewHelper.getUserProductBasedPrice.
        double productPrice = DatabaseNewHelper.getUserProductBasedPrice(userType, item);
        price.setText(getString(R.string.rupee_value, df.format(productPrice)));
        // The MRP row appears only when the purchased price is higher than the shown price: 120
        // against 99 shows 120.00, while equal prices hide the row.
        if (item.getPurchased_price() > productPrice) {
            li_mrp_price.setVisibility(View.VISIBLE);
            tv_mrp_price.setText(df.format(item.getPurchased_price()));
        } else {
            li_mrp_price.setVisibility(View.GONE);
        }
        // Distributors also get a line with the getIndian_pv value, formatted in the distributor
        // price text.
        if (userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
            tv_dp_price.setVisibility(View.VISIBLE);
            tv_dp_price.setText(getString(R.string.distributor_price_value, df.format(item.getIndian_pv())));
        } else {
            tv_dp_price.setVisibility(View.GONE);
        }

        showImage(item);
        imgVideo.setVisibility(hasVideo(item.getItemcode()) ? View.VISIBLE : View.GONE);
        updateUI();
        // The variant and category sections are rebuilt for each product shown, and their adapters
        // receive the new product's code each time.
        showVariants(item);
        showCategoryProducts(item);
    }

    private void showImage(final ItemDetail item) {
        // The main image URL comes from its own lookup; the list of pictures used on tap comes
        // from getProduct_images.
        final String imageUrl = databaseNewHelper.getKeyProductImages(item.getItemcode());
        BasicUtils.setimage(this, imageUrl, image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Several pictures open the gallery, one opens on its own, none shows the main one.
                ArrayList<String> productImages = new ArrayList<>();
                if (!TextUtils.isEmpty(item.getProduct_images())) {
                    // The comma list is split with the whitespace around commas dropped: "a.jpg ,
                    // b.jpg" gives two entries and opens the gallery dialog.
                    productImages = new ArrayList<>(Arrays.asList(item.getProduct_images().split("\\s*,\\s*")));
                }
                if (productImages.size() > 1) {
                    CustomDialog.showSimpleDialogForImagesWithRecycler(Item_Based_activity_With_Type.this, productImages);
                } else if (productImages.size() == 1) {
                    CustomDialog.showSimpleProductPictureDialog(Item_Based_activity_With_Type.this, productImages.get(0));
                } else if (!TextUtils.isEmpty(imageUrl)) {
                    CustomDialog.showSimpleProductPictureDialog(Item_Based_activity_With_Type.this, imageUrl);
                }
            }
        });
    }

    /**
     * A product has a video when its code is in the "productList" of the stored code details.
     */
    private boolean hasVideo(String itemCode) {
        try {
            // Missing or malformed stored details throw here, land in the catch and mean no video.
            JSONObject codeDetails = new JSONObject(mPreference.getCodedetails());
            JSONArray productList = JsonDataParser.getJsonArray(codeDetails, "productList");
            if (productList != null) {
                for (int i = 0; i < productList.length(); i++) {
                    // Codes match ignoring letter case.
                    if (itemCode.equalsIgnoreCase(productList.getJSONObject(i).optString("code"))) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * The variant values of the product's variant group as chips, and the pictures of the group's
     * products as thumbnails. Both are hidden for a product without variants.
     */
    private void showVariants(ItemDetail item) {
        // Hiding both sections on this path keeps the previous product's variants from staying on
        // screen after a switch.
        if (!databaseNewHelper.ifProductVariantExists(item.getItemcode())) {
            layProductVariant.setVisibility(View.GONE);
            layProductimages.setVisibility(View.GONE);
            return;
        }
        String groupCode = databaseNewHelper.getKeyProductVariantGroupCode(item.getItemcode());
        ArrayList<ProductVariantTypeModel> variants = databaseNewHelper.getProductVariant(groupCode);
        // The chip section is hidden when the group has no rows, but the adapter is set either
        // way.
        layProductVariant.setVisibility(variants.isEmpty() ? View.GONE : View.VISIBLE);
        variantRecycler.setAdapter(new ProductVariantAdapter(this, variants, this, item.getItemcode()));

        // A LinkedHashSet keeps each product code once, even if several variant rows name it, in
        // the order the rows were first seen.
        LinkedHashSet<String> variantCodes = new LinkedHashSet<>();
        for (ProductVariantTypeModel variant : variants) {
            variantCodes.add(variant.getU_item_code());
        }
        ArrayList<ItemDetail> variantItems = new ArrayList<>();
        for (String code : variantCodes) {
            ItemDetail variantItem = databaseNewHelper.getpirticularItems_details(code);
            // Codes with no stored product are skipped.
            if (variantItem != null) {
                variantItems.add(variantItem);
            }
        }
        // Thumbnails show only when there are at least two products to choose between.
        if (variantItems.size() > 1) {
            layProductimages.setVisibility(View.VISIBLE);
            variantImageRecycler.setAdapter(new ProductImageVariantAdapter(this, variantItems, item.getItemcode(), this));
        } else {
            layProductimages.setVisibility(View.GONE);
        }
    }

    /**
     * The products of the same category, to pick from. The list holds the product shown as well:
     * the picker reports a lone row by itself on every bind, and that row is then this product.
     */
    private void showCategoryProducts(ItemDetail item) {
        ArrayList<ItemDetail> categoryProducts = new ArrayList<>();
        if (!TextUtils.isEmpty(item.getCategory())) {
            categoryProducts = databaseNewHelper.getAllCardAddedCategory(item.getCategory());
        }
        // Also hidden when the category is empty, because the list then stays empty.
        if (categoryProducts.size() > 1) {
            layout_categories_list.setVisibility(View.VISIBLE);
            categoryProductRecycler.setAdapter(new CustomProductAdapterNew(this, categoryProducts, this));
        } else {
            layout_categories_list.setVisibility(View.GONE);
        }
    }

    @Override
    public void passVariant(String itemCode) {
        // A chip always triggers a redraw, even for the product already shown, which also
        // refreshes its quantity.
        showProduct(itemCode);
    }

    @Override
    public void passImagesDatas(String itemCode) {
        // A tap on the thumbnail of the product already shown does nothing.
        if (!itemCode.equals(productid)) {
            showProduct(itemCode);
        }
    }

    /**
     * A product already shown is not shown again.
     */
    @Override
    public void setValue(ItemDetail product) {
        // A null product is ignored as well.
        if (product != null && !product.getItemcode().equals(productid)) {
            showProduct(product.getItemcode());
        }
    }

    /**
     * Sold out, the quantity stepper, or the buy button, from the stock flag and the cart quantity.
     */
    private void updateUI() {
        // A stock flag of 0 takes priority over any cart quantity: a sold-out product hides both
        // the buy button and the stepper even if units are in the cart.
        if (itemDetail.isStockAvailable() == 0) {
            mBuyNowLayout.setVisibility(View.GONE);
            mQtyLayout.setVisibility(View.GONE);
            li_sold_out.setVisibility(View.VISIBLE);
        } else if (itemDetail.getQty() > 0) {
            mQtyLayout.setVisibility(View.VISIBLE);
            mBuyNowLayout.setVisibility(View.GONE);
            li_sold_out.setVisibility(View.GONE);
        } else {
            mBuyNowLayout.setVisibility(View.VISIBLE);
            mQtyLayout.setVisibility(View.GONE);
            li_sold_out.setVisibility(View.GONE);
        }
        // The stepper text is set in every state, including when the stepper is hidden.
        textnumber.setText(String.valueOf(itemDetail.getQty()));
    }

    private void refreshCartCount() {
        int count = databaseNewHelper.getCartCount(null);
        // A zero count hides the badge instead of showing 0.
        if (count > 0) {
            cartView.setText(String.valueOf(count));
            cartView.setVisibility(View.VISIBLE);
        } else {
            cartView.setText("");
            cartView.setVisibility(View.GONE);
        }
    }

    /**
     * One more unit, while the quantity stays within 50 and the cart within its limit (a limit is
     * set when the stored value is longer than one character).
     */
    public void onAdd(View view) {
        if (itemDetail == null) {
            return;
        }
        String cartLimit = mPreference.getKEY_CART_LIMIT();
        if (cartLimit != null && cartLimit.trim().length() > 1) {
            double cartAmount = userType.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())
                    ? databaseNewHelper.getCartAmountForDistributor(mContactNo)
                    : databaseNewHelper.getCartAmount(mContactNo);
            // Only one unit's price is added: a cart of 950, a price of 60 and a limit of 1000
            // give 1010, so the add is refused.
            if (cartAmount + DatabaseNewHelper.getUserProductBasedPrice(userType, itemDetail) > Double.parseDouble(cartLimit)) {
                Toast.makeText(this, getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // The limit is checked first, then the cap: 49 is the last quantity that can still grow,
        // so the most is 50 units.
        if (itemDetail.qty > 49) {
            Toast.makeText(this, getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
            return;
        }
        // The field is increased first, because processCart and updateUI take the new quantity
        // from it.
        itemDetail.qty = itemDetail.qty + 1;
        databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), itemDetail.getQty());
        updateUI();
        refreshCartCount();
    }

    /**
     * One unit less. Going down to 0 removes the product from the cart on the server as well,
     * after a confirmation, and needs a connection.
     */
    public void onRemove(View view) {
        // At zero there is nothing to remove.
        if (itemDetail == null || itemDetail.qty <= 0) {
            return;
        }
        // Above one, the decrease happens only locally and needs no connection.
        if (itemDetail.qty > 1) {
            itemDetail.qty = itemDetail.qty - 1;
            databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), itemDetail.getQty());
            updateUI();
            refreshCartCount();
            return;
        }
        // The connection is checked before asking, since confirming leads to a server call.
        if (!NetworkUtils.checkConnection(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "You are not online!!!!", Toast.LENGTH_LONG).show();
            return;
        }
        final CustomDialog dialog = new CustomDialog();
        CustomDialog.showSimpleDialogWithButtons(this, "Confirm Delete", "Do you want to Delete this Item ?", "ok", "Cancel", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // itemDetail is read when OK is tapped, not when the dialog opened.
                deleteFromCart(itemDetail);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Posts the removal; the local cart row goes once the server accepts it.
     */
    private void deleteFromCart(final ItemDetail item) {
        String itemCode = item.getItemcode();
        // The token is made by tokenvalue.HmacSHA256 over the product code, contact number and
        // store id joined by commas, and sent together with those values.
        String token = tokenvalue.HmacSHA256(itemCode + "," + mContactNo + ",10017", "YOUR_HMAC_KEY");
        Map<Object, Object> params = new HashMap<>();
        params.put("productid", itemCode);
        params.put("qty", 0);
        params.put("contactnumber", mContactNo);
        params.put("storeid", "10017");
        params.put("token", token);
        // Session headers come from BasicUtils.getJsonHeaderForCurrentSession.
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.delete, new JSONObject(params),
                BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject result) {
                        String status = JsonDataParser.getStringValueFromJSON(result, "status");
                        String message = JsonDataParser.getStringValueFromJSON(result, "statusmessage");
                        // Only a Success status sets the quantity to 0 locally; every other answer
                        // leaves the cart as it was.
                        if (status.equalsIgnoreCase("Success")) {
                            item.qty = 0;
                            databaseNewHelper.processCart(mContactNo, item.getItemcode(), 0);
                            updateUI();
                            refreshCartCount();
                        } else if (message.equalsIgnoreCase("Session Expired.") || message.equalsIgnoreCase("User does not exist")
                                || message.equalsIgnoreCase("Not an active user.")) {
                            dialog1.showPopupForSessionrelatedIssues(Item_Based_activity_With_Type.this, message);
                        } else if (result.has("statuscode")) {
                            if (result.optInt("statuscode") == 5) {
                                dialog1.showPopupForInvalidVersiion(Item_Based_activity_With_Type.this);
                            }
                        } else {
                            Toast.makeText(Item_Based_activity_With_Type.this, "Item does not delete", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network error leaves the cart unchanged.
                        Toast.makeText(Item_Based_activity_With_Type.this, "Item does not delete", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Checkout of this product alone, for the quantity in the cart.
     */
    public void Buy_now(View view) {
        // The connection is checked before the quantity.
        if (!NetworkUtils.checkConnection(this)) {
            Toast.makeText(this, getString(R.string.no_internet_connection_try_later), Toast.LENGTH_SHORT).show();
            return;
        }
        // Buying needs at least one unit already in the cart, and checkout receives the code and
        // the quantity as extras.
        if (itemDetail == null || itemDetail.getQty() <= 0) {
            Toast.makeText(this, "No available items to Buy.", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), Product_to_Checkout.class);
        intent.putExtra("is_buy_now", true);
        intent.putExtra("buynow_pid", itemDetail.getItemcode());
        intent.putExtra("buynow_qty", itemDetail.getQty());
        startActivity(intent);
    }

    public void Play_Video(View view) {
        Intent intent = new Intent(this, Product_Video_Activity.class);
        // The extra key is "product code", with a space in it.
        intent.putExtra("product code", productid);
        startActivity(intent);
    }

    public void onclick_card(View view) {
        // Opens the cart screen; when the user comes back, onResume reads the quantity again.
        startActivity(new Intent(getApplicationContext(), Card_View_Activity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow behaves like the back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
