/*
 * Collects a lyrics, movie or dialogue request from a form and sends it as an email, allowing a
 * capped number of sends per day. On creation it binds the views, builds the default subject,
 * gathers the device's Google account names and switches labels and subject whenever the request
 * type changes. On send it checks connectivity, formats the filled fields into requestDetails,
 * resets the stored daily counter when the date has changed and, if under the cap and a
 * description is given, sends on a background task. That task raises the stored count on success,
 * then shows a toast and clears the form. emailSubject and requestDetails are shared between the
 * form handlers and the task.
 */
package com.ValviBex.Govinda.Activity;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.CustomClass.EmailRequest;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

public class RequestLyricsActivity extends AppCompatActivity {

    @Bind(R.id.et_song_name) EditText songNameInput;
    @Bind(R.id.et_singer_name) EditText singerNameInput;
    @Bind(R.id.et_movie_name) EditText movieNameInput;
    @Bind(R.id.et_year) EditText yearInput;
    @Bind(R.id.et_email_id) EditText emailIdInput;
    @Bind(R.id.et_other_desc) EditText otherDescInput;

    @Bind(R.id.ll_request_lyrics) LinearLayout requestLyricsLayout;
    @Bind(R.id.ll_song_name) LinearLayout songNameLayout;
    @Bind(R.id.tv_song_dialogue_name) TextView songDialogueNameView;
    @Bind(R.id.tv_singer_actor_name) TextView singerActorNameView;

    @Bind(R.id.radio_group_request) RadioGroup requestRadioGroup;
    @Bind(R.id.rb_song) RadioButton songRadioButton;
    @Bind(R.id.rb_movie) RadioButton movieRadioButton;
    @Bind(R.id.rb_dialogue) RadioButton dialogueRadioButton;

