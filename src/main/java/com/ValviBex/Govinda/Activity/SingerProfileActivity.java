/*
 * Shows a singer's profile, first from the local SQLite cache and then from a server response that
 * replaces that cache. onCreate binds the views, Declaration reads the intent extras and builds
 * the helpers and toolbar, and Initialisation loads the cached profile, starts the network task
 * when online and fills the song count. The task calls back into OnResultOut or OnErrorFind.
 * OnResultOut rewrites the cached rows for the name and redraws the screen through DisplayProfile,
 * the same method that draws the cached copy. The singerProfile field is the shared state: the
 * display code, the wiki navigation and the debut movie click all read it at the moment they run.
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
import com.ValviBex.Govinda.GetterSetter.AllNameModel;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.GetterSetter.SingerProfile;
import com.ValviBex.Govinda.MyAsyncTask.SingerProfileServiceCallTask;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the fetch task's delegate, so the task's result and error reach this activity through
 * the two callback methods below.
 */
public class SingerProfileActivity extends BaseActivity implements  SingerProfileServiceCallTask.SingerProfileServicResponse {

    /**
     * The generated ViewBinder fills these fields in onCreate. They are null before
     * ButterKnife.bind runs, and they must stay non-private because the binder assigns them
     * directly.
     */
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.ll_info)
    LinearLayout infoLayout;
    @Bind(R.id.ll_no_record)
    LinearLayout noRecordLayout;

    @Bind(R.id.tv_wiki)
    TextView wikiText;
    @Bind(R.id.tv_songs)
    TextView songsText;
    @Bind(R.id.tv_movies)
    TextView moviesText;
    @Bind(R.id.tv_dialogues)
    TextView dialoguesText;

    @Bind(R.id.tv_birth_name_header)
    TextView birthNameHeaderText;
    @Bind(R.id.tv_birth_place_header)
    TextView birthPlaceHeaderText;
    @Bind(R.id.tv_born_header)
    TextView bornHeader;
    @Bind(R.id.tv_height_header)
    TextView heightHeader;
    @Bind(R.id.tv_weight_header)
    TextView weightHeader;

    //textview to fill the values
    @Bind(R.id.tv_description)
    TextView description;
    @Bind(R.id.tv_nick_name)
    TextView nickName;
    @Bind(R.id.tv_biography)
    TextView biography;
    @Bind(R.id.tv_father)
    TextView father;
    @Bind(R.id.tv_mother)
    TextView mother;
    @Bind(R.id.tv_brother)
    TextView brother;
    @Bind(R.id.tv_sister)
    TextView sister;
    @Bind(R.id.tv_born)
    TextView born;
    @Bind(R.id.tv_spouse)
    TextView spouse;
    @Bind(R.id.tv_children)
    TextView children;
    @Bind(R.id.tv_birth_name)
    TextView birthName;
    @Bind(R.id.tv_zodiac_sign)
    TextView zodiacSign;
    @Bind(R.id.tv_height)
    TextView height;
    @Bind(R.id.tv_weight)
    TextView weight;
    @Bind(R.id.tv_hair_color)
    TextView hairColor;
    @Bind(R.id.tv_eye_color)
    TextView eyeColor;
    @Bind(R.id.tv_marital_status)
    TextView maritalStatus;
    @Bind(R.id.tv_religion)
    TextView religion;
    @Bind(R.id.tv_education)
    TextView education;
    @Bind(R.id.tv_nationality)
    TextView nationality;
    @Bind(R.id.tv_occupation)
    TextView occupation;
    @Bind(R.id.tv_residence)
    TextView residence;
    @Bind(R.id.tv_debut_movie)
    TextView debutMovie;
    @Bind(R.id.tv_death_date)
    TextView deathDate;
    @Bind(R.id.tv_other)
    TextView other;

    /**
     * The display code switches these rows to VISIBLE one at a time when the matching value is
     * non-empty. Nothing in this class sets them back to GONE.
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
    TextView songCount;
    @Bind(R.id.tv_movie_count)
    TextView movieCount;
    @Bind(R.id.tv_dialogue_count)
    TextView dialogueCount;

    @Bind(R.id.cv_other)
    CardView otherCard;
    @Bind(R.id.cv_description)
    CardView descriptionCard;
    @Bind(R.id.cv_biography)
    CardView biographyCard;

    @Bind(R.id.ll_wiki)
    LinearLayout wikiLayout;
    @Bind(R.id.ll_songs)
    LinearLayout songsLayout;
    @Bind(R.id.ll_movies)
    LinearLayout moviesLayout;
    @Bind(R.id.ll_diaogues)
    LinearLayout dialoguesLayout;

    /**
     * Scratch holders for parsing in OnResultOut. They still hold the last parsed array and object
     * after the callback returns.
     */
    JSONArray jsonArray;
    JSONObject jsonObject;
    ProgressDialog progressDialog;
    /**
     * Kept so that onDestroy can cancel the fetch. It stays null when no fetch was started.
     */
    SingerProfileServiceCallTask task;
    Utill util;
    MySQLiteHelper dbHelper;
    /**
     * The profile currently shown. Initialisation sets it from the cache and OnResultOut replaces
     * it with each parsed entry. It may be null, or hold an object without a name, when nothing is
     * cached.
     */
    SingerProfile singerProfile;
    /**
     * Starts empty and is replaced by the Singer_name extra. It is the key for the cache lookups,
     * the fetch and the songs screen.
     */
    String singerName="";
    /**
     * True only when the intent carries isFromNotification set to true. It changes what back does.
     */
    boolean fromNotification=false;

    /**
     * Must run after ButterKnife.bind, because it writes to the bound toolbar, and before
     * Initialisation, which needs util, dbHelper and singerName.
     */
    private void Declaration() {
        util = new Utill(this);
        singerName = getIntent().getStringExtra("Singer_name");
        fromNotification=getIntent().getBooleanExtra("isFromNotification",false);

        dbHelper = new MySQLiteHelper(this);
        progressDialog = new ProgressDialog(this, R.style.MyTheme);
        progressDialog.setProgressStyle(android.R.style.Widget_ProgressBar_Large);
        progressDialog.setIndeterminate(false);
        // Cancelable, so the user can dismiss the spinner with back. The fetch is not stopped by
        // this, and its callback still calls dismiss.
        progressDialog.setCancelable(true);
        // The title is set before setSupportActionBar so that the action bar starts with the name
        // from the intent. DisplayProfile later retitles it with the stored name.
        toolbar.setTitle(singerName);
        setSupportActionBar(toolbar);

        // getSupportActionBar can return null, so the up arrow is enabled only when an action bar
        // is present.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Decides whether to show the cache, start the fetch and show the spinner, or only show a
     * toast, and then fills the song count from the database.
     */
    private void Initialisation() {

        singerProfile = dbHelper.GetSingerProfileBySingerName(singerName);
        // A null result and a profile without a name count the same here: there is nothing to show
        // yet.
        if (singerProfile != null && singerProfile.getSingerName() != null) {
            DisplayProfile();
        } else {
            // With no cached profile there is no link to open, so both wiki entries are hidden
            // until a server result makes DisplayProfile show them again.
            wikiText.setVisibility(View.GONE);
            wikiLayout.setVisibility(View.GONE);
        }

        // The dialogues and movies sections are hidden every time, whatever the profile holds.
        dialoguesText.setVisibility(View.GONE);
        moviesText.setVisibility(View.GONE);
        dialoguesLayout.setVisibility(View.GONE);
        moviesLayout.setVisibility(View.GONE);
        // The text is built from the intent name, so for the name ABC it reads "Songs by ABC".
        songsText.setText("Songs by "+singerName);


        // Fetch the profile from the server when online; show progress only if nothing is cached
        if (util.isInternetConnection() && singerName.length() > 1) {
            // delegate is set before execute so that the callbacks have a receiver. The length
            // test means a name of 0 or 1 characters is never fetched: for a one-letter name the
            // else-if branch below runs even when the device is online.
            task = new SingerProfileServiceCallTask(singerName);
            task.delegate = SingerProfileActivity.this;
            task.execute();
            // When a cached profile is already on screen, the fetch refreshes it without a
            // spinner.
            if (singerProfile==null||singerProfile.getSingerName() == null) {
                progressDialog.show();
            }
        } else if (singerProfile == null || singerProfile.getSingerName() == null) {
            // No fetch and no cache: only a toast appears, and nothing else on screen changes.
            Toast.makeText(SingerProfileActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


        // Only the first matching entry is read. Its count is shown in parentheses, so 12 becomes
        // "(12)". An empty list or a count of 0 leaves songCount untouched.
        ArrayList<AllNameModel> arrayList = dbHelper.GetAllListByTypeAndName("Singer", singerName);
        if (arrayList.size() > 0) {
            if (arrayList.get(0).getSongCount() > 0) {
                try {
                    songCount.setText("(" + arrayList.get(0).getSongCount() + ")");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Expects singerProfile to be non-null and every string getter to return non-null, because
     * each test calls length() directly. Values that come through OnResultOut use optString, which
     * gives an empty string for a missing key. Each block only sets text and shows rows, so a row
     * shown by an earlier call stays shown after a later one.
     */
    private void DisplayProfile() {
        infoLayout.setVisibility(View.VISIBLE);
        toolbar.setTitle(singerProfile.getSingerName());
        //card of description and biography
        if (singerProfile.getDescription().length() > 0) {
            description.setText(singerProfile.getDescription());
        } else {
            // The description and biography cards are only ever hidden in this class, never shown.
            // After a second call their visibility depends on what the first call did.
            descriptionCard.setVisibility(View.GONE);
        }
        if (singerProfile.getBiography().length() > 0) {
            biography.setText(singerProfile.getBiography());
        } else {
            biographyCard.setVisibility(View.GONE);
        }

        // An empty link hides both wiki entries and a non-empty one shows them, which undoes the
        // hiding done in Initialisation when there was no cache.
        if (singerProfile.getWiki_Link().length() < 1) {
            wikiText.setVisibility(View.GONE);
            wikiLayout.setVisibility(View.GONE);
        } else {
            wikiText.setVisibility(View.VISIBLE);
            wikiLayout.setVisibility(View.VISIBLE);
        }
        //top header layout
        if (singerProfile.getDeathDate().length() > 0) {
            // With a death date, Calculate_age gets both the birth and death dates; without one,
            // it gets only the birth date. Either way the header shows the formatted birth date
            // followed by the age in parentheses.
            bornHeader.setText(util.GetIndianDate_MM_dd_yyyy(singerProfile.getDateOfBirth()) + " (" + util.Calculate_age(singerProfile.getDateOfBirth(), singerProfile.getDeathDate()) + ")");
        } else {
            bornHeader.setText(util.GetIndianDate_MM_dd_yyyy(singerProfile.getDateOfBirth()) + " (" + util.Calculate_age(singerProfile.getDateOfBirth()) + ")");
        }
        bornHeaderRow.setVisibility(View.VISIBLE);
        // born gets the same formatted date without the age, and its row's visibility is not
        // changed here.
        born.setText(util.GetIndianDate_MM_dd_yyyy(singerProfile.getDateOfBirth()));
        if (singerProfile.getBirthName().length() > 0) {
            birthName.setText(singerProfile.getBirthName());
            // The birth name fills both the detail row and the header row, and both rows are made
            // visible.
            birthNameHeaderText.setText(singerProfile.getBirthName());
            birthNameRow.setVisibility(View.VISIBLE);
            birthNameHeaderRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getNickName().length() > 0) {
            nickName.setText(singerProfile.getNickName());
            nickNameRow.setVisibility(View.VISIBLE);
        }

        //BIO Center layout
        if (singerProfile.getZodiacSign().length() > 0) {
            zodiacSign.setText(singerProfile.getZodiacSign());
            zodiacSignRow.setVisibility(View.VISIBLE);
        }

        if (singerProfile.getEducation().length() > 0) {
            education.setText(singerProfile.getEducation());
            educationRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getNationality().length() > 0) {
            nationality.setText(singerProfile.getNationality());
            nationalityRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getOccupation().length() > 0) {
            occupation.setText(singerProfile.getOccupation());
            occupationRow.setVisibility(View.VISIBLE);
        }

        // A non-empty debut movie turns the row into a link, with green text and a click that
        // opens DebutMovieActivity.
        if (singerProfile.getDebutMovie().length() > 0) {
            debutMovie.setText(singerProfile.getDebutMovie());
            debutMovieRow.setVisibility(View.VISIBLE);
            debutMovie.setTextColor(getResources().getColor(R.color.border_Green));
            debutMovieRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SingerProfileActivity.this, DebutMovieActivity.class);
                    // The value is read from the field when the row is tapped, so the movie sent
                    // comes from whichever profile is current at that moment.
                    intent.putExtra("Movie_name", singerProfile.getDebutMovie());
                    startActivity(intent);
                }
            });
        }
        if (singerProfile.getMaritalStatus().length() > 0) {
            maritalStatus.setText(singerProfile.getMaritalStatus());
            maritalStatusRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getReligion().length() > 0) {
            religion.setText(singerProfile.getReligion());
            religionRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getResidance().length() > 0) {
            residence.setText(singerProfile.getResidance());
            residenceRow.setVisibility(View.VISIBLE);
        }
        //complete BIO details
        if (singerProfile.getFatherName().length() > 0) {
            father.setText(singerProfile.getFatherName());
            fatherRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getMotherName().length() > 0) {
            mother.setText(singerProfile.getMotherName());
            motherRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getBrotherName().length() > 0) {
            brother.setText(singerProfile.getBrotherName());
            brotherRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getSisterName().length() > 0) {
            sister.setText(singerProfile.getSisterName());
            sisterRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getSpouseName().length() > 0) {
            // Each ", " separator becomes a line break, so "A, B, C" shows as three lines while
            // "A,B" stays on one line.
            spouse.setText(singerProfile.getSpouseName().replace(", ", "\n"));
            spouseRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getChildren().length() > 0) {
            children.setText(singerProfile.getChildren());
            childRow.setVisibility(View.VISIBLE);
        }

            //ADVANCE BIO DATA

        if (singerProfile.getPlaceOfBirth().length() > 0) {
            birthPlaceHeaderText.setText(singerProfile.getPlaceOfBirth());
            birthPlaceHeaderRow.setVisibility(View.VISIBLE);
        }
        // Height, and weight below it, each fill both a detail row and a header row.
        if (singerProfile.getHeight().length() > 0) {
            height.setText(singerProfile.getHeight());
            heightHeader.setText(singerProfile.getHeight());
            heightRow.setVisibility(View.VISIBLE);
            heightHeaderRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getWeight().length() > 0) {
            weight.setText(singerProfile.getWeight());
            weightHeader.setText(singerProfile.getWeight());
            weightRow.setVisibility(View.VISIBLE);
            weightHeaderRow.setVisibility(View.VISIBLE);
        }

        if (singerProfile.getHairColor().length() > 0) {
            hairColor.setText(singerProfile.getHairColor());
            hairColorRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getEyeColor().length() > 0) {
            eyeColor.setText(singerProfile.getEyeColor());
            eyeColorRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getDeathDate().length() > 0) {
            // The death date is shown as the stored string, not passed through the date formatter
            // used for the birth date.
            deathDate.setText(singerProfile.getDeathDate());
            deathDateRow.setVisibility(View.VISIBLE);
        }
        if (singerProfile.getOther().length() > 0) {
            // This is the only place otherCard is made visible, and it happens only for non-empty
            // text.
            otherCard.setVisibility(View.VISIBLE);
            other.setText(singerProfile.getOther());
        }
    }

    /**
     * Click target on the songs layout. It forwards so that both songs views share one
     * implementation.
     */
    @OnClick(R.id.ll_songs)
    public void GoTO_songs() {
        GoToSongs();
    }

    @OnClick(R.id.ll_wiki)
    public void GoTO_wikiLink() {
        GotoWikiLink();
    }

    /**
     * Sends the name from the intent rather than the stored profile name, so it works even with no
     * cached profile.
     */
    @OnClick(R.id.tv_songs)
    public void GoToSongs() {
        Intent intent = new Intent(SingerProfileActivity.this, SingerSongsActivity.class);
        intent.putExtra("Singer_name", singerName);
        startActivity(intent);
    }

    /**
     * Opens the wiki screen only when a non-empty link is held, passing the singer name under
     * MovieWikiLinkKey. With no profile or an empty link, both wiki entries are hidden instead and
     * the screen does not open.
     */
    @OnClick({R.id.tv_wiki})
    public void GotoWikiLink() {
        Intent intent = new Intent(SingerProfileActivity.this, WikiLinkActivity.class);
        Bundle intent_data = new Bundle();
        if (singerProfile!=null&&singerProfile.getWiki_Link() != null&&singerProfile.getWiki_Link().length()>0) {
            intent_data.putString("WikiLinkKey", singerProfile.getWiki_Link());
            intent_data.putString("MovieWikiLinkKey", singerProfile.getSingerName());
            intent.putExtras(intent_data);
            startActivity(intent);
        }else {
            wikiText.setVisibility(View.GONE);
            wikiLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Dismisses the spinner and reports the error through SendErrorMail with the tag
     * "OnErrorfind". The screen keeps whatever the cache showed.
     */
    @Override
    public void OnErrorFind(String result, int ActivityType, RequestParameter params) {
        progressDialog.dismiss();
        util.SendErrorMail(result, "OnErrorfind", params);
    }

    /**
     * A null result only dismisses the spinner. An empty array shows noRecordLayout and hides
     * infoLayout but leaves the cache alone, since the delete below runs only for a non-empty
     * array.
     */
    @Override
    public void OnResultOut(String result, int ActivityType, RequestParameter params) {
        progressDialog.dismiss();
        if (result != null) {
            try {
                jsonArray = new JSONArray(result);
                if (jsonArray.length() > 0) {

                    // The name's cached rows are cleared before the loop, so the rows written
                    // below come from this response alone. If parsing fails part way, the catch
                    // runs after this delete, and only the entries stored before the failure
                    // remain.
                    dbHelper.DeleteSingerProfileBySingerName(singerName);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        jsonObject = jsonArray.getJSONObject(i);
                        if (jsonObject != null) {
                            // A new object is made for each entry. After the loop, singerProfile
                            // holds the last entry, which is the one DisplayProfile shows.
                            singerProfile = new SingerProfile();
                            // optInt and optString do not throw for a missing key: an absent
                            // SingerID becomes 0 and an absent string becomes empty, which
                            // DisplayProfile treats as no value.
                            singerProfile.SingerID = jsonObject.optInt("SingerID");
                            singerProfile.ActorType = jsonObject.optString("ActorType");
                            singerProfile.SingerName = jsonObject.optString("SingerName");
                            singerProfile.Gender = jsonObject.optString("Gender");
                            singerProfile.Biography = jsonObject.optString("Biography");
                            singerProfile.Wiki_Link = jsonObject.optString("Wiki_Link");
                            singerProfile.BirthName = jsonObject.optString("BirthName");
                            singerProfile.NickName = jsonObject.optString("NickName");
                            singerProfile.DateOfBirth = jsonObject.optString("DateOfBirth");
                            singerProfile.PlaceOfBirth = jsonObject.optString("PlaceOfBirth");
                            singerProfile.Height = jsonObject.optString("Height");
                            singerProfile.Weight = jsonObject.optString("Weight");
                            singerProfile.ZodiacSign = jsonObject.optString("ZodiacSign");
                            singerProfile.FatherName = jsonObject.optString("FatherName");
                            singerProfile.MotherName = jsonObject.optString("MotherName");
                            singerProfile.SisterName = jsonObject.optString("SisterName");
                            singerProfile.BrotherName = jsonObject.optString("BrotherName");
                            singerProfile.Occupation = jsonObject.optString("Occupation");
                            singerProfile.Nationality = jsonObject.optString("Nationality");
                            singerProfile.DebutMovie = jsonObject.optString("DebutMovie");
                            singerProfile.Residance = jsonObject.optString("Residance");
                            singerProfile.HairColor = jsonObject.optString("HairColor");
                            singerProfile.EyeColor = jsonObject.optString("EyeColor");
                            singerProfile.MaritalStatus = jsonObject.optString("MaritalStatus");
                            singerProfile.Religion = jsonObject.optString("Religion");
                            singerProfile.Education = jsonObject.optString("Education");
                            singerProfile.SpouseName = jsonObject.optString("SpouseName");
                            singerProfile.Children = jsonObject.optString("Children");
                            singerProfile.Other = jsonObject.optString("Other");
                            singerProfile.SingerImage = jsonObject.optString("SingerImage");
                            singerProfile.Description = jsonObject.optString("Description");
                            singerProfile.DeathDate = jsonObject.optString("DeathDate");
                            singerProfile.ModifyDate = jsonObject.optString("ModifyDate");
                            singerProfile.EntryDate = jsonObject.optString("EntryDate");

                            // Every parsed entry is stored, although only the last one is
                            // displayed.
                            dbHelper.AddSingerProfile(singerProfile.SingerID, singerProfile.ActorType, singerProfile.SingerName, singerProfile.Gender, singerProfile.Biography, singerProfile.Wiki_Link, singerProfile.BirthName, singerProfile.NickName, singerProfile.DateOfBirth, singerProfile.PlaceOfBirth, singerProfile.Height, singerProfile.Weight, singerProfile.ZodiacSign, singerProfile.FatherName, singerProfile.MotherName, singerProfile.SisterName, singerProfile.BrotherName, singerProfile.Occupation, singerProfile.Nationality, singerProfile.DebutMovie, singerProfile.Residance, singerProfile.HairColor, singerProfile.EyeColor, singerProfile.MaritalStatus, singerProfile.Religion, singerProfile.Education, singerProfile.SpouseName, singerProfile.Children, singerProfile.Other, singerProfile.SingerImage, singerProfile.Description, singerProfile.DeathDate, singerProfile.ModifyDate, singerProfile.EntryDate);

                        }
                    }
                    DisplayProfile();
                } else {
                    noRecordLayout.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // Any failure in parsing, storing or display lands here. The no-record view
                // replaces the info view, the error is mailed with the tag OnResultOut, and a
                // toast shows the exception text.
                e.printStackTrace();
                noRecordLayout.setVisibility(View.VISIBLE);
                infoLayout.setVisibility(View.GONE);
                util.SendErrorMail(e.toString(), "OnResultOut", params);
                Toast.makeText(SingerProfileActivity.this,"Error"+e.toString(),Toast.LENGTH_SHORT).show();

            }
        }

    }

    @Override
    public void onBackPressed() {
        // When the screen was opened from a notification, back starts NavigationActivity and
        // finishes this activity instead of returning to whatever lay beneath it.
        if(fromNotification){
            startActivity(new Intent(SingerProfileActivity.this,NavigationActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // bind must come before Declaration and Initialisation, because both use bound views.
        ButterKnife.bind(this);

        Declaration();
        Initialisation();
    }

    @Override
    protected void onDestroy() {
        // Asks the fetch to cancel and closes a spinner that is still showing, so the dialog is
        // not left attached to a destroyed activity's window.
        if (task != null) {
            task.cancel(true);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow takes the same route as the back button, including the
        // notification case. The super result is still returned.
        if(item.getItemId()==android.R.id.home){
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

}
