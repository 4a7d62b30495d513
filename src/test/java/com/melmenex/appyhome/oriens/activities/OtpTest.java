/*
 * Robolectric test of first login for a number that is registered on the in-process server store
 * but has no PIN yet. It enters the number, lets the SMS fill the OTP and sets the PIN twice. It
 * then checks three things: the next screen is WelcomeKitActivity, the server user holds the PIN
 * with ACTIVE status, and the phone's preferences report a login.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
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
public class OtpTest {

    @Test
    public void newNumberGetsItsOtpBySmsThenSetsItsPinAndLogsIn() {
        Store store = AppFlow.server().store();
        store.register("9500000011").firstName = "Meena";

        Activity login = AppFlow.start();
        EditText otp = login.findViewById(R.id.et_otp);
        EditText pin = login.findViewById(R.id.edt_pass);
        EditText repin = login.findViewById(R.id.et_mpin2);
        ((EditText) login.findViewById(R.id.edt_user)).setText("9500000011");
        // No button is pressed; entering the number alone must start validation, which ends with
        // the OTP field enabled.
        AppFlow.waitUntil("the OTP field after uservalidate", otp::isEnabled);

        String sms = store.lastSms("9500000011");
        AppFlow.deliverSms(Store.SMS_SENDER, sms);
        // The OTP is read back from the field, so this proves the delivered SMS filled it.
        assertTrue(sms.contains(otp.getText().toString()));
        assertEquals(4, otp.length());
        assertTrue(pin.isEnabled());

        pin.setText("4321");
        // The repeat field enables only after the first PIN is entered.
        assertTrue(repin.isEnabled());
        repin.setText("4321");

        Intent next = AppFlow.nextIntent(login);
        assertEquals(WelcomeKitActivity.class.getName(), next.getComponent().getClassName());
        User user = store.user("9500000011");
        assertEquals("4321", user.pin);
        assertEquals(User.Status.ACTIVE, user.status);
        assertTrue(new Shared_Preference(login).isLoggedIn());
    }
}
