package com.melmenex.appyhome.oriens.utils;

import android.text.TextUtils;

import java.io.File;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends one mail over SMTP, logging in with the account given to the constructor. The mail holds
 * the text body and, when a file path is set, that file as an attachment.
 * The SMTP server is read from the system properties "oriens.smtp_host" (default "localhost") and
 * "oriens.smtp_port" (default "25"). STARTTLS is used when the server offers it.
 * send() blocks on the network, so callers run it off the UI thread.
 */
public class Mail extends Authenticator {

    private final String _user;
    private final String _pass;
    private String[] _to;
    private String _from;
    private String _subject;
    private String _body;
    private String _attachment;

    public Mail(String user, String pass) {
        _user = user;
        _pass = pass;
    }

    public void set_from(String from) {
        _from = from;
    }

    public void set_to(String[] to) {
        _to = to;
    }

    public void set_subject(String subject) {
        _subject = subject;
    }

    public void setBody(String body) {
        _body = body;
    }

    /**
     * Path of the file to attach; null or "" sends the mail without one.
     */
    public void set_attachment(String filePath) {
        _attachment = filePath;
    }

    /**
     * Returns false without sending when the account, sender, recipients, subject or body is
     * missing. Failures of the server or of the login are thrown (an
     * {@link javax.mail.AuthenticationFailedException} for a refused login).
     */
    public boolean send() throws Exception {
        if (TextUtils.isEmpty(_user) || TextUtils.isEmpty(_pass) || TextUtils.isEmpty(_from)
                || _to == null || _to.length == 0 || TextUtils.isEmpty(_subject) || TextUtils.isEmpty(_body)) {
            return false;
        }

        Properties props = new Properties();
        props.put("mail.smtp.host", System.getProperty("oriens.smtp_host", "localhost"));
        props.put("mail.smtp.port", System.getProperty("oriens.smtp_port", "25"));
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");

        Session session = Session.getInstance(props, this);

        MimeMessage msg = new MimeMessage(session);
        msg.setFrom(new InternetAddress(_from));
        InternetAddress[] addressTo = new InternetAddress[_to.length];
        for (int i = 0; i < _to.length; i++) {
            addressTo[i] = new InternetAddress(_to[i]);
        }
        msg.setRecipients(Message.RecipientType.TO, addressTo);
        msg.setSubject(_subject);
        msg.setSentDate(new Date());

        Multipart multipart = new MimeMultipart();
        MimeBodyPart textPart = new MimeBodyPart();
        textPart.setText(_body);
        multipart.addBodyPart(textPart);
        if (!TextUtils.isEmpty(_attachment)) {
            MimeBodyPart filePart = new MimeBodyPart();
            filePart.attachFile(new File(_attachment));
            multipart.addBodyPart(filePart);
        }
        msg.setContent(multipart);

        Transport.send(msg);
        return true;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(_user, _pass);
    }
}
