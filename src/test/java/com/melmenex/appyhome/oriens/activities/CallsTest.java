/*
 * Drives the group-call screens end to end against the in-process backend from AppFlow. It checks
 * both what the screens show and what the backend's calls state recorded. groupCall seeds a
 * distributor with two invited customers and a voice balance, logs in and reaches the Group Call
 * screen through fromMenu, which walks the side menu row by row. Screens load their data
 * asynchronously, so every check goes through AppFlow.waitUntil, and dialog checks read the latest
 * dialog from ShadowDialog. The call-log tests book conferences directly in the backend before
 * login, so the log screen has data on its first load.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.utils.LoadMoreFooterView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import oriensbackend.CallsApi;
import oriensbackend.Store;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Voice balance, group calls (instant, scheduled) and the call log. */
@RunWith(RobolectricTestRunner.class)
public class CallsTest {

    /**
     * One PIN shared by every user the tests create, used both for seeding and for login.
     */
    private static final String PIN = "1414";

    /** A distributor with two customers and this voice balance, logged in, on the group-call screen. */
    private GroupCallActivity groupCall(String mobile, int balance) {
        // Each caller passes its own mobile number, and the customer numbers derive from it.
        Store store = AppFlow.server().store();
        store.addUser(mobile, PIN, "Meena", User.DISTRIBUTOR);
        // For 9714140002 the suffix is 40002, which gives Arun 9714240002 and Bala 9714340002,
        // both invited under the distributor.
        store.invite("97142" + mobile.substring(5), "Arun", User.CUSTOMER, mobile);
        store.invite("97143" + mobile.substring(5), "Bala", User.CUSTOMER, mobile);
        calls().addVoiceTopup(mobile, balance);
        GroupCallActivity screen = (GroupCallActivity) fromMenu(AppFlow.login(mobile, PIN), "Group Call");
        RecyclerView customers = screen.findViewById(R.id.recycler_view);
        // Returns only once both customers are bound as children, since later taps address rows by
        // child index.
        AppFlow.waitUntil("the customers", () -> customers.getAdapter() != null && customers.getChildCount() == 2);
        return screen;
    }

    /** Opens an entry of the home screen's side menu and returns the screen it starts. */
    static Activity fromMenu(Activity home, String entry) {
        RecyclerView menu = home.findViewById(R.id.RecyclerView_navigation_with_userList);
        // Opens the drawer before walking the menu rows.
        home.findViewById(R.id.nav_icon).performClick();
        for (int i = 0; i < menu.getAdapter().getItemCount(); i++) {
            int position = i;
            // Scrolls each position into view before reading it, because RecyclerView only has a
            // view holder for laid-out rows; the wait covers the layout pass.
            menu.scrollToPosition(position);
            AppFlow.waitUntil("menu row " + position, () -> menu.findViewHolderForAdapterPosition(position) != null);
            View row = menu.findViewHolderForAdapterPosition(position).itemView;
            // Matches the row label exactly, clicks the row's layout and returns the activity that
            // click started. If no label matches, the loop ends and the test fails.
            if (entry.equals(((TextView) row.findViewById(R.id.textView_navigation_items)).getText().toString())) {
                row.findViewById(R.id.navigation_layout).performClick();
                return AppFlow.next(home);
            }
        }
        throw new AssertionError("no menu entry " + entry);
    }

    private static CallsApi.State calls() {
        // The calls state lives in the store as a typed area; balances, conferences and the log
        // are read and written through it.
        return AppFlow.server().store().area(CallsApi.State.class);
    }

    private static void waitForBalance(Activity screen, String shown) {
        TextView balance = screen.findViewById(R.id.balance_text);
        // Polls until the text equals the formatted amount exactly; a balance of 25, for example,
        // shows as "25.00".
        AppFlow.waitUntil("the balance " + shown, () -> shown.equals(balance.getText().toString()));
    }

