/*
 * Walks the older login screen from an unknown number, through registration, back to a login with
 * the new PIN. Typing the number alone starts a user check. The register code unlocks the PIN
 * fields, and two matching PINs lead to the register form. Submitting the form returns to login;
 * the server then holds an active user, and the same screen logs in to home.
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OldLoginTest {

    @Test
    public void unknownNumberRegistersWithTheRegisterCodeThenLogsInWithItsPin() {
        Store store = AppFlow.server().store();
        Activity login = AppFlow.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.edt_user)).setText("9500000041");
        // No button is pressed: typing the number starts the check, and the toast is the only sign
        // of its answer.
        AppFlow.waitUntil("the uservalidate answer", () -> "User does not exist".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) login.findViewById(R.id.et_otp)).setText(store.catalogue().storeId());
        // The store id serves as the register code. Once it is accepted, focus moves to the PIN
        // field, which is what this wait looks for.
        AppFlow.waitUntil("the register code check", login.findViewById(R.id.edt_pass)::isFocused);
        ((EditText) login.findViewById(R.id.edt_pass)).setText("5555");
        ((EditText) login.findViewById(R.id.et_mpin2)).setText("5555");

        Activity register = AppFlow.next(login);
        assertTrue(register instanceof RegisterActivty);
        ((EditText) register.findViewById(R.id.edtFname)).setText("Gopal");
        ((EditText) register.findViewById(R.id.edtcity)).setText("Chennai");
        register.findViewById(R.id.register).performClick();

        Activity again = AppFlow.next(register);
        assertTrue(again instanceof LoginActivity);
        // The user is read straight from the server's store, so this checks what the register call
        // saved.
        User user = store.user("9500000041");
        assertEquals("Gopal", user.firstName);
        assertEquals(User.Status.ACTIVE, user.status);

        ((EditText) again.findViewById(R.id.edt_user)).setText("9500000041");
        // For a known number the second block of fields is hidden, which shows that the check has
        // answered before the PIN is typed.
        AppFlow.waitUntil("the uservalidate answer", () -> again.findViewById(R.id.lay2).getVisibility() != android.view.View.VISIBLE);
        ((EditText) again.findViewById(R.id.edt_pass)).setText("5555");

        Intent next = AppFlow.nextIntent(again);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The city typed into the register form comes back through login into the local database.
        assertEquals("Chennai", new com.melmenex.appyhome.oriens.DatabaseNewHelper(again).getDetails("9500000041").getCity());
        assertTrue(new Shared_Preference(again).isLoggedIn());
    }
}
