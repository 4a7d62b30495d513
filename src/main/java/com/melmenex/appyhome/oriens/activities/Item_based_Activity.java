/*
 * Shows one product's detail page and lets the signed-in user change that product's cart quantity
 * against an optional cart limit, buy it directly, search other products and open its brochures.
 * onCreate binds the views and helpers and builds the brochure links. Each onResume reloads the
 * product from the local database through getParmsDetails and putFunctions, which set the
 * itemDetail field. The add, remove, buy-now and quantity-dialog handlers all read and write that
 * field, save the new quantity to the local cart with processCart, and then call refereshPage to
 * redraw the cart badge and the remaining-limit text. Dropping the quantity to zero asks for
 * confirmation and posts a signed delete request; search, voice, out-of-stock and offer results
 * feed back into the same views.
 */
package com.melmenex.appyhome.oriens.activities;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.NavigationRecyclerViewAdapter;
import com.melmenex.appyhome.oriens.adapter.SupplierNameAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetCartLimitData;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.interfaceClass.UpdateQuantity;
import com.melmenex.appyhome.oriens.model.ItemDetail;
import com.melmenex.appyhome.oriens.model.NavigationItems;
import com.melmenex.appyhome.oriens.model.ProductBrochureData;
import com.melmenex.appyhome.oriens.model.SoldItemModel;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.JsonDataParser;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.ScreenCapture;
import com.melmenex.appyhome.oriens.utils.SnackBar;
import com.melmenex.appyhome.oriens.utils.StoragePermissionUtils;
import com.melmenex.appyhome.oriens.utils.tokenvalue;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product page activity: it is the drawer item listener, the click listener for the brochure
 * labels through onClick, and the receiver of the out-of-stock, offer-push and cart-limit
 * callbacks.
 */
@SuppressWarnings("deprecation")
public class Item_based_Activity extends BaseActivity implements NavigationRecyclerViewAdapter.OnNavigationRecyclerClickListener, View.OnClickListener,GetDataFromBaseActivityCallBack,GetCartLimitData{

	/**
	 * Product on screen, reloaded from the database at the end of putFunctions; the quantity, buy
	 * and stock handlers dereference it, so they expect putFunctions to have run first.
	 */
	private ItemDetail itemDetail = null;
	/**
	 * Item code of the displayed product: taken from the "productid" extra, replaced when a search
	 * result is picked, and reset to the extra by getParmsDetails on every resume.
	 */
	private String productid;
	private Toolbar toolbar;
	private TextView usermobile, username;
	/**
	 * Set from the is_from_splash extra; when true, Back starts MainActivity instead of finishing.
	 */
	private boolean isFromSplashScreen = false;
	private ImageView clear_search;
	private EditText search_edittext;
	/**
	 * Two fixed decimals with at least one integer digit, so 5 formats as "5.00" and 0.5 as
	 * "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("########0.00");
	private CoordinatorLayout coorLayout;
	/**
	 * Link of the brochure label tapped last, looked up in urlList by getAllTextView.
	 */
	private String video_url = "";
	/**
	 * Search box watcher; it is removed and added again around every setText made by code, so that
	 * text set programmatically doesn't start another filterSearch.
	 */
	TextWatcher watcher;
	private ImageView side_nav_icon;
	private String mContactNo, Username;
	private LinearLayout layVideoLink;
	private TextView cartView;

	public ImageView imgVideo;
	RelativeLayout lr1;
	LinearLayout li_sold_out;
	private LinearLayout mQtyLayout,mBuyNowLayout;
	private TextView mBuyBtn;

	private Context mContext;
	TextView tv_cart_balance_amount;
	private ImageView img_voice_search;

	public ImageView navImage;

	SupplierNameAdapter supplierNameAdapter;
	PopupWindow popupSupName;
	BaseActivity baseActivity;

	private DrawerLayout drawerLayout;

	ArrayList<NavigationItems> navigationItemsList;
	NavigationRecyclerViewAdapter navigationRecyclerViewAdapter;
	private TextView textnumber;

	/**
	 * A second DatabaseNewHelper, used by the search filter and the cart balance text;
	 * databaseNewHelper serves the other queries.
	 */
	private DatabaseNewHelper dbhelper;
	public Shared_Preference mPreference;

	public NetworkController networkController;
	public DatabaseNewHelper databaseNewHelper;
	private static final Logger mLog = new Logger();
	/**
	 * Shared dialog helper for the cart limit, session and app version popups.
	 */
	final CustomDialog dialog1 = new CustomDialog();
	/**
	 * Brochures of productid, loaded in onCreate; each label view takes its list index as view id
	 * so a click can be mapped back to its entry.
	 */
	private ArrayList<ProductBrochureData> urlList = new ArrayList<>();
	RecyclerView recyclerNavItem;
	/**
	 * Request code for the cart screen; any result under it refreshes the badge and balance.
	 */
	public static final int PAGE_REFERESH = 6;


	@Override
	protected void onStart() {
		super.onStart();
		// Created here because onStart runs before onResume; putFunctions, the balance text and
		// the cart limit checks in the click handlers all read mPreference.
		mPreference = new Shared_Preference(this);
		/*check AuthenticationToken is expired or not*/
		mPreference.checkLogin();
		new SessionManager(this).checkLogin();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_based_listitem);
		// A missing extra leaves productid null, which skips the brochure links below.
		productid = getIntent().getStringExtra("productid");
		isFromSplashScreen = getIntent().getBooleanExtra("is_from_splash", false);
		mContext = this;
		String versionName;
		PackageManager manager = getPackageManager();
		PackageInfo info;
		// On NameNotFoundException the footer keeps the text from the layout.
		try {
			info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
			final TextView footer_item_1 = (TextView) findViewById(R.id.footer_item_1);
			footer_item_1.setText(getString(R.string.app_version, versionName));

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// initViewes only wires listeners that use the database helpers when tapped; initObjects
		// creates those helpers and fills the drawer header.
		initViewes();
		initObjects();
		// initObjects creates databaseNewHelper but not dbhelper, so dbhelper is created here for
		// the search and balance code.
		if(dbhelper == null){
			dbhelper = new DatabaseNewHelper(this);
		}
		//get product id from previous activity
		if(productid!=null){
			// Get list of brochure filtered by product id
			urlList= databaseNewHelper.getBrochureData(productid);
			createRadioButton();
		}

	}