    /**
     * Sends a touch down and up at the centre of a laid-out child rather than calling
     * performClick, so the list's own touch handling runs. The position is a child index, which
     * matches the adapter position only while the list is at its top.
     */
    private static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Scrolls down from a few rows before the end, as the user does, onto the footer. */
    private static void scrollToTheEnd(RecyclerView list) {
        // Jumps to ten rows before the end and lets the main looper lay them out, then scrolls far
        // enough to bring the footer in. With 501 items the jump lands on position 491. The helper
        // assumes the adapter holds at least ten items.
        list.scrollToPosition(list.getAdapter().getItemCount() - 10);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String dialogText(int id) {
        // Reads a text view from whichever dialog was shown last, so it must be called once the
        // expected dialog is on screen.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    private static Dialog waitForDialog(String title) {
        // A dialog counts only when it is the latest, is showing, and has a title view holding
        // this exact title. Dialogs without title_text are ignored.
        AppFlow.waitUntil("the dialog " + title, () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.title_text) != null
                && title.equals(dialogText(R.id.title_text)));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Tomorrow's date in the dd/MM/yyyy form the schedule dialogs accept, used both as input and
     * as the expected stored date.
     */
    private static String tomorrow() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 1);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    /**
     * The balance starts at 25, and a top-up of 10 appears only after the sync button refreshes
     * it, giving 35.00. The recharge button is expected to start GetTopupListActivity.
     */
    @Test
    public void voiceBalanceShownAndRechargeOpensTopups() {
        GroupCallActivity screen = groupCall("9714140001", 25);
        waitForBalance(screen, "25.00");

        calls().addVoiceTopup("9714140001", 10);
        screen.findViewById(R.id.balance_sync).performClick();
        waitForBalance(screen, "35.00");

        screen.findViewById(R.id.id_recharge).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(GetTopupListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void pickedCustomersGetAnInstantCallThatIsLogged_noBalanceShowsItsMessage() {
        GroupCallActivity screen = groupCall("9714140002", 0);
        waitForBalance(screen, "0.00");
        RecyclerView customers = screen.findViewById(R.id.recycler_view);
        assertTrue(AppFlow.visibleTexts(screen).contains("Arun"));
        // Taps the second customer row, Bala, so the call has the single member 9714340002.
        tap(customers, 1);

        screen.findViewById(R.id.id_call_now).performClick();
        // With a zero balance the call is refused with a toast, and no log entry is written. A
        // top-up of 5 and a sync then let the same tap succeed.
        assertEquals("Instant call temporarily disconnected,due to insufficient balance", ShadowToast.getTextOfLatestToast());

        calls().addVoiceTopup("9714140002", 5);
        screen.findViewById(R.id.balance_sync).performClick();
        waitForBalance(screen, "5.00");
        screen.findViewById(R.id.id_call_now).performClick();

        waitForDialog("Success");
        assertTrue(dialogText(R.id.notification_text).contains("initiated successfully"));
        User user = AppFlow.server().store().user("9714140002");
        // The log is keyed by the user's numeric id as a string, not by the mobile number.
        List<JsonObject> log = calls().log(String.valueOf(user.id));
        assertEquals(1, log.size());
        assertEquals("instant", log.get(0).get("type").getAsString());
        CallsApi.Conference conference = calls().conference(log.get(0).get("conf_ref_id").getAsString());
        // An instant call is stored as conference type "I" and holds exactly the picked member.
        assertEquals("I", conference.confType);
        assertEquals(1, conference.members.size());
        assertEquals("9714340002", conference.members.get(0).getAsJsonObject().get("membernumber").getAsString());
    }

    @Test
    public void scheduledCallThroughTheDialogIsLoggedAsSchedule() {
        GroupCallActivity screen = groupCall("9714140004", 5);
        waitForBalance(screen, "5.00");
        // Select all picks both customers, which is why the booked conference has two members.
        screen.findViewById(R.id.id_select_all).performClick();

        screen.findViewById(R.id.id_schedule_call).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edt_name)).setText("weekly review");
        ((EditText) dialog.findViewById(R.id.edt_date)).setText(tomorrow());
        ((EditText) dialog.findViewById(R.id.edt_time)).setText("10:30 AM");
        // The dialog takes a name, a date and a 12-hour time. The stored conference is expected to
        // hold 10:30 AM as hour 10, minute 30, and the name in title case, so "weekly review"
        // becomes "Weekly Review".
        dialog.findViewById(R.id.primary_action).performClick();

        waitForDialog("Success");
        assertTrue(dialogText(R.id.notification_text).contains("scheduled successfully"));
        User user = AppFlow.server().store().user("9714140004");
        JsonObject row = calls().log(String.valueOf(user.id)).get(0);
        assertEquals("schedule", row.get("type").getAsString());
        CallsApi.Conference conference = calls().conference(row.get("conf_ref_id").getAsString());
        assertEquals(tomorrow(), conference.date);
        assertEquals(10, conference.hour);
        assertEquals(30, conference.minute);
        assertEquals(2, conference.members.size());
        assertEquals("Weekly Review", conference.name);
    }

