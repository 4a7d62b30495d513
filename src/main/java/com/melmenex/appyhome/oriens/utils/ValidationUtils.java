package com.melmenex.appyhome.oriens.utils;

import java.util.regex.Pattern;

/**
 * Input checks shared by the forms.
 */
public class ValidationUtils {

    /**
     * The same rule as the login screens: not letters only, and at least 10 characters.
     */
    public static boolean isValidPhone(String phone) {
        if (phone == null || Pattern.matches("[a-zA-Z]+", phone)) {
            return false;
        }
        return phone.length() >= 10;
    }
}
