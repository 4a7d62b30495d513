/*
 * Logs in, confirms that the server holds the session and that the local item table has rows, then
 * taps the last menu entry and accepts the confirmation dialog. It then checks the aftermath: the
 * login screen is started, home finishes, the server forgets the session, and the preferences and
 * local item table are cleared.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.pref.SessionManager;
import com.melmenex.appyhome.oriens.pref.Shared_Preference;

import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LogoutTest {

    /** Logout from the menu: the logout endpoint ends the session, stored data is cleared, back to login. */
    @Test
    public void logoutEndsTheSessionAndClearsTheStoredData() {
        Store store = AppFlow.server().store();
        store.addUser("9600000041", "1234", "Nila", User.CUSTOMER);
        MainActivity home = (MainActivity) AppFlow.login("9600000041", "1234");
        SessionManager session = new SessionManager(home);
        String userId = session.getUserId();
        String sessionId = session.getSessionId();
        // The user and session ids are read before logout because logout clears them; afterwards
        // they show that the server dropped that exact session.
        assertNotNull(store.sessionUser(userId, sessionId));
        DatabaseNewHelper db = new DatabaseNewHelper(home);
        assertFalse(db.getItemDetails1().isEmpty());

        RecyclerView menu = home.findViewById(R.id.RecyclerView_navigation_with_userList);
        // Logout is taken to be the last entry of the menu, where the drawer lists put it.
        int last = menu.getAdapter().getItemCount() - 1;
        menu.scrollToPosition(last);
        // The RecyclerView binds only laid-out rows, so the test scrolls and waits for a holder at
        // that position before tapping it.
        AppFlow.waitUntil("the Logout entry", () -> menu.findViewHolderForAdapterPosition(last) != null);
        menu.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.navigation_layout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("Confirm Logout", ((TextView) confirm.findViewById(R.id.title_text)).getText().toString());
        // The dialog's title is checked first so the tap is surely on the logout dialog; its
        // primary button is the confirming one.
        confirm.findViewById(R.id.primary_action).performClick();

        Intent login = AppFlow.nextIntent(home);
        assertEquals(LoginActivity_new.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertNull(store.sessionUser(userId, sessionId));
        assertFalse(new Shared_Preference(home).isLoggedIn());
        assertTrue(db.getItemDetails1().isEmpty());
        // Opening the started login intent checks that the login screen starts on the cleared
        // state.
        AppFlow.open(login);
    }
}
