/*
 * Fetches songs from the server in pages into the local SQLite song table through a chain of
 * UpdateSongTask requests, each calling back into OnResult. OnResult uses the function code to
 * decide whether to store the reply and request more or to call ExitTask. Construction starts with
 * a 40-song LOAD_MATCH_DATA_METHOD request from offset 0. The same four-part check (internet
 * connection, screen off, low traffic, battery not low) runs before each request and ends the
 * chain when it fails. After the first reply, paging always restarts from the fixed offset 30, and
 * a LOAD_UN_MATCH_DATA_METHOD reply stops storing at the boundary song.
 */
package com.ValviBex.Govinda.CustomClass;

import android.content.Context;
import android.text.Html;
import android.util.Log;

import com.ValviBex.Govinda.CallBackInterface.UpdateSongServiceResponse;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.MyAsyncTask.UpdateSongTask;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance owns one update chain. It is the delegate of each UpdateSongTask it starts, so its
 * fields persist between callbacks.
 */
public class BackGroundUpdateNew implements UpdateSongServiceResponse
{
    /**
     * boundarySongId starts at 0 and is set only in the LOAD_MATCH_DATA_METHOD case. offset holds
     * the start of the next LOAD_MORE_DATA_METHOD page.
     */
    int boundarySongId = 0,offset=0;
    Context context;
    /**
     * formattedDate is captured once at construction and is the value written to the settings
     * table when the chain finishes.
     */
    String logTag = "BackGroundUpdateService",formattedDate;
    JSONArray songArray;
    JSONObject songObject;
    Utill utill;
    MySQLiteHelper dbHelper;
    Calendar calendar;
    DateFormat dateFormat;
    Date date;

    public BackGroundUpdateNew(Context context)
    {
        this.context = context;
        utill = new Utill(context);
        dbHelper = new MySQLiteHelper(context);

        // The timestamp and the day of the month stored later both come from this single read of
        // the clock.
        calendar = Calendar.getInstance();
        date = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        formattedDate = dateFormat.format(date);

        // The chain starts only if all four conditions hold. Otherwise ExitTask clears the running
        // flag straight away.
        if ((utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery())) {
            // Offset 0 with limit 40 fetches the newest page. Its reply arrives in the
            // LOAD_MATCH_DATA_METHOD case.
            UpdateSongTask st = new UpdateSongTask(40, 0, Constant.LOAD_MATCH_DATA_METHOD);
            st.delegate = this;
            st.execute();
        }
        else
            ExitTask();
    }

    /**
     * Only sets the static Constant.IsTaskRunning flag to false, and writes no log entry. It stops
     * nothing that is already running, so it must only follow a branch that starts no new task.
     */
    public void ExitTask()
    {
        Constant.IsTaskRunning = false;
    }

