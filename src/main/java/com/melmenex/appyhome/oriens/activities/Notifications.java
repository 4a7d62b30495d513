/*
 * Lists in-app notifications for the signed-in user. onCreate sets up the toolbar and calls
 * initviews, which posts the contact number, a fixed storeid and type 1 with the session headers.
 * On a Success status each element of the data array becomes an InAppNotification, and a non-empty
 * list is given to NotifyAdapter and attached to the RecyclerView; Failure statuses lead to the
 * session or invalid-version popups. NotifyAdapter binds a title, content, a reformatted schedule
 * date and an optional image for each row, and rows of type product_msg open the item screen when
 * the product is found in the local database. Offer data arriving through getOfferPushData is
 * shown as a scratch-card dialog on the UI thread.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.InAppNotification;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.Logger;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GetDataFromBaseActivityCallBack so that offer data can be delivered to
 * getOfferPushData.
 */
public class Notifications extends BaseActivity implements GetDataFromBaseActivityCallBack{

    private Toolbar toolbar;
    private RecyclerView notifrecylcer;
    private NotifyAdapter notifyAdapter;
    private NetworkController networkController;
    private Shared_Preference mPrefference;
    private Logger mLog = new Logger(Notifications.class.getSimpleName());
    /**
     * A separate BaseActivity instance, used here only to register this screen as its callback
     * receiver.
     */
    BaseActivity baseActivity;
    final CustomDialog dialog = new CustomDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        baseActivity = new BaseActivity();
        // Hands this activity to that instance as its GetDataFromBaseActivityCallBack, which is
        // how getOfferPushData gets called.
        baseActivity.getDataFromBaseActivityCallBack(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Called after the toolbar is set; the request it sends fills the list asynchronously.
        initviews();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the screen directly instead of going through onBackPressed.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    private void initviews() {

        notifrecylcer = findViewById(R.id.notifrecylcer);
        // A vertical list whose adapter is attached only after data arrives, so it stays empty
        // until then.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getApplicationContext());
        notifrecylcer.setLayoutManager(mLinearLayoutManager);
        notifrecylcer.setItemAnimator(new DefaultItemAnimator());
        networkController = NetworkController.getNetworkController(this);
        mPrefference = new Shared_Preference(this);
        // The map's keys become the JSON field names of the request body when it is wrapped in a
        // JSONObject.
        Map<String, Object> cartmap = new HashMap<>();
        cartmap.put("contact_number", mPrefference.getContactNo());
        cartmap.put("storeid", 10017);
        cartmap.put("type",1);

        JSONObject jsonObject = new JSONObject(cartmap);
        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.AllNotification, jsonObject, BasicUtils.getJsonHeaderForCurrentSession(this), new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject JsonObject) {
                try {
                    String stateusmessage = "", status;
                    status = JsonObject.getString("status");
                    stateusmessage = JsonObject.getString("statusmessage");
                    if (status.equalsIgnoreCase("Success")) {

                        // getJSONArray throws when data is missing; the catch below only logs it.
                        JSONArray notificationlist = JsonObject.getJSONArray("data");
                        mLog.info("Notification Response : " + notificationlist);
                        ArrayList<InAppNotification> notifyinapparray = new ArrayList<InAppNotification>();

                        // Every element must carry all six fields, because getString throws on a
                        // missing one and the catch then drops the whole list rather than one
                        // entry.
                        for (int i = 0; i < notificationlist.length(); i++) {
                            JSONObject jsonObject1 = notificationlist.getJSONObject(i);
                            InAppNotification mInAppNotification = new InAppNotification();
                            mInAppNotification.setContent(jsonObject1.getString("content"));
                            mInAppNotification.setProduct_id(jsonObject1.getString("product_id"));
                            mInAppNotification.setTitle(jsonObject1.getString("title"));
                            mInAppNotification.setType(jsonObject1.getString("type"));
                            mInAppNotification.setUrl(jsonObject1.getString("url"));
                            mInAppNotification.setSch_date(jsonObject1.getString("sch_date"));
                            notifyinapparray.add(mInAppNotification);
                        }

                        // An empty array leaves the RecyclerView without an adapter and leaves the
                        // stored in-app notification value unchanged.
                        if (notificationlist.length() > 0) {
                            // Resets the stored in-app notification value to 0 once a non-empty
                            // list has arrived.
                            mPrefference.setinappnotification(0);
                            notifyAdapter = new NotifyAdapter(notifyinapparray);
                            notifrecylcer.setAdapter(notifyAdapter);
                        }

                    }else if (status.trim().equalsIgnoreCase("Failure")) {
                        if (stateusmessage.equalsIgnoreCase("Session Expired.") ||
                                stateusmessage.equalsIgnoreCase("User does not exist") ||
                                stateusmessage.equalsIgnoreCase("Not an active user.")) {

                            // Any of these three messages opens the session popup with the
                            // server's message.
                            dialog.showPopupForSessionrelatedIssues(Notifications.this, stateusmessage);

                        } else {
                            if (JsonObject.has("statuscode")) {
                                int statusCode = JsonObject.getInt("statuscode");
                                // Status code 5 opens the invalid-version popup; other codes, or a
                                // Failure without a statuscode, show nothing.
                                if (statusCode == 5) {
                                    dialog.showPopupForInvalidVersiion(Notifications.this);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    mLog.info("Notification Response : " + e.toString());
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError error) {
                // Errors are only logged, and the list stays empty with no message to the user.
                mLog.info("Notification Response : " + error.toString());


            }
        });

    }

    @Override
    public void getOfferPushData(final JSONObject strObj) {

        // The callback can arrive off the main thread, so the dialog is posted to the UI thread
        // before it is shown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                CustomDialog cdd = new CustomDialog();
                cdd.showSimpleDialogForScratchCard(Notifications.this,strObj);
            }
        });
    }