    @Test
    public void callLogIsPagedWithTheLoadMoreFooter() {
        Store store = AppFlow.server().store();
        User user = store.addUser("9714140005", PIN, "Meena", User.DISTRIBUTOR);
        calls().addVoiceTopup("9714140005", 5);
        // Books 501 conferences, one more than a page; the minutes cycle through i % 60.
        for (int i = 0; i < 501; i++) {
            calls().book(user, "call " + i, tomorrow(), 9, i % 60, "Arun", "9714140091");
        }
        // This distributor has no invited customers; the group-call screen only serves as the
        // route to the call log.
        GroupCallActivity groupCall = (GroupCallActivity) fromMenu(AppFlow.login("9714140005", PIN), "Group Call");
        waitForBalance(groupCall, "5.00");
        groupCall.findViewById(R.id.id_edit_call).performClick();
        GetCallLogListActivity log = (GetCallLogListActivity) AppFlow.next(groupCall);
        RecyclerView list = log.findViewById(R.id.recycler_view);
        // the first page: 500 rows and the footer
        AppFlow.waitUntil("the first page", () -> list.getAdapter().getItemCount() == 501);
        assertTrue(AppFlow.visibleTexts(log).contains("Schedule Call"));

        scrollToTheEnd(list);
        AppFlow.waitUntil("the second page", () -> list.getAdapter().getItemCount() == 502);

        // A third scroll finds nothing more: the footer shows its end view and a toast reports
        // that no further conference exists.
        scrollToTheEnd(list);
        LoadMoreFooterView footer = (LoadMoreFooterView) ((com.aspsine.irecyclerview.IRecyclerView) list).getLoadMoreFooterView();
        AppFlow.waitUntil("the end of the log", () -> footer.findViewById(R.id.theEndView).getVisibility() == View.VISIBLE);
        assertEquals("No Conference detail found", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scheduledCallShowsItsParticipants_isMovedAndCancelled() {
        Store store = AppFlow.server().store();
        User user = store.addUser("9714140006", PIN, "Meena", User.DISTRIBUTOR);
        calls().addVoiceTopup("9714140006", 5);
        // The later checks on hour, minute and the cancelled flag expect this returned conference
        // to be the object the backend updates.
        CallsApi.Conference booked = calls().book(user, "sales meet", tomorrow(), 11, 15,
                "Arun", "9714140691", "Bala", "9714140692");
        GroupCallActivity groupCall = (GroupCallActivity) fromMenu(AppFlow.login("9714140006", PIN), "Group Call");
        waitForBalance(groupCall, "5.00");
        groupCall.findViewById(R.id.id_edit_call).performClick();
        GetCallLogListActivity log = (GetCallLogListActivity) AppFlow.next(groupCall);
        RecyclerView list = log.findViewById(R.id.recycler_view);
        // One booked call gives an adapter count of 2, the row plus the footer. The row shows the
        // title-cased name, and the date with the time as 11:15:00.
        AppFlow.waitUntil("the scheduled call", () -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertTrue(AppFlow.visibleTexts(log).contains("Sales Meet"));
        assertTrue(AppFlow.visibleTexts(log).contains(tomorrow() + " 11:15:00"));

        // participants: the host and the two members
        list.getChildAt(0).findViewById(R.id.btn_view).performClick();
        Dialog participants = ShadowDialog.getLatestDialog();
        RecyclerView people = participants.findViewById(R.id.recycler_view);
        // Three participants: the host and the two booked members.
        assertEquals(3, people.getAdapter().getItemCount());
        participants.findViewById(R.id.id_close).performClick();

        // change of time
        list.getChildAt(0).findViewById(R.id.id_edit_call).performClick();
        Dialog modify = ShadowDialog.getLatestDialog();
        ((EditText) modify.findViewById(R.id.edt_date)).setText(tomorrow());
        ((EditText) modify.findViewById(R.id.edt_time)).setText("04:45 PM");
        // 04:45 PM is expected as hour 16, minute 45 on the booked conference, and the latest log
        // entry becomes "modified".
        modify.findViewById(R.id.primary_action).performClick();
        waitForDialog("Success");
        assertTrue(dialogText(R.id.notification_text).contains("modified request was successfully done"));
        assertEquals(16, booked.hour);
        assertEquals(45, booked.minute);
        // The list is checked for the modified row only after the success dialog is dismissed.
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_action).performClick();
        AppFlow.waitUntil("the modified row", () -> AppFlow.visibleTexts(log).contains("Modified Schedule Call"));
        assertEquals("modified", calls().log(String.valueOf(user.id)).get(0).get("type").getAsString());

        // cancellation
        list.getChildAt(0).findViewById(R.id.id_cancel).performClick();
        // Cancelling first asks for confirmation. Only after confirming and dismissing the success
        // dialog does the list drop to the footer alone, count 1. The conference is then flagged
        // cancelled and logged as "cancelled".
        assertEquals("Confirm Delete", dialogText(R.id.title_text));
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_action).performClick();
        waitForDialog("Success");
        assertTrue(dialogText(R.id.notification_text).contains("deleted successfully"));
        ShadowDialog.getLatestDialog().findViewById(R.id.primary_action).performClick();
        AppFlow.waitUntil("the row removed", () -> list.getAdapter().getItemCount() == 1);
        assertTrue(booked.cancelled);
        assertEquals("cancelled", calls().log(String.valueOf(user.id)).get(0).get("type").getAsString());
    }
}
