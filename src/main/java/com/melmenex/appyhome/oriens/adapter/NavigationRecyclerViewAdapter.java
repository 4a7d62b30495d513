/*
 * Builds the navigation drawer menu and routes taps on its rows to screens. The constructor trims
 * the menu list in place according to the stored user's type. The click handler reverses that
 * trimming, turning a visible row position back into its index in the full menu before the switch
 * picks the screen. Every tap first notifies the host activity through
 * OnNavigationRecyclerClickListener, so the activity must implement that interface. Several
 * entries check the network connection before opening and show a toast when offline.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.activities.FaqMenuActivity;
import com.melmenex.appyhome.oriens.activities.GroupCallActivity;
import com.melmenex.appyhome.oriens.activities.MainActivity;
import com.melmenex.appyhome.oriens.activities.MyAchivementsActivity;
import com.melmenex.appyhome.oriens.activities.MyCustomersActivity;
import com.melmenex.appyhome.oriens.activities.MyEarning;
import com.melmenex.appyhome.oriens.activities.MyOrderActivityNew;
import com.melmenex.appyhome.oriens.activities.MyRefferralActivity;
import com.melmenex.appyhome.oriens.activities.OrientsCouponOffersActivity;
import com.melmenex.appyhome.oriens.activities.ProfileActivity;
import com.melmenex.appyhome.oriens.activities.RefferFriend;
import com.melmenex.appyhome.oriens.activities.RefferFriendNew;
import com.melmenex.appyhome.oriens.activities.RewardsActivity;
import com.melmenex.appyhome.oriens.activities.SpecialOfferActivity;
import com.melmenex.appyhome.oriens.activities.View_All_Activity;
import com.melmenex.appyhome.oriens.activities.WalletTxnActivity;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.NavigationItems;
import com.melmenex.appyhome.oriens.model.UserDetails;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigationRecyclerViewAdapter extends RecyclerView.Adapter<NavigationRecyclerViewAdapter.NavigationViewHolder> {

    private Activity activity;

    private List<NavigationItems> navigationItemsList;

    /**
     * This is the host activity itself, cast in the constructor, and it is notified before each
     * menu action.
     */
    OnNavigationRecyclerClickListener mCallbak;
    private DatabaseNewHelper databaseNewHelper;
    /**
     * Stored user details for the saved contact number. Its type decides both the trimming and the
     * position mapping, and null leaves the list untouched with positions used directly.
     */
    private UserDetails bannerDetails;
    private String count = null;

    /**
     * The given list is modified in place. Non-Distributors lose the six entries at full indices 7
     * to 12, because each remove(7) shifts the next entry down into index 7. Distributors and
     * users with an empty type lose only index 6. The list needs at least 13 entries for the first
     * case and 7 for the second, or remove throws IndexOutOfBoundsException.
     */
    public NavigationRecyclerViewAdapter(Activity activity, List<NavigationItems> navigationItemsList) {

        this.activity = activity;

        databaseNewHelper = new DatabaseNewHelper(activity);
        Shared_Preference preference = new Shared_Preference(activity);
        String contactnum = preference.getContactNo();
        bannerDetails = databaseNewHelper.getDetails(contactnum);
        if (bannerDetails != null) {
            String type = bannerDetails.getUserType();

            if (!TextUtils.isEmpty(type) && !type.equalsIgnoreCase("Distributor")) {
                navigationItemsList.remove(7);
                navigationItemsList.remove(7);
                navigationItemsList.remove(7);
                navigationItemsList.remove(7);
                navigationItemsList.remove(7);
                navigationItemsList.remove(7);
            } else {
                navigationItemsList.remove(6);
            }

        }
        this.navigationItemsList = navigationItemsList;

        // Throws ClassCastException if the activity does not implement
        // OnNavigationRecyclerClickListener.
        mCallbak = (OnNavigationRecyclerClickListener) activity;

    }

    @Override
    public NavigationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.navigation_items, null);
        return new NavigationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final NavigationViewHolder holder, final int position) {

        // Icon and title come straight from the trimmed list, so the row order is the full menu
        // order minus the removed entries.
        holder.imageViewicons.setImageResource(navigationItemsList.get(position).getResourceid());

        holder.textViewtitles.setText(navigationItemsList.get(position).getName());
        // Only the row named Videos, matched ignoring case, shows a count badge. Every other row
        // hides it explicitly, which also clears a badge left on a reused view.
        if (navigationItemsList.get(position).getName().equalsIgnoreCase("Videos")) {
            holder.mBatchCount.setVisibility(View.VISIBLE);
            holder.mBatchCount.setText("" + navigationItemsList.get(position).getCount());

        } else {
            holder.mBatchCount.setVisibility(View.GONE);
        }

        holder.layoutnavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The host is notified before any navigation, including taps that map to no case.
                mCallbak.onNavigationItemsClicked();

                // Map the visible position back to the full menu index
                int item_position = position;
                // For Distributors, index 6 was removed, so visible 6 maps to 7 and visible 10
                // maps to 11. For everyone else, 7 to 12 were removed, so visible 7 maps to 13 and
                // visible 13 maps to 19 (Logout). Case 6 is therefore reached only by
                // non-Distributors, and cases 7 to 12 only by Distributors. A user with no type is
                // trimmed as a Distributor, and with no user details stored positions map directly.
                if (bannerDetails == null) {
                    item_position = position;
                } else if (TextUtils.isEmpty(bannerDetails.getUserType()) || bannerDetails.getUserType().equalsIgnoreCase("Distributor")) {
                    if (position >= 6) {
                        item_position = position + 1;
                    }
                } else {
                    if (position >= 7) {
                        item_position = position + 6;
                    }
                }
                switch (item_position) {
                    // This restarts the main screen and finishes every activity below it with the
                    // same affinity. It only runs when the current activity's simple class name is
                    // not MainActivity, so tapping it from the main screen only notifies the host.
                    case 0: {
                        //Main Page
                        if (!activity.getClass().getSimpleName().equals("MainActivity")) {

                            Intent intent = new Intent(activity, MainActivity.class);
                            activity.startActivity(intent);
                            activity.finishAffinity();
                        }

                    }
                    break;

                    case 1: {//MyOrders
                        Intent intent = new Intent(activity, MyOrderActivityNew.class);
                        activity.startActivity(intent);

                    }
                    break;

                    case 2: {
                        Intent intent = new Intent(activity, OrientsCouponOffersActivity.class);
                        activity.startActivity(intent);
                    }
                    break;

                    case 3: {
                        Intent intent = new Intent(activity, SpecialOfferActivity.class);
                        activity.startActivity(intent);
                    }
                    break;


                    case 4: {//Profile
                        Intent intent = new Intent(activity, ProfileActivity.class);
                        activity.startActivity(intent);

                    }
                    break;

                    case 5: {
                        Intent intent = new Intent(activity, MyRefferralActivity.class);
                        activity.startActivity(intent);

                    }
                    break;

                    case 6: {
                        Intent intent = new Intent(activity, MyEarning.class);
                        activity.startActivity(intent);

                    }
                    break;


                    case 7: {
                        Intent intent = new Intent(activity, MyAchivementsActivity.class);
                        activity.startActivity(intent);

                    }
                    break;


                    case 8: {
                        Intent intent = new Intent(activity, WalletTxnActivity.class);
                        activity.startActivity(intent);

                    }
                    break;

                    case 9: {
                        Intent intent = new Intent(activity, GroupCallActivity.class);
                        activity.startActivity(intent);
                    }
                    break;

                    // MyCustomersActivity serves two entries, and the ForCustomer extra picks
                    // between them: false for prospects here and true for customers in case 11.
                    case 10: {//MyProspects

                        Intent intent = new Intent(activity, MyCustomersActivity.class);
                        intent.putExtra("ForCustomer", false);
                        activity.startActivity(intent);

                    }
                    break;
                    case 11: {//MyCustomer

                        Intent intent = new Intent(activity, MyCustomersActivity.class);
                        intent.putExtra("ForCustomer", true);
                        activity.startActivity(intent);
                    }
                    break;
                    // Both referral entries, this one and case 13, need a connection. They open
                    // different screens, each given a type and a title extra.
                    case 12: {//Refer a distributor

                        if (NetworkUtils.checkConnection(activity)) {

                            Intent intent = new Intent(activity, RefferFriend.class);
                            intent.putExtra("type", "distributor");
                            intent.putExtra("title", "Refer a Distributor");
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "No Internet connection", Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;


                    case 13: {//Create virutal shop
                        if (NetworkUtils.checkConnection(activity)) {
                            Intent intent = new Intent(activity, RefferFriendNew.class);
                            intent.putExtra("type", "customer");
                            intent.putExtra("title", "Create Virtual Shop");
                            activity.startActivity(intent);
                        } else {
                            Toast.makeText(activity, "No Internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;


                    case 14: {//Rewards
                        Intent intent = new Intent(activity, RewardsActivity.class);
                        activity.startActivity(intent);

                    }
                    break;

                    // Coupon codes open only when the stored code details are non-empty and parse
                    // as a JSON object. An empty value shows a retry toast, and a parse failure is
                    // caught and printed with nothing opened.
                    case 15: {//Coupon Codes
                        try {
                            Shared_Preference preference = new Shared_Preference(activity);
                            String codes = preference.getCodedetails();

                            if (!TextUtils.isEmpty(codes)) {
                                JSONObject object = new JSONObject(codes);

                                // FLAG_ACTIVITY_CLEAR_TOP makes an existing View_All_Activity in
                                // the task come forward with the activities above it cleared,
                                // instead of stacking a second copy.
                                Intent intent = new Intent(activity, View_All_Activity.class).putExtra("isFromMenu", true).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(intent);

                            } else {
                                Toast.makeText(activity, "Try again After some times", Toast.LENGTH_SHORT).show();
                            }


                            // This break leaves the switch from inside the try, so the break after
                            // the catch is reached only when a JSONException was thrown.
                            break;

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                    case 16: {//Support
                        Intent intent = new Intent(activity, FaqMenuActivity.class);
                        intent.putExtra("isSupportScreen", true);
                        activity.startActivity(intent);

                    }
                    break;

                    case 17: {//About
                        Intent intent = new Intent(activity, FaqMenuActivity.class).putExtra("isAppInfo", true);
                        activity.startActivity(intent);

                    }
                    break;

                    // Opens a fixed web address in whatever app handles ACTION_VIEW, and only when
                    // a connection is available.
                    case 18: {//Channel page in browser
                        if (NetworkUtils.checkConnection(activity)) {
                            Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                            browserIntent.setData(Uri.parse("http://www.channel.example/tv/#/"));
                            activity.startActivity(browserIntent);
                        } else {
                            Toast.makeText(activity, "No Internet connection", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;

                    // Logout is handed to CustomDialog, which shows its logout dialog on this
                    // activity.
                    case 19: {//Logout
                        GetLogoutFunction(activity);
                    }
                    break;

                    default:
                        break;
                }

            }
        });
    }

    private void GetLogoutFunction(Activity activity) {

        CustomDialog logoutDialog = new CustomDialog();
        logoutDialog.showLogoutDialog(activity);
    }

    @Override
    public int getItemCount() {
        return navigationItemsList.size();
    }

    /**
     * Giving each position its own view type keeps RecyclerView from handing a holder built for
     * one row to a different row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Looks up the row's clickable container, icon, title and count badge once for each inflated
     * row.
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {

        ImageView imageViewicons;
        private RelativeLayout layoutnavigation;
        TextView textViewtitles, mBatchCount;
        private View dividerview;


        public NavigationViewHolder(View itemView) {
            super(itemView);
            layoutnavigation = (RelativeLayout) itemView.findViewById(R.id.navigation_layout);
            imageViewicons = (ImageView) itemView.findViewById(R.id.imageView_navigation_icons);
            textViewtitles = (TextView) itemView.findViewById(R.id.textView_navigation_items);
            dividerview = itemView.findViewById(R.id.navigation_dividr_view);
            mBatchCount = (TextView) itemView.findViewById(R.id.textView_navigation_batchcount);

        }
    }

    /**
     * Implemented by the host activity, which receives a call on every row tap before the target
     * screen opens.
     */
    public interface OnNavigationRecyclerClickListener {
        void onNavigationItemsClicked();
    }

}
