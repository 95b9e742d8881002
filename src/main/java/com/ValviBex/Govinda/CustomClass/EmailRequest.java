package com.ValviBex.Govinda.CustomClass;

import com.ValviBex.Govinda.Utility.Constant;

import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

/**
 * Sends one plain-text mail from Constant.SENDER_EMAIL to Constant.RECIPEANT_EMAIL over SMTP,
 * logged in with Constant.PASSWORD. Constructing the object is the send: it blocks until the
 * server has taken the message and throws if it has not, so it must run off the main thread.
 *
 * The server is a setting: every system property starting with "mail." (mail.smtp.host,
 * mail.smtp.port, mail.smtp.auth, mail.smtp.starttls.enable, ...) replaces the default below.
 */
public class EmailRequest
{
    public EmailRequest(String subject, String body) throws MessagingException
    {
        Properties props = new Properties();
        props.setProperty("mail.transport.protocol", "smtp");
        props.setProperty("mail.smtp.host", "smtp.gmail.com");
        props.setProperty("mail.smtp.port", "587");
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("mail.smtp.starttls.enable", "true");
        // Connecting and each read wait are capped at 20 seconds, so a silent server ends in an
        // exception instead of a hang.
        props.setProperty("mail.smtp.connectiontimeout", "20000");
        props.setProperty("mail.smtp.timeout", "20000");
        // These are copied after the defaults, so system properties win; e.g. mail.smtp.port=465
        // replaces 587.
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith("mail.")) {
                props.setProperty(name, System.getProperty(name));
            }
        }

        // The authenticator gives the login whenever mail.smtp.auth asks for one.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(Constant.SENDER_EMAIL, Constant.PASSWORD);
            }
        });

        MimeMessage message = new MimeMessage(session);
        message.setFrom(new InternetAddress(Constant.SENDER_EMAIL));
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(Constant.RECIPEANT_EMAIL));
        // UTF-8 for subject and body lets non-ASCII text through.
        message.setSubject(subject, "UTF-8");
        message.setText(body, "UTF-8");
        Transport.send(message);
    }
}
