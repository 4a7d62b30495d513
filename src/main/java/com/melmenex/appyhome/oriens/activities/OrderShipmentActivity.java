/*
 * Shows the shipment of one order. onCreate parses a JSON string passed in the launching intent
 * into the tracking number, status, courier id, warehouse id and event history, and then initView
 * fills the header text views and a timeline list from those fields. Courier and warehouse names
 * are not in that JSON: getCourierDetails and getWareHouseDetails each fetch a full list from the
 * server and write the name whose id matches into its text view when the response arrives. The
 * parse in onCreate has to run before initView, because initView and both lookups read the fields
 * it sets.
 */
package com.melmenex.appyhome.oriens.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.TimeLineAdapter;
import com.melmenex.appyhome.oriens.timeLineView.TimeLineModel;
import com.melmenex.appyhome.oriens.utils.BasicUtils;
import com.melmenex.appyhome.oriens.volley.Contacts_URL;
import com.melmenex.appyhome.oriens.volley.NetworkController;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderShipmentActivity extends AppCompatActivity {
    private NetworkController networkController;

    Toolbar toolbar;
    TextView tv_order_id,tv_courier,tv_warehouse,tv_tracking_number,tv_Status;
    /**
     * These defaults stay in place for any key the parse in onCreate never reaches.
     */
    String orderId="",tracking_number="",courier="",warehouse="", order_Status="";
    /**
     * Zero stays when parsing fails, so a lookup then matches only a server entry whose id is 0.
     */
    int courier_id= 0,warehouse_id=0;
    /**
     * This stays null if the payload has no "history" array; the timeline loop checks for that and
     * then builds an empty list.
     */
    JSONArray historyArray ;

    LinearLayoutManager linearLayoutManager;

    List<TimeLineModel> timeLineModelList ;
    RecyclerView recyclerView ;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_shipment);

        String shipmentDetails = getIntent().getStringExtra("shipmentDetails");
        orderId = getIntent().getStringExtra("orderID");

        // Keys are read in this order, and the first missing or mistyped one throws. That key and
        // every later field keep their defaults. For example, a payload without "courier_id" still
        // sets the tracking number and status, but both ids stay 0.
        try {
            JSONObject jsonObject = new JSONObject(shipmentDetails);
            historyArray = jsonObject.getJSONArray("history");
            tracking_number = jsonObject.getString("awb_number");
            order_Status = jsonObject.getString("status");
            courier_id = jsonObject.getInt("courier_id");
            warehouse_id = jsonObject.getInt("warehouse_id");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        initView();
    }

    private void initView() {
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just given the
        // layout's toolbar.
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Order Shipment");

        // This has to be assigned before getCourierDetails and getWareHouseDetails below, since
        // both send their requests through it.
        networkController = NetworkController.getNetworkController(this);

        tv_order_id =findViewById(R.id.tv_order_id);
        tv_courier =findViewById(R.id.tv_courier);
        tv_warehouse =findViewById(R.id.tv_warehouse);
        tv_Status =findViewById(R.id.tv_status);
        tv_tracking_number =findViewById(R.id.tv_tracking_number);


        // Concatenating with "" turns a null orderId, from an absent "orderID" extra, into the
        // text "null" instead of throwing.
        tv_order_id.setText(""+orderId);
        tv_tracking_number.setText(""+BasicUtils.capitalize(tracking_number));
        tv_Status.setText(""+BasicUtils.capitalize(order_Status));

        // Both calls only start requests, so the courier and warehouse views stay unset until
        // their responses arrive, which may be after the timeline below is built.
        getCourierDetails();
        getWareHouseDetails();


        //recyclerviewwork
        timeLineModelList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);

        //appling data to timeline model, newest entry first
        for (int i = 0; historyArray != null && i < historyArray.length(); i++) {
            TimeLineModel timeLineModel = new TimeLineModel();
            try {

                // The index length - (i+1) walks the history backwards. With 3 entries, i = 0, 1,
                // 2 reads entries 2, 1, 0, so the last stored event shows first. An entry missing
                // any of the four keys throws before add and is left out of the list.
                timeLineModel.setStatus_code(historyArray.getJSONObject(historyArray.length() - (i+1)).getString("status_code"));
                timeLineModel.setLocation(historyArray.getJSONObject(historyArray.length() - (i+1)).getString("location"));
                timeLineModel.setEvent_time(historyArray.getJSONObject(historyArray.length() - (i+1)).getString("event_time"));
                timeLineModel.setMessage(historyArray.getJSONObject(historyArray.length() - (i+1)).getString("message"));

                timeLineModelList.add(timeLineModel);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        recyclerView =  findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(linearLayoutManager);
        // The divider takes the layout manager's orientation, which is vertical by default, so the
        // lines fall between rows.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), linearLayoutManager.getOrientation());
        recyclerView.addItemDecoration(dividerItemDecoration);

        TimeLineAdapter timeLineAdapter = new TimeLineAdapter(this, timeLineModelList);
        recyclerView.setAdapter(timeLineAdapter);



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * Sends a GET to the couriers endpoint with an empty body and the key in a header object. The
     * response's "data" list is then scanned for the entry whose "id" equals courier_id.
     */
    private void getCourierDetails() {

        JSONObject jssHeader = new JSONObject();
        try {
            jssHeader .put("NP-API-KEY","YOUR_NP_API_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject json = new JSONObject();
        networkController.MethodWithHeader(Request.Method.GET, Contacts_URL.couriers, json, jssHeader, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject result) {

                try {
                    // getBoolean throws if "status" is absent, which ends the handler before the
                    // list is read.
                    boolean status = result.getBoolean("status");

                    JSONArray dataArray = result.getJSONArray("data");


                    // The loop does not stop at a match, so if several entries share the id, the
                    // view ends up showing the last one's name.
                    for (int i = 0; i < dataArray.length(); i++)

                        if(courier_id == dataArray.getJSONObject(i).getInt("id")){
                            courier = dataArray.getJSONObject(i).getString("name");
                            tv_courier.setText(""+courier);
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError result) {

            }
        });
    }

    /**
     * Works the same way as getCourierDetails, but matches warehouse_id against the warehouse list
     * and reports a failed request with a toast.
     */
    private void getWareHouseDetails() {

        JSONObject jssHeader = new JSONObject();
        try {
            jssHeader .put("NP-API-KEY","YOUR_NP_API_KEY");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject json = new JSONObject();
        networkController.MethodWithHeader(Request.Method.GET, Contacts_URL.warehouse, json, jssHeader, new NetworkController.VolleyInterface() {
            @Override
            public void onSuccess(JSONObject result) {

                try {
                    boolean status = result.getBoolean("status");

                    JSONArray dataakey = result.getJSONArray("data");



                    for (int i = 0; i < dataakey.length(); i++)

                        if(warehouse_id == dataakey.getJSONObject(i).getInt("id")){
                            warehouse = dataakey.getJSONObject(i).getString("name");
                            tv_warehouse.setText(""+warehouse);
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(VolleyError result) {
                Toast.makeText(OrderShipmentActivity.this, "Server Problem", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