	//Build the navigation drawer items
	private void updateadapter() {
		// One drawer entry per APP_MENU title, matched by index with APP_MENU_ICON; every entry
		// gets the same count from BasicUtils.video_count.
		navigationItemsList = new ArrayList<>();
		for (int i=0;i<Contacts_URL.APP_MENU().length;i++){
			navigationItemsList.add(new NavigationItems(Contacts_URL.APP_MENU_ICON()[i],Contacts_URL.APP_MENU()[i],String.valueOf(BasicUtils.video_count(this))));
		}

		navigationRecyclerViewAdapter = new NavigationRecyclerViewAdapter(this,navigationItemsList);
		recyclerNavItem.setAdapter(navigationRecyclerViewAdapter);

	}

	@Override
	public void onNavigationItemsClicked() {
		drawerLayout.closeDrawers();
	}


	/**
	 * Counts the entries of the productList array in the stored code-details JSON; text that fails
	 * to parse yields 0.
	 */
	private int video_count() {
		JSONObject SyncTimeStampdetails;
		int product_video = 0;
		try {
			mPreference = new Shared_Preference(this);
			SyncTimeStampdetails = new JSONObject(mPreference.getCodedetails());
			if (SyncTimeStampdetails.equals("")) {
				return 0;
			}else {
				product_video = JsonDataParser.getJsonArray(SyncTimeStampdetails, "productList").length();
				JSONArray jsonArray1 = JsonDataParser.getJsonArray(SyncTimeStampdetails, "languages");
				for (int i = 0; i < jsonArray1.length(); i++) {
					JSONObject code = JsonDataParser.getJsonObject(jsonArray1, i);
				}
				return product_video;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return product_video;
	}

	private void initViewes() {

		img_voice_search=(ImageView)findViewById(R.id.img_voice_search);
		tv_cart_balance_amount=(TextView)findViewById(R.id.tv_cart_balance_amount);
		// Tapping the remaining-balance text opens the cart limit dialog.
		tv_cart_balance_amount.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog1.showSimpleDialogForCartLimit(Item_based_Activity.this);
			}
		});

