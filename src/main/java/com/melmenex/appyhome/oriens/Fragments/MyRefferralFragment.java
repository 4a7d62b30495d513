/*
 * Shows a searchable list of customer records passed in through the fragment arguments under the
 * key "list". onCreateView reads that list into customerListData. initView then attaches a search
 * watcher and builds the adapter from the list once it is sorted by first name. Each edit of the
 * search text filters the full stored list and hands only the matches to the adapter, so
 * customerListData stays the unfiltered source for every search.
 */
package com.melmenex.appyhome.oriens.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.MyCustomersAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.model.CustomersData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MyRefferralFragment extends Fragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    private RecyclerView myCustomerRecycler;
    private EditText et_search;
    final CustomDialog dialog = new CustomDialog();
    ProgressDialog progressDialog;
    /**
     * Full customer list that every search filters from. sortOrder sorts this same list in place,
     * so it ends up ordered by first name.
     */
    ArrayList<CustomersData> customerListData = new ArrayList<>();
    MyCustomersAdapter customersAdapter;
    public MyRefferralFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyRefferralFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static MyRefferralFragment newInstance(String param1, String param2) {
        MyRefferralFragment fragment = new MyRefferralFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_my_refferral, container, false);
        // Unlike onCreate, this reads the arguments without a null check, so callers must supply
        // arguments holding a serializable ArrayList under "list".
        customerListData = (ArrayList<CustomersData>) getArguments().getSerializable("list");
        initView(view);

        return view;
    }
    public void initView(View view)
    {
        myCustomerRecycler = view.findViewById(R.id.my_customer_recycler);
        et_search = view.findViewById(R.id.et_search);
        // Only afterTextChanged acts. Every edit re-runs the filter on the complete text, so
        // deleting characters widens the result again.
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String data = s.toString();
                filterNameOrPhone(data);
            }
        });

        // Creates customersAdapter, which filterNameOrPhone calls on every text change.
        setAdapter(customerListData);
    }

    private void filterNameOrPhone(String data) {
        // Empty search text restores the whole list. If the list itself is null or empty, both
        // checks fail and the adapter is left untouched.
        if (data == null || TextUtils.isEmpty(data)) {
            if (customerListData != null && customerListData.size() > 0) {
                customersAdapter.filterList(customerListData);
                return;
            }
        }

        if (customerListData != null && customerListData.size() > 0) {
            ArrayList<CustomersData> filterdList = new ArrayList<>();
            // Digits-only input filters by number, anything else by first name
            boolean isContactNumber = TextUtils.isDigitsOnly(data);
            // For example, "98" is all digits and matches invite numbers, while "ra" or "ra9"
            // match first names.
            if (isContactNumber) {
                for (CustomersData customer : customerListData) {
                    String mobileNumber =customer.getInvite_number();
                    // Substring match anywhere in the number, so "450" matches "9845012345".
                    if (mobileNumber.contains(data)) {
                        filterdList.add(customer);
                    }
                }
            } else {
                for (CustomersData customer : customerListData) {
                    // Records with a null or empty first name never match a text search. Both
                    // sides are lower-cased, so "RA" matches "Ravi".
                    if (customer.getFirst_name() != null && customer.getFirst_name().length() > 0 && customer.getFirst_name().toLowerCase().contains(data.toLowerCase())) {
                        filterdList.add(customer);
                    }
                }
            }
            // The adapter gets a new list on each call. Because the source list is already sorted,
            // matches keep the name order.
            customersAdapter.filterList(filterdList);
        }
    }

    private void setAdapter(List<CustomersData> customersListData) {
        // Sorting happens in place and the same list reference is returned, so the adapter
        // receives the sorted customerListData itself.
        List<CustomersData> lstAllOrder = sortOrder(customersListData);
        customersAdapter = new MyCustomersAdapter(getActivity(), lstAllOrder,false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        myCustomerRecycler.setLayoutManager(layoutManager);
        myCustomerRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(myCustomerRecycler.getContext(),
                layoutManager.getOrientation());
        myCustomerRecycler.addItemDecoration(dividerItemDecoration);
        myCustomerRecycler.setAdapter(customersAdapter);
    }
    private List<CustomersData> sortOrder(List<CustomersData> lstOrder) {
        Collections.sort(lstOrder, new Comparator<CustomersData>() {
            @Override
            public int compare(CustomersData o1, CustomersData o2) {

                // Entries with a null first name are placed after the named ones. Non-null names
                // are ordered ignoring case.
                try {
                    String n1 = o1.getFirst_name();
                    String n2 = o2.getFirst_name();
                    if (n1 == null || n2 == null) {
                        // Traced: null vs "Ann" gives 1, "Ann" vs null gives -1, and null vs null
                        // gives 0.
                        return n1 == null ? (n2 == null ? 0 : 1) : -1;
                    }
                    return n1.compareToIgnoreCase(n2);
                } catch (Exception e) {
                    // Any exception while comparing is printed, and the pair then counts as equal.
                    e.printStackTrace();
                }
                return 0;
            }
        });
        return lstOrder;
    }
}