    /**
     * Names of all Google accounts on the device, one per line, added to each request's body.
     */
    StringBuilder accountNames;
    Account[] accounts;
    InputMethodManager inputMethodManager;
    Utill utill;
    View focusedView;
    String emailSubject;
    /**
     * Day value from Utill.today_date, compared with the stored check date to know when the daily
     * count must start again.
     */
    int todayDate;
    /**
     * Body of the email, appended to while building a request; it must be emptied between requests
     * or old lines carry into the next email.
     */
    StringBuilder requestDetails = new StringBuilder();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_lyrics);
        // Must run before Declaration, since the listener set there uses requestRadioGroup and the
        // other bound views.
        ButterKnife.bind(this);
        Declaration();
    }

    private void Declaration() {
        // Assigning references..
        utill =  new Utill(RequestLyricsActivity.this);
        todayDate = utill.today_date();
        // Default subject matches the Song choice; the radio listener rebuilds it from another
        // constant with the same suffix and the package name when the choice changes.
        emailSubject = Constant.EMAIL_SUBJECT_SONG + "5 | " + getPackageName();

        // Email's account..
        AccountManager am = (AccountManager) getSystemService(ACCOUNT_SERVICE);
        // With no Google account the loop does nothing and accountNames stays empty, so the
        // request still sends with an empty "Other Details" value.
        accounts = am.getAccountsByType("com.google");
        accountNames = new StringBuilder("");
        for (int i = 0; i < accounts.length; i++) {
            accountNames.append(accounts[i].name);
            accountNames.append("\n");
        }

        requestRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Switching type wipes the song and singer/actor entries, since their meaning
                // changes with the type, but keeps movie, year, email and description, and moves
                // focus to the movie field.
                songNameInput.setText("");
                singerNameInput.setText("");
                movieNameInput.requestFocus();
                switch (checkedId) {
                    case R.id.rb_song:
                        emailSubject = Constant.EMAIL_SUBJECT_SONG + "5 | " + getPackageName();
                        songNameLayout.setVisibility(View.VISIBLE);
                        singerActorNameView.setText(getResources().getString(R.string.singer_name));
                        songDialogueNameView.setText(getResources().getString(R.string.song_name));
                        break;
                    case R.id.rb_movie:
                        emailSubject = Constant.EMAIL_SUBJECT_MOVIE + "5 | " + getPackageName();
                        // A movie request has no song or dialogue name, so that row is hidden; its
                        // text stays cleared from above.
                        songNameLayout.setVisibility(View.GONE);
                        singerActorNameView.setText(getResources().getString(R.string.actor_name));
                        songDialogueNameView.setText("");
                        break;
                    case R.id.rb_dialogue:
                        emailSubject = Constant.EMAIL_SUBJECT_DIALOGUE + "5 | " + getPackageName();
                        songNameLayout.setVisibility(View.VISIBLE);
                        singerActorNameView.setText(getResources().getString(R.string.actor_name));
                        songDialogueNameView.setText(getResources().getString(R.string.dialogue_name));
                        break;
                }
            }
        });
    }

    /**
     * Appends one "label: value" line per non-blank field, values trimmed, with labels chosen by
     * the checked type; for example Song with movie "Raja" and the rest blank yields the
     * request-for line plus one movie line. It appends to whatever requestDetails already holds.
     */
    private void Initialisation() {
        // If no button is checked no case matches, so only the year, email and description lines
        // are added.
        switch (requestRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_song:
                requestDetails.append(getResources().getString(R.string.request_for) + ": Song" + "\n");
                if(movieNameInput.getText().toString().trim().length() > 0)
                    requestDetails.append(getResources().getString(R.string.movie_name) + ": " + movieNameInput.getText().toString().trim() + "\n");
                if(songNameInput.getText().toString().trim().length() > 0)
                    requestDetails.append(getResources().getString(R.string.song_name) + ": " + songNameInput.getText().toString().trim() + "\n");
                if(singerNameInput.getText().toString().trim().length() > 0)
                    requestDetails.append(getResources().getString(R.string.singer_name) + ": " + singerNameInput.getText().toString().trim() + "\n");
                break;
            case R.id.rb_movie:
                requestDetails.append(getResources().getString(R.string.request_for) + ": Movie" + "\n");
                if(movieNameInput.getText().toString().trim().length() > 0)
                    requestDetails.append(getResources().getString(R.string.movie_name) + ": " + movieNameInput.getText().toString().trim() + "\n");
                if(singerNameInput.getText().toString().trim().length() > 0)
                    requestDetails.append(getResources().getString(R.string.actor_name) + ": " + singerNameInput.getText().toString().trim() + "\n");
                break;
            case R.id.rb_dialogue:
                requestDetails.append(getResources().getString(R.string.request_for) + ": Dialogue" + "\n");
                if(movieNameInput.getText().toString().trim().length() > 0)
                    requestDetails.append(getResources().getString(R.string.movie_name) + ": " + movieNameInput.getText().toString().trim() + "\n");
                if(songNameInput.getText().toString().trim().length() > 0)
                    requestDetails.append(getResources().getString(R.string.dialogue_name) + ": " + songNameInput.getText().toString().trim() + "\n");
                if(singerNameInput.getText().toString().trim().length() > 0)
                    requestDetails.append(getResources().getString(R.string.actor_name) + ": " + singerNameInput.getText().toString().trim() + "\n");
                break;
        }

        if(yearInput.getText().toString().trim().length() > 0)
            requestDetails.append(getResources().getString(R.string.year) + ": " + yearInput.getText().toString().trim() + "\n");
        if(emailIdInput.getText().toString().trim().length() > 0)
            requestDetails.append(getResources().getString(R.string.email_id) + ": " + emailIdInput.getText().toString().trim() + "\n");
        if(otherDescInput.getText().toString().trim().length() > 0)
            requestDetails.append("Other Description" + ": " + otherDescInput.getText().toString().trim() + "\n");
    }

    /**
     * Resets the form after a send; the email field and the radio choice are left as they are.
     */
    private void SetEmptyControl() {
        songNameInput.setText("");
        singerNameInput.setText("");
        movieNameInput.setText("");
        yearInput.setText("");
        otherDescInput.setText("");

        // Truncates the old builder and then replaces it, so the next request starts from an empty
        // body.
        requestDetails.setLength(0);
        requestDetails = new StringBuilder();
    }

    @OnClick(R.id.btn_send)
    public void Send_request() {
        // Initialisation runs before the description check, so a missing description builds a body
        // that is then discarded with setLength(0).
        if (utill.isInternetConnection()) {
            Initialisation();
            // Starts a new day: once the stored date differs from todayDate, the date is saved and
            // the count reset to 0 before the cap check below.
            if (SaveSharedPreference.getReqSongCheckDate(RequestLyricsActivity.this) != todayDate) {
                SaveSharedPreference.setReqSongCheckDate(RequestLyricsActivity.this, todayDate);
                SaveSharedPreference.setReqSongCount(RequestLyricsActivity.this, 0);
            }
            // The count is raised only after a send succeeds, so with a cap of N the request is
            // refused once N successful sends share the same date.
            if(SaveSharedPreference.getReqSongCount(RequestLyricsActivity.this) < Constant.MAX_EMAIL_PER_DAY) {
                if(otherDescInput.getText().toString().trim().length() > 0) {
                    setKeybordClose();
                    // Account names are added last, after the fields built by Initialisation, and
                    // only on the path that actually sends.
                    requestDetails.append("Other Details" + ": " + accountNames);
                    new SendMailTask().execute(new Void[0]);
                } else {
                    otherDescInput.setFocusable(true);
                    otherDescInput.requestFocus();
                    otherDescInput.setError(getResources().getString(R.string.other_desc_hint));
                    // Drops the body just built so the next attempt does not repeat these lines.
                    requestDetails.setLength(0);
                    utill.snackBar(requestLyricsLayout, getResources().getString(R.string.other_desc_required));
                }
            } else {
                utill.snackBar(requestLyricsLayout, getResources().getString(R.string.max_req_limit));
            }
        } else {
            utill.snackBar(requestLyricsLayout, getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Both the close and back-home icons act like the system back key.
     */
    @OnClick(R.id.iv_close)
    public void CloseForm() {
        onBackPressed();
    }

    @OnClick(R.id.iv_back_home)
    public void setIv_back_home() {
        onBackPressed();
    }

    // Close the keyboard..
    public void setKeybordClose() {
        // Uses the focused view's window token to hide the keyboard; with nothing focused there is
        // no token, so nothing is done.
        focusedView = this.getCurrentFocus();
        if (focusedView != null) {
            inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
        }
    }

    /**
     * Raw AsyncTask: onPreExecute and showResult run on the UI thread, sendRequestEmail on a
     * background thread.
     */
    private class SendMailTask extends AsyncTask {

        ProgressDialog progressDialog;
        /**
         * Reported when the send does not throw; any exception replaces it with the failure text.
         */
        String resultMessage = "Sending successfully..";

        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(RequestLyricsActivity.this, R.style.MyTheme);
            progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
            progressDialog.setIndeterminate(false);
            // Not cancelable, so the user cannot leave the dialog until the task finishes and
            // showResult closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Object[] params) {
            // The task is started with an empty Void array, so params carries no data; the subject
            // and body come from the activity's fields.
            return sendRequestEmail((Void[]) params);
        }

        protected String sendRequestEmail(Void... arg0) {
            try {
                // Sending happens in the EmailRequest constructor; if it throws, the count update
                // is skipped, so failed sends do not use up the daily allowance.
                new EmailRequest(emailSubject, requestDetails.toString());
                SaveSharedPreference.setReqSongCount(RequestLyricsActivity.this, (SaveSharedPreference.getReqSongCount(RequestLyricsActivity.this) + 1));
            } catch (Exception e) {
                e.printStackTrace();
                resultMessage = "Something went wrong";
            }
            return resultMessage;
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((String) result);
        }

        /**
         * Closes the progress dialog, shows the success or failure text, then clears the form in
         * both cases, so a failed request must be retyped.
         */
        protected void showResult(String result) {
            super.onPostExecute(result);
            progressDialog.cancel();
            progressDialog.dismiss();
            Toast.makeText(RequestLyricsActivity.this, result, Toast.LENGTH_LONG).show();

            SetEmptyControl();
        }
    }

}
