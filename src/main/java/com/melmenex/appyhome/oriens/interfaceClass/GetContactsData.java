package com.melmenex.appyhome.oriens.interfaceClass;

import android.view.View;

import com.melmenex.appyhome.oriens.model.ContactsData;
import com.melmenex.appyhome.oriens.model.ItemDetail;

import java.util.ArrayList;

/**
 * Receives the contacts picked in the share dialog, with the product to share and the product's
 * card view.
 */
public interface GetContactsData {

    void getContactsData(ArrayList<ContactsData> contactsDataList, ItemDetail itemDetails, View view);
}
