/*
 * Shows one actor's profile, named by the launching intent, first from the local SQLite cache and
 * then from a network refresh. onCreate inflates the layout and binds views, Declaration reads the
 * extras and prepares the toolbar and progress dialog, and Initialisation shows any cached
 * profile, starts ActorProfileServiceCallTask when online and fills the song, movie and dialogue
 * counts. The task reports back through OnResultOut or OnErrorFind. A non-empty result replaces
 * the cached rows for this name, and DisplayProfile then runs again on the newest profile.
 * actorProfile, actorName and the views are state shared across these steps, and onDestroy cancels
 * the task and closes the dialog.
 */
package com.ValviBex.Govinda.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ValviBex.Govinda.Application.BaseActivity;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.ActorProfile;
import com.ValviBex.Govinda.GetterSetter.AllNameModel;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.MyAsyncTask.ActorProfileServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the task's response interface so the task can call back into this screen through its
 * delegate field.
 */
public class ActorProfileActivity extends BaseActivity implements ActorProfileServiceCallTask.ActorProfileServicResponse {

    Utill utility;
    MySQLiteHelper dbHelper;
    ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can stop a request that is still running; it stays null when
     * Initialisation starts no request.
     */
    ActorProfileServiceCallTask call;
    JSONArray jsonArray;
    JSONObject jsonObject;
    /**
     * The profile on screen: first the cached one, then the last object of a successful server
     * response; the debut-movie listener and GotoWikiLink read this field at click time.
     */
    ActorProfile actorProfile;
    /**
     * Starts empty, but Declaration overwrites it with the Actor_name extra before anything reads
     * it.
     */
    String actorName = "";
    /**
     * Set from the isFromNotification extra; it changes what both back and the up arrow do.
     */
    boolean isFromNotification = false;

    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_info)
    LinearLayout infoLayout;
    @Bind(R.id.ll_wiki)
    LinearLayout wikiLayout;
    @Bind(R.id.ll_songs)
    LinearLayout songsLayout;
    @Bind(R.id.ll_diaogues)
    LinearLayout dialoguesLayout;
    @Bind(R.id.ll_movies)
    LinearLayout moviesLayout;
    @Bind(R.id.tv_wiki)
    TextView wikiView;
    @Bind(R.id.tv_songs)
    TextView songsView;
    @Bind(R.id.tv_movies)
    TextView moviesView;
    @Bind(R.id.tv_dialogues)
    TextView dialoguesView;
    /**
     * Header views repeat selected values in a summary block: birth name, height and weight get
     * the same text as their detail rows, while the born header adds the age after the date.
     */
    @Bind(R.id.tv_birth_name_header)
    TextView birthNameHeaderView;
    @Bind(R.id.tv_birth_place_header)
    TextView birthPlaceHeaderView;
    @Bind(R.id.tv_born_header)
    TextView bornHeaderView;
    @Bind(R.id.tv_height_header)
    TextView heightHeaderView;
    @Bind(R.id.tv_weight_header)
    TextView weightHeaderView;
    @Bind(R.id.tv_description)
    TextView descriptionView;
    @Bind(R.id.tv_nick_name)
    TextView nickNameView;
    @Bind(R.id.tv_biography)
    TextView biographyView;
    @Bind(R.id.tv_father)
    TextView fatherView;
    @Bind(R.id.tv_mother)
    TextView motherView;
    @Bind(R.id.tv_brother)
    TextView brotherView;
    @Bind(R.id.tv_sister)
    TextView sisterView;
    @Bind(R.id.tv_born)
    TextView bornView;
    @Bind(R.id.tv_spouse)
    TextView spouseView;
    @Bind(R.id.tv_children)
    TextView childrenView;
    /**
     * Shown only when the server returns an empty array or the response cannot be parsed.
     */
    @Bind(R.id.ll_no_record)
    LinearLayout noRecordLayout;

    @Bind(R.id.tv_birth_name)
    TextView birthNameView;
    @Bind(R.id.tv_zodiac_sign)
    TextView zodiacSignView;
    @Bind(R.id.tv_height)
    TextView heightView;
    @Bind(R.id.tv_weight)
    TextView weightView;
    @Bind(R.id.tv_hair_color)
    TextView hairColorView;
    @Bind(R.id.tv_eye_color)
    TextView eyeColorView;
    @Bind(R.id.tv_marital_status)
    TextView maritalStatusView;
    @Bind(R.id.tv_religion)
    TextView religionView;
    @Bind(R.id.tv_education)
    TextView educationView;
    @Bind(R.id.tv_nationality)
    TextView nationalityView;
    @Bind(R.id.tv_occupation)
    TextView occupationView;
    @Bind(R.id.tv_residence)
    TextView residenceView;
    @Bind(R.id.tv_debut_movie)
    TextView debutMovieView;
    @Bind(R.id.tv_death_date)
    TextView deathDateView;
    @Bind(R.id.tv_other)
    TextView otherView;

    /**
     * DisplayProfile only ever makes these rows visible and never hides them, so a row shown for
     * the cached profile stays visible after a refresh even if the new value is empty.
     */
    @Bind(R.id.tr_birth_name_header)
    TableRow birthNameHeaderRow;
    @Bind(R.id.tr_birth_place_header)
    TableRow birthPlaceHeaderRow;
    @Bind(R.id.tr_born_header)
    TableRow bornHeaderRow;
    @Bind(R.id.tr_height_header)
    TableRow heightHeaderRow;
    @Bind(R.id.tr_weight_header)
    TableRow weightHeaderRow;
    @Bind(R.id.tr_birth_name)
    TableRow birthNameRow;
    @Bind(R.id.tr_nick_name)
    TableRow nickNameRow;
    @Bind(R.id.tr_zodiac_sign)
    TableRow zodiacSignRow;
    @Bind(R.id.tr_height)
    TableRow heightRow;
    @Bind(R.id.tr_weight)
    TableRow weightRow;
    @Bind(R.id.tr_hair_color)
    TableRow hairColorRow;
    @Bind(R.id.tr_eye_color)
    TableRow eyeColorRow;
    @Bind(R.id.tr_marital_status)
    TableRow maritalStatusRow;
    @Bind(R.id.tr_religion)
    TableRow religionRow;
    @Bind(R.id.tr_education)
    TableRow educationRow;
    @Bind(R.id.tr_nationality)
    TableRow nationalityRow;
    @Bind(R.id.tr_occupation)
    TableRow occupationRow;
    @Bind(R.id.tr_residence)
    TableRow residenceRow;
    @Bind(R.id.tr_debut_movie)
    TableRow debutMovieRow;
    @Bind(R.id.tr_death_date)
    TableRow deathDateRow;
    @Bind(R.id.tr_father)
    TableRow fatherRow;
    @Bind(R.id.tr_mother)
    TableRow motherRow;
    @Bind(R.id.tr_brother)
    TableRow brotherRow;
    @Bind(R.id.tr_sister)
    TableRow sisterRow;
    @Bind(R.id.tr_spouse)
    TableRow spouseRow;
    @Bind(R.id.tr_child)
    TableRow childRow;
    @Bind(R.id.tv_song_count)
    TextView songCountView;
    @Bind(R.id.tv_movie_count)
    TextView movieCountView;
    @Bind(R.id.tv_dialogue_count)
    TextView dialogueCountView;
    @Bind(R.id.cv_other)
    CardView otherCard;
    @Bind(R.id.cv_description)
    CardView descriptionCard;
    @Bind(R.id.cv_biography)
    CardView biographyCard;

    @Override
    public void onBackPressed() {
        // When opened from a notification, back starts NavigationActivity and finishes this screen
        // instead of returning to the previous one; otherwise normal back handling applies.
        if (isFromNotification) {
            Intent backIntent = new Intent(ActorProfileActivity.this, NavigationActivity.class);
            startActivity(backIntent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come after setContentView so the views exist, and before Declaration, which
        // already uses toolbar.
        ButterKnife.bind(this);

        // Declaration must run first because Initialisation needs utility, dbHelper,
        // progressDialog and actorName.
        Declaration();
        Initialisation();
    }

    @Override
    protected void onDestroy() {
        // cancel(true) asks the running request to stop and allows it to be interrupted, since
        // this screen is going away.
        if (call != null) {
            call.cancel(true);
        }
        // Dismissing a dialog that is still showing before the window goes away avoids Android's
        // leaked-window error.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    private void Declaration() {
        utility = new Utill(ActorProfileActivity.this);
        // The launching intent must supply Actor_name, because Initialisation calls
        // actorName.length() without a null check.
        actorName = this.getIntent().getStringExtra("Actor_name");
        isFromNotification = this.getIntent().getBooleanExtra("isFromNotification", false);

        dbHelper = new MySQLiteHelper(this);
        // The dialog is cancelable, so the user can close it with back while the request keeps
        // running; Initialisation shows it only when nothing is cached.
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        progressDialog.setCancelable(true);

        // This title is set before setSupportActionBar, and DisplayProfile later replaces it with
        // the stored profile name.
        toolbar.setTitle(actorName);
        setSupportActionBar(toolbar);
        // getSupportActionBar may return null, hence the check before enabling the up arrow, whose
        // press onOptionsItemSelected routes through onBackPressed.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

    }

    private void Initialisation() {
        // A cached profile counts as present only when both it and its name are non-null;
        // otherwise the wiki entry is hidden because there is no link to open.
        actorProfile = dbHelper.GetActorProfileByActorName(actorName);
        if (actorProfile != null && actorProfile.getActorName() != null) {
            DisplayProfile();
        } else {
            wikiView.setVisibility(View.GONE);
            wikiLayout.setVisibility(View.GONE);
        }
        // A request needs a connection and a name longer than one character: "A" has length 1 and
        // never triggers a fetch, while "Go" does.
        if (utility.isInternetConnection() == true && actorName.length() > 1) {
            call = new ActorProfileServiceCallTask(actorName);
            // The delegate is set before execute so that the result callback has a receiver.
            call.delegate = ActorProfileActivity.this;
            call.execute();
            // The spinner covers the screen only when there is nothing cached to show; with a
            // cached profile the refresh runs silently and redraws when it arrives.
            if (actorProfile == null || actorProfile.getActorName() == null) {
                progressDialog.show();
            }
        } else {
            // Offline with a cached profile, the profile is shown with no message; offline with no
            // cache, only the no-internet toast appears.
            if (actorProfile == null || actorProfile.getActorName() == null) {
                Toast.makeText(ActorProfileActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }

        //movie count
        ArrayList<AllNameModel> nameModelArrayList = dbHelper.GetAllListByTypeAndName("Actor", actorName);
        // Only the first matching row is read; a count of 12 is written as "(12)", while a count
        // of zero leaves the label's text unchanged.
        if (nameModelArrayList.size() > 0 && nameModelArrayList.get(0).getMovieCount() > 0) {
            try {
                movieCountView.setText("(" + nameModelArrayList.get(0).getMovieCount() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //song count
        if (nameModelArrayList.size() > 0 && nameModelArrayList.get(0).getSongCount() > 0) {
            // The song count comes from the same first "Actor" row as the movie count.
            try {
                songCountView.setText("(" + nameModelArrayList.get(0).getSongCount() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //dialogue count
        ArrayList<AllNameModel> dialogueModelArrayList = dbHelper.GetAllListByTypeAndName("ActorByDialogues", actorName);
        // Dialogue counts come from a separate query type, "ActorByDialogues", so an actor can
        // have a dialogue count without a movie row, and the reverse.
        if (dialogueModelArrayList.size() > 0 && dialogueModelArrayList.get(0).getDialogueCount() > 0) {
            try {
                dialogueCountView.setText("(" + dialogueModelArrayList.get(0).getDialogueCount() + ")");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.tv_songs)
    public void GoToSongs() {
        Intent intent = new Intent(ActorProfileActivity.this, ActorSongsActivity.class);
        intent.putExtra("Actor_name", actorName);
        startActivity(intent);
    }
    @OnClick(R.id.tv_movies)
    public void GoToMovies() {
        Intent intent = new Intent(ActorProfileActivity.this, ActorMoviesActivity.class);
        intent.putExtra("Actor_name", actorName);
        startActivity(intent);
    }
    @OnClick(R.id.tv_dialogues)
    public void GoToDdialogues() {
        Intent intent = new Intent(ActorProfileActivity.this, ActorDialoguesActivity.class);
        intent.putExtra("Actor_name", actorName);
        startActivity(intent);
    }

    @OnClick(R.id.tv_wiki)
    public void GotoWikiLink() {
        Intent intent = new Intent(ActorProfileActivity.this, WikiLinkActivity.class);
        Bundle extras = new Bundle();
        if (actorProfile != null && actorProfile.getWiki_Link() != null && actorProfile.getWiki_Link().length() > 0) {
            extras.putString("WikiLinkKey", actorProfile.getWiki_Link());
            extras.putString("MovieWikiLinkKey", actorProfile.getActorName());
            intent.putExtras(extras);
            startActivity(intent);
        } else {
            wikiView.setVisibility(View.GONE);
            wikiLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the views from actorProfile and calls length() on every getter, so every string field
     * must be non-null. It runs for the cached profile and again after a refresh without resetting
     * earlier state, so the description and biography cards it hides stay hidden, and the rows and
     * Other card it shows stay shown.
     */
    private void DisplayProfile() {
        infoLayout.setVisibility(View.VISIBLE);
        toolbar.setTitle(actorProfile.getActorName());
        if (actorProfile.getDescription().length() > 0) {
            descriptionView.setText(actorProfile.getDescription());
        } else {
            descriptionCard.setVisibility(View.GONE);
        }
        if (actorProfile.getBiography().length() > 0) {
            biographyView.setText(actorProfile.getBiography());
        } else {
            biographyCard.setVisibility(View.GONE);
        }
        // Wiki visibility is set both ways, so a run after a refresh can restore wiki views hidden
        // earlier by Initialisation or GotoWikiLink.
        if (actorProfile.getWiki_Link().length() < 1) {
            wikiView.setVisibility(View.GONE);
            wikiLayout.setVisibility(View.GONE);
        } else {
            wikiView.setVisibility(View.VISIBLE);
            wikiLayout.setVisibility(View.VISIBLE);
        }
        // For a deceased actor, the age is counted from the date of birth to the death date.
        if (actorProfile.getDeathDate().length() > 0) {
            // No length check guards this line, so the born header and its row are shown even when
            // the date of birth is empty; the text is the formatted date followed by the age in
            // brackets.
            bornHeaderView.setText(utility.GetIndianDate_MM_dd_yyyy(actorProfile.getDateOfBirth()) + " (" + utility.Calculate_age(actorProfile.getDateOfBirth(), actorProfile.getDeathDate()) + ")");
        } else {
            bornHeaderView.setText(utility.GetIndianDate_MM_dd_yyyy(actorProfile.getDateOfBirth()) + " (" + utility.Calculate_age(actorProfile.getDateOfBirth()) + ")");
        }
        bornHeaderRow.setVisibility(View.VISIBLE);
        bornView.setText(utility.GetIndianDate_MM_dd_yyyy(actorProfile.getDateOfBirth()));
        // Birth name, like height and weight below, fills both the header view and the detail row.
        if (actorProfile.getBirthName().length() > 0) {
            birthNameView.setText(actorProfile.getBirthName());
            birthNameHeaderView.setText(actorProfile.getBirthName());
            birthNameRow.setVisibility(View.VISIBLE);
            birthNameHeaderRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getNickName().length() > 0) {
            nickNameView.setText(actorProfile.getNickName());
            nickNameRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getZodiacSign().length() > 0) {
            zodiacSignView.setText(actorProfile.getZodiacSign());
            zodiacSignRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getEducation().length() > 0) {
            educationView.setText(actorProfile.getEducation());
            educationRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getNationality().length() > 0) {
            nationalityView.setText(actorProfile.getNationality());
            nationalityRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getOccupation().length() > 0) {
            occupationView.setText(actorProfile.getOccupation());
            occupationRow.setVisibility(View.VISIBLE);
        }
        // The debut movie is the only clickable detail: its text turns green and its row opens
        // DebutMovieActivity.
        if (actorProfile.getDebutMovie().length() > 0) {
            debutMovieView.setText(actorProfile.getDebutMovie());
            debutMovieRow.setVisibility(View.VISIBLE);
            debutMovieView.setTextColor(getResources().getColor(R.color.border_Green));
            debutMovieRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads actorProfile when clicked, not when the listener is created, so after
                    // a refresh it passes the newest debut movie under Movie_name.
                    Intent intent = new Intent(ActorProfileActivity.this, DebutMovieActivity.class);
                    intent.putExtra("Movie_name", actorProfile.getDebutMovie());
                    startActivity(intent);
                }
            });
        }
        if (actorProfile.getMaritalStatus().length() > 0) {
            maritalStatusView.setText(actorProfile.getMaritalStatus());
            maritalStatusRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getReligion().length() > 0) {
            religionView.setText(actorProfile.getReligion());
            religionRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getResidance().length() > 0) {
            residenceView.setText(actorProfile.getResidance());
            residenceRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getFatherName().length() > 0) {
            fatherView.setText(actorProfile.getFatherName());
            fatherRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getMotherName().length() > 0) {
            motherView.setText(actorProfile.getMotherName());
            motherRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getBrotherName().length() > 0) {
            brotherView.setText(actorProfile.getBrotherName());
            brotherRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getSisterName().length() > 0) {
            sisterView.setText(actorProfile.getSisterName());
            sisterRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getSpouseName().length() > 0) {
            // Spouse names separated by comma-space are put on separate lines, so "A, B" shows A
            // and B on two lines, while "A,B" with no space stays on one line.
            spouseView.setText(actorProfile.getSpouseName().replace(", ", "\n"));
            spouseRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getChildren().length() > 0) {
            childrenView.setText(actorProfile.getChildren());
            childRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getPlaceOfBirth().length() > 0) {
            birthPlaceHeaderView.setText(actorProfile.getPlaceOfBirth());
            birthPlaceHeaderRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getHeight().length() > 0) {
            heightView.setText(actorProfile.getHeight());
            heightHeaderView.setText(actorProfile.getHeight());
            heightRow.setVisibility(View.VISIBLE);
            heightHeaderRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getWeight().length() > 0) {
            weightView.setText(actorProfile.getWeight());
            weightHeaderView.setText(actorProfile.getWeight());
            weightRow.setVisibility(View.VISIBLE);
            weightHeaderRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getHairColor().length() > 0) {
            hairColorView.setText(actorProfile.getHairColor());
            hairColorRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getEyeColor().length() > 0) {
            eyeColorView.setText(actorProfile.getEyeColor());
            eyeColorRow.setVisibility(View.VISIBLE);
        }
        if (actorProfile.getDeathDate().length() > 0) {
            deathDateView.setText(actorProfile.getDeathDate());
            deathDateRow.setVisibility(View.VISIBLE);
        }
        // The Other card is only ever made visible here; when the text is empty, the card keeps
        // whatever visibility it already has.
        if (actorProfile.getOther().length() > 0) {
            otherCard.setVisibility(View.VISIBLE);
            otherView.setText(actorProfile.getOther());
        }

    }

    /**
     * The four row handlers below forward to the matching label handlers, so tapping a row or its
     * label behaves the same.
     */
    @OnClick(R.id.ll_wiki)
    public void GotoWiki_Link() {
        GotoWikiLink();
    }
    @OnClick(R.id.ll_movies)
    public void GoTo_Movies() {
        GoToMovies();
    }
    @OnClick(R.id.ll_diaogues)
    public void GoTo_Ddialogues() {
        GoToDdialogues();
    }
    @OnClick(R.id.ll_songs)
    public void GoTo_Songs() {
        GoToSongs();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow is treated as back, including the notification case, and the
        // superclass result is returned either way.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void OnErrorFind(String error, int methodName, RequestParameter parameter) {
        // Dismissed first so a failed request does not leave the spinner up; the error text and
        // request parameter are mailed under the label OnErrorFind.
        progressDialog.dismiss();
        utility.SendErrorMail(error, "OnErrorFind", parameter);
    }

    @Override
    public void OnResultOut(String result, int methodName, RequestParameter parameter) {
        progressDialog.dismiss();
        // A null result only dismisses the dialog and leaves the cached display as it was.
        if (result != null) {
            try {
                jsonArray = new JSONArray(result);
                // An empty array means the server has no profile: the no-record view replaces the
                // info block and the cached row is kept.
                if (jsonArray.length() > 0) {
                    // All cached rows for this name are removed before the new ones are inserted,
                    // so a response with two objects leaves exactly two rows; if parsing throws
                    // midway, only the rows stored before the failure remain.
                    dbHelper.DeleteActorProfileByActorName(actorName);
                    for (int index = 0; index < jsonArray.length(); index++) {
                        jsonObject = jsonArray.getJSONObject(index);
                        if (jsonObject != null) {
                            // actorProfile is replaced for each object, so after the loop it holds
                            // the last one. optString gives "" for a missing key, which
                            // DisplayProfile's length checks treat as empty, and optInt gives 0
                            // for a missing ActorID.
                            actorProfile = new ActorProfile();
                            actorProfile.ActorID = jsonObject.optInt("ActorID");
                            actorProfile.ActorType = jsonObject.optString("ActorType");
                            actorProfile.ActorName = jsonObject.optString("ActorName");
                            actorProfile.Gender = jsonObject.optString("Gender");
                            actorProfile.Biography = jsonObject.optString("Biography");
                            actorProfile.Wiki_Link = jsonObject.optString("Wiki_Link");
                            actorProfile.BirthName = jsonObject.optString("BirthName");
                            actorProfile.NickName = jsonObject.optString("NickName");
                            actorProfile.DateOfBirth = jsonObject.optString("DateOfBirth");
                            actorProfile.PlaceOfBirth = jsonObject.optString("PlaceOfBirth");
                            actorProfile.Height = jsonObject.optString("Height");
                            actorProfile.Weight = jsonObject.optString("Weight");
                            actorProfile.ZodiacSign = jsonObject.optString("ZodiacSign");
                            actorProfile.FatherName = jsonObject.optString("FatherName");
                            actorProfile.MotherName = jsonObject.optString("MotherName");
                            actorProfile.SisterName = jsonObject.optString("SisterName");
                            actorProfile.BrotherName = jsonObject.optString("BrotherName");
                            actorProfile.Occupation = jsonObject.optString("Occupation");
                            actorProfile.Nationality = jsonObject.optString("Nationality");
                            actorProfile.DebutMovie = jsonObject.optString("DebutMovie");
                            actorProfile.Residance = jsonObject.optString("Residance");
                            actorProfile.HairColor = jsonObject.optString("HairColor");
                            actorProfile.EyeColor = jsonObject.optString("EyeColor");
                            actorProfile.MaritalStatus = jsonObject.optString("MaritalStatus");
                            actorProfile.Religion = jsonObject.optString("Religion");
                            actorProfile.Education = jsonObject.optString("Education");
                            actorProfile.SpouseName = jsonObject.optString("SpouseName");
                            actorProfile.Children = jsonObject.optString("Children");
                            actorProfile.Other = jsonObject.optString("Other");
                            actorProfile.ActorImage = jsonObject.optString("ActorImage");
                            actorProfile.Description = jsonObject.optString("Description");
                            actorProfile.DeathDate = jsonObject.optString("DeathDate");
                            actorProfile.ModifyDate = jsonObject.optString("ModifyDate");
                            actorProfile.EntryDate = jsonObject.optString("EntryDate");
                            // Values are passed by position, so this order must match
                            // AddActorProfile's parameter list.
                            dbHelper.AddActorProfile(
                                    actorProfile.ActorID,
                                    actorProfile.ActorType,
                                    actorProfile.ActorName,
                                    actorProfile.Gender,
                                    actorProfile.Biography,
                                    actorProfile.Wiki_Link,
                                    actorProfile.BirthName,
                                    actorProfile.NickName,
                                    actorProfile.DateOfBirth,
                                    actorProfile.PlaceOfBirth,
                                    actorProfile.Height,
                                    actorProfile.Weight,
                                    actorProfile.ZodiacSign,
                                    actorProfile.FatherName,
                                    actorProfile.MotherName,
                                    actorProfile.SisterName,
                                    actorProfile.BrotherName,
                                    actorProfile.Occupation,
                                    actorProfile.Nationality,
                                    actorProfile.DebutMovie,
                                    actorProfile.Residance,
                                    actorProfile.HairColor,
                                    actorProfile.EyeColor,
                                    actorProfile.MaritalStatus,
                                    actorProfile.Religion,
                                    actorProfile.Education,
                                    actorProfile.SpouseName,
                                    actorProfile.Children,
                                    actorProfile.Other,
                                    actorProfile.ActorImage,
                                    actorProfile.Description,
                                    actorProfile.DeathDate,
                                    actorProfile.ModifyDate,
                                    actorProfile.EntryDate
                            );
                        }
                    }
                    // The redraw happens only after every row is stored, and it uses the same
                    // field that the debut-movie listener reads.
                    DisplayProfile();
                } else {
                    noRecordLayout.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);
                }
            } catch (Exception ex) {
                // Any JSON or database error shows the no-record view, hides the info block even
                // if cached data was on screen, and mails the exception text under the label
                // OnResultOut.
                ex.printStackTrace();
                noRecordLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                utility.SendErrorMail(ex.toString(), "OnResultOut", parameter);
            }
        }
    }
}
