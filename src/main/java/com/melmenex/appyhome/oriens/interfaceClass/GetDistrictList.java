package com.melmenex.appyhome.oriens.interfaceClass;

import java.util.ArrayList;

/**
 * Result of BasicUtils.getDistrictList: the districts of the chosen state, or null when there is
 * none to show.
 */
public interface GetDistrictList {

    void getDistricts(ArrayList<String> districtList);
}
