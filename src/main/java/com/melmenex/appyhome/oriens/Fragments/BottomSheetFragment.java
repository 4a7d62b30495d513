package com.melmenex.appyhome.oriens.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.BottomSheetCategoryAdapter;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * A bottom sheet listing the sorted sub-categories of a category.
 * Use the {@link BottomSheetFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    // TODO: Rename parameter arguments, choose names that match
    // the fragment interface specifications parameters, eg. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    HashMap<String, Set<String>> category2Map = new HashMap<String, Set<String>>();
    ArrayList<String> category2NamesFromDB=new ArrayList<>();


    // TODO: Rename and change types of parameters
    private String mParam1;
    private String mParam2;

    private Shared_Preference mPreference;

    private String strCategory1;
    TextView tv_category_name;

    RecyclerView categoryListRecycler;

    public BottomSheetFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment BottomSheetFragment.
     */
    // TODO: Rename and change types and number of parameters
    public static BottomSheetFragment newInstance(String param1, String param2) {
        BottomSheetFragment fragment = new BottomSheetFragment();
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
        View view = inflater.inflate(R.layout.fragment_blank, container, false);
        // initView must run first: it assigns categoryListRecycler, which setInvoiceListAdapter
        // configures, and it reads mParam1 for the header.
        initView(view);

        mPreference =new Shared_Preference(getContext());
        category2Map = mPreference.getCategory2();
        ArrayList<String> newArraySort=new ArrayList<>();
        // mParam1 must be a key of the stored map, or get returns null and addAll throws. The Set
        // is copied into a list because Collections.sort needs a List.
        newArraySort.addAll(category2Map.get(mParam1));

        ArrayList<String> sortedList = getSortList(newArraySort);

        // mParam2 reaches the adapter as its image_path argument.
        setInvoiceListAdapter(sortedList,mParam1,mParam2);

        return view;
    }


    public ArrayList<String> getSortList(ArrayList<String> newArraySort) {

        // Sorts in place by natural String order, which is case-sensitive, so "Zinc" comes before
        // "apple". The same list instance is returned.
        Collections.sort(newArraySort);
        return newArraySort;
    }

    void initView(View view)
    {
        categoryListRecycler=view.findViewById(R.id.categoryListRecycler);
        tv_category_name=view.findViewById(R.id.tv_category_name);
        // mParam1 must be non-null, so create the fragment through newInstance. Upper-casing uses
        // the default locale.
        tv_category_name.setText(""+mParam1.toUpperCase());

    }

    private void setInvoiceListAdapter(ArrayList<String> diData,String strCategory1,String image_path) {
        BottomSheetCategoryAdapter mInvoiceAdapter = new BottomSheetCategoryAdapter(getContext(), diData,strCategory1,image_path,new BottomSheetCategoryAdapter.DismissBottomSheet(){

            @Override
            public void dismissSheet(boolean value) {
// The sheet closes only when the adapter reports true. A false value leaves it open.
if(value)
{
    dismiss();
}

            }
        });
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        categoryListRecycler.setLayoutManager(layoutManager);
        categoryListRecycler.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getContext(),
                layoutManager.getOrientation()
        );
        categoryListRecycler.addItemDecoration(dividerItemDecoration);
        categoryListRecycler.setAdapter(mInvoiceAdapter);
    }

}
