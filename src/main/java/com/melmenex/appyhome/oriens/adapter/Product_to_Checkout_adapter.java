/*
 * Renders the lines of a checkout bill: serial number, item name, quantity, unit price and line
 * amount for each BillingDetails_data entry. The constructor looks up the current user's type in
 * DatabaseNewHelper, keyed by the contact number in Shared_Preference, and logs it.
 * onBindViewHolder formats each line with df and logs the GST fields without using them in any
 * total.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.BillingDetails_data;
import com.melmenex.appyhome.oriens.model.Cartitem;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Product_to_Checkout_adapter extends RecyclerView.Adapter<Product_to_Checkout_adapter.ViewHolder> {

	private static final String TAG = "Product_to_Checkout_ada";
	/**
	 * Each instance holds its own GST flag and list, set by the constructor.
	 */
	private boolean isPriceIncludeGST;
	private static final Logger mLog = new Logger();
	private static ArrayList <Cartitem> itemDetails = new ArrayList<>();

	/**
	 * Static, so every instance shares it, and each new adapter overwrites it with the type for
	 * the contact number stored at that time.
	 */
	private static String userType ;

	private List<BillingDetails_data> list = new ArrayList<>();
	private Context context;
	private NetworkController networkController;
	private DatabaseNewHelper databaseNewHelper;

	/**
	 * Always prints exactly two decimals with at least one integer digit, so 5 becomes "5.00" and
	 * 0.5 becomes "0.50".
	 */
	private DecimalFormat df = new DecimalFormat("########0.00");

	public Product_to_Checkout_adapter(List <BillingDetails_data> list, boolean isPriceIncludeGST, Context context) {
		this.list = list;
		this.isPriceIncludeGST = isPriceIncludeGST;
		this.context = context;
		databaseNewHelper =new DatabaseNewHelper(context);
		networkController = NetworkController.getNetworkController(context);
		Shared_Preference pref = new Shared_Preference(context);
		String contactNo = pref.getContactNo();
		userType = databaseNewHelper.getCurrentUserType(contactNo);
		mLog.info("userType : "+userType);
	}

	@NonNull @Override public Product_to_Checkout_adapter.ViewHolder onCreateViewHolder(
			@NonNull ViewGroup parent,
			int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_checkout_adapter,
				                                                            parent,
				                                                            false);
		ViewHolder myViewHolder = new ViewHolder(view);
		return myViewHolder;
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

		final BillingDetails_data data = list.get(position);
			String name = data.getItemname();
			if (TextUtils.isEmpty(name)) {
				name = "";
			}else {
				// The name is lower-cased before BasicUtils.capitalize sees it, and a null or
				// empty name becomes an empty label.
				name = BasicUtils.capitalize(name.toLowerCase());
			}
		double price = BasicUtils.round(data.getPrice(), 2);

		double gstValue = data.getGstvalue();
		double gstPercentage = data.getGstpercentage();
		int quantity = data.getQty();
		// Serial numbers start at 1, so the row at position 0 shows "1".
		int serialNo = position+1;

		holder.no.setText(""+serialNo);
		holder.description1.setText(name);
		holder.qty1.setText(String.valueOf(quantity));
		holder.price1.setText(df.format(price));
		double unitPrice = data.getPrice();
		// Amount uses the unrounded unit price
		double amount = quantity * unitPrice;
		// For example, quantity 3 at unit price 12.5 gives 37.5, which df shows as "37.50".
		amount=BasicUtils.round(amount, 2);
		mLog.info("price : "+unitPrice);
		mLog.info("Qty : "+quantity);
		// The GST value and percentage are only logged here and change neither the price nor the
		// amount shown.
		mLog.info("GstValue : "+gstValue);
		mLog.info("Gstpercentage : "+gstPercentage);
		holder.amount1.setText(df.format(amount));
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	public class ViewHolder extends RecyclerView.ViewHolder {

		TextView description1, no, qty1, price1, amount1;

		public ViewHolder(View itemView) {
			super(itemView);

			description1 = (TextView) itemView.findViewById(R.id.description1);
			no = (TextView) itemView.findViewById(R.id.no);
			qty1 = (TextView) itemView.findViewById(R.id.qty1);
			price1 = (TextView) itemView.findViewById(R.id.price1);
			amount1 = (TextView) itemView.findViewById(R.id.amount1);
		}

	}

}
