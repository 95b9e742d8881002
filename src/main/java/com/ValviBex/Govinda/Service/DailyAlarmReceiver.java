/*
 * Runs once a day from the repeating alarm and schedules that day's notifications, in two parts
 * that each run once per day under their own stored day of month. One part scans the movie list
 * for release dates on today's day and month, sorts matches into release today and 20, 10, 5 and
 * other year anniversaries, joins them into one text and hands it to setAlarm. The other asks the
 * database for actors and singers born today and schedules one birthday alarm each. The text
 * builders and movieIdList are fields filled by the scan and read by setAlarm, so setAlarm must
 * run after the scan.
 */
package com.ValviBex.Govinda.Service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.DataBase.MySQLiteHelper;
import com.ValviBex.Govinda.GetterSetter.ActorProfile;
import com.ValviBex.Govinda.GetterSetter.SingerProfile;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;
import com.ValviBex.Govinda.Utility.Utill;

import java.util.ArrayList;
import java.util.Calendar;

public class DailyAlarmReceiver extends BroadcastReceiver {
    /**
     * Each builder collects one group of anniversary lines; notificationText joins the non-empty
     * groups in a fixed order.
     */
    StringBuilder notificationText = new StringBuilder();
    StringBuilder releaseTodayText = new StringBuilder();
    StringBuilder fiveYearText = new StringBuilder();
    StringBuilder tenYearText = new StringBuilder();
    StringBuilder twentyYearText = new StringBuilder();
    StringBuilder otherYearText = new StringBuilder();
    String logTag = ":::::::::";
    Utill utilHelper;
    int unusedCounter = 0;
    /**
     * Ids of every matched movie, release today or anniversary alike; setAlarm sends this list as
     * ID_LIST.
     */
    ArrayList<Integer> movieIdList = new ArrayList<>();
    /**
     * Schedules one alarm that makes BirthdayNotificationReceiver show a birthday notice, and does
     * nothing while birthday notifications are off. The extra keys are the ones that receiver
     * reads. id is the request code and later the notification id, so the same id replaces an
     * earlier pending alarm instead of adding one.
     */
    public void SetBirthdayNotificationAlarm(Context context, String name, String header, String detail, String type, int year, int month, int date, int id) {

        if(SaveSharedPreference.GetBirthdayNotification(context)) {
            /**
             * Creating and setting the alarm
             */
            final Intent alarmIntent = new Intent(context, BirthdayNotificationReceiver.class);
            alarmIntent.putExtra("name", name);
            alarmIntent.putExtra("header", header);
            alarmIntent.putExtra("Profile_detail", detail);
            alarmIntent.putExtra("type", type);
            alarmIntent.putExtra("id", id);
            final PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            // month goes into Calendar.MONTH unchanged, and that field counts January as 0.
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DATE, date);
            // HOUR is the 12-hour field, so with AM_PM set to AM the alarm falls at
            // notification_hour in the morning of the given day; a time already past fires at
            // once.
            calendar.set(Calendar.HOUR, Constant.notification_hour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, Calendar.AM);

            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(logTag, "Date Change on receive");
        utilHelper = new Utill(context);
        int c_date = utilHelper.today_date();
        int c_month = utilHelper.current_month();
        int c_year = utilHelper.current_year();
        String c_yeear_in_string = utilHelper.current_yeear_in_string();

        MySQLiteHelper db = new MySQLiteHelper(context);
        // Only the day of month is stored, so a saved value equal to today's day means the scan
        // already ran today and is skipped.
        if(SaveSharedPreference.getAnniversaryCheckDate(context) != c_date) {
            // The day is saved before the scan, so a scan that throws is not retried until the
            // next day.
            SaveSharedPreference.setAnniversaryCheckDate(context, c_date);
            Log.d(logTag, "Shared Preference: "+c_date);
            try {
                Log.d(logTag, "in try");
                int five_year = 5;
                int ten_year = 10;
                int twenty_year = 20;
                // A new process has no list yet: the movies cached by the movie screens stand in.
                if (Constant.MOVIE_LIST == null || Constant.MOVIE_LIST.isEmpty()) {
                    Constant.MOVIE_LIST = db.GetAllMovieList();
                }
                if (Constant.MOVIE_LIST.size() > 0) {
                    // Each flag turns to 1 after the first entry of its group, so a break goes
                    // before every entry but the first: two movies give A<br />B.
                    int today_first = 0, five_year_first = 0, ten_year_first = 0, twenty_year_first = 0, other_year_first = 0;
                    for (int i = 0; i < Constant.MOVIE_LIST.size(); i++) {
                        // Only movies released on today's day and month have an anniversary today.
                        if (!utilHelper.GetIndianDate_yyyy_mm_dd(Constant.MOVIE_LIST.get(i).getRelease_date()).startsWith(utilHelper.TodayDate() + "-" + utilHelper.TodayMonth() + "-")) {
                            continue;
                        }
                        // Of those, one released this year is a release today.
                        if (c_yeear_in_string.equals(utilHelper.getYear_yyyy_mm_dd(Constant.MOVIE_LIST.get(i).getRelease_date()))) {
                            if (today_first != 0) {
                                releaseTodayText.append("<br />");
                            }
                            movieIdList.add(Constant.MOVIE_LIST.get(i).getMovieId());
                            releaseTodayText.append(utilHelper.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(), context.getResources().getString(R.string.release_today)));
                            today_first = 1;
                        } else {
                            int year = utilHelper.getYear_yyyy_mm_dd_int(Constant.MOVIE_LIST.get(i).getRelease_date());
                            // Years since release: a movie released ten years before the current
                            // year gives 10 and lands in the ten year group.
                            year = c_year - year;
                            movieIdList.add(Constant.MOVIE_LIST.get(i).getMovieId());
                            // Any difference other than 5, 10 or 20 goes to the other group. That
                            // includes 1, or a negative value for a release date in a later year.
                            if (year == five_year) {
                                if (five_year_first != 0) {
                                    fiveYearText.append("<br />");
                                }
                                fiveYearText.append(utilHelper.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(), context.getResources().getString(R.string.five_year)));
                                five_year_first = 1;
                            } else if (year == ten_year) {
                                if (ten_year_first != 0) {
                                    tenYearText.append("<br />");
                                }
                                tenYearText.append(utilHelper.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(), context.getResources().getString(R.string.ten_year)));
                                ten_year_first = 1;
                            } else if (year == twenty_year) {
                                if (twenty_year_first != 0) {
                                    twentyYearText.append("<br />");
                                }
                                twentyYearText.append(utilHelper.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(), context.getResources().getString(R.string.twenty_year)));
                                twenty_year_first = 1;
                            } else {
                                if (other_year_first != 0) {
                                    otherYearText.append("<br />");
                                }
                                otherYearText.append(utilHelper.getColoredString(Constant.MOVIE_LIST.get(i).getMovieName(), context.getResources().getString(R.string.other_year)));
                                other_year_first = 1;
                            }
                        }
                    }

