/*
 * Declares the data operations on stored UserDetails records: single and bulk inserts, update,
 * deletes, a full listing and lookups by a mobile string, plus queries for a contact number and
 * user type.
 */
package com.melmenex.appyhome.oriens.dao;

import com.melmenex.appyhome.oriens.model.UserDetails;

import java.util.List;

public interface UserDetailsDAO {

    UserDetails getUserDetail();

    String getcontactnumber();

    Long insertLogin(UserDetails userDetails);

    void insertAllLogin(List<UserDetails> data);

    int updateLogin(UserDetails userDetails);

    int ifLoginExists(String mob);

    UserDetails getDetails(String mob);

    String getCurrentUserType(String mob);

    List<UserDetails> getAll();

    void deleteLogin(UserDetails userDetails);

    void deleteAllUserDetails();

}
