/*
 * Runs on a background thread: doInBackground builds an EmailRequest from the recipient and
 * message, prints any exception's stack trace and returns null.
 */
package com.ValviBex.Govinda.CustomClass;

import android.os.AsyncTask;

public class SendEmailTask extends AsyncTask<Void, Void, Void>
{
    String message, recipient;
    public SendEmailTask(String recipient, String message){
        this.recipient = recipient;
        this.message = message;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {

            EmailRequest emailapi = new EmailRequest(recipient, message);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
