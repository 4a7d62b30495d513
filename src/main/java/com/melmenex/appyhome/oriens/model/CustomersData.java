/*
 * Holds one customer or invited-user record read from JSON by Gson, with each field bound to its
 * snake_case key through @SerializedName and marked @Expose so it is kept by a Gson instance that
 * excludes unannotated fields. Implementing Serializable lets whole instances go through Java
 * object serialization, which needs every field type to be serializable; all fields here are
 * String or int.
 */
package com.melmenex.appyhome.oriens.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CustomersData implements Serializable {


    @SerializedName("first_name")
    @Expose
    private String first_name;

    @SerializedName("last_name")
    @Expose
    private String last_name;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("role")
    @Expose
    private String role;
    @SerializedName("invited_user")
    @Expose
    private String invited_user;

    @SerializedName("invited_first_name")
    @Expose
    private String invited_firstname;

    @SerializedName("invited_last_name")
    @Expose
    private String invited_lastname;

    @SerializedName("invite_number")
    @Expose
    private String invite_number;

    /**
     * The initializer sets 0, and Gson builds this class through its implicit no-argument
     * constructor, so 0 remains when the JSON has no is_new_user key.
     */
    @SerializedName("is_new_user")
    @Expose
    private int is_new_user=0;

    /**
     * Returns the raw int flag rather than a boolean, so callers compare it against a number.
     */
    public int isIs_new_user() {
        return is_new_user;
    }

    public void setIs_new_user(int is_new_user) {
        this.is_new_user = is_new_user;
    }

    public String getInvite_number() {
        return invite_number;
    }

    public void setInvite_number(String invite_number) {
        this.invite_number = invite_number;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }
    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
    public String getInvited_user() {
        return invited_user;
    }

    public void setInvited_user(String invited_user) {
        this.invited_user = invited_user;
    }

    public String getInvited_firstname() {
        return invited_firstname;
    }

    public void setInvited_firstname(String invited_firstname) {
        this.invited_firstname = invited_firstname;
    }

    public String getInvited_lastname() {
        return invited_lastname;
    }

    public void setInvited_lastname(String invited_lastname) {
        this.invited_lastname = invited_lastname;
    }


}
