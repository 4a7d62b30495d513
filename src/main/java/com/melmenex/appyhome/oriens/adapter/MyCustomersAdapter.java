/*
 * Lists customers or invited users with an initial avatar, name, invite number, install status and
 * referrer, plus a dial button and a delete button. Deleting runs in order: the row checks
 * connectivity, asks for confirmation, updates builds the request fields, and deleteResponse posts
 * them to the delete-customer endpoint. Only a "Success" reply removes the entry from the list and
 * redraws; failure replies open session or version popups or show the server message as a toast.
 * The forCustomer flag is static, so the last adapter built sets whether every row shows the
 * delete button.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.CustomersData;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.utils.NetworkUtils;
import com.melmenex.appyhome.oriens.utils.TextDrawable;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCustomersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    ArrayList<CustomersData> customersDataArrayList;

    int textColor = 0;
    int bgColor = 0;
    /**
     * Static, so the value passed to the latest constructor applies to every instance of this
     * adapter.
     */
    private static boolean forCustomer = false;
    /**
     * One dialog instance serves both the delete confirmation and the popups shown after a failed
     * delete.
     */
    final CustomDialog dialog = new CustomDialog();
    private NetworkController networkController;


    private Activity activity;

    public MyCustomersAdapter(Activity activity, List<CustomersData> customersData, boolean forCustomer) {
        this.activity = activity;
        // The cast needs the caller to pass an ArrayList; any other List implementation throws
        // ClassCastException.
        this.customersDataArrayList = (ArrayList<CustomersData>) customersData;
        textColor = ContextCompat.getColor(activity, R.color.white);
        bgColor = ContextCompat.getColor(activity, R.color.colorPrimary);
        MyCustomersAdapter.forCustomer = forCustomer;
        networkController = NetworkController.getNetworkController(activity);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.my_customers_adapter, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holders, final int position) {
        final ViewHolder holder = (ViewHolder) holders;

        // Round avatar with the customer's initial; without a first name the background is cleared
        holder.id_img.setBackground(null);
        // The avatar is cleared first so a reused row does not keep the last customer's initial; a
        // round drawable with the first letter is set only when the first name is non-empty.
        if (customersDataArrayList.get(position).getFirst_name() != null && customersDataArrayList.get(position).getFirst_name().length() > 0) {
            int datacolor = bgColor;
            float textSize = activity.getResources().getDimension(R.dimen.textview_size_tiny);
            TextDrawable drawable = BasicUtils.getRoundTextDrawable("" + customersDataArrayList.get(position).getFirst_name().charAt(0), textSize, datacolor, textColor);

            if (drawable != null) {
                holder.id_img.setBackground(drawable);
            }
        }

        // The delete button shows when the adapter is built for customers, when the row's role is
        // "customer" in any case, or when is_new_user is 1; otherwise it is hidden.
        if (forCustomer) {
            holder.txt_delete.setVisibility(View.VISIBLE);
        } else if (customersDataArrayList.get(position).getRole().equalsIgnoreCase("customer")) {
            holder.txt_delete.setVisibility(View.VISIBLE);
        }else if(customersDataArrayList.get(position).isIs_new_user() == 1){
            holder.txt_delete.setVisibility(View.VISIBLE);
        }
        else
            holder.txt_delete.setVisibility(View.GONE);

        holder.cusName.setText("" + BasicUtils.capitalize(customersDataArrayList.get(position).getFirst_name()));
        holder.cusPhone.setText("" + customersDataArrayList.get(position).getInvite_number());

        holder.cusName.setTextColor(activity.getResources().getColor(R.color.payu_blue));
        holder.cusPhone.setTextColor(activity.getResources().getColor(R.color.payu_blue));

        // A status of "R" in any case shows "Not Installed" in red, and every other status shows
        // "Logged-In" in green.
        if(customersDataArrayList.get(position).getStatus().equalsIgnoreCase("R")){
            holder.cusStatus.setText("Not Installed");
            holder.cusStatus.setTextColor(activity.getResources().getColor(R.color.red));
        }else{
            holder.cusStatus.setText("Logged-In");
            holder.cusStatus.setTextColor(activity.getResources().getColor(R.color.green));
        }

        String invited_by = customersDataArrayList.get(position).getInvited_firstname()+" "+customersDataArrayList.get(position).getInvited_lastname();
        // Inviter first and last name are joined with a space and trimmed for the test: "Ravi" and
        // "" give "Ravi " and show the name, while two empty names show only the parenthesized
        // invited_user.
        if(!invited_by.trim().isEmpty()) {
            holder.txt_referrer.setText(invited_by + " (" + BasicUtils.capitalize(customersDataArrayList.get(position).getInvited_user()) + " )");
        }else{
            holder.txt_referrer.setText(" (" + BasicUtils.capitalize(customersDataArrayList.get(position).getInvited_user()) + " )");

        }

        holder.call.setOnClickListener(new View.OnClickListener() {
                                           @Override
                                           public void onClick(View v) {
                                               // Dials the number shown in the row; ACTION_DIAL
                                               // opens the dialer without placing the call, and a
                                               // SecurityException is ignored so the tap does
                                               // nothing.
                                               Uri call_uri = Uri.parse("tel:" + holder.cusPhone.getText().toString());
                                               Intent intent = new Intent(Intent.ACTION_DIAL, call_uri);
                                               try {
                                                   activity.startActivity(intent);
                                               } catch (SecurityException s) {
                                               }
                                           }
                                       }

        );

        holder.txt_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked before the confirmation opens and again in updates,
                // because the network may drop while the dialog is shown.
                if (NetworkUtils.checkConnection(activity)) {


                    dialog.showSimpleDialogWithButtons(activity, "Confirm Delete", "Do you want to Delete this customer ?","ok","Cancel",new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Uses the position captured when the row was bound, so the request is
                            // built from whatever entry sits at that index now.
                            updates(position);
                            dialog.dismiss();

                        }},new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                } else {
                    Toast.makeText(activity, activity.getResources().getString(R.string.myorder_no_internet), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void updates(int position) {
        final Map<Object, Object> parms = new HashMap<>();
        SessionManager localSession = new SessionManager(activity);
        // The request carries the session's user id, the customer's invite number and a fixed
        // store id.
        parms.put("userId", localSession.getUserId());
        parms.put("phoneNumber", customersDataArrayList.get(position).getInvite_number());
        parms.put("storeId", 10017);
        if (NetworkUtils.checkConnection(activity)) {
            deleteResponse(parms, position);
        } else {
            Toast.makeText(activity, activity.getResources().getString(R.string.myorder_no_internet), Toast.LENGTH_LONG).show();
        }
    }

    private void deleteResponse(Map<Object, Object> parms, final int position) {
        // The entry is captured before the request so that on success it is removed by object, not
        // by index, even if the list changed while the request was running.
        final CustomersData deletedItem = customersDataArrayList.get(position);


        networkController.MethodPostWithHeader(Request.Method.POST, Contacts_URL.deleteCustomer,
                new JSONObject(parms),
                BasicUtils.getJsonHeaderForCurrentSession(activity),
                new NetworkController.VolleyInterface() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {

                        try {

                            // statusmessage is read before status, so a reply without it throws
                            // JSONException and nothing is shown.
                            String status_message = jsonObject.getString("statusmessage");

                            if (jsonObject.getString("status").equalsIgnoreCase("Success")) {
                                customersDataArrayList.remove(deletedItem);
                                notifyDataSetChanged();
                                Toast.makeText(activity, "User deleted successfully", Toast.LENGTH_LONG).show();

                            } else if (jsonObject.getString("status").equalsIgnoreCase("Failure")) {
                                // These three messages open the session popup instead of a toast.
                                if (status_message.equalsIgnoreCase("Session Expired.")
                                        || status_message.equalsIgnoreCase("User does not exist")
                                        || status_message.equalsIgnoreCase("Not an active user.")) {
                                    dialog.showPopupForSessionrelatedIssues(activity, status_message);
                                } else {
                                    // With a statuscode only the value 5 opens the version popup
                                    // and any other code shows nothing; the message toast appears
                                    // only when statuscode is missing.
                                    if (jsonObject.has("statuscode")) {
                                        if (jsonObject.getInt("statuscode") == 5) {

                                            dialog.showPopupForInvalidVersiion(activity);
                                        }
                                    } else {
                                        Toast.makeText(activity, status_message, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {

                        // Any network or server error only shows a toast; the list is left
                        // unchanged.
                        Toast.makeText(activity, "Customer not deleted", Toast.LENGTH_SHORT).show();

                    }
                }
        );
    }

    /**
     * Keeps a reference to the given list rather than a copy, so later deletes remove entries from
     * this filtered list.
     */
    public void filterList(ArrayList<CustomersData> filterdlist) {
        customersDataArrayList = filterdlist;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return customersDataArrayList.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView cusName;
        public TextView cusPhone;
        public TextView cusStatus;
        Button call;
        Button txt_delete;
        ImageView id_img;

        public TextView txt_referrer;


        public ViewHolder(View itemView) {
            super(itemView);

            cusName = (TextView) itemView.findViewById(R.id.txt_cusName);
            cusPhone = (TextView) itemView.findViewById(R.id.txt_cusPhone);
            cusStatus = (TextView) itemView.findViewById(R.id.txt_cusStatus);

            call = (Button) itemView.findViewById(R.id.txt_call);

            txt_delete = (Button) itemView.findViewById(R.id.txt_delete);

            id_img = (ImageView) itemView.findViewById(R.id.id_img);

            txt_referrer = (TextView) itemView.findViewById(R.id.txt_referrer);



        }
    }
}