    /**
     * The offset parameter shadows the field, so this.offset is the field. A function code that no
     * case handles leaves the flag untouched.
     */
    @Override
    public void OnResult(String result, int functioncode, int offset, int limit)
    {
        switch (functioncode)
        {

            // Paging case: stores every song of the reply, then moves the offset forward by the
            // limit returned with it.
            case Constant.LOAD_MORE_DATA_METHOD:                                //check all songs

                try
                {
                    // No Record Found ends the chain. It records the start timestamp under
                    // BACKGROUND_UPDATE_SERVICE_ID and the day of the month in preferences.
                    if(result.contains("No Record Found"))
                    {
                        Log.d(logTag, "No Record Found");
                        dbHelper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, formattedDate);
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DATE));
                        ExitTask();
                        // The break exits the switch, skipping the parsing that follows.
                        break;
                    }
                    // A reply that is not a JSON array throws JSONException, which is caught below
                    // and calls ExitTask.
                    songArray = new JSONArray(result);
                    for (int i = 0; i < songArray.length(); i++)
                    {
                        songObject = songArray.getJSONObject(i);
                        if (songObject != null) {
                            Song song = new Song();
                            //set list values
                            song.SId = songObject.optInt("SongId");
                            song.MId = songObject.optInt("MovieId");
                            // Html.fromHtml converts markup and entities to plain text for the
                            // displayed name fields. Lyrics, language and music keep their raw
                            // form.
                            song.SongName = Html.fromHtml(songObject.optString("SongName")).toString();
                            song.Lyrics = songObject.optString("Lyrics");
                            song.Artist = Html.fromHtml(songObject.optString("Artist")).toString();
                            song.Release_date = songObject.optString("ReleaseDate");
                            song.Modified_date = songObject.optString("ModifiedDate");
                            song.Update_date = songObject.optString("UpdateSongDate");
                            // Song_modify_date repeats ModifiedDate, the same source as
                            // Modified_date.
                            song.Song_modify_date = songObject.optString("ModifiedDate");
                            song.Movie_name = Html.fromHtml(songObject.optString("MovieName")).toString();
                            song.Langugae = songObject.optString("Language");
                            song.Music = songObject.optString("Music");
                            song.Actors = Html.fromHtml(songObject.optString("Actors_Actresses")).toString();

                            // When AddSongList returns 0, the same values are passed to
                            // UpdateSongList instead, so each song reaches one of the two calls.
                            if (dbHelper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                                    song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name,
                                    song.Langugae, song.Music, song.Actors) == 0)
                            {
                                dbHelper.UpdateSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                                        song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name,
                                        song.Langugae, song.Music, song.Actors);
                            }
                        }
                    }
                    // For example, a page returned with offset 30 and limit 20 moves the next
                    // start to 50.
                    this.offset = offset + limit;

                    // The conditions are tested before the song limit here. Whichever test fails
                    // first, ExitTask ends the chain.
                    if ((utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()))
                    {
                        // Once this.offset reaches utill.GetSongLimit(), no further page is
                        // requested.
                        if (this.offset < utill.GetSongLimit()){
                        Log.d(logTag, "offset:" + this.offset);
                        UpdateSongTask st = new UpdateSongTask(utill.GetBunchDataLimit(), this.offset, Constant.LOAD_MORE_DATA_METHOD);
                        st.delegate = this;
                        st.execute();}
                        else
                            ExitTask();
                    } else
                        ExitTask();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                break;

            // First reply. A boundary song from the local list marks where the fetched newest
            // songs meet songs already held.
            case Constant.LOAD_MATCH_DATA_METHOD:

                try {

                    if(result.contains("No Record Found"))
                    {
                        Log.d(logTag, "No Record Found");
                        dbHelper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, formattedDate);
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DATE));
                        ExitTask();
                        break;
                    }
                    songArray = new JSONArray(result);
                    boolean isOldData=false;

                    // The boundary is taken only when more than 30 songs are stored. With 40
                    // stored, it is the SId at index 30, the 31st entry. With 30 or fewer, the
                    // field keeps its value, which is 0 on a new instance.
                    if(dbHelper.getAllSongList().size()>30)
                    {
                        //find the latest unique data
                        try {
                            boundarySongId=dbHelper.getAllSongList().get(30).getSId();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // This runs after the boundary has been read, so the boundary comes from the
                    // list before the first 30 songs are removed. Swapping the two steps would
                    // pick a different song.
                    dbHelper.DeleteFirstNSong(30);

                    for (int i = 0; i < songArray.length(); i++) {
                        songObject = songArray.getJSONObject(i);
                        if (songObject != null) {
                            Song song = new Song();
                            //set list values
                            song.SId = songObject.optInt("SongId");
                            song.MId = songObject.optInt("MovieId");
                            song.SongName = Html.fromHtml(songObject.optString("SongName")).toString();
                            song.Lyrics = songObject.optString("Lyrics");
                            song.Artist = Html.fromHtml(songObject.optString("Artist")).toString();
                            song.Release_date = songObject.optString("ReleaseDate");
                            song.Modified_date = songObject.optString("ModifiedDate");
                            song.Update_date = songObject.optString("UpdateSongDate");
                            song.Song_modify_date = songObject.optString("ModifiedDate");
                            song.Movie_name = Html.fromHtml(songObject.optString("MovieName")).toString();
                            song.Langugae = songObject.optString("Language");
                            song.Music = songObject.optString("Music");
                            song.Actors = Html.fromHtml(songObject.optString("Actors_Actresses")).toString();


                            // Meeting the boundary ends the loop without storing that song and
                            // sets isOldData, which sends the chain straight to paging.
                            if(song.SId==boundarySongId)
                            {
                                isOldData =true;
                                break;
                            }
                            if (dbHelper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                                    song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name,
                                    song.Langugae, song.Music, song.Actors) == 0) {
                                dbHelper.UpdateSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                                        song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name,
                                        song.Langugae, song.Music, song.Actors);
                            }
                        }
                    }

                    if ((utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery())) {

                        // A boundary that is set but was not met leads to a 10-from-40
                        // LOAD_UN_MATCH_DATA_METHOD request. Every other case pages with
                        // LOAD_MORE_DATA_METHOD.
                        if(!isOldData){
                            if(boundarySongId!=0) {
                                UpdateSongTask st = new UpdateSongTask(10, 40, Constant.LOAD_UN_MATCH_DATA_METHOD);
                                st.delegate = BackGroundUpdateNew.this;
                                st.execute();
                            }
                            else {
                                // Paging restarts from the fixed offset 30, whatever the number of
                                // local songs.
                                this.offset = 30;
                                UpdateSongTask st = new UpdateSongTask(utill.GetBunchDataLimit(), this.offset, Constant.LOAD_MORE_DATA_METHOD);
                                st.delegate = BackGroundUpdateNew.this;
                                st.execute();
                            }
                        }else {
                            // Same fixed start of 30 when the boundary was met.
                            this.offset=30;
                            UpdateSongTask st = new UpdateSongTask(utill.GetBunchDataLimit(), this.offset, Constant.LOAD_MORE_DATA_METHOD);
                            st.delegate = BackGroundUpdateNew.this;
                            st.execute();
                        }
                    } else
                        ExitTask();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                break;

            // Follow-up to a first page that did not reach the boundary. It stores songs until the
            // boundary appears and then continues with paging.
            case Constant.LOAD_UN_MATCH_DATA_METHOD:

                try
                {
                    if(result.contains("No Record Found"))
                    {
                        Log.d(logTag, "No Record Found");
                        dbHelper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, formattedDate);
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DATE));
                        ExitTask();
                        break;
                    }
                    songArray = new JSONArray(result);

                    for (int i = 0; i < songArray.length(); i++)
                    {
                        songObject = songArray.getJSONObject(i);
                        if (songObject != null) {
                            Song song = new Song();
                            //set list values
                            song.SId = songObject.optInt("SongId");
                            song.MId = songObject.optInt("MovieId");
                            song.SongName = Html.fromHtml(songObject.optString("SongName")).toString();
                            song.Lyrics = songObject.optString("Lyrics");
                            song.Artist = Html.fromHtml(songObject.optString("Artist")).toString();
                            song.Release_date = songObject.optString("ReleaseDate");
                            song.Modified_date = songObject.optString("ModifiedDate");
                            song.Update_date = songObject.optString("UpdateSongDate");
                            song.Song_modify_date = songObject.optString("ModifiedDate");
                            song.Movie_name = Html.fromHtml(songObject.optString("MovieName")).toString();
                            song.Langugae = songObject.optString("Language");
                            song.Music = songObject.optString("Music");
                            song.Actors = Html.fromHtml(songObject.optString("Actors_Actresses")).toString();

                            // The boundary song and everything after it in this reply are skipped,
                            // unlike in the LOAD_MATCH_DATA_METHOD case, where isOldData is also
                            // set.
                            if (song.SId == boundarySongId)
                                break;

                            if (dbHelper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                                    song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name,
                                    song.Langugae, song.Music, song.Actors) == 0)
                            {
                                dbHelper.UpdateSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                                        song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name,
                                        song.Langugae, song.Music, song.Actors);
                            }
                        }
                    }
                    // The offset returned with the result is ignored. Paging always resumes from
                    // 30 after this case.
                    this.offset = 30;

                    // No utill.GetSongLimit() check happens here. The limit applies only from the
                    // first LOAD_MORE_DATA_METHOD reply onward.
                    if ((utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery())) {
                        Log.d(logTag, "offset:" + this.offset);
                        UpdateSongTask st = new UpdateSongTask(utill.GetBunchDataLimit(), this.offset, Constant.LOAD_MORE_DATA_METHOD);
                        st.delegate = BackGroundUpdateNew.this;
                        st.execute();
                    } else
                        ExitTask();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                break;
        }
    }
}
