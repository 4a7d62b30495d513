/*
 * Robolectric test of sign-up for an invited number. Entering the number on the login screen leads
 * to SignupActivity, and the state and district spinners fill one after the other. Saving returns
 * to LoginActivity_new, and the user is stored as REGISTERED with the entered and selected values.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;

import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignupTest {

    @Test
    public void invitedNumberSignsUpWithStateAndDistrictThenReturnsToLogin() {
        Store store = AppFlow.server().store();
        // The invitation puts the number in the store, with 9500000001 as its referrer, before the
        // app starts.
        store.invite("9500000021", "Kiran", User.CUSTOMER, "9500000001");

        Activity login = AppFlow.start();
        ((EditText) login.findViewById(R.id.edt_user)).setText("9500000021");
        // No button is clicked here; AppFlow.next(login) is expected to yield the sign-up screen
        // for this number.
        Activity signup = AppFlow.next(login);
        assertTrue(signup instanceof SignupActivity);
        assertTrue(AppFlow.visibleTexts(signup).contains("9500000021"));

        Spinner state = signup.findViewById(R.id.mSpinner);
        Spinner district = signup.findViewById(R.id.spinner_district);
        // Position 0 holds the "Select State" prompt, so a count above 1 means real states have
        // arrived.
        AppFlow.waitUntil("the state list", () -> state.getAdapter() != null && state.getAdapter().getCount() > 1);
        assertEquals("Select State", state.getItemAtPosition(0));
        state.setSelection(1);
        // This wait follows the state selection, so it ends once districts for the chosen state
        // are listed.
        AppFlow.waitUntil("the district list", () -> district.getAdapter() != null && district.getAdapter().getCount() > 1);
        district.setSelection(1);
        // The names are read back from the spinners, so the checks below hold whatever entries
        // come first in the lists.
        String stateName = state.getSelectedItem().toString();
        String districtName = district.getSelectedItem().toString();

        ((EditText) signup.findViewById(R.id.edtFirstName)).setText("Kiran");
        ((EditText) signup.findViewById(R.id.edtLastName)).setText("Rao");
        ((EditText) signup.findViewById(R.id.edtAddress)).setText("12 Lake Road");
        ((EditText) signup.findViewById(R.id.edtPincode)).setText("560001");
        signup.findViewById(R.id.btn_save).performClick();

        Intent next = AppFlow.nextIntent(signup);
        assertEquals(LoginActivity_new.class.getName(), next.getComponent().getClassName());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Registration successful"));
        User user = store.user("9500000021");
        assertEquals(User.Status.REGISTERED, user.status);
        assertEquals("Rao", user.lastName);
        assertEquals(stateName, user.state);
        // The chosen district is stored in the user's city field.
        assertEquals(districtName, user.city);
        assertEquals("560001", user.pincode);
    }
}