                    // Groups are joined in the order release today, 20, 10, 5, other. Empty groups
                    // are left out, and <br/> goes only between two groups that are present.
                    if (releaseTodayText.length() > 0) {
                        if (notificationText.length() > 0) {
                            notificationText.append("<br/>");
                        }
                        notificationText.append(releaseTodayText);
                    }
                    if (twentyYearText.length() > 0) {
                        if (notificationText.length() > 0) {
                            notificationText.append("<br/>");
                        }
                        notificationText.append(twentyYearText);
                    }
                    if (tenYearText.length() > 0) {
                        if (notificationText.length() > 0) {
                            notificationText.append("<br/>");
                        }
                        notificationText.append(tenYearText);
                    }
                    if (fiveYearText.length() > 0) {
                        if (notificationText.length() > 0) {
                            notificationText.append("<br/>");
                        }
                        notificationText.append(fiveYearText);
                    }
                    if (otherYearText.length() > 0) {
                        if (notificationText.length() > 0) {
                            notificationText.append("<br/>");
                        }
                        notificationText.append(otherYearText);
                    }

                    // No alarm is set when no movie matched today.
                    if (notificationText.length() > 0) {
                        Log.d(logTag, "main string: " + notificationText);
                        setAlarm(context, notificationText.toString(), c_year, c_month, c_date);
                    }
                }

            } catch (Exception ex) {
                // Any exception ends the anniversary part for the day, and the birthday part below
                // still runs.
                ex.printStackTrace();
                Log.d(logTag, "in try error" + ex.toString());
            }
        }
        // A separate stored day guards the birthday part, so it runs once per day on its own,
        // whatever the anniversary part did.
        if(SaveSharedPreference.getBirthCheckDate(context) !=c_date) {
            SaveSharedPreference.setBirthCheckDate(context, c_date);
            try {
                ArrayList<ActorProfile> actorList = db.GetActorProfileListByDateMonth (utilHelper.TodayDate(), utilHelper.TodayMonth());
                if (actorList.size() > 0) {
                    for (int i = 0; i < actorList.size(); i++) {
                        String header = "Happy Birthday " + actorList.get(i).getActorName();
                        String detail = actorList.get(i).getBiography();
                        Log.d(logTag,"loop "+actorList.get(i).getActorName());
                        SetBirthdayNotificationAlarm(context, actorList.get(i).getActorName(), header, detail, "Actor", c_year, c_month, c_date, i);
                    }

                }
                ArrayList<SingerProfile> singerList = db.GetSingerProfileListByDateMonth (utilHelper.TodayDate(), utilHelper.TodayMonth());
                if (singerList.size() > 0) {
                    for (int i = 0; i < singerList.size(); i++) {
                        String header = "Happy Birthday " + singerList.get(i).getSingerName();
                        String detail = singerList.get(i).getBiography();
                        Log.d(logTag,"loop "+singerList.get(i).getSingerName());
                        // Singer ids start at 10, while actor ids above start at 0 in list order.
                        SetBirthdayNotificationAlarm(context, singerList.get(i).getSingerName(), header, detail, "Singer", c_year, c_month, c_date,i+10);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Schedules the anniversary alarm for Notification_receiver at notification_hour on the given
     * day, only while movie release notifications are on. movieName carries the whole joined text,
     * not one name.
     */
    public void setAlarm(Context context,String movieName,int c_year,int c_month,int c_date) {
        if(SaveSharedPreference.GetMovieReleaseNotification(context)) {
            Intent activity = new Intent(context, Notification_receiver.class);
            Bundle mData = new Bundle();
            mData.putString("MOVIE_NAME", movieName);
            mData.putInt("C_DATE", c_date);
            mData.putIntegerArrayList("ID_LIST", movieIdList);
            activity.putExtras(mData);

            // A fixed request code with FLAG_UPDATE_CURRENT means a second call updates the extras
            // of the same pending intent. AlarmManager.set with a matching pending intent replaces
            // the earlier alarm, so these calls keep at most one such alarm pending.
            final int id = 1234;
            PendingIntent pendingIntent = PendingIntent.getBroadcast
                    (context, id, activity, PendingIntent.FLAG_UPDATE_CURRENT);
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, c_year);
            calendar.set(Calendar.MONTH, c_month);
            calendar.set(Calendar.DATE, c_date);
            calendar.set(Calendar.HOUR, Constant.notification_hour);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.AM_PM, Calendar.AM);


            AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            am.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
        }
    }

}
