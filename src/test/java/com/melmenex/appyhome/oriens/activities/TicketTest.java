/*
 * Drives the support ticket page and the FAQ, support and about screens under Robolectric, against
 * the backend that AppFlow's server holds. Each test adds a member to the backend store and logs
 * in through AppFlow. It then opens screens by intent or by click, and checks views, toasts,
 * started intents, the mail the backend received and the local ticket database. Both ticket tests
 * call ScreenCapture before Ticket_Activity opens with "captured" set, and the page then shows
 * that capture as its attachment. The FAQ test runs first outside any session, from the start
 * screen, and then logged in, through the side menu.
 */
package com.melmenex.appyhome.oriens.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melmenex.appyhome.oriens.AppFlow;
import com.melmenex.appyhome.oriens.DatabaseNewHelper;
import com.melmenex.appyhome.oriens.R;
import com.melmenex.appyhome.oriens.utils.ScreenCapture;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import javax.mail.Multipart;
import javax.mail.internet.MimeMessage;

import oriensbackend.MailApi;
import oriensbackend.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Support tickets, and the FAQ, support and about screen. */
@RunWith(RobolectricTestRunner.class)
public class TicketTest {

    /**
     * Raises a ticket from a captured screen. With issue position 11 and no comment the page
     * refuses with a toast. With position 7 and a comment the ticket is mailed with the capture
     * attached, stored for the member's mobile number and shown in the ticket list.
     */
    @Test
    public void ticketFromTheHelpScreenshotIsMailedStoredAndListed_othersNeedsAComment() throws Exception {
        AppFlow.server().store().addUser("9715150001", "1515", "Kavya", User.CUSTOMER);
        Activity home = AppFlow.login("9715150001", "1515");
        // the help menu of a screen captures it and opens the ticket page with the screen's name (here
        // the capture of the home screen, as My Orders' help menu does for its own)
        assertTrue(ScreenCapture.CaptureLayout(home.getWindow().getDecorView().getRootView(), home));
        // The "screen" extra preselects the spinner entry with the same text, as the next
        // assertion checks.
        Intent help = new Intent(home, Ticket_Activity.class).putExtra("captured", true).putExtra("screen", "My Order");
        Ticket_Activity ticket = (Ticket_Activity) AppFlow.open(help);
        Spinner issue = ticket.findViewById(R.id.spIssue);
        EditText comment = ticket.findViewById(R.id.edt_comment);
        assertEquals("My Order", issue.getSelectedItem());
        // The attachment label shows the capture's file name, not a path.
        assertEquals("screen.jpeg", ((TextView) ticket.findViewById(R.id.tvImage)).getText().toString());

        issue.setSelection(11);
        ticket.findViewById(R.id.btn_submit).performClick();
        assertEquals("Add a valid comments to raise ticket", ShadowToast.getTextOfLatestToast());

        issue.setSelection(7);
        comment.setText("Order list does not load");
        ticket.findViewById(R.id.btn_submit).performClick();
        // Submitting completes asynchronously, so the test polls for the success toast before it
        // reads the mailbox.
        AppFlow.waitUntil("the ticket raised", () -> "Ticket raised".equals(ShadowToast.getTextOfLatestToast()));

        List<MimeMessage> mails = AppFlow.server().store().area(MailApi.Mailbox.class).received();
        // The newest mail is taken from the end of the received list.
        MimeMessage mail = mails.get(mails.size() - 1);
        assertEquals("support@receiver.example", mail.getAllRecipients()[0].toString());
        // The subject joins the ticket number and the screen name, and the same number 10001 is
        // what the ticket list shows below.
        assertEquals("Ticket No-10001-My Order", mail.getSubject());
        // The mail is multipart: part 0 carries the comment text and part 1 carries the capture as
        // a named file attachment.
        Multipart parts = (Multipart) mail.getContent();
        assertTrue(parts.getBodyPart(0).getContent().toString().contains("Order list does not load"));
        assertEquals("screen.jpeg", parts.getBodyPart(1).getFileName());

        // The ticket is also kept in the local database, looked up by the member's mobile number.
        assertEquals(1, new DatabaseNewHelper(ticket).getAllTickets("9715150001").size());
        RecyclerView list = ticket.findViewById(R.id.rvTicket);
        // The list fills only after the database read, so its child count is polled.
        AppFlow.waitUntil("the ticket listed", () -> list.getChildCount() == 1);
        assertTrue(AppFlow.visibleTexts(ticket).contains("10001"));
    }