		toolbar = (Toolbar) findViewById(R.id.tool);
		setSupportActionBar(toolbar);
		ImageView help = (ImageView) findViewById(R.id.img_logout);
		help.setVisibility(View.VISIBLE);
		// The img_logout icon is reused here to open ReportListActivity.
		help.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Item_based_Activity.this, ReportListActivity.class);
				startActivity(intent);
			}
		});

		lr1=(RelativeLayout)findViewById(R.id.lr1);
		li_sold_out=(LinearLayout)findViewById(R.id.li_sold_out);
		imgVideo=(ImageView)findViewById(R.id.img_video);
		mQtyLayout = (LinearLayout)findViewById(R.id.lay);
		textnumber = (TextView) findViewById(R.id.textnumber);
		mBuyNowLayout = (LinearLayout)findViewById(R.id.buy_now_lay);
		mBuyBtn = (TextView)findViewById(R.id.tv_buy_now);
		navImage = (ImageView) findViewById(R.id.nav_icon);
		drawerLayout = (DrawerLayout) findViewById(R.id.nav_drawer);
		// Unlocked so the drawer can be swiped open as well as opened by navImage.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
		coorLayout = (CoordinatorLayout) findViewById(R.id.coorLayout);
		recyclerNavItem = (RecyclerView) findViewById(R.id.RecyclerView_navigation_with_userList);
		recyclerNavItem.setHasFixedSize(false);
		LinearLayoutManager linearLayoutManager= new LinearLayoutManager(this);
		recyclerNavItem.setLayoutManager(linearLayoutManager);
		// updateadapter needs recyclerNavItem and its layout manager, which are set just above.
		updateadapter();
		clear_search=(ImageView)findViewById(R.id.clear_search);
		search_edittext=(EditText)findViewById(R.id.search_edittext);
		search_edittext.setHint(R.string.whatarelooking);

		// Clearing the text runs the watcher's empty branch, which only re-registers it, so the
		// popup has to be dismissed here.
		clear_search.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				search_edittext.setText("");
				search_edittext.setHint(R.string.whatarelooking);
				if (popupSupName != null) {
					popupSupName.dismiss();
				}
			}
		});

		navImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (drawerLayout.isDrawerOpen(Gravity.START)) {
					drawerLayout.closeDrawers();
				} else
					drawerLayout.openDrawer(Gravity.START);
			}
		});


		// Create an enable numberpicker and disable editview
		textnumber.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CustomDialog showEditQuantiyDialog =new CustomDialog();
				// The dialog gets the current quantity and hands back the chosen one through
				// updateQuantity.
				showEditQuantiyDialog.showEditQuantiyDialog(Item_based_Activity.this, itemDetail.getItemname(), itemDetail.qty,new UpdateQuantity() {
					@Override
					public void updateQuantity(int quantity) {

						// allow to edit the quantity order (1 to 50)
						if (quantity > itemDetail.qty && mPreference.getKEY_CART_LIMIT() != null
								&& mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
							String user_type = databaseNewHelper.getCurrentUserType(mContactNo);
							double dbPrice = DatabaseNewHelper.getUserProductBasedPrice(user_type, itemDetail);
							double cartAmt;
							if (user_type.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
								cartAmt = databaseNewHelper.getCartAmountForDistributor(mContactNo);
							} else {
								cartAmt = databaseNewHelper.getCartAmount(mContactNo);
							}
							// Only the added units are priced: going from 3 to 5 at price 40 with
							// a cart of 950 and limit "1000" gives 950 + 2 * 40 = 1030 > 1000, so
							// the change is refused and nothing is saved.
							if (cartAmt + (quantity - itemDetail.qty) * dbPrice > Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
								Toast.makeText(Item_based_Activity.this, getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
								return;
							}
						}
						// updated the quantity then
						itemDetail.qty = quantity;
						databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), itemDetail.getQty());
						textnumber.setText(itemDetail.qty+"");
						refereshPage();
					}
				});
			}
		});

		// Adds one unit like onAdd, with the same limit and 50-unit checks, and on a successful
		// save swaps the buy-now layout for the quantity stepper.
		mBuyBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Three cases: no limit stored (null), a limit text of one character or less
				// (treated as no limit), or a limit that is parsed and checked.
				if (mPreference.getKEY_CART_LIMIT() != null) {
					if (mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
						String user_type = databaseNewHelper.getCurrentUserType(mContactNo);
						double dbPrice = DatabaseNewHelper.getUserProductBasedPrice(user_type, itemDetail);
						double cartAmt;
						if (user_type.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
							cartAmt = databaseNewHelper.getCartAmountForDistributor(mContactNo);
						} else {
							cartAmt = databaseNewHelper.getCartAmount(mContactNo);
						}

						// Example: a cart of 900, price 60 and limit "1000" give 960 <= 1000, so a
						// unit is added; a qty of 49 may still grow, which makes 50 the largest
						// quantity.
						if (cartAmt + dbPrice <= Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
							if (itemDetail.qty <= 49) {
								itemDetail.qty = itemDetail.qty + 1;
								// The contact number is read again from preferences and mapped
								// through getDetails; the layouts switch only if processCart
								// returns true.
								String MobileNumn = new Shared_Preference(mContext).getContactNo();
								UserDetails details = databaseNewHelper.getDetails(MobileNumn);
								if (databaseNewHelper.processCart(details.getContactnumber(), itemDetail.getItemcode(),
										itemDetail.getQty())) {
									li_sold_out.setVisibility(View.GONE);
									mBuyNowLayout.setVisibility(View.GONE);
									mQtyLayout.setVisibility(View.VISIBLE);
									textnumber.setText(itemDetail.getQty() + "");
									refereshPage();
								}
							} else {
								Toast.makeText(Item_based_Activity.this, getResources().getString(R.string.max_order_qty),
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(Item_based_Activity.this, "You ceeded", Toast.LENGTH_SHORT).show();
						}
					} else {
						if (itemDetail.qty <= 49) {
							itemDetail.qty = itemDetail.qty + 1;
							String MobileNumn = new Shared_Preference(mContext).getContactNo();
							UserDetails details = databaseNewHelper.getDetails(MobileNumn);
							if (databaseNewHelper.processCart(details.getContactnumber(), itemDetail.getItemcode(),
									itemDetail.getQty())) {
								li_sold_out.setVisibility(View.GONE);
								mBuyNowLayout.setVisibility(View.GONE);
								mQtyLayout.setVisibility(View.VISIBLE);
								textnumber.setText(itemDetail.getQty() + "");
								refereshPage();
							}
						} else {
							Toast.makeText(Item_based_Activity.this, getResources().getString(R.string.max_order_qty),
									Toast.LENGTH_SHORT).show();
						}
					}
				} else {
						if (itemDetail.qty <= 49) {
							itemDetail.qty = itemDetail.qty + 1;
							String MobileNumn = new Shared_Preference(mContext).getContactNo();
							UserDetails details = databaseNewHelper.getDetails(MobileNumn);
							if (databaseNewHelper.processCart(details.getContactnumber(), itemDetail.getItemcode(),
									itemDetail.getQty())) {
								li_sold_out.setVisibility(View.GONE);
								mBuyNowLayout.setVisibility(View.GONE);
								mQtyLayout.setVisibility(View.VISIBLE);
								textnumber.setText(itemDetail.getQty() + "");
								refereshPage();
							}
						} else {
							Toast.makeText(Item_based_Activity.this, getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
						}
				}
			}
		});


		watcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Non-empty text runs a search; empty text only re-registers the watcher and
				// leaves any popup open.
				if (editable.length() != 0) {
					String searchNameText = editable.toString();
					filterSearch(searchNameText);
				} else {
					search_edittext.removeTextChangedListener(watcher);
					search_edittext.addTextChangedListener(watcher);
				}
			}
		};
		search_edittext.addTextChangedListener(watcher);
	}

	private void filterSearch(String datas) {
		// Empty input closes the popup and re-registers the watcher.
		if (datas.length() == 0) {
			search_edittext.removeTextChangedListener(watcher);
			search_edittext.addTextChangedListener(watcher);
			popupSupName.dismiss();

		} else {
			List<ItemDetail> nameFilter = new ArrayList<ItemDetail>();
			// Any match opens the result popup under lr1; no match closes a popup that is showing.
			nameFilter = dbhelper.getitemnameanditemcode(datas);
			if (nameFilter.size() > 0) {
				popupListSupplierName(lr1, nameFilter);
			} else {
				if (popupSupName != null && popupSupName.isShowing()) {
					popupSupName.dismiss();
				}
			}
		}
	}




	private void popupListSupplierName(View view, final List<ItemDetail> nameFilter) {
		LayoutInflater layoutInflater
				= (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflates the result list; only one result popup exists at a time because an older one is
		// dismissed below.
		View popupView = layoutInflater.inflate(R.layout.ist_popup_list, (ViewGroup) findViewById(R.id.rootLayout));

		int dispwidth = 0;
		int dispheight = 0;

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		dispwidth = view.getWidth();
		// Popup width follows the anchor view and its height is a third of the screen: a
		// 1920-pixel-high display gives 640.
		dispheight = height;

		if(popupSupName!=null){
			popupSupName.dismiss();
		}
		// popup list takes a third of the screen height
		popupSupName = new PopupWindow(popupView, dispwidth, dispheight / 3, false);
		ListView listViews = (ListView) popupView.findViewById(R.id.popup_list);
		popupSupName.setOutsideTouchable(true);
		popupSupName.showAsDropDown(view);
		// A touch outside the popup closes it and is consumed.
		popupSupName.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				if (e.getAction() == MotionEvent.ACTION_OUTSIDE) {
					if (popupSupName != null && popupSupName.isShowing()) {
						popupSupName.dismiss();
					}
					return true;
				}
				return false;
			}
		});
		supplierNameAdapter = new SupplierNameAdapter(this, nameFilter);
		listViews.setAdapter(supplierNameAdapter);
		listViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (popupSupName.isShowing())
					popupSupName.dismiss();
				// Picking a result switches the page to that product in place, then empties the
				// search box without starting a new search.
				productid=nameFilter.get(i).getItemcode();
				putFunctions(databaseNewHelper.getpirticularItems_details(productid));
				search_edittext.removeTextChangedListener(watcher);
				search_edittext.setText("");
				search_edittext.addTextChangedListener(watcher);
			}
		});
	}





	// Set up the helpers and fill the drawer header with the user's details
	private void initObjects() {
		// The contact number from preferences is the key for every cart and user-type query in
		// this activity.
		databaseNewHelper = new DatabaseNewHelper(this);
		networkController = NetworkController.getNetworkController(this);
		mContactNo = new Shared_Preference(getBaseContext()).getContactNo();
		Username = new Shared_Preference(getBaseContext()).getUserName();
		UserDetails details = databaseNewHelper.getDetails(mContactNo);
		username = (TextView) findViewById(R.id.username);
		usermobile = (TextView) findViewById(R.id.usermobile);
		username.setText(details.getFirstname());
		usermobile.setText(mContactNo);
		side_nav_icon = (ImageView) findViewById(R.id.imageView);
		// The drawer header icon is set according to the user's distributor designation.
		BasicUtils.setDistributorDesignation(this,side_nav_icon);
	}

	public void Play_Video(View view) {
		Intent intent = new Intent(Item_based_Activity.this, Product_Video_Activity.class);
		// The product code is passed under the extra key "product code".
		intent.putExtra("product code", productid);
		startActivity(intent);
	}

	private void closeDrawers() {
		if (drawerLayout != null) {
			if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
				drawerLayout.closeDrawers();
			}
		}

	}

	@Override
    protected void onResume() {
        super.onResume();
		// Hands this activity to BaseActivity.getDataFromBaseActivityCallBack as the receiver of
		// the out-of-stock and offer callbacks.
		baseActivity=new BaseActivity();
		baseActivity.getDataFromBaseActivityCallBack(this);
        closeDrawers();
        // Runs on every resume, so quantities changed on the cart or checkout screens appear when
        // the user returns.
        getParmsDetails();
		refereshPage();
		if (databaseNewHelper != null) {
			UserDetails details = databaseNewHelper.getDetails(mContactNo);
			username = (TextView) findViewById(R.id.username);
			usermobile = (TextView) findViewById(R.id.usermobile);
			username.setText(details.getFirstname());
			usermobile.setText(mContactNo);
		}

		setTv_cart_balance_amount();
    }

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		if (id == android.R.id.home) {
			onBackPressed();
			return true;
		}
		// Screen capture needs storage permission. In both branches, a missing permission shows a
		// snackbar whose action requests it. Only the branch without a rationale captures when the
		// permission is granted; the rationale branch with permission passes the item to super.
		if (id == R.id.help) {
			if(ActivityCompat.shouldShowRequestPermissionRationale(Item_based_Activity.this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)){
				if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
					SnackBar.dismiss();
					SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							StoragePermissionUtils.requestDeviceStoragePermission(Item_based_Activity.this);
						}
					});
					return false;
				}else {
					return super.onOptionsItemSelected(item);
				}
			}else {
				if (!StoragePermissionUtils.hasStoragePermissionGranted()) {
					SnackBar.dismiss();
					SnackBar.show(coorLayout, "AppyHome Storage permission access denied.", "APP SETTINGS", new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							StoragePermissionUtils.requestDeviceStoragePermission(Item_based_Activity.this);
						}
					});
					return false;
				}else {
					View view = getWindow().getDecorView().getRootView();
					// The ticket screen opens only if the capture returns true; it is told that a
					// capture was made and which screen it came from.
					if (ScreenCapture.CaptureLayout(view, this)) {
						goTicketPage();
					}
				}

				return true;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	private void goTicketPage() {
		Intent intent = new Intent(Item_based_Activity.this, Ticket_Activity.class);
		intent.putExtra("captured", true);
		intent.putExtra("screen", "Product Details");
		startActivity(intent);
	}


	@Override
	public void onBackPressed() {
		// After a splash launch, Back starts MainActivity and does not finish this activity.
		if (!isFromSplashScreen) {
			finish();
		} else {
			startActivity(new Intent(this, MainActivity.class));
		}
	}

	private void getParmsDetails() {
		// Resets productid to the launching extra, so a product picked through search is replaced
		// by the launching one after a resume.
		productid = getIntent().getStringExtra("productid");
		ItemDetail itemDetail = databaseNewHelper.getpirticularItems_details(productid);
		// A null row changes nothing; a row without an item code shows a toast and closes the
		// page.
		if (itemDetail != null) {
			if (itemDetail.getItemcode() != null) {
				putFunctions(itemDetail);
			} else {
				Toast.makeText(this, "Item not available", Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}


	public void onclick_card(View view) {
		Intent cart_page = new Intent(getApplicationContext(), Card_View_Activity.class);
		startActivityForResult(cart_page,PAGE_REFERESH);
	}

	/**
	 * Needs a connection; sends the product code and the current cart quantity to checkout as a
	 * buy-now order, and a quantity of 0 stops with a toast.
	 */
	public void Buy_now(View view) {
		if(!NetworkUtils.checkConnection(this)){
			Toast.makeText(this, getString(R.string.no_internet_connection_try_later),Toast.LENGTH_SHORT).show();
			return;
		}
		String productId = itemDetail.getItemcode();
		int itemQty = itemDetail.getQty();
		if(itemQty>0){
			Intent cart_page = new Intent(getApplicationContext(), Product_to_Checkout.class);
			cart_page.putExtra("is_buy_now", true);
			cart_page.putExtra("buynow_pid", productId);
			cart_page.putExtra("buynow_qty", itemQty);
			startActivity(cart_page);
		}else{
			Toast.makeText(this, "No available items to Buy.", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int RC, int RQC, Intent mIntent) {
		super.onActivityResult(RC, RQC, mIntent);
		// Any result from the cart screen refreshes the badge and balance, whatever its result
		// code.
		if(RC==PAGE_REFERESH){
			refereshPage();
		}
		// For request code 6784 with RESULT_OK, the first recognized phrase is written into the
		// search box with the watcher detached and then searched directly.
		if (RC == 6784)
		{
			if (RQC == RESULT_OK)
			{
				ArrayList<String> result = mIntent.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
				if(!result.isEmpty()){
					String text=result.get(0);
					Log.e("Voice search:",""+text);
					search_edittext.removeTextChangedListener(watcher);
					search_edittext.setText(""+text);
					search_edittext.addTextChangedListener(watcher);
					filterSearch(text);
				}
			}
		}

	}

	/**
	 * The badge shows the cart count and is hidden when the count is 0; the balance text is
	 * redrawn after it.
	 */
	private void refereshPage() {
		int count = databaseNewHelper.getCartCount(null);
		cartView = (TextView) findViewById(R.id.card_count11);
		if (count > 0) {
			cartView.setText(String.valueOf(count));
			cartView.setVisibility(View.VISIBLE);
		} else {
			cartView.setText("");
			cartView.setVisibility(View.GONE);
		}
		setTv_cart_balance_amount();
	}

	/**
	 * The quantity is lowered first: from 2 it becomes 1 and is saved; from 1 it becomes 0, which
	 * needs a connection and a confirmation before anything is saved.
	 */
	public void onRemove(View view) {

		// If itemdetail is not null
		if (itemDetail != null) {
			// check wheather the itemdetail quantity check > 0
			if (itemDetail.qty > 0) {
					itemDetail.qty = itemDetail.qty - 1;
					if((itemDetail.qty)==0){
						if(NetworkUtils.checkConnection(getApplicationContext())){
							// delete API call
							final CustomDialog dialog = new CustomDialog();
							dialog.showSimpleDialogWithButtons(this, "Confirm Delete", "Do you want to Delete this Item ?", "ok", "Cancel", new View.OnClickListener(){
				   public void onClick(View v){
					   // Confirming posts the delete request through updates; updateUI then shows
					   // buy now, since the quantity is 0.
					   itemDetail.qty=0;
					   updates(itemDetail, itemDetail.getItemname(), itemDetail.getQty(), itemDetail.getItemcode());
					   textnumber.setText(itemDetail.qty+"");
					   updateUI();
					   dialog.dismiss();
				   }
			       }, new View.OnClickListener(){
			      public void onClick(View v){
					// Cancelling restores the unit taken off above; being offline does the same
					// below.
					itemDetail.qty++;
					       dialog.dismiss();
			      }
			       });
					}else{
						itemDetail.qty++;
							Toast.makeText(getApplicationContext(),"You are not online!!!!",Toast.LENGTH_LONG).show();
						}
					}else{
						// A quantity still above zero is saved only to the local cart, with no
						// server call.
						databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), itemDetail.getQty());
						textnumber.setText(itemDetail.qty + "");
						refereshPage();
					}
				}
		} else {
			textnumber.setText("0");
		}
	}
	/**
	 * Adds one unit and saves it locally. The limit case split, the 50-unit cap and the check of
	 * cart total plus one unit price against the limit match the buy-now handler, but the layouts
	 * are not switched here.
	 */
	public void onAdd(View view) {

		if (mPreference.getKEY_CART_LIMIT() != null) {
			if (mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
				String user_type = databaseNewHelper.getCurrentUserType(mContactNo);
				double dbPrice = DatabaseNewHelper.getUserProductBasedPrice(user_type, itemDetail);
				double cartAmt;
				if (user_type.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
					cartAmt = databaseNewHelper.getCartAmountForDistributor(mContactNo);
				} else {
					cartAmt = databaseNewHelper.getCartAmount(mContactNo);
				}

				// Example: a cart of 990, price 20 and limit "1000" give 1010 > 1000, so the cart
				// limit toast is shown and the quantity stays as it was.
				if (cartAmt + dbPrice <= Double.parseDouble(mPreference.getKEY_CART_LIMIT())) {
					if (itemDetail.qty <= 49) {
						if (itemDetail != null) {
							itemDetail.qty = itemDetail.qty + 1;
							databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), itemDetail.getQty());
							textnumber.setText(itemDetail.qty + "");
						}
						refereshPage();
					} else {
						Toast.makeText(Item_based_Activity.this, getResources().getString(R.string.max_order_qty),
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(this, getString(R.string.cart_limit_exceeded), Toast.LENGTH_SHORT).show();
				}
			} else {
				if (itemDetail.qty <= 49) {
					if (itemDetail != null) {
						itemDetail.qty = itemDetail.qty + 1;
						databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), itemDetail.getQty());
						textnumber.setText(itemDetail.qty + "");
					}
					refereshPage();
				} else {
					Toast.makeText(Item_based_Activity.this, getResources().getString(R.string.max_order_qty),
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			if (itemDetail.qty <= 49) {
				if (itemDetail != null) {
					itemDetail.qty = itemDetail.qty + 1;
					databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), itemDetail.getQty());
					textnumber.setText(itemDetail.qty + "");
				}
				refereshPage();
			} else {
				Toast.makeText(Item_based_Activity.this, getResources().getString(R.string.max_order_qty), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/* Builds the signed request parameters
        (productid qty contactnumber storeid token) and deletes the item on the server when qty is 0 */
	private void updates(final ItemDetail itemDetail, String itemname, int qty, String productno) {
		// Builds the request for the current contact number; the token is tokenvalue.HmacSHA256
		// over the product id, contact number and store value joined by commas, in that order.
		String MobileNumn = new Shared_Preference(this).getContactNo();
		UserDetails details = databaseNewHelper.getDetails(MobileNumn);
		String mMobileNumber = details.getContactnumber();
		int qtyNew = itemDetail.qty;
		String inputs = productno + "," + mMobileNumber + "," + "10017";
		String hmacsha56 = tokenvalue.HmacSHA256(inputs, "HMAC_SECRET_KEY");

		Map<Object, Object> parms = new HashMap<>();
		parms.put("productid", productno);
		parms.put("qty", qtyNew);
		parms.put("contactnumber", mMobileNumber);
		parms.put("storeid", "10017");
		parms.put("token", hmacsha56);

		int QTY = qty;
		// A server delete is sent only when qty is 0; any other quantity builds the parameters and
		// sends nothing.
		if(QTY==0){
			deleteResponse(itemDetail, parms);
		}
	}

	/**
	 * Posts the delete request and removes the item from the local cart when the server accepts it.
	 *
	 * @param itemDetail
	 * @param parms
	 */
	private void deleteResponse(final ItemDetail itemDetail, Map<Object, Object> parms) {
		// The parameter map is sent as the JSON body, with the session headers from BasicUtils.
		networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.delete, new JSONObject(parms), BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
			@Override
			public void onSuccess(JSONObject result) {
				try {
					String statusMsg = result.getString("statusmessage");
					// The check short-circuits. Only when status is Success is the local cart row
					// set to 0, and deleteItem runs if that write returns true. The Failure
					// branch is reached when the status is not Success.
					if (result.getString("status").equalsIgnoreCase("Success") && databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(), 0)) {
						deleteItem();
					} else if (result.getString("status").equalsIgnoreCase("Failure")) {
						// These three messages open the session popup. Other failures with
						// statuscode 5 open the version popup, other status codes show nothing,
						// and a failure without a statuscode shows a toast.
						if (statusMsg.equalsIgnoreCase("Session Expired.") || statusMsg.equalsIgnoreCase("User does not exist") || statusMsg.equalsIgnoreCase("Not an active user.")) {
							dialog1.showPopupForSessionrelatedIssues(Item_based_Activity.this, statusMsg);
						}else {
							if (result.has("statuscode")) {
								int Version_status = result.getInt("statuscode");
								if (Version_status == 5) {
									dialog1.showPopupForInvalidVersiion(Item_based_Activity.this);
								}
							} else {
								Toast.makeText(Item_based_Activity.this, "Item does not delete", Toast.LENGTH_SHORT).show();
							}
						}
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(VolleyError result) {
				// On a network error the local cart row is left as it was, and the stepper shows
				// the in-memory quantity, which confirming has already set to 0.
				textnumber.setText("" + itemDetail.qty);
				refereshPage();
			}
		});
	}

	/*
		Delete the product from cart.
	 */
	public void deleteItem() {
		// Writes quantity 0 for the current item to the local cart, then redraws the badge and
		// balance.
		databaseNewHelper.processCart(mContactNo, itemDetail.getItemcode(),
				0);
		refereshPage();

	}


	private void putFunctions(ItemDetail itemDetail1) {
		// Lays out the given product, then replaces itemDetail with the database row for its code.
		final ItemDetail productID = itemDetail1;
		if(productID!=null) {
			try {
				if(!TextUtils.isEmpty(productID.getCategory()))
					mLog.info("Product Category : "+productID.getCategory());
				//getting the storageLocal url path from preference
				JSONObject SyncTimeStampdetails = new JSONObject(mPreference.getCodedetails());
				JSONArray url = null;
				if (!SyncTimeStampdetails.equals("")) {
					url = SyncTimeStampdetails.getJSONArray("productList");
					for (int m = 0; m < url.length(); m++) {
						JSONObject cart = url.getJSONObject(m);
						String code = cart.getString("code");
						if (productID.getItemcode().equalsIgnoreCase(cart.getString("code"))) {
							mLog.info("Product url list  : " + cart);
							imgVideo.setVisibility(View.VISIBLE);
							m = url.length();
						} else {
							imgVideo.setVisibility(View.GONE);
						}
					}
				}
			} catch (Exception e) {
		    }
			}
		Log.i("TAG", "" + video_url);
		String userStatus =  databaseNewHelper.getCurrentUserType(mContactNo);
		TextView title = (TextView) findViewById(R.id.title);
		TextView category = (TextView) findViewById(R.id.category);
		ImageView image = (ImageView) findViewById(R.id.image);
		TextView price = (TextView) findViewById(R.id.price);
		TextView tv_dp_price = (TextView) findViewById(R.id.item_dp_price);
		TextView tv_mrp_price = (TextView) findViewById(R.id.tv_mrp_price);
		LinearLayout li_mrp_price=(LinearLayout) findViewById(R.id.li_mrp_price);
		LinearLayout li_save_price=(LinearLayout) findViewById(R.id.li_save_price);
		TextView tv_save_price = (TextView) findViewById(R.id.tv_save_price);

		String pdtname = productID.getItemname();
		title.setText(TextUtils.isEmpty(pdtname)?"":BasicUtils.capitalize(pdtname.toLowerCase()));
		// A category of "0" leaves the category text as it was.
		if (!productID.getCategory().equalsIgnoreCase("0")) {
			category.setText(productID.getCategory());
		}
		// "NA" clears the description; any other text is rendered as compact HTML.
		if (!productID.getDescription().equalsIgnoreCase("NA")&& !productID.getDescription().equalsIgnoreCase(null)){
			TextView description = (TextView) findViewById(R.id.description);
			description.setText(Html.fromHtml(productID.getDescription(),Html.FROM_HTML_MODE_COMPACT));
		}else {
			TextView description = (TextView) findViewById(R.id.description);
			description.setText("");
		}

		// The shown price depends on the user type; a higher purchased price shows the MRP row, so
		// a price of 80 against a purchased price of 100 shows "100.00" there.
		double prodPrice = DatabaseNewHelper.getUserProductBasedPrice(userStatus,productID);
		price.setText(getString(R.string.rupee_value, df.format(prodPrice)));
		if (productID.getPurchased_price() > prodPrice) {
			li_mrp_price.setVisibility(View.VISIBLE);
			tv_mrp_price.setText("" + df.format(productID.getPurchased_price()));
		} else {

			li_mrp_price.setVisibility(View.GONE);
			li_save_price.setVisibility(View.GONE);
		}
		// Distributors also see the indian_pv value as their price; other users get this row
		// hidden.
		if(userStatus.equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
			tv_dp_price.setText(getString(R.string.distributor_price_value,df.format(productID.getIndian_pv())));
		}else {
			tv_dp_price.setVisibility(View.GONE);
		}
		String pdtImgUrl = productID.getImage();
		Log.i("Pdt Image Url : ", pdtImgUrl);
		// With no image URL, the oriensicon drawable is shown and the image is not clickable.
		if (!TextUtils.isEmpty(pdtImgUrl)) {
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CustomDialog customDialog = new CustomDialog();
					customDialog.setCancelable(true);
					// split the product's comma separated image list
					ArrayList<String> productImages = new ArrayList<>();
					if(!TextUtils.isEmpty(productID.getProduct_images())){
						 productImages = new ArrayList<String>(
									Arrays.asList(productID.getProduct_images().split("\\s*,\\s*")));
					}

					if (productImages.size() > 1){
						CustomDialog.showSimpleDialogForImagesWithRecycler(Item_based_Activity.this,productImages);
					}else if(productImages.size()==1){
						CustomDialog.showSimpleProductPictureDialog(Item_based_Activity.this, productImages.get(0));
					}
					else{
						CustomDialog.showSimpleProductPictureDialog(Item_based_Activity.this, pdtImgUrl);
					}
				}
			});
			RequestOptions options = new RequestOptions();
			options.placeholder(R.drawable.oriensicon);
			options.error(R.drawable.oriensicon);
			Log.i("Image Url : ", pdtImgUrl);
			// A copy stored under the device's external storage is loaded when present; otherwise
			// Glide fetches the URL, posted to the main looper. oriensicon is both the placeholder
			// and the error image.
			BasicUtils.checkFolderPath(".Products");
			String localUrl = BasicUtils.getProductImageLocalUrl(pdtImgUrl);
			if (BasicUtils.isProductExistsInDevice(localUrl)) {
				Glide.with(this)
						.load(new File(Environment.
								getExternalStorageDirectory().getPath() + "/"+localUrl))
						.apply(options)
						.into(image);
			} else {
				mLog.info("Fire Image Url : " + pdtImgUrl);
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {

						Glide.with(Item_based_Activity.this)
								.load(pdtImgUrl)
								.apply(options)
								.into(image);

					}
				});
			}
		} else {
			Drawable mDrawable = ContextCompat.getDrawable(this, R.drawable.oriensicon);
			if (image != null) {
				image.setImageDrawable(mDrawable);
			}
		}
		// Reloaded so the quantity shown matches the stored cart before the layouts are chosen.
		itemDetail = databaseNewHelper.getpirticularItems_details(productID.getItemcode());
		updateUI();
		textnumber.setText(itemDetail.getQty() + "");
	}
	private void updateUI() {

		// Three states: out of stock shows sold out, a quantity above 0 shows the stepper, and
		// otherwise buy now.
		if(itemDetail.isStockAvailable() == 0){
			mBuyNowLayout.setVisibility(View.GONE);
			mQtyLayout.setVisibility(View.GONE);
			li_sold_out.setVisibility(View.VISIBLE);
		}else{
			if(itemDetail.getQty()>0){
				mQtyLayout.setVisibility(View.VISIBLE);
				mBuyNowLayout.setVisibility(View.GONE);
				li_sold_out.setVisibility(View.GONE);
				textnumber.setText(itemDetail.getQty() + "");

			}else{
				mBuyNowLayout.setVisibility(View.VISIBLE);
				mQtyLayout.setVisibility(View.GONE);
				li_sold_out.setVisibility(View.GONE);
			}
		}
	}


	private void GetLogoutFunction() {
		final CustomDialog logoutObj = new CustomDialog();
		logoutObj.showLogoutDialog(this);
	}

	/*Create the brochure view in dynamic text view and assign click event listener
	*
	* */

	private void createRadioButton() {
		// Does nothing when the product has no brochures. Otherwise the bold label with id 100
		// comes first, and each entry with a non-empty category becomes a clickable label whose
		// view id is its list index.
		if(urlList.size()>0) {
			layVideoLink = (LinearLayout)findViewById(R.id.layVideoLink);
			LinearLayout rowfirst = new LinearLayout(this);
			LinearLayout rowsecond = new LinearLayout(this);
			layVideoLink.removeView(rowfirst);
			layVideoLink.removeView(rowsecond);
			rowfirst.setOrientation(LinearLayout.HORIZONTAL);
			rowsecond.setOrientation(LinearLayout.HORIZONTAL);

			TextView newView = new TextView(this);
			newView.setText("Product Brochure : ");
			newView.setId(100);
			newView.setTextColor(getResources().getColor(R.color.dark_grey));
			newView.setTextSize(16);
			newView.setTypeface(newView.getTypeface(), Typeface.BOLD);
			rowfirst.addView(newView);
			int nCount = 0;

			for (int i = 0; i < urlList.size(); i++) {

				if (!urlList.get(i).getBrochure_category().equalsIgnoreCase("")) {
					nCount++;
					TextView rdBtn = new TextView(this);
					rdBtn.setId(i);
					rdBtn.setTextSize(14);
					rdBtn.setPadding(4, 4, 4, 4);
					rdBtn.setTextColor(getResources().getColor(R.color.testAdditionSymbol));
					rdBtn.setTypeface(rdBtn.getTypeface(), Typeface.BOLD);
					rdBtn.setOnClickListener(this);
					// nCount counts only the labels added, and the bar depends on that against the
					// full list size. With three entries A, B and C the labels read "A |", "B |"
					// and "C".
					if (nCount < urlList.size())
						rdBtn.setText(BasicUtils.capitalize(urlList.get(i).getBrochure_category()).concat(" |"));
					else
						rdBtn.setText(BasicUtils.capitalize(urlList.get(i).getBrochure_category()));

					// List indexes 0 to 2 go into the first row with the title; later indexes go
					// into the second row.
					if (i < 3)
						rowfirst.addView(rdBtn);
					else
						rowsecond.addView(rdBtn);

				}

			}
			layVideoLink.addView(rowfirst);
			layVideoLink.addView(rowsecond);
		}


	}
	private void getAllTextView(int selectedId)
	{
		// Walks every label in both rows: the tapped one turns green and opens its brochure link
		// if that is not blank, the others return to the normal colour, and the title with id 100
		// is left alone.
		int nCount = layVideoLink.getChildCount();
		for (int i = 0; i < nCount; i++) {
			ViewGroup layout = (ViewGroup) layVideoLink.getChildAt(i);
			if (layout instanceof LinearLayout)
			{
				int rCount = layout.getChildCount();
				for (int j = 0; j < rCount; j++) {
					TextView tv = (TextView) layout.getChildAt(j);
					if (tv.getId() == selectedId)
					{
						String videoTitle = tv.getText().toString();
						tv.setTextColor(getResources().getColor(R.color.green));
						video_url = urlList.get(selectedId).getBrochure_url();
						if(video_url!=null && video_url.trim().length()>0) {
							CopyReadAssets(video_url);
			}
					} else
					{

						if (tv.getId()!=100){
							tv.setTextColor(getResources().getColor(R.color.testAdditionSymbol));
						}

					}
				}
			}
		}
	}
	@Override
	public void onClick(View view) {
		getAllTextView(view.getId());

	}

	private void CopyReadAssets(String FileName) {
		// method to copy and read an asset file to open in our activity
		if(Patterns.WEB_URL.matcher(FileName).matches()){
			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			browserIntent.setDataAndType(Uri.parse(FileName), "application/pdf");
			startActivity(browserIntent);
		}else {
			AssetManager assetManager = getAssets();
			InputStream in = null;
			OutputStream out = null;
			// The asset is copied to the package folder under Android/data on external storage
			// only when it is not already there, and later taps reuse that copy.
			File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + "Android/data/" + getPackageName(), FileName);
			Log.e("file path", file.getAbsolutePath());
			if (!file.exists())
				try {
					in = assetManager.open(FileName);
					out = new FileOutputStream(file);
					byte[] buffer = new byte[1024];
					int read;
					// Copies in 1024-byte chunks until read returns -1.
					while ((read = in.read(buffer)) != -1) {
						out.write(buffer, 0, read);
					}
					in.close();
					in = null;
					out.flush();
					out.close();
				} catch (Exception e) {
					// A failed copy deletes the partial file and returns without opening anything.
					file.delete();
					Log.e("tag", e.getMessage());
					return;
				} finally {
					try {
						if (in != null) in.close();
					} catch (Exception ignored) {
					}
					try {
						if (out != null) out.close();
					} catch (Exception ignored) {
					}
				}

			Intent browserIntent = new Intent(Intent.ACTION_VIEW);
			browserIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			
			// The file is shared through the FileProvider authority with read permission granted
			// to the viewer.
			browserIntent.setDataAndType(FileProvider.getUriForFile(this,"com.melmenex.appyhome.oriens.my.provider",file), "application/pdf");
			startActivity(browserIntent);
		}
	}

	@Override
	public void getOutOfStockData(JSONObject jsonObject) {
		// Posted to the UI thread so the stock views are changed there.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				updateSoldItem();
			}
		});

	}

	@Override
	public void getOfferPushData(final JSONObject jsonObject) {

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shows the scratch card dialog with the pushed offer data.
				CustomDialog customDialog = new CustomDialog();
				customDialog.showSimpleDialogForScratchCard(Item_based_Activity.this,jsonObject);
			}
		});

	}

	public void updateSoldItem() {
		// Uses the out-of-stock code list held by the shared SoldItemModel instance.
		List<String> list = SoldItemModel.getInstance().getOutOfStockList();
		Log.e("from category", list.toString());
		// A listed item is marked unavailable only in memory; any other item is marked available,
		// so an empty list shows every item in stock.
		if (list.contains(itemDetail.getItemcode())) {
			itemDetail.setIsStockAvailable(0);
			mBuyNowLayout.setVisibility(View.GONE);
			mQtyLayout.setVisibility(View.GONE);
			li_sold_out.setVisibility(View.VISIBLE);
		} else {
			itemDetail.setIsStockAvailable(1);
			if (itemDetail.getQty() > 0) {
				mQtyLayout.setVisibility(View.VISIBLE);
				mBuyNowLayout.setVisibility(View.GONE);
				li_sold_out.setVisibility(View.GONE);
				textnumber.setText(itemDetail.getQty() + "");

			} else {
				mBuyNowLayout.setVisibility(View.VISIBLE);
				mQtyLayout.setVisibility(View.GONE);
				li_sold_out.setVisibility(View.GONE);
			}
		}
	}
	/**
	 * With a limit longer than one character, it shows the limit minus the cart total, using the
	 * distributor cart amount for distributors. A limit of "1000" against 250.5 shows " 749.50",
	 * and against 1040 it shows "0.00" instead of a negative amount. Otherwise it shows " Cart
	 * Limit".
	 */
	private void setTv_cart_balance_amount() {
		if (mPreference.getKEY_CART_LIMIT() != null) {
			if (mPreference.getKEY_CART_LIMIT().trim().length() > 1) {
				double limit;
				double cartAmt;
				if (dbhelper.getCurrentUserType(mContactNo).equalsIgnoreCase(DatabaseNewHelper.USER_TYPES.distributor.name())) {
					 limit = Double.parseDouble(mPreference.getKEY_CART_LIMIT());
					 cartAmt = dbhelper.getCartAmountForDistributor(mContactNo);
				}else{
					 limit = Double.parseDouble(mPreference.getKEY_CART_LIMIT());
					 cartAmt = dbhelper.getCartAmount(mContactNo);
				}
				double dbAmount = limit-cartAmt;
				tv_cart_balance_amount.setText(" " + df.format(dbAmount));
				if(dbAmount<0){
					tv_cart_balance_amount.setText("0.00");
				}
			} else {

				tv_cart_balance_amount.setText(" Cart Limit");
			}
		} else {

			tv_cart_balance_amount.setText(" Cart Limit");
		}
	}

	@Override
	public void updateCartView() {

			// Redraws the balance text when the cart limit data changes.
			setTv_cart_balance_amount();
	}

	public void voice_click(View view) {
		// Starts voice input through BasicUtils.getVoiceIntent with this activity.
		BasicUtils.getVoiceIntent(this);
	}

}
