/*
 * Robolectric test of the forgotten-PIN path on the login screen. A registered customer asks for a
 * reset, then enters the code texted by the store along with a new PIN typed twice. The test
 * checks that the app goes to MainActivity, and that the new PIN is saved both in the store and in
 * the app's preferences.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPinTest {

    @Test
    public void forgottenPinIsResetWithTheOtpThenTheUserIsLoggedIn() {
        Store store = AppFlow.server().store();
        store.addUser("9500000031", "1111", "Lata", User.CUSTOMER);

        Activity login = AppFlow.start();
        Button submit = login.findViewById(R.id.submit);
        // The same submit button serves each step; after forgotpwd it sends the number, and its
        // label turning to "Continue" marks the answer.
        login.findViewById(R.id.forgotpwd).performClick();
        ((EditText) login.findViewById(R.id.edt_user)).setText("9500000031");
        submit.performClick();
        AppFlow.waitUntil("the forgotpwd answer", () -> "Continue".contentEquals(submit.getText()));

        // Takes the first run of digits in the SMS: non-digits become spaces, so a text like "code
        // 4821 valid" gives "4821".
        String otp = store.lastSms("9500000031").replaceAll("\\D+", " ").trim().split(" ")[0];
        ((EditText) login.findViewById(R.id.et_otp)).setText(otp);
        ((EditText) login.findViewById(R.id.edt_pass)).setText("2222");
        ((EditText) login.findViewById(R.id.et_mpin2)).setText("2222");
        submit.performClick();

        // The next screen is read from the intent the login screen started.
        Intent next = AppFlow.nextIntent(login);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2222", store.user("9500000031").pin);
        Shared_Preference preference = new Shared_Preference(login);
        assertTrue(preference.isLoggedIn());
        assertEquals("2222", preference.getPass());
    }
}
