/*
 * Shows a list of special offers, each with an Apply or Cancel button, and keeps in appliedOffer
 * the set of offer codes currently sent to the server. A button press calls apiCall. It changes
 * appliedOffer first, then posts the whole code set with the order and user. On a "Success" reply
 * it stores the returned amounts, the per-item GST details and the offer's applied flag, while
 * other replies and errors undo the change through undoChange. Cancelling the last applied offer
 * skips the server and resets everything locally. The owning screen reads the results through the
 * getters.
 */
package com.melmenex.appyhome.oriens.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.model.SpecialOfferData;
import com.melmenex.appyhome.oriens.model.SpecialOfferItemDetails;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpecialOfferAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private NetworkController networkController;
    /**
     * This is the same list object the caller passed in, so applied flags set here are seen by the
     * caller and through getItemList.
     */
    private ArrayList<SpecialOfferData> offerList = new ArrayList<>();
    private ArrayList<SpecialOfferItemDetails> offerDetailsList = new ArrayList<>();
    /**
     * Holds the codes posted as offerCodes; apiCall always sends this whole set, not only the code
     * being toggled.
     */
    private ArrayList<String> appliedOffer = new ArrayList<>();
    private ProgressDialog mTDialog;
    /**
     * The bill total given by the caller; a reply whose specialOfferAmount is larger than it is
     * rejected.
     */
    private double billTotal;

    /**
     * These start from the caller's applied amount and zero strings, then hold the totals of the
     * last accepted reply; a local cancel of the last offer sets them back to zero.
     */
    private Double offerAmt = 0.0;
    private String total_amt = "0.0";
    private String sub_total = "0.0";
    private String total_gst = "0.0";

    public SpecialOfferAdapter(Context context, ArrayList<SpecialOfferData> listParticipants, double billTotalAmount, Double offerAppliedAmt) {
        this.context = context;
        offerList = listParticipants;
        networkController = NetworkController.getNetworkController(context);
        billTotal = billTotalAmount;
        offerAmt = offerAppliedAmt;
        // Offers applied earlier go with the next request even when their rows are never bound.
        for (SpecialOfferData offer : offerList) {
            if (offer.getIsApplied() == 1 && !appliedOffer.contains(offer.getOfferCode())) {
                appliedOffer.add(offer.getOfferCode());
            }
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.special_offer_listitem, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder myHolder, final int position) {
        final MyViewHolder mHolder = (MyViewHolder) myHolder;
        // Rows already flagged as applied are in appliedOffer from the constructor on; the
        // contains check stops binding from adding the same code twice.
        if (offerList.get(position).getIsApplied() == 1) {
            if (!appliedOffer.contains(offerList.get(position).getOfferCode())) {
                appliedOffer.add(offerList.get(position).getOfferCode());
            }
            // The button text doubles as state, because the click handler below reads it back to
            // choose between applying and cancelling.
            mHolder.applyOfferBtn.setText("Cancel");

            mHolder.applyOfferBtn.setBackground(context.getResources().getDrawable(R.drawable.custombackground_red));

        } else {
            mHolder.applyOfferBtn.setText("Apply");

            mHolder.applyOfferBtn.setBackground(context.getResources().getDrawable(R.drawable.custombackground));
        }
        String offerName = offerList.get(position).getOfferName();
        String offerCode = offerList.get(position).getOfferCode();
        String offerAmount = offerList.get(position).getOfferAmount();
        String offerCategory = offerList.get(position).getOfferCategory();


        mHolder.offerNameText.setText("" + offerName);

        mHolder.offerAmtText.setText("OFFER AMT " + offerAmount);
        mHolder.offerCodeText.setText("" + offerCode);

        mHolder.applyOfferBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position used here is the one captured when this row was bound.
                if (mHolder.applyOfferBtn.getText().toString().equalsIgnoreCase("Apply")) {

                    apiCall(offerList.get(position), 1, position);
                } else {
                    // With two or more codes applied, the server must recompute totals for the
                    // rest. With only one left, removing it means no offers, so the state is
                    // cleared locally without a request. For example, appliedOffer ["A","B"] and
                    // cancel B posts ["A"], while appliedOffer ["A"] and cancel A resets to zero.
                    if (appliedOffer.size() > 1) {
                        apiCall(offerList.get(position), 0, position);
                    } else {
                        appliedOffer = new ArrayList<>();
                        offerList.get(position).setIsApplied(0);
                        offerAmt = 0.0;
                        total_amt = "0.0";
                        sub_total = "0.0";
                        total_gst = "0.0";

                        offerDetailsList = new ArrayList<>();
                        // Redraws every row so the cancelled row shows Apply again.
                        notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView offerNameText, offerAmtText, offerCodeText;
        Button applyOfferBtn;

        public MyViewHolder(View itemView) {
            super(itemView);
            offerNameText = itemView.findViewById(R.id.offer_name_text);
            offerAmtText = itemView.findViewById(R.id.offer_amt_text);
            offerCodeText = itemView.findViewById(R.id.offer_code_text);
            applyOfferBtn = itemView.findViewById(R.id.apply_btn);
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<SpecialOfferData> getItemList() {
        return offerList;
    }

    /**
     * Empty before the first successful reply and after a local reset.
     */
    public ArrayList<SpecialOfferItemDetails> getItemListDetails() {
        return offerDetailsList;
    }

    public Double getOfferAmount() {
        return offerAmt;
    }

    public String getTotalAmount() {
        return total_amt;
    }

    public String getSubTotalAmount() {
        return sub_total;
    }

    public String getTotal_gst() {
        return total_gst;
    }

    private void apiCall(final SpecialOfferData specialOfferData, final int isApplied, final int position) {

        // Cleared before the request, so until a reply arrives the caller sees no item details.
        offerDetailsList = new ArrayList<>();
        // The non-cancelable dialog blocks further presses until onSuccess or onError dismisses
        // it.
        mTDialog = ProgressDialog.show(context, "",
                "Please wait..", true);
        mTDialog.setCancelable(false);
        mTDialog.show();

        // appliedOffer is changed before the request so the body carries the new set; undoChange
        // reverts this when the server does not accept it.
        if (isApplied == 1) {
            appliedOffer.add(specialOfferData.getOfferCode());
        } else {
            appliedOffer.remove(specialOfferData.getOfferCode());

        }

        String url = Contacts_URL.applyspecialoffers;
        JSONObject jsonObject = new JSONObject();

        JSONArray array = new JSONArray(appliedOffer);

        // A JSONException here is only logged, and the request is still sent with whatever keys
        // were already put.
        try {

            jsonObject.put("storeId", 10017);
            jsonObject.put("orderId", specialOfferData.getOrderId());
            jsonObject.put("userId", new SessionManager(context).getUserId());
            jsonObject.put("offerCodes", array);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("TAG", "url:" + url);
        Log.e("TAG", "input:" + jsonObject);

        networkController.MethodPostWithHeader(1, url, jsonObject, BasicUtils.getJsonHeader(), new NetworkController.VolleyInterface() {

            @Override
            public void onSuccess(JSONObject result) {
                Log.e("TAG", "response :" + result);
                try {
                    // Any status other than "Success" leaves the amounts and flags unchanged, takes
                    // back the change to appliedOffer and dismisses the dialog.
                    if (result.getString("status").equalsIgnoreCase("Success")) {

                        JSONArray offerInvalidCode = result.getJSONArray("offerInvalidCode");
                        JSONArray offerValidCode = result.getJSONArray("offerValidCode");
                        // If any of these keys is missing, a JSONException is thrown. The catch
                        // below only logs and dismisses the dialog without calling undoChange, so
                        // appliedOffer keeps the change.
                        JSONArray jsonArray = result.getJSONArray("mGSTDetails");
                        Double specialOfferAmount = result.getDouble("specialOfferAmount");
                        String totalAmount = result.getString("mTotAmount");
                        String subTotal = result.getString("mSubTotal");
                        String totalGst = result.getString("mTotalGST");

                        offerDetailsList = new ArrayList<>();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObjectDetails = jsonArray.getJSONObject(i);
                            SpecialOfferItemDetails specialOfferItemDetails = new SpecialOfferItemDetails();

                            specialOfferItemDetails.setItem_id(jsonObjectDetails.getString("item_id"));
                            specialOfferItemDetails.setItem_price(jsonObjectDetails.getString("item_price"));
                            specialOfferItemDetails.setPerItemPrice(jsonObjectDetails.getString("perItemPrice"));
                            specialOfferItemDetails.setTotalValue(jsonObjectDetails.getString("totalValue"));
                            specialOfferItemDetails.setGst_value(jsonObjectDetails.getString("gst_value"));

                            // originalOffer is optional per item; without it the model's field is
                            // left unset.
                            if (jsonObjectDetails.has("originalOffer")) {
                                specialOfferItemDetails.setOriginalOffer(jsonObjectDetails.getString("originalOffer"));
                            }

                            offerDetailsList.add(specialOfferItemDetails);
                        }

                        // For example, billTotal 500 and specialOfferAmount 650 give -150, so the
                        // code is taken out again and the previous totals stay. offerDetailsList
                        // already holds this reply's details at that point.
                        if (billTotal - specialOfferAmount < 0.0) {
                            appliedOffer.remove(specialOfferData.getOfferCode());
                            Toast.makeText(context, "Sorry!This offer not allowed for your bill amount", Toast.LENGTH_SHORT).show();
                        } else {
                            offerAmt = specialOfferAmount;
                            total_amt = totalAmount;
                            sub_total = subTotal;
                            total_gst = totalGst;
                            // The check searches the JSON text of offerValidCode for the code
                            // rather than comparing array elements.
                            if (offerValidCode.toString().contains(specialOfferData.getOfferCode())) {
                                if (isApplied == 1)
                                    offerList.get(position).setIsApplied(1);
                                else
                                    offerList.get(position).setIsApplied(0);
                            } else {
                                // A cancelled code that is no longer valid is simply marked not
                                // applied. An applied code the server did not validate is taken
                                // back out of appliedOffer, while the totals from this reply are
                                // still kept.
                                if (isApplied == 0) {
                                    offerList.get(position).setIsApplied(0);
                                } else {
                                    appliedOffer.remove(specialOfferData.getOfferCode());
                                    Toast.makeText(context,"Sorry! The Special offer amount should not exceed the 50% of the offer available item's total" , Toast.LENGTH_SHORT).show();

                                }
                            }
                            // Redraws all rows so the button text and colour follow the new flags.
                            notifyDataSetChanged();
                        }

                    } else {
                        undoChange(specialOfferData, isApplied);
                    }
                    // Dismissed on every outcome of a parsed reply, including the rejected cases
                    // above.
                    mTDialog.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();

                    mTDialog.dismiss();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network or server failure the set of codes returns to what it was before
                // the press, and no amounts change.
                Toast.makeText(context, "Server Problem", Toast.LENGTH_SHORT).show();
                undoChange(specialOfferData, isApplied);
                mTDialog.dismiss();
            }
        });

    }

    /**
     * Takes back the change apiCall made to appliedOffer when the server did not take the request.
     */
    private void undoChange(SpecialOfferData specialOfferData, int isApplied) {
        if (isApplied == 1) {
            appliedOffer.remove(specialOfferData.getOfferCode());
        } else {
            appliedOffer.add(specialOfferData.getOfferCode());
        }
    }

}
