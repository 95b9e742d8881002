/*
 * Keeps the app's persistent settings and one-off flags in Android SharedPreferences, exposing
 * each as a static setter and getter pair keyed by a constant string. Values are split across four
 * stores: the context's default preferences, and three private named files for version-check data,
 * day/night display settings and per-screen help flags. Every call opens the store afresh and
 * writes through a new editor, so the only shared state is the stores themselves and the key
 * fields. Getters pass a fallback value, so whatever a caller sees before the first write, or
 * after a clear, comes from those defaults.
 */
package com.ValviBex.Govinda.CustomClass;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ValviBex.Govinda.R;

/**
 * All members are static, so callers never create an instance and must pass a Context to each
 * method to reach the stores.
 */
public class SaveSharedPreference {

    /**
     * Keys for the default store; renaming any of these strings makes values saved under the old
     * name unreachable, and the matching getter returns its default instead.
     */
    private static String key = "key";
    private static String key_upadte_time = "update";
    /**
     * Fields without private, such as this one, are package-visible and not final, so other
     * classes in this package can read or reassign them, which redirects where the matching
     * methods read and write.
     */
    static String displayKey = "key_display";
    private static String key_user_detail = "user_info_key";
    private static String key_check_birth_date = "key_check_birth_date";
    private static String key_check_date = "key_anniversary_check_date";
    private static String key_release_notification = "movie_release_notification_key";
    private static String key_push_notification = "push_notification_key";
    private static String key_birthday_notification = "birthday_notification_key";
    /**
     * Fallback for getAutoPlay while autoPlayKey has never been written; being a mutable static,
     * changing it changes that result for every caller until a value is stored.
     */
    static boolean autoPlayDefault = false;
    static String autoPlayKey = "auto_play_key";
    private static String key_check_db = "check_db";
    static String backgroundUpdateKey = "keyBackGroundUpdate";
    static String backgroundUpdateDateKey = "key_background_update_date";
    static String singerHintNameKey = "key_isSingerHintNameStore";
    static String categoryHintNameKey = "key_isCategoryHintNameStore";
    static String reqSongDateKey = "key_req_song_date";
    static String reqSongCountKey = "key_req_song_count";
    private static String key_isActorHintNameStore = "key_isActorHintNameStore";
    private static String key_actor_service_call_date = "key_actor_service_call_date";
    private static String key_isActorByDialoguesStore = "key_isActorByDialoguesStore";
    private static String key_actor_dialogue_service_call_date = "key_actor_dialogue_service_call_date";
    static String actorProfileNameKey = "keyActorProfileName";
    static String singerProfileNameKey = "keySingerProfileName";


    /**
     * Still a key in the default store, read and written through getSharedPreferences like those
     * above.
     */
    private static String popular_key = "popular_key";
    /**
     * A file name passed to Context.getSharedPreferences rather than a key; the version keys that
     * follow are only read and written inside this file.
     */
    private static String AppVersionSharedPref = "AppVersionCode";
    private static String key_app_version = "app_version_key";
    private static String key_server_app_version = "app_server_version_key";
    private static String key_new_app_functionality = "key_new_app_functionality";
    private static String key_server_app_link = "key_server_app_link";
    private static String key_server_version_Check_Date = "app_server_version_check_date_key";
    private static String key_show_again = "show_again_key";
    /**
     * File name for the display-mode store, which holds the current mode, the night and day mode
     * dates, the from and to times and the brightness.
     */
    private static String DayNightModeSharedPref = "DayNightModeSharedPref";
    private static String key_current_mode = "key_current_mode";
    private static String key_night_mode = "key_night_mode";
    private static String key_day_mode = "key_day_mode";
    private static String key_from_time = "key_from_time";
    private static String key_To_time = "key_to_time";
    private static String key_brightness = "key_brightness";
    /**
     * File name for the help store, which holds one boolean per screen and is emptied as a whole
     * by SetHelpOn.
     */
    private static String ShowHelpSharedPref = "ShowHelpSharedPref";
    private static String key_navigation_activity = "navigation_activity";
    private static String key_movie_adapter = "movie_adapter";
    private static String key_info_activity = "info_activity";
    private static String key_song_list_activity = "song_list_activity";
    private static String key_lyrics_activity = "lyrics_activity";
    private static String key_shuffle_song_activity = "shuffle_song_activity";
    private static String key_dialogues_adapter = "dialogues_adapter";



