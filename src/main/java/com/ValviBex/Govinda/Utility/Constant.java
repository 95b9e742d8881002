/*
 * Collects the app-wide constants: intent and bundle keys, load-mode codes, web service URLs,
 * default query values, notification and storage settings, fonts and colours. Several public
 * statics are not final (SONG_LIST, MOVIE_LIST, IsTaskRunning, isMultiMode, ScreenWidth, the URLs
 * and the defaults), so they work as process-wide shared state that any class can read or
 * overwrite. The URL and path strings are built once, when the class is initialised. The two
 * helper methods build request parameter lists from the current MOVIE_TYPE.
 */
package com.ValviBex.Govinda.Utility;

import android.os.Environment;

import com.ValviBex.Govinda.GetterSetter.Movie;
import com.ValviBex.Govinda.GetterSetter.Song;
import com.ValviBex.Govinda.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class Constant {
    /**
     * Key names used to put values into, and read them from, intents, bundles and parcels, so
     * sender and receiver must use the same constant.
     */
    public static final String MovieKey = "MovieWikiLinkKey";
    public static final String WikiLinkKey = "WikiLinkKey";
    public static final String ParcelMovieListKey = "MovieList";
    public static final String ParcelSongListKey = "SongList";
    public static final String ParcelDialoguesListKey = "DialoguesList";
    public static final String RS_CATEGORY = "Category";
    public static final String RS_ACTOR = "Actor";
    public static final String RS_SINGER = "Singer";
    public static final String RS_ACTOR_BY_DIALOGUE = "ActorByDialogues";

    /**
     * Distinct codes from 1 to 4 that name how a list is loaded; callers compare against these
     * names.
     */
    public static final int LOAD_FROM_SERVER_METHOD = 1;
    public static final int LOAD_MORE_DATA_METHOD = 2;
    public static final int LOAD_MATCH_DATA_METHOD = 3;
    public static final int LOAD_UN_MATCH_DATA_METHOD = 4;


    public static final String INTENT_CATEGORY = "Selected_category";
    public static final String INTENT_POSITION = "Selected_position";
    public static final String INTENT_MOVIE_ID = "Movie_Id";
    public static final String INTENT_SINGER_NAME = "Singer_name";
    public static final String INTENT_ACTOR_NAME = "Actor_name";
    public static final String INTENT_MOVIE_NAME = "Movie_name";
    /**
     * These hold the same strings as RS_SINGER, RS_ACTOR and RS_ACTOR_BY_DIALOGUE, so equals()
     * treats each pair as one value.
     */
    public static final String ALL_SINGER = "Singer";
    public static final String ALL_ACTOR = "Actor";
    public static final String ALL_ACTOR_BY_DIALOGUE = "ActorByDialogues";
    public static final String RS_PROFILE_SINGER = "Profile_Singer";
    public static final String RS_PROFILE_ACTOR = "Profile_Actor";
    public static final String PARCEL_KEY="Parcel_key_of_intent";

    /**
     * Not initialised here, so they stay null until some caller assigns them, and they are then
     * shared by every reader in the process.
     */
    public static List<Song> SONG_LIST;
    public static List<Movie> MOVIE_LIST;


    /**
     * The leading dot hides the file from ordinary directory listings on Unix-like file systems.
     */
    public static final String TEMP_PHOTO_FILE_NAME = ".temp_photo.jpg";

    //Endpoint
    private static String ServiceName = "CelebrityFashionStreetService.svc";
    /**
     * Each endpoint below is joined once, during class initialisation, as Domain + "Service/" +
     * ServiceName + "/Method?", so changing Domain afterwards would not update them. Every
     * endpoint ends in "?" so that a query string can be appended directly. SONG_ENDPOINT and
     * GET_SONG_BY_ACTOR_NAME_ENDPOINT produce the same string.
     */
    private static String Domain = "http://api.example/";
    public static String SONG_ENDPOINT = Domain + "Service/" + ServiceName + "/GetSongsByActorName?";
    public static String GET_SONG_BY_ACTOR_NAME_ENDPOINT = Domain + "Service/" + ServiceName + "/GetSongsByActorName?";
    public static String GET_MOVIE_BY_MOVIE_ID_ENDPOINT = Domain + "Service/" + ServiceName + "/GetMoviebyMovieId?";
    public static String GET_SONG_BY_MOVIE_ID_ENDPOINT = Domain + "Service/" + ServiceName + "/GetSongbyMovieId?";
    public static String GET_ALL_ACTOR_NAME = Domain + "Service/" + ServiceName + "/GetActors_ActressesByMovieTypeAndLanguage?";
    public static String GET_ALL_ACTOR_DIALOGUES_COUNT_BY_MOVIE_TYPE = Domain + "Service/" + ServiceName + "/GetActorsDialoguesCountByMovieType?";
    public static String GET_ALL_ACTOR_BY_DIALOGUES = Domain + "Service/" + ServiceName + "/GetActorNameByDialogues?";
    public static String GET_DIALOGUES_BY_ACTOR_NAME = Domain + "Service/" + ServiceName + "/GetDialoguesbyActorName?";
    public static String GET_DIALOGUES_BY_CATEGORY = Domain + "Service/" + ServiceName + "/GetDialoguesByCategory?";
    public static String GET_MOVIE_ENDPOINT = Domain + "Service/" + ServiceName + "/GetALLMovieByTypeAndLanguage?";
    public static String GET_MOVIE_BY_MOVIE_NAME = Domain + "Service/" + ServiceName + "/GetMoviebyMovieName?";
    public static String GET_ALL_ACTOR_COUNT_BY_MOVIE_TYPE = Domain + "Service/" + ServiceName + "/GetActorsCountByMovieType?";
    public static String GET_ALL_SINGER_COUNT_BY_MOVIE_TYPE = Domain + "Service/" + ServiceName + "/GetSingersCountByMovieType?";
    public static String GET_ALL_ARTIST_BY_TYPE_LANGUAGE = Domain + "Service/" + ServiceName + "/GetArtistByMovieTypeAndLanguage?";
    public static String GET_SONG_BY_SINGER_NAME_ENDPOINT = Domain + "Service/" + ServiceName + "/GetSongsBySingerName?";
    public static String GET_SONG_BY_SONG_NAME = Domain + "Service/" + ServiceName + "/GetSongName?";
    public static String GET_ALL_DIALOGUES_CATEGORY = Domain + "Service/" + ServiceName + "/GetAllDialogueCategory?";
    public static String GET_MOVIE_BY_ACTOR_NAME = Domain + "Service/" + ServiceName + "/GetMovieByActorName?";
    public static String GET_DIALOGUES_BY_MOVIE_ID = Domain + "Service/" + ServiceName + "/GetDialiguesByMovieID?";
    public static String GET_POPULAR_SONG = Domain + "Service/" + ServiceName + "/GetPopularSongs?";
    public static String GET_SHUFFLE_SONG = Domain + "Service/" + ServiceName + "/GetShuffleSongs?";


    /**
     * Full literal URLs on other hosts; they are not built from Domain or ServiceName.
     */
    public static String GET_MORE_APP = "http://manage.example/webservice.asmx/GetAssignAppRecords?";
    public static String SEND_USER_DETAIL = "http://manage.example/webservice.asmx/InsertUserDetailByApppackage?";

    public static String ACTOR_PROFILE = "http://profiles.example/webservice.asmx/GetActorDetailByActorName?";
    public static String SINGER_PROFILE = "http://profiles.example/webservice.asmx/GetSingerDetailBySingerName?";
    public static String ALL_PROFILE_ACTOR_NAME_BY_TYPE = "http://profiles.example/webservice.asmx/AllActorNameByType?";
    public static String ALL_PROFILE_SINGER_NAME_BY_TYPE = "http://profiles.example/webservice.asmx/AllSingerNameByType?";
    public static String GET_VERSION_CODE_BY_APP_PACKAGE_NAME = "http://manage.example/webservice.asmx/GetVersionCodeByPackagename?";
    /**
     * Base folder URL; an icon file name is appended to it.
     */
    public static String MORE_APP_ICON = "http://manage.example/Appicon/Originalimage/";
    /**
     * Base of the mobile Wikipedia site; a page title is appended to form the article URL.
     */
    public static String Wiki_Pedia_EndPoint = "https://en.m.wikipedia.org/wiki/";
    public static String GET_METHOD = "GET";

    //Default param value
    public static String MOVIE_TYPE = "Bollywood";
    /**
     * MOVIE_LANGUAGE and ACTOR_NAME are default query values. Because they are not final, a change
     * made anywhere affects every request built afterwards.
     */
    public static String MOVIE_LANGUAGE = "Hindi";
    public static String ACTOR_NAME = "Govinda";
    /**
     * DATA_LIMIT and LIMIT both hold 30 but are separate fields, one as an int and one as a string
     * for query parameters, so changing one does not change the other.
     */
    public static int DATA_LIMIT = 30;
    public static String LIMIT = "30";
    /**
     * Numbers of days that pass between repeated service calls.
     */
    public static int NAME_HINT_SERVICE_CALL_DAY = 30;
    public static String MORE_APP_DATA_LIMIT = "10";
    public static String ACTOR_NAME_LIMIT = "100";
    public static int VERSION_CHECK_SERVICE_CALL_DAY = 30;
    /**
     * Kept as strings so they can go straight into query parameters.
     */
    public static String SHUFFLE_SONG_DATA_LIMIT = "15";
    public static String SHUFFLE_SONG_YEAR = "2017";


    /**
     * Returns three pairs in this order: MovieType, limit, Offset. MOVIE_TYPE is read on every
     * call, so later changes to it are picked up. For example, ("30", "0") gives
     * MovieType=Bollywood, limit=30, Offset=0. The keys are sent exactly as written, with
     * lowercase "limit" and capitalised "Offset".
     */
    public static ArrayList<NameValuePair> GetAllActorsCountServiceParam(String limit, String offset) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("MovieType", MOVIE_TYPE));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
        return params;
    }

    /**
     * Builds the same three pairs as GetAllActorsCountServiceParam, in the same order and with the
     * same keys.
     */
    public static ArrayList<NameValuePair> GetAllSingerCountServiceParam(String limit, String offset) {
        ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("MovieType", MOVIE_TYPE));
        params.add(new BasicNameValuePair("limit", limit));
        params.add(new BasicNameValuePair("Offset", offset));
        return params;
    }


    //Service related id
    public static final int MAIN_SERVICE_SETTING_ID = 1;
    public static final int POPULAR_SONG_SERVICE_SETTING_ID = 3;
    public static final int BACKGROUND_UPDATE_SERVICE_ID = 4;
    //Services related
    public static boolean IsTaskRunning = false;

    /**
     * Plain mutable static flag that any class can read or set. Its value lasts as long as the
     * process.
     */
    public static boolean isMultiMode = false;

    //Public path saving
    public static final String SAVE_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/SongByActorName";
    /**
     * Both paths are resolved once, from the external storage directory, when the class loads. The
     * dot makes the temp folder hidden on Unix-like file systems.
     */
    public static final String TEMP_FOLDER_PATH = Environment.getExternalStorageDirectory() + "/.temp";
    public static String nomedia_thumb = "nomedia_thumb";
    /**
     * Labels that tell mobile data and Wi-Fi apart.
     */
    public static String MOBILE_DATA = "MobileData";
    public static String WIFI_DATA = "WifiData";

    //Notification
    public static long notification_time = 120l;
    public static int notification_hour = 9;

    /**
     * Drawable resource ids for notification icons; Notification_receiver uses notification_icon
     * as the small icon of the anniversary notification.
     */
    public static Integer notification_icon = R.drawable.vac_notification;
    public static Integer birth_notification_icon = R.drawable.vac_cake;
    public static Integer trending_song_notification_icon = R.drawable.vac_popular;

    //RecyclerView max ITEM
    public static final int  DISPLAY_SONG_COUNT=1;
    public static final int DISPLAY_MOVIE_COUNT=2;
    public static final int DISPLAY_DIALOGUE_COUNT=3;

    //Display width
    public static int ScreenWidth = 800;

    // sender, recipeant and mail subject
    public static String SENDER_EMAIL="noreply@app.example";
    public static String RECIPEANT_EMAIL="recipient@mail.example";
    public static String PASSWORD="YOUR_PASSWORD_HERE";
    /**
     * Each subject prefix ends in a separator so that a name or detail can be appended directly.
     */
    public static String EMAIL_SUBJECT_ERROR="ERROR:APP - ";
    public static String EMAIL_SUBJECT="Song Request | ";
    public static String EMAIL_SUBJECT_MOVIE="Movie Request - ";
    public static String EMAIL_SUBJECT_DIALOGUE="Dialogue Request - ";
    public static String EMAIL_SUBJECT_SONG="Song Request - ";
    public  static int MAX_EMAIL_PER_DAY=3;
    public static int ACTOR=102;
    public static int SINGER=203;

    /**
     * Asset paths under a fonts folder. The trailing comma adds no element, so there are 24
     * entries and valid indices run from 0 to 23, with Anaheim at both 3 and 4.
     */
    public static final String[] font = {
            "fonts/oswald.ttf",
            "fonts/AllertaStencil.ttf",
            "fonts/Amaranth.ttf",
            "fonts/Anaheim.ttf",
            "fonts/Anaheim.ttf",
            "fonts/Anton.ttf",
            "fonts/ArchivoNarrow.ttf",
            "fonts/BenchNine.ttf",
            "fonts/DidactGothic.ttf",
            "fonts/Electrolize.ttf",
            "fonts/FjallaOne.ttf",
            "fonts/Homenaje.ttf",
            "fonts/IstokWeb.ttf",
            "fonts/Kanit.ttf",
            "fonts/Lekton.ttf",
            "fonts/MontserratAlternates.ttf",
            "fonts/Orbitron.ttf",
            "fonts/PathwayGothicOne.ttf",
            "fonts/Philosopher.ttf",
            "fonts/Play.ttf",
            "fonts/Questrial.ttf",
            "fonts/Ruda.ttf",
            "fonts/UbuntuCondensed.ttf",
            "fonts/YanoneKaffeesatz.ttf",
    };

    /**
     * Eleven colour resource ids, not colour values, so they must be resolved through resources
     * before use. Wrapping Arrays.asList in a new ArrayList makes the list resizable even though
     * the reference itself is final.
     */
    public static final ArrayList<Integer> COLOR_LIST = new ArrayList<>(Arrays.asList(
            R.color.color_7,
            R.color.color_9,
            R.color.color_10,
            R.color.color_17,
            R.color.color_12,
            R.color.color_13,
            R.color.color_14,
            R.color.color_15,
            R.color.color_16,
            R.color.color_18,
            R.color.color_19));

}