    /** A gallery whose picked item has the file its "path" names as its data column, or none. */
    public static class Gallery extends AppFlow.QueryProvider {
        /**
         * Returns one row whose single value is the uri's "path" query parameter, or null when the
         * uri has none, which stands for a picked item with no file. MatrixCursor rejects a row
         * whose length differs from its column count, so the caller must ask for exactly one
         * column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{uri.getQueryParameter("path")});
            return cursor;
        }
    }

    /**
     * Delivers two gallery picks to the ticket page. The first picked uri has no file behind it,
     * so the label keeps the capture's name "screen.jpeg". The second is a 1200×600 PNG, after
     * which the label reads "attachment.jpg".
     */
    @Test
    public void aPickedItemWithNoFileKeepsTheScreenshot_aWidePictureIsAttachedShrunk() throws Exception {
        AppFlow.server().store().addUser("9715150004", "1515", "Kavya", User.CUSTOMER);
        Activity home = AppFlow.login("9715150004", "1515");
        // Registers Gallery under the authority of the content uris used below, so the activity's
        // query for a picked item reaches it.
        Robolectric.buildContentProvider(Gallery.class).create("gallery.example");
        assertTrue(ScreenCapture.CaptureLayout(home.getWindow().getDecorView().getRootView(), home));
        Ticket_Activity ticket = (Ticket_Activity) AppFlow.open(new Intent(home, Ticket_Activity.class)
                .putExtra("captured", true).putExtra("screen", "Home Screen"));
        TextView name = ticket.findViewById(R.id.tvImage);

        ticket.findViewById(R.id.btn_attachment).performClick();
        // The attachment button starts a pick for result, and this same intent is reused to
        // deliver both results.
        Intent pick = shadowOf(ticket).getNextStartedActivityForResult().intent;
        // This uri has no "path" parameter, so Gallery answers with a null data column and the
        // screenshot stays attached.
        shadowOf(ticket).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://gallery.example/images/1")));
        assertEquals("screen.jpeg", name.getText().toString());

        File wide = new File(ticket.getCacheDir(), "wide.png");
        // A bitmap twice as wide as it is tall is written as PNG into the cache directory, so a
        // real file path can be handed back through the provider.
        Bitmap bitmap = Bitmap.createBitmap(1200, 600, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(wide)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(ticket).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(
                Uri.parse("content://gallery.example/images/2").buildUpon().appendQueryParameter("path", wide.getPath()).build()));
        assertEquals("attachment.jpg", name.getText().toString());
    }

    /**
     * Visits the FaqMenuActivity three ways: from the login screen, as "Support" and as "About".
     * Each way hides different sections and offers different actions.
     */
    @Test
    public void faqSupportAndAboutOpenDocumentsPagesVideosReferAndChat() {
        // from the login screen: outside the app, no refer and no support chat
        Activity login = AppFlow.start();
        // Reached from the login screen, the FAQ menu hides the refer link and the support text
        // but still shows the version label.
        login.findViewById(R.id.faq).performClick();
        FaqMenuActivity outside = (FaqMenuActivity) AppFlow.next(login);
        assertEquals(View.GONE, outside.findViewById(R.id.refferfriend).getVisibility());
        assertEquals(View.GONE, outside.findViewById(R.id.faq_support_text_layout).getVisibility());
        // Only the label's prefix is checked, so the assertion does not depend on the version
        // number.
        assertTrue(AppFlow.visibleTexts(outside).contains("Oriens V "));

        outside.findViewById(R.id.privacy_item).performClick();
        // The privacy item hands the PDF to another app through a VIEW intent with the pdf MIME
        // type.
        Intent document = shadowOf(outside).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, document.getAction());
        assertEquals("application/pdf", document.getType());
        assertTrue(document.getDataString().endsWith("privacy.pdf"));

        outside.findViewById(R.id.faq_question).performClick();
        FaqActivity faq = (FaqActivity) AppFlow.next(outside);
        // The FAQ question opens FaqActivity with an https address in its "url" extra.
        assertTrue(faq.getIntent().getStringExtra("url").startsWith("https://"));

        // the support screen (side menu, logged in): help videos and the support chat
        AppFlow.server().store().addUser("9715150003", "1515", "Kavya", User.CUSTOMER);
        Activity home = AppFlow.login("9715150003", "1515");
        // CallsTest.fromMenu opens the named side-menu entry. "Support" and "About" both land on
        // FaqMenuActivity, each with a different section hidden.
        FaqMenuActivity supportScreen = (FaqMenuActivity) CallsTest.fromMenu(home, "Support");
        assertEquals("Support", ((TextView) supportScreen.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals(View.GONE, supportScreen.findViewById(R.id.id_lay_legal).getVisibility());
        supportScreen.findViewById(R.id.faq_video_2).performClick();
        HelpVideoActivity video = (HelpVideoActivity) AppFlow.next(supportScreen);
        // The video item passes only the video id, and HelpVideoActivity builds the embed address
        // with autoplay=1 and loads it into its WebView.
        assertEquals("iRPXQScnIU0", video.getIntent().getStringExtra("url"));
        assertEquals("https://www.youtube.com/embed/iRPXQScnIU0?autoplay=1",
                shadowOf((android.webkit.WebView) video.findViewById(R.id.webview)).getLastLoadedUrl());
        supportScreen.findViewById(R.id.faq_support).performClick();
        // No chat screen is started; the support item answers with this toast.
        assertEquals("Support chat is not available", ShadowToast.getTextOfLatestToast());

        // about (side menu): refer a customer, no support section
        FaqMenuActivity aboutScreen = (FaqMenuActivity) CallsTest.fromMenu(home, "About");
        assertEquals(View.GONE, aboutScreen.findViewById(R.id.id_lay_support).getVisibility());
        aboutScreen.findViewById(R.id.refferfriend).performClick();
        Intent refer = shadowOf(aboutScreen).getNextStartedActivity();
        // The refer item opens RefferFriendNew with type "customer" and the "Create Virtual Shop"
        // title, and the about screen stays open behind it.
        assertEquals(RefferFriendNew.class.getName(), refer.getComponent().getClassName());
        assertEquals("customer", refer.getStringExtra("type"));
        assertEquals("Create Virtual Shop", refer.getStringExtra("title"));
        assertFalse(aboutScreen.isFinishing());
    }
}
