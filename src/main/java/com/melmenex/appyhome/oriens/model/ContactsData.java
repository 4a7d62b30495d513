package com.melmenex.appyhome.oriens.model;

import java.io.Serializable;

/**
 * One phone contact offered for an invitation. Lists of these travel between screens as the
 * Serializable extra "ContactsListData". After an invite request the phone number is paired with
 * the server's answer in message, for the results dialog.
 */
public class ContactsData implements Serializable {

    private String name;
    private String phone_number;
    private boolean checked;
    private String message;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone_number() {
        return phone_number;
    }

    public void setPhone_number(String phone_number) {
        this.phone_number = phone_number;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
