/*
 * Lets the user pick contacts from a list passed in through the "ContactsListData" extra, with a
 * search box that filters the adapter as the user types. onCreate registers this activity for
 * offer-push callbacks on a separately built BaseActivity and loads the list. It then runs
 * initview, which wires the toolbar, OK button and search watcher, before setCustomContactsAdapter
 * creates the adapter on contact_recycler. Tapping OK returns the adapter's selection as the
 * result and stores the full list in RefferFriendNew.contactList. Home and back instead finish and
 * clear that shared list. getOfferPushData shows a scratch-card dialog on the UI thread.
 */
package com.melmenex.appyhome.oriens.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.adapter.CustomContactsAdapter;
import com.melmenex.appyhome.oriens.dialog.CustomDialog;
import com.melmenex.appyhome.oriens.interfaceClass.GetDataFromBaseActivityCallBack;
import com.melmenex.appyhome.oriens.model.ContactsData;

import java.util.ArrayList;

import org.json.JSONObject;

public class CustomContactActivity extends BaseActivity implements GetDataFromBaseActivityCallBack {

    CustomContactsAdapter customContactsAdapter;
    RecyclerView contact_recycler;
    TextView tv_ok;
    Toolbar toolbar;
    BaseActivity baseActivity;
    /**
     * Starts empty, so the adapter still gets a list when the extra is missing.
     */
    ArrayList<ContactsData> contactsDataArrayList = new ArrayList<>();
    private EditText et_search;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_contact);
        baseActivity = new BaseActivity();
        // Registers this activity as the receiver of getOfferPushData calls made through that
        // BaseActivity instance.
        baseActivity.getDataFromBaseActivityCallBack(this);

        if (getIntent().getSerializableExtra("ContactsListData") != null) {
            contactsDataArrayList = (ArrayList<ContactsData>) getIntent().getSerializableExtra("ContactsListData");
        }

        // initview has to run before the adapter is built, because setCustomContactsAdapter needs
        // contact_recycler from it.
        initview();

        setCustomContactsAdapter();

    }

    public void setCustomContactsAdapter() {
        customContactsAdapter = new CustomContactsAdapter(this, contactsDataArrayList, new RefferFriendNew());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        contact_recycler.setLayoutManager(mLayoutManager);
        contact_recycler.setItemAnimator(new DefaultItemAnimator());
        // The divider follows the layout manager's vertical orientation.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(contact_recycler.getContext(), mLayoutManager.getOrientation());
        contact_recycler.addItemDecoration(dividerItemDecoration);
        contact_recycler.setAdapter(customContactsAdapter);
    }

    private void initview() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Contacts");
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tv_ok = findViewById(R.id.tv_ok);
        contact_recycler = findViewById(R.id.contact_recycler);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The selection is returned under the same key the list arrived with.
                intent.putExtra("ContactsListData", customContactsAdapter.selectedListData());
                setResult(RESULT_OK, intent);
                // The full list, including unselected contacts, is shared through the static field
                // before finishing.
                RefferFriendNew.contactList = contactsDataArrayList;
                finish();
            }
        });

        et_search = findViewById(R.id.et_search);
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit runs the adapter's Filter. This relies on the adapter having been
                // created in onCreate before any typing.
                customContactsAdapter.getFilter().filter(s);
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Leaving through home empties the shared list, as back does below.
                if (RefferFriendNew.contactList != null) {
                    RefferFriendNew.contactList.clear();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // No result is set, so the caller receives RESULT_CANCELED.
        finish();
        if (RefferFriendNew.contactList != null) {
            RefferFriendNew.contactList.clear();
        }

    }

    /**
     * Empty input restores the adapter's full list. Digit-only input matches phone numbers by
     * substring, for example "98" matches "+91 98...". Any other input matches names
     * case-insensitively, for example "ann" matches "Joanne".
     */
    private void filterNameOrPhone(String data) {
        // This branch uses customContactsAdapter without the null check applied below. If the full
        // list is empty, control falls through and the later size check does nothing.
        if (data == null || TextUtils.isEmpty(data)) {
            ArrayList<ContactsData> contactsData = customContactsAdapter.contactsDataArrayList();
            if (contactsData != null && contactsData.size() > 0) {
                customContactsAdapter.filterList(contactsData);
                return;
            }
        }

        if (customContactsAdapter != null) {
            ArrayList<ContactsData> contactsData = customContactsAdapter.contactsDataArrayList();
            if (contactsData != null && contactsData.size() > 0) {
                ArrayList<ContactsData> contactsDataFiltered = new ArrayList<>();
                // Digits match against phone numbers, anything else against names
                if (TextUtils.isDigitsOnly(data)) {
                    for (ContactsData contactsData1 : contactsData) {
                        if (contactsData1.getPhone_number().contains(data)) {
                            contactsDataFiltered.add(contactsData1);
                        }
                    }
                } else {
                    for (ContactsData contactsData1 : contactsData) {
                        // Contacts with a null or empty name are never kept in a name search.
                        if (contactsData1.getName() != null && contactsData1.getName().length() > 0 && contactsData1.getName().toLowerCase().contains(data.toLowerCase())) {
                            contactsDataFiltered.add(contactsData1);
                        }
                    }
                }
                customContactsAdapter.filterList(contactsDataFiltered);
            }
        }

    }

    @Override
    public void getOfferPushData(final JSONObject jsonObject) {
        // The dialog is posted to the UI thread, so the callback can be invoked from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new CustomDialog().showSimpleDialogForScratchCard(CustomContactActivity.this, jsonObject);
            }
        });
    }
}
