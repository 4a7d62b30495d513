// Stand-in for the mail service the app sends support tickets through: an SMTP server on this
// machine (GreenMail) with the sender's account, its address given to the app as the settings
// "oriens.smtp_host" and "oriens.smtp_port" (read by utils.Mail). It keeps the mails it receives.
package oriensbackend;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import javax.mail.internet.MimeMessage;

public class MailApi {

    /** The account the app logs in with (Ticket_Activity). */
    static final String SENDER = "support@sender.example";
    static final String SENDER_PASSWORD = "YOUR_MAIL_PASSWORD";

    public static void install(BackendServer server) throws IOException {
        server.store().area(Mailbox.class).start();
    }

    /** The SMTP server and what it has received. */
    public static class Mailbox {
        private GreenMail smtp;

        synchronized void start() throws IOException {
            if (smtp != null) {
                return;
            }
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
            smtp.setUser(SENDER, SENDER, SENDER_PASSWORD);
            smtp.start();
            System.setProperty("oriens.smtp_host", "127.0.0.1");
            System.setProperty("oriens.smtp_port", String.valueOf(port));
        }

        /** The mails received, oldest first. */
        public synchronized List<MimeMessage> received() {
            return Arrays.asList(smtp.getReceivedMessages());
        }
    }
}
