/*
 * Fetches songs from the server in pages and writes them into the local SQLite song table through
 * a chain of UpdateSongTask requests, each of which calls back into OnResult. Construction starts
 * the chain with a 40-song LOAD_MATCH_DATA_METHOD request. Each callback stores its page and,
 * depending on the function code, either starts the next request or calls ExitTask. The same check
 * (internet connection, screen off, low traffic, battery not low) runs before every request, so
 * the chain ends as soon as one condition fails. The offset and boundarySongId fields carry
 * position between callbacks, and the finish time and day are recorded only on a No Record Found
 * reply.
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
 * One instance drives one update chain. It sets itself as the delegate of every UpdateSongTask it
 * starts, so its fields keep their values across all callbacks of that chain.
 */
public class BackGroundUpdateContinue implements UpdateSongServiceResponse
{
    /**
     * boundarySongId keeps the SId read from the local list in the LOAD_MATCH_DATA_METHOD case and
     * stays 0 until then. offset is the start of the next LOAD_MORE_DATA_METHOD request.
     */
    int boundarySongId = 0,offset=0;
    Context context;
    /**
     * formattedDate is fixed when the object is constructed, so a long chain still records the
     * time it started, not the time it finished.
     */
    String logTag = "BackGroundUpdateService",formattedDate;
    JSONArray songArray;
    JSONObject songObject;
    Utill utill;
    MySQLiteHelper dbHelper;
    Calendar calendar;
    DateFormat dateFormat;
    Date date;

    public BackGroundUpdateContinue(Context context)
    {
        this.context = context;
        utill = new Utill(context);
        dbHelper = new MySQLiteHelper(context);

        // calendar is read once here. Both the timestamp string and the day later stored by
        // SetBackground_update_date come from this moment.
        calendar = Calendar.getInstance();
        date = calendar.getTime();
        dateFormat = new SimpleDateFormat("dd-MM-yyy HH:mm:ss");
        formattedDate = dateFormat.format(date);

        // All four conditions must hold. If any one fails, ExitTask runs at once and no request is
        // made.
        if ((utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery())) {
            Log.d(logTag, "limit:" + 40 + "offset:" + 0);
            // The opening request asks for 40 songs from offset 0. Its reply is handled by the
            // LOAD_MATCH_DATA_METHOD case in OnResult.
            UpdateSongTask st = new UpdateSongTask(40, 0, Constant.LOAD_MATCH_DATA_METHOD);
            st.delegate = this;
            st.execute();
        }
        else
            ExitTask();
    }

    /**
     * Ends the chain by setting the static Constant.IsTaskRunning flag to false. It cancels
     * nothing, so it belongs only on paths that start no further UpdateSongTask.
     */
    public void ExitTask()
    {
        Log.d(logTag, "ExitTask");
        Constant.IsTaskRunning = false;
    }

