/*
 * Posts a status-bar notification when a broadcast arrives. The notification id, a display name
 * and a list of integer ids are read from the intent extras, and the notification is shown only if
 * a stored preference allows it. ShowNotification picks the screen that a tap opens from the list
 * size: two or more ids open one activity with the whole list, and otherwise a different activity
 * opens with only the first id. The three fields are written by onReceive and read by
 * ShowNotification, so ShowNotification depends on onReceive having filled them first.
 */
package com.ValviBex.Govinda.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.util.Log;

import com.ValviBex.Govinda.Activity.DirectMovieListActivity;
import com.ValviBex.Govinda.Activity.DirectSongListActivity;
import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.R;
import com.ValviBex.Govinda.Utility.Constant;

import java.util.ArrayList;

public class Notification_receiver extends BroadcastReceiver {


    /**
     * Taken from the "C_DATE" extra and used as both the PendingIntent request code and the
     * notification id, so a later broadcast with the same value replaces the earlier notification.
     */
    int notificationId;
    String movieName;
    /**
     * Filled from the "ID_LIST" extra in onReceive and read directly by ShowNotification rather
     * than passed in.
     */
    ArrayList<Integer> movieIds;


    /**
     * For example, a listSize of 3 opens the movie list screen with all three ids under "ID_LIST",
     * while a listSize of 1 opens the song list screen with the single id under "M_ID".
     */
    public void ShowNotification(Context context, String movieName, int listSize) {
        Intent intent;
        if (listSize >= 2) {
            intent = new Intent(context, DirectMovieListActivity.class);
            Log.d(logTag, "id list size" + movieIds.size());
            Bundle bundle = new Bundle();
            bundle.putIntegerArrayList("ID_LIST", movieIds);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(context, DirectSongListActivity.class);
            Bundle bundle;
            bundle = new Bundle();
            Log.d(logTag, "m_id:" + String.valueOf(movieIds.get(0)));
            bundle.putInt("M_ID", movieIds.get(0));
            intent.putExtras(bundle);
        }

        // NEW_TASK lets the activity start from a context that is not an activity, and CLEAR_TOP
        // finishes any activities above an existing instance of the target.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);

        // FLAG_UPDATE_CURRENT keeps a matching PendingIntent but replaces its extras with these,
        // so a tap always opens the newest ids.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(Constant.notification_icon).setAutoCancel(true).setTicker("Movie Anniversary").setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.vac_notification)).setContentTitle("Movie Anniversary").setContentIntent(pendingIntent).setContentText(Html.fromHtml(movieName));
        // The expandable big-text style is set only on Jelly Bean and later, and the HTML name
        // also serves as the collapsed text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(movieName)));
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(notificationId, builder.build());

    }

    String logTag=":::::::::";

    @Override
    public void onReceive(Context context, Intent intent) {
        notificationId = intent.getExtras().getInt("C_DATE");
        movieName = intent.getExtras().getString("MOVIE_NAME");
        movieIds = intent.getExtras().getIntegerArrayList("ID_LIST");

        // The stored preference decides whether anything is shown at all, and the extras are read
        // even when it returns false.
        if (SaveSharedPreference.GetMovieReleaseNotification(context)) {
            ShowNotification(context, movieName, movieIds.size());
        }

    }
}