    /**
     * Reads the list it was constructed with for both the item count and the rows; the list is
     * never changed after it is handed over.
     */
    private class NotifyAdapter extends RecyclerView.Adapter<NotifyAdapter.MyViewHolder> {

        private ArrayList<InAppNotification> inAppNotifications;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            public TextView  content;
            public TextView date;
            public RelativeLayout relLayout;
            /**
             * Click target for product rows; every bind either sets or clears its listener.
             */
            TextView tv_view;
            public ImageView notifyImage;


            public MyViewHolder(View view) {
                super(view);

                tv_view = (TextView) view.findViewById(R.id.tv_view);
                title = (TextView) view.findViewById(R.id.title);
                content = (TextView) view.findViewById(R.id.content);
                date = (TextView) view.findViewById(R.id.date);
                notifyImage = (ImageView) view.findViewById(R.id.notifyImage);

            }
        }

        public NotifyAdapter(ArrayList<InAppNotification> set) {
            this.inAppNotifications = set;
        }

        @Override
        public NotifyAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.inapp_notify_row, parent, false);

            return new NotifyAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(NotifyAdapter.MyViewHolder holder,
                                     final int listPosition) {

            final InAppNotification notify = getItem(listPosition);

            final String titletxt = notify.getTitle();
            final String content =notify.getContent();
            final String typeofnotify = notify.getType();
            final String productId = notify.getProduct_id();


            holder.title.setText(notify.getTitle());
            holder.content.setText(notify.getContent());

            // If the date fails to parse, the date view keeps its old text, which for a recycled
            // holder is the previous row's date.
            try {

                String datestr = notify.getSch_date();
                // Schedule dates are read as yyyy-MM-dd HH:mm and shown as day, short month and
                // 12-hour time, so an hour of 14:05 is shown as 02:05 PM after the day and month.
                DateFormat oldFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date oldDate  = oldFormatter.parse(datestr);
                SimpleDateFormat newFormat = new SimpleDateFormat("dd MMM hh:mm a");
                String newDate = newFormat.format(oldDate);
                holder.date.setText(newDate);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            // An image is shown only for a non-empty URL that is not the literal text "null"; both
            // Picasso caches are bypassed, so each bind fetches the image again.
            if (notify.getUrl().length()>0 && !notify.getUrl().equals("") && !notify.getUrl().equals("null")) {
                holder.notifyImage.setVisibility(View.VISIBLE);
                Picasso.get().load(notify.getUrl())
                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                        .networkPolicy(NetworkPolicy.NO_CACHE).into(holder.notifyImage);
            } else {
                // Cancelling stops a load started for an earlier row from landing in this recycled
                // holder after the view is hidden.
                Picasso.get().cancelRequest(holder.notifyImage);
                holder.notifyImage.setVisibility(View.GONE);
            }

            // Only product_msg rows get a click action; the else branch clears the listener so a
            // reused holder does not keep an earlier row's action.
            if (typeofnotify.equalsIgnoreCase("product_msg")) {
                holder.tv_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The product id must be non-empty and not the literal text "null" before
                        // the local lookup runs.
                        if (!TextUtils.isEmpty(productId) && !productId.equalsIgnoreCase("null")) {
                            DatabaseNewHelper db = new DatabaseNewHelper(Notifications.this);
                            // Only open the product screen if the product exists locally
                            Object item_detailes = db.getpirticularItems_details(productId);
                            // The id is passed under "productid", and this screen is finished so
                            // it is removed from the back stack; a product missing locally makes
                            // the tap do nothing.
                            if (item_detailes != null ){
                                Intent mIntent = new Intent(Notifications.this, Item_Based_activity_With_Type.class);
                                mIntent.putExtra("productid",productId);
                                startActivity(mIntent);
                                finish();
                            }
                        }
                    }
                });

            } else {
                holder.tv_view.setOnClickListener(null);
            }

        }

        /**
         * No bounds check is made; RecyclerView only asks for positions below getItemCount.
         */
        private InAppNotification getItem(int index) {
            return inAppNotifications.get(index);
        }

        @Override
        public int getItemCount() {
            return inAppNotifications.size();
        }
    }

}