    /**
     * Dispatches on functioncode. The parameters offset and limit shadow the field, so this.offset
     * is the field and a plain offset is the value returned with the result. A code that matches
     * no case does nothing, and ExitTask is not called.
     */
    @Override
    public void OnResult(String result, int functioncode, int offset, int limit)
    {
        switch (functioncode)
        {
            // Paging case: stores every song in the reply, moves the offset forward, and asks for
            // the next page while the offset is below utill.GetSongLimit().
            case Constant.LOAD_MORE_DATA_METHOD:                                //check all songs
                try
                {
                    // A reply containing No Record Found is treated as the end of the data. The
                    // start timestamp goes into the settings table under
                    // BACKGROUND_UPDATE_SERVICE_ID, and the day of the month goes into
                    // preferences, before the chain exits.
                    if(result.contains("No Record Found"))
                    {
                        Log.d(logTag, "No Record Found");
                        dbHelper.UpdateSettingTABLE(Constant.BACKGROUND_UPDATE_SERVICE_ID, formattedDate);
                        // Calendar.DATE is the day of the month, 1 to 31, taken at construction.
                        SaveSharedPreference.SetBackground_update_date(context, calendar.get(Calendar.DATE));
                        ExitTask();
                        // This break leaves the whole switch, so the JSON parsing below is
                        // skipped.
                        break;
                    }
                    // A reply that is not a JSON array throws JSONException. It is caught at the
                    // end of the case, which ends the chain.
                    songArray = new JSONArray(result);
                    for (int i = 0; i < songArray.length(); i++)
                    {
                        songObject = songArray.getJSONObject(i);
                        if (songObject != null) {
                            Song song = new Song();
                            //set list values
                            song.SId = songObject.optInt("SongId");
                            song.MId = songObject.optInt("MovieId");
                            // Html.fromHtml turns markup and entities into plain text for name,
                            // artist, movie and actors. Lyrics, language and music are stored
                            // exactly as received.
                            song.SongName = Html.fromHtml(songObject.optString("SongName")).toString();
                            song.Lyrics = songObject.optString("Lyrics");
                            song.Artist = Html.fromHtml(songObject.optString("Artist")).toString();
                            song.Release_date = songObject.optString("ReleaseDate");
                            song.Modified_date = songObject.optString("ModifiedDate");
                            song.Update_date = songObject.optString("UpdateSongDate");
                            // Modified_date and Song_modify_date are both filled from
                            // ModifiedDate.
                            song.Song_modify_date = songObject.optString("ModifiedDate");
                            song.Movie_name = Html.fromHtml(songObject.optString("MovieName")).toString();
                            song.Langugae = songObject.optString("Language");
                            song.Music = songObject.optString("Music");
                            song.Actors = Html.fromHtml(songObject.optString("Actors_Actresses")).toString();

                            // The song is inserted first. When AddSongList returns 0, the same
                            // thirteen values go through UpdateSongList instead.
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
                    // The next page starts right after this one. For example, a page returned with
                    // offset 40 and limit 20 sets the field to 60.
                    this.offset = offset + limit;

                    // Paging stops at utill.GetSongLimit(). With a limit of 200, a page ending at
                    // 200 is the last one fetched, because 200 < 200 is false.
                    if (this.offset < utill.GetSongLimit()) {
                        Log.d(logTag, "offset:" + this.offset);
                        // The conditions are checked again before every page, because they can
                        // change while the chain runs, for example if the screen turns on.
                        if ((utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery())) {
                            UpdateSongTask st = new UpdateSongTask(utill.GetBunchDataLimit(), this.offset, Constant.LOAD_MORE_DATA_METHOD);
                            st.delegate = BackGroundUpdateContinue.this;
                            st.execute();
                        } else
                            ExitTask();
                    } else
                        ExitTask();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                break;

            // First reply of the chain. It uses a boundary song taken from the local list to find
            // where the fetched newest songs reach songs that are already stored.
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

                    // With more than 30 local songs, the entry at index 30 becomes the boundary;
                    // with 50 stored songs, that is the 31st. With 30 or fewer, boundarySongId
                    // keeps its value, which is 0 on a new instance.
                    if(dbHelper.getAllSongList().size()>30)
                    {
                        //find the latest unique data
                        try {
                            // An exception here is only printed, and boundarySongId is left
                            // unchanged.
                            boundarySongId=dbHelper.getAllSongList().get(30).getSId();
                        } catch (Exception e)
                        {
                            e.printStackTrace();
                        }
                    }
                    // The boundary is read before DeleteFirstNSong(30) runs, so it comes from the
                    // list as it stood before the deletion. Moving this call above the read would
                    // change which song is picked.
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


                            // Reaching the boundary song stops the loop before that song is
                            // stored. isOldData is set, so paging goes on from the local count
                            // rather than through LOAD_UN_MATCH_DATA_METHOD.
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

                    if ((utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery()))
                    {
                        Log.d(logTag, "limit:" + 10 + "offset:" + 40);

                        // There are three outcomes. If the boundary was never met and is set, the
                        // next request asks for 10 songs from offset 40 with
                        // LOAD_UN_MATCH_DATA_METHOD. If no boundary was set, or the boundary was
                        // met, paging goes on with LOAD_MORE_DATA_METHOD from the local song
                        // count.
                        if(!isOldData) {
                            if (boundarySongId != 0) {
                                UpdateSongTask st = new UpdateSongTask(10, 40, Constant.LOAD_UN_MATCH_DATA_METHOD);
                                st.delegate = BackGroundUpdateContinue.this;
                                st.execute();
                            } else {
                                // The offset is the current number of local rows. With 45 stored
                                // songs, the next page starts at 45.
                                this.offset = dbHelper.getAllSongList().size();
                                UpdateSongTask st = new UpdateSongTask(utill.GetBunchDataLimit(), this.offset, Constant.LOAD_MORE_DATA_METHOD);
                                st.delegate = BackGroundUpdateContinue.this;
                                st.execute();
                            }
                        }
                        else {
                            //get offset from db
                            this.offset=dbHelper.getAllSongList().size();
                            UpdateSongTask st = new UpdateSongTask(utill.GetBunchDataLimit(), this.offset, Constant.LOAD_MORE_DATA_METHOD);
                            st.delegate = BackGroundUpdateContinue.this;
                            st.execute();
                        }
                    } else
                        ExitTask();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                break;

            // Runs after a LOAD_MATCH_DATA_METHOD reply that never met the boundary. Every song in
            // this reply is stored without any boundary check, and the chain then moves on to
            // LOAD_MORE_DATA_METHOD paging.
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

                            if (dbHelper.AddSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                                    song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name,
                                    song.Langugae, song.Music, song.Actors) == 0) {
                                dbHelper.UpdateSongList(song.SId, song.MId, song.SongName, song.Release_date, song.Artist,
                                        song.Lyrics, song.Modified_date, song.Update_date, song.Song_modify_date, song.Movie_name,
                                        song.Langugae, song.Music, song.Actors);
                            }
                        }
                    }
                    // If the 10-from-40 request comes back with those values, this gives 50.
                    // Paging then goes on from 50 only while that is below utill.GetSongLimit().
                    this.offset = offset + limit;
                    Log.d(logTag, "offset:" + this.offset);
                    if (this.offset<utill.GetSongLimit()) {
                        if ((utill.isInternetConnection() && !utill.isScreenOn(context) && utill.isLowTraffic() && !utill.IsLowBattery())) {
                            UpdateSongTask st = new UpdateSongTask(utill.GetBunchDataLimit(), this.offset, Constant.LOAD_MORE_DATA_METHOD);
                            st.delegate = BackGroundUpdateContinue.this;
                            st.execute();
                        } else
                            ExitTask();
                    }else
                        ExitTask();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ExitTask();
                }
                break;
        }
    }
}