    /**
     * Resolves the default preference store for ctx; every method above the App Version section
     * goes through here, so those keys never share a file with the three named stores.
     */
    private static SharedPreferences getSharedPreferences(Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    /**
     * apply() records the change in memory and schedules an asynchronous disk write; commit() on
     * the same editor then performs a synchronous write on the calling thread, and its boolean
     * result is discarded. Other setters that call both behave the same way.
     */
    public static void setIsFirst(Context context, boolean isFirst) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key, isFirst);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns true until setIsFirst stores a value, and again after ClearSharedPreference. If a
     * non-boolean was ever stored under this key, getBoolean throws ClassCastException instead of
     * returning the default.
     */
    public static boolean getIsFirst(Context context) {
        return getSharedPreferences(context).getBoolean(key, true);
    }

    public static void setIsFirstInPopular(Context context, boolean isFirst) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(popular_key, isFirst);
        editor.apply();
        editor.commit();
    }

    /**
     * Defaults to true like getIsFirst but uses its own key, so setting one flag leaves the other
     * unchanged.
     */
    public static boolean getIsFirstInPopular(Context context) {
        return getSharedPreferences(context).getBoolean(popular_key, true);
    }

    /**
     * Returns 7 when nothing is stored under key_upadte_time; any int written by the setter comes
     * back unchanged, with no range check.
     */
    public static int getUser_selected_update_time(Context context) {
        return getSharedPreferences(context).getInt(key_upadte_time, 7);
    }

    public static void setUser_selected_update_time(Context context, int time) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_upadte_time, time);
        editor.apply();
        editor.commit();
    }

    /**
     * -0 is plain integer zero in Java, so an unset display date reads as 0.
     */
    public static int getDisplay_date(Context context) {
        return getSharedPreferences(context).getInt(displayKey, -0);
    }

    /**
     * Calls commit() only, so the write completes on the calling thread before the method returns;
     * the same holds for every setter here without apply().
     */
    public static void setDisplay_date(Context context, int date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(displayKey, date);
        editor.commit();
    }

    public static void SetUserDetailSend(Context context, boolean isSend) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_user_detail, isSend);
        editor.commit();
    }

    /**
     * Reads false until SetUserDetailSend has stored a value, and again after
     * ClearSharedPreference.
     */
    public static boolean GetUserDetailSend(Context context) {
        return getSharedPreferences(context).getBoolean(key_user_detail, false);
    }

    /**
     * The date is kept as a plain int and this class imposes no encoding, so the setter and every
     * reader must agree on one; getBirthCheckDate returns 0 before the first write.
     */
    public static void setBirthCheckDate(Context context, int date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_check_birth_date, date);
        editor.apply();
        editor.commit();
    }

    public static int getBirthCheckDate(Context context) {
        return getSharedPreferences(context).getInt(key_check_birth_date, 0);
    }

    /**
     * Uses a separate key from the birth-date check, so the two dates are tracked independently;
     * an unset value reads as 0.
     */
    public static void setAnniversaryCheckDate(Context context, int date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(key_check_date, date);
        editor.apply();
        editor.commit();
    }

    public static int getAnniversaryCheckDate(Context context) {
        return getSharedPreferences(context).getInt(key_check_date, 0);
    }

    public static void SetMovieReleaseNotification(Context context, boolean isSend) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_release_notification, isSend);
        editor.apply();
        editor.commit();
    }

    /**
     * This notification flag and the push and birthday ones below default to true, so each reads
     * true until its setter stores false.
     */
    public static boolean GetMovieReleaseNotification(Context context) {
        return getSharedPreferences(context).getBoolean(key_release_notification, true);
    }

    public static void setPushnotification(Context context, boolean isSend) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_push_notification, isSend);
        editor.commit();
    }

    public static boolean getPushnotification(Context context) {
        return getSharedPreferences(context).getBoolean(key_push_notification, true);
    }

    public static void SetBirthdayNotification(Context context, boolean isSend) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_birthday_notification, isSend);
        editor.apply();
        editor.commit();
    }

    public static boolean GetBirthdayNotification(Context context) {
        return getSharedPreferences(context).getBoolean(key_birthday_notification, true);
    }

    public static void setAutoPlay(Context context, boolean value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(autoPlayKey, value);
        editor.commit();
    }

    /**
     * Passes the mutable autoPlayDefault field as the fallback, so with nothing stored the result
     * is false unless that field has been reassigned.
     */
    public static boolean getAutoPlay(Context context) {
        return getSharedPreferences(context).getBoolean(autoPlayKey, autoPlayDefault);
    }

    public static void SetIsCheckDb(Context context, boolean isCheck) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_check_db, isCheck);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsCheckDb(Context context) {
        return getSharedPreferences(context).getBoolean(key_check_db, false);
    }

    public static void SetIsFirstInBackground(Context context, boolean isBackgroundUpdate) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(backgroundUpdateKey, isBackgroundUpdate);
        editor.commit();
    }

    /**
     * Unlike the date stored under the other background key, this flag defaults to true;
     * GetBackground_update_date separately returns 0 until its setter runs.
     */
    public static boolean GetIsFirstInBackground(Context context) {
        return getSharedPreferences(context).getBoolean(backgroundUpdateKey, true);
    }

    public static void SetBackground_update_date(Context context, int update_date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(backgroundUpdateDateKey, update_date);
        editor.commit();
    }

    public static int GetBackground_update_date(Context context) {
        return getSharedPreferences(context).getInt(backgroundUpdateDateKey, 0);
    }

    public static void SetIsSingerHintNameStore(Context context, boolean isSingerHintName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(singerHintNameKey, isSingerHintName);
        editor.commit();
    }

    /**
     * This and the other hint and profile-name flags below default to false, so each reads false
     * until its own setter stores true.
     */
    public static boolean GetIsSingerHintNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(singerHintNameKey, false);
    }

    public static void SetIsCategoryHintNameStore(Context context, boolean isCategoryName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(categoryHintNameKey, isCategoryName);
        editor.commit();
    }

    public static boolean GetIsCategoryHintNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(categoryHintNameKey, false);
    }

    /**
     * The count and its check date sit under separate keys and are written by separate calls, each
     * with its own commit, so a failure between the two calls can leave them out of step.
     */
    public static void setReqSongCount(Context context, int songCount) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(reqSongCountKey, songCount);
        editor.commit();
    }

    public static int getReqSongCount(Context context) {
        return getSharedPreferences(context).getInt(reqSongCountKey, 0);
    }

    public static void setReqSongCheckDate(Context context, int date) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putInt(reqSongDateKey, date);
        editor.commit();
    }

    public static int getReqSongCheckDate(Context context) {
        return getSharedPreferences(context).getInt(reqSongDateKey, 0);
    }

    public static void SetIsActorHintNameStore(Context context, boolean isActorHintName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_isActorHintNameStore, isActorHintName);
        editor.commit();
    }

    public static boolean GetIsActorHintNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(key_isActorHintNameStore, false);
    }

    /**
     * The timestamp is stored as an arbitrary String; no format is checked here, so readers must
     * parse whatever the caller passed.
     */
    public static void SetActorHintServiceCallDate(Context context, String serviceCallDate) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key_actor_service_call_date, serviceCallDate);
        editor.commit();
    }

    /**
     * Falls back to a fixed timestamp literal while nothing is stored;
     * GetActorByDialogueHintServiceCallDate and GetServerAppVersionCheckDate use the same literal,
     * so all three report the same value on a fresh store.
     */
    public static String GetActorHintServiceCallDate(Context context) {
        return getSharedPreferences(context).getString(key_actor_service_call_date, "03-01-2017 16:31:25");
    }

    public static void SetIsActorByDialoguesStore(Context context, boolean isActorDialogue) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(key_isActorByDialoguesStore, isActorDialogue);
        editor.commit();
    }

    public static boolean GetIsActorByDialoguesStore(Context context) {
        return getSharedPreferences(context).getBoolean(key_isActorByDialoguesStore, false);
    }

    /**
     * Stored under its own key, so updating the dialogue call time leaves the actor hint call time
     * unchanged.
     */
    public static void SetActorByDialogueHintServiceCallDate(Context context, String serviceCallDate) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key_actor_dialogue_service_call_date, serviceCallDate);
        editor.commit();
    }

    public static String GetActorByDialogueHintServiceCallDate(Context context) {
        return getSharedPreferences(context).getString(key_actor_dialogue_service_call_date, "03-01-2017 16:31:25");
    }

    public static void SetIsActorProfileNameStore(Context context, boolean isActorName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(actorProfileNameKey, isActorName);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsActorProfileNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(actorProfileNameKey, false);
    }

    public static void SetIsSingerProfileNameStore(Context context, boolean isSingerName) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putBoolean(singerProfileNameKey, isSingerName);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsSingerProfileNameStore(Context context) {
        return getSharedPreferences(context).getBoolean(singerProfileNameKey, false);
    }

    /**
     * clear() removes every entry in the default store, not only the keys named here, so each
     * getter above returns its default afterwards; the version, display-mode and help files keep
     * their values.
     */
    public static void ClearSharedPreference(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.clear();
        editor.apply();
        editor.commit();
    }

    //App Version
    public static void SetAppVersionCode(Context context, int appVersionCode) {
        // Opens the private AppVersionCode file on every call, and MODE_PRIVATE limits it to this
        // app. A null context throws NullPointerException here, as in every named-file method
        // below.
        SharedPreferences.Editor editor = context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE).edit();
        editor.putInt(key_app_version, appVersionCode);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 0 until SetAppVersionCode stores a value; ClearSharedPreference does not reset it
     * because it lives in the named file.
     */
    public static int GetAppVersionCode(Context context) {
        return context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE)
                .getInt(key_app_version, 0);
    }

    /**
     * The server version is kept as a String while the local code is an int, so comparing the two
     * needs a conversion outside this class.
     */
    public static void SetServerAppVersionCode(Context context, String appVersionCode) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE).edit();
        editor.putString(key_server_app_version, appVersionCode);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns "1.0" when no server version has been stored.
     */
    public static String GetServerAppVersionCode(Context context) {
        return context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE)
                .getString(key_server_app_version, "1.0");
    }

    public static void SetNewAppFunctionality(Context context, String newAppFunctionality) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE).edit();
        editor.putString(key_new_app_functionality, newAppFunctionality);
        editor.apply();
        editor.commit();
    }

    /**
     * The fallback text comes from the update_message string resource, looked up on every call
     * even when a stored value exists, so it follows the current resource configuration.
     */
    public static String GetNewAppFunctionality(Context context) {
        return context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE)
                .getString(key_new_app_functionality, context.getString(R.string.update_message));
    }

    public static void SetServerAppLink(Context context, String appLink) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE).edit();
        editor.putString(key_server_app_link, appLink);
        editor.apply();
        editor.commit();
    }

    public static String GetServerAppLink(Context context) {
        return context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE)
                .getString(key_server_app_link, "");
    }

    /**
     * Stored as a String with no format check; GetServerAppVersionCheckDate reads it back or, if
     * absent, the shared timestamp literal.
     */
    public static void SetServerVersionCheckDate(Context context, String checkDate) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE).edit();
        editor.putString(key_server_version_Check_Date, checkDate);
        editor.apply();
        editor.commit();
    }

    public static String GetServerAppVersionCheckDate(Context context) {
        return context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE)
                .getString(key_server_version_Check_Date, "03-01-2017 16:31:25");
    }

    public static void SetShowAgainDialogue(Context context, boolean showAgain) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key_show_again, showAgain);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns true until SetShowAgainDialogue stores a value, and the value survives
     * ClearSharedPreference.
     */
    public static boolean GetShowAgainDialogue(Context context) {
        return context.getSharedPreferences(AppVersionSharedPref, Context.MODE_PRIVATE)
                .getBoolean(key_show_again, true);
    }


    //Day and Night mode
    public static void SetCurrentMode(Context context, int currentMode) {
        // The mode is stored as a bare int with no validation; GetCurrentMode returns 0 when
        // nothing is stored.
        SharedPreferences.Editor editor = context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE).edit();
        editor.putInt(key_current_mode, currentMode);
        editor.apply();
        editor.commit();
    }

    public static int GetCurrentMode(Context context) {
        return context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE)
                .getInt(key_current_mode, 0);
    }

    /**
     * The night and day mode dates use separate keys in the display-mode file, and both read 0
     * until written.
     */
    public static void SetNightModeDate(Context context, int date) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE).edit();
        editor.putInt(key_night_mode, date);
        editor.apply();
        editor.commit();
    }

    public static int GetNightModeDate(Context context) {
        return context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE)
                .getInt(key_night_mode, 0);
    }

    public static void SetDayModeDate(Context context, int date) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE).edit();
        editor.putInt(key_day_mode, date);
        editor.apply();
        editor.commit();
    }

    public static int GetDayModeDate(Context context) {
        return context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE)
                .getInt(key_day_mode, 0);
    }


    public static void SetFromTime(Context context, int fromTime) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE).edit();
        editor.putInt(key_from_time, fromTime);
        editor.apply();
        editor.commit();
    }

    /**
     * GetFromTime and GetToTime both fall back to 2, so on a fresh store the from and to values
     * are equal until one of the setters runs.
     */
    public static int GetFromTime(Context context) {
        return context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE)
                .getInt(key_from_time, 2);
    }


    public static void SetToTime(Context context, int toTime) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE).edit();
        editor.putInt(key_To_time, toTime);
        editor.apply();
        editor.commit();
    }

    public static int GetToTime(Context context) {
        return context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE)
                .getInt(key_To_time, 2);
    }

    /**
     * Any int is accepted; nothing here clamps the value to a brightness range.
     */
    public static void SetBrightness(Context context, int brightness) {
        SharedPreferences.Editor editor = context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE).edit();
        editor.putInt(key_brightness, brightness);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 40 until SetBrightness stores a value.
     */
    public static int GetBrightness(Context context) {
        return context.getSharedPreferences(DayNightModeSharedPref, Context.MODE_PRIVATE)
                .getInt(key_brightness, 40);
    }

    //Show help



    public static boolean GetIsNavigationShowHelp(Context context) {
        // Each help getter reads its own key from the help file and returns false until the
        // matching setter stores true, and again after SetHelpOn empties the file.
        return context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).getBoolean(key_navigation_activity, false);
    }

    /**
     * Writes only this screen's flag; the other help flags in the file are untouched.
     */
    public static void SetIsNavigationShowHelp(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key_navigation_activity, value);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsMovieAdapterShowHelp(Context context) {
        return context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).getBoolean(key_movie_adapter, false);
    }

    public static void SetIsMovieAdapterShowHelp(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key_movie_adapter, value);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsInfoActivityShowHelp(Context context) {
        return context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).getBoolean(key_info_activity, false);
    }

    public static void SetIsInfoActivityShowHelp(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key_info_activity, value);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsSongListShowHelp(Context context) {
        return context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).getBoolean(key_song_list_activity, false);
    }

    public static void SetIsSongListShowHelp(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key_song_list_activity, value);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsLyricsShowHelp(Context context) {
        return context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).getBoolean(key_lyrics_activity, false);
    }

    public static void SetIsLyricsShowHelp(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key_lyrics_activity, value);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsShuffleShowHelp(Context context) {
        return context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).getBoolean(key_shuffle_song_activity, false);
    }

    public static void SetIsShuffleShowHelp(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key_shuffle_song_activity, value);
        editor.apply();
        editor.commit();
    }

    public static boolean GetIsDialoguesShowHelp(Context context) {
        return context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).getBoolean(key_dialogues_adapter, false);
    }

    public static void SetIsDialoguesShowHelp(Context context, boolean value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).edit();
        editor.putBoolean(key_dialogues_adapter, value);
        editor.apply();
        editor.commit();
    }

    /**
     * clear() empties the whole help file, so every GetIs...ShowHelp method returns false again
     * until its setter runs; the default store and the other named files are not affected.
     */
    public static void SetHelpOn(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(ShowHelpSharedPref, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
        editor.commit();
    }
}
