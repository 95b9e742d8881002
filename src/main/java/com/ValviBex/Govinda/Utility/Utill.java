/*
 * Collects helpers used across the app: storage-permission checks and requests, a fixed color
 * palette, date string conversions, and network, battery, traffic and screen checks. It also
 * builds and mails error reports, sets wallpaper and brightness, shares images, and shows
 * snackbars and toasts. CheckNetworkType decides the mobile or Wi-Fi label, and GetBunchDataLimit,
 * GetSongLimit and GetReceivedKbLimit map that label to numbers, the last one feeding
 * isLowTraffic. Error mailing runs from SendErrorMail through GetFullStringWithPackage and
 * GetUserAccount.
 */
package com.ValviBex.Govinda.Utility;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.TrafficStats;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.PowerManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ValviBex.Govinda.CustomClass.SaveSharedPreference;
import com.ValviBex.Govinda.CustomClass.SendEmailTask;
import com.ValviBex.Govinda.GetterSetter.RequestParameter;
import com.ValviBex.Govinda.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Utill {

    /**
     * Context given to the constructor and used by the methods that take no context argument.
     * GetHeight and GetWidth cast it to Activity, so those two need an Activity here.
     */
    Context appContext;
    /**
     * Receive counters in kilobytes, written by isLowTraffic: the total before a one-second wait
     * and the amount received during that wait.
     */
    long rxKbBefore,rxKbUsed;

    public Utill(Context context) {
        appContext = context;
    }

    /**
     * Returns true when WRITE_EXTERNAL_STORAGE is already granted (checkSelfPermission gives 0,
     * PERMISSION_GRANTED) or the device is below API 23, where permissions are granted at install.
     * Otherwise it starts a request with the given code and returns false. The answer arrives
     * later in the activity's onRequestPermissionsResult. Both branches make the same request.
     */
    public static boolean CheckOrRequestPermission(final Activity context, final int request) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0 ) {
                if(context.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")){
                    ActivityCompat.requestPermissions(context,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            request);
                }else{
                    context.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            request);
                }
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Converts a hue in degrees, plus saturation and value from 0 to 1, into an opaque color with
     * alpha 255.
     */
    public static int HSVColor(float hue,float sat,float val){
        return Color.HSVToColor(255,new float[]{hue,sat,val});
    }

    /**
     * Builds the palette in a fixed order. First come 19 full-saturation hues from 0 to 360 in
     * steps of 20, then grays from value 1.0 downward in steps of 0.1. Next are the 19 hues at
     * saturation 0.25, 0.5 and 0.75, interleaved per hue, and last the 19 hues at value 0.5 and
     * 0.75. Hue 360 gives the same color as hue 0, so that color appears twice in each hue group.
     */
    public static ArrayList HSVColors(){
        ArrayList colorList = new ArrayList();
        for (int i = 0;i <= 360;i = i + 20){
            colorList.add(HSVColor(i,1.0f,1.0f));
        }
        for (float i = 1.0f;i >= 0.0f;i = i - 0.1f){
            colorList.add(HSVColor(0.0f,0.0f,i));
        }
        for (int i = 0;i <= 360;i = i + 20){
            colorList.add(HSVColor(i,0.25f,1.0f));
            colorList.add(HSVColor(i,0.5f,1.0f));
            colorList.add(HSVColor(i,0.75f,1.0f));
        }
        for (int i = 0;i <= 360;i = i + 20){
            colorList.add(HSVColor(i,1.0f,0.5f));
            colorList.add(HSVColor(i,1.0f,0.75f));
        }
        return colorList;
    }

    /**
     * Matches ".mp3" anywhere in the path with a case-sensitive test, so ".MP3" gives false. A
     * null path throws NullPointerException at the toString call.
     */
    public static boolean isAudio(String strPath)
    {
        strPath = strPath.toString();
        return strPath.contains(".mp3");
    }

    /**
     * Parses str_date as MM/dd/yyyy, keeps only its year and subtracts that from the current year,
     * so month and day are ignored. The result has the form "N year", and a parse failure returns
     * an empty string.
     */
    public String Calculate_age(String str_date) {
        String age = "";
        SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date = dateformat.parse(str_date);
            SimpleDateFormat myformat = new SimpleDateFormat("yyyy");
            int momYear = Integer.parseInt(myformat.format(date));
            int year = current_year() - momYear;
            age = "" + year + " year";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * Parses both strings as MM/dd/yyyy and subtracts the year of str_date from the year of dob.
     * The result is a whole-year difference that ignores months and days. It is negative when dob
     * has the earlier year, and a parse failure gives an empty string.
     */
    public String Calculate_age(String str_date, String dob) {
        String age = "";
        SimpleDateFormat dateformat = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date = dateformat.parse(str_date);
            Date dob1 = dateformat.parse(dob);
            int year = dob1.getYear() - date.getYear();
            age = "" + year + " year";
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return age;
    }

    /**
     * Checks mobile before Wi-Fi, so when both report connected or connecting the answer is
     * Constant.MOBILE_DATA. When neither does, the result is an empty string.
     */
    public String CheckNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnectedOrConnecting()) {
            return Constant.MOBILE_DATA;
        } else if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnectedOrConnecting()) {
            return Constant.WIFI_DATA;
        }

        return "";
    }

    public boolean CheckWritePermission(final Context context) {
        return ContextCompat.checkSelfPermission(context,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Deletes the entries directly inside the hidden thumbnail folder that getThmbnailPath
     * creates. Non-empty subfolders stay, because File.delete fails on them, and any exception is
     * only printed.
     */
    public void DeleteOldMoreAppImage() {
        try {
            String storage = Environment.getExternalStorageDirectory().toString();
            File file = new File(storage + "/." + Constant.nomedia_thumb);
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    new File(file, children[i]).delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Batch size for loading data: 50 on Wi-Fi, and 30 on mobile data or with no detected network.
     */
    public int GetBunchDataLimit() {
        return (CheckNetworkType().equals(Constant.WIFI_DATA)) ? 50 : 30;
    }

    /**
     * Builds a plain-text report of the package, context class, device brand, model, Android
     * release, Google account names and the message. If reading the Build fields throws, it
     * returns early with only the package and class lines. The three-argument overload instead
     * continues after such an error.
     */
    public StringBuilder GetFullStringWithPackage(Context appContext, String errorMsg) {
        StringBuilder builder = new StringBuilder();
        builder.append("Package Name: " + appContext.getPackageName() + "\n");
        builder.append("Class Name: " + appContext.getClass().toString() + "\n");
        try {
            builder.append("Device Brand: " + Build.BRAND);
            builder.append(" Model: " + Build.MODEL);
            builder.append(" Sdk: " + Build.VERSION.RELEASE + "\n");
        } catch (Exception e) {
            e.printStackTrace();
            return builder;
        }
        builder.append("User Account: " + GetUserAccount(appContext) + "\n");
        builder.append("Error: " + errorMsg);
        return builder;
    }

    public StringBuilder GetFullStringWithPackage(Context appContext, String method, String errorMsg) {
        StringBuilder builder = new StringBuilder();
        builder.append("Package Name: " + appContext.getPackageName() + "\n");
        builder.append("Class Name: " + appContext.getClass().toString() + "\n");
        builder.append("Method Name: " + method + "\n");
        try {
            builder.append("Device Brand: " + Build.BRAND);
            builder.append(" Model: " + Build.MODEL);
            builder.append(" Sdk: " + Build.VERSION.RELEASE + "\n");
        } catch (Exception e) {
            e.printStackTrace();
        }
        builder.append("User Account: " + GetUserAccount(appContext) + "\n");
        builder.append("Error: " + errorMsg);
        return builder;
    }

    /**
     * Report used by SendErrorMail: it adds the method name and, when the request URL is not
     * empty, a Url line, but no device details. parameter and its URL must be non-null, because
     * getReqUrl().equals is called directly.
     */
    public StringBuilder GetFullStringWithPackage(Context appContext, String method, String errorMsg, RequestParameter parameter) {
        StringBuilder builder = new StringBuilder();
        builder.append("Package Name: " + appContext.getPackageName() + "\n");
        builder.append("Class Name: " + appContext.getClass().toString() + "\n");
        builder.append("Method Name: " + method + "\n");
        if (!parameter.getReqUrl().equals("")) {
            builder.append("Url: " + parameter.getReqUrl() + "\n");
        }
        builder.append("User Account: " + GetUserAccount(appContext) + "\n");
        builder.append("Error: " + errorMsg);
        return builder;
    }

    /**
     * Reads the default display's metrics through the window manager, so appContext must be an
     * Activity or the cast throws ClassCastException.
     */
    public int GetHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) appContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        return height;
    }

    /**
     * Reorders MM/dd/yyyy into dd-MM-yyyy and returns an empty string when parsing fails.
     */
    public String GetIndianDate_MM_dd_yyyy(String str_date) {
        String indian_date = "";
        SimpleDateFormat dateformat1 = new SimpleDateFormat("MM/dd/yyyy");
        try {
            Date date1 = dateformat1.parse(str_date);
            SimpleDateFormat dateformat3 = new SimpleDateFormat("dd-MM-yyyy");
            indian_date = dateformat3.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return indian_date;
    }

    /**
     * Reorders yyyy-MM-dd into dd-MM-yyyy and returns an empty string when parsing fails.
     */
    public String GetIndianDate_yyyy_mm_dd(String str_date) {
        String dob1 = "";
        SimpleDateFormat dateformat1 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = dateformat1.parse(str_date);
            SimpleDateFormat dateformat3 = new SimpleDateFormat("dd-MM-yyyy");
            dob1 = dateformat3.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dob1;
    }

    /**
     * Wraps value in bold black HTML. The value is inserted unchanged, so any markup in it takes
     * effect.
     */
    public String GetReadMoreString(String value) {
        String htmlStr = "<b><font color=\"#000000\">" + value + "</font></b>";
        return htmlStr;
    }

    /**
     * Kilobytes received in one second that isLowTraffic still treats as low: 200 on Wi-Fi, and
     * 100 on mobile data or with no connection. CheckNetworkType may be queried twice, so a
     * network change between the two calls can shift the result.
     */
    public int GetReceivedKbLimit() {
        if (CheckNetworkType().equals(Constant.MOBILE_DATA)) {
            return 100;
        } else if (CheckNetworkType().equals(Constant.WIFI_DATA)) {
            return 200;
        }
        return 100;
    }

    /**
     * Number of songs to fetch: 500 on Wi-Fi and 100 otherwise.
     */
    public int GetSongLimit() {
        return (CheckNetworkType().equals(Constant.WIFI_DATA)) ? 500 : 100;
    }

    /**
     * Joins the names of accounts of type com.google, each followed by a newline. With no such
     * accounts the result is empty.
     */
    public StringBuilder GetUserAccount(Context context) {
        AccountManager manager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account[] list = manager.getAccountsByType("com.google");
        StringBuilder builder = new StringBuilder("");
        for (int i = 0; i < list.length; i++) {
            builder.append(list[i].name);
            builder.append("\n");
        }
        return builder;
    }

    public int GetWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) appContext).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        return width;
    }

    /**
     * Uses the two saved hour choices as indexes into the time_key_to and time_key_from integer
     * arrays. Day is the half-open range from to_time up to, but not including, from_time. With
     * to_time 6 and from_time 18, hour 17 is day and hour 18 is not. If to_time is not below
     * from_time, the range is empty and the result is false.
     */
    public boolean IsDayMode(Context appContext) {
        Calendar rightNow = Calendar.getInstance();
        int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);
        int to_time = appContext.getResources().getIntArray(R.array.time_key_to)[SaveSharedPreference.GetToTime(appContext)];
        int from_time = appContext.getResources().getIntArray(R.array.time_key_from)[SaveSharedPreference.GetFromTime(appContext)];
        if (currentHour >= to_time && currentHour < from_time) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Reads the last battery broadcast by registering a null receiver, which returns the sticky
     * intent without subscribing. The raw level is compared with 25 without dividing by scale, so
     * it means below 25 percent only when scale is 100. Missing extras give -1 and therefore
     * false.
     */
    public boolean IsLowBattery() {
        Intent iFilter = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = iFilter.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = iFilter.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        return level != -1 && scale != -1 && level < 25;
    }

    /**
     * Sends only when a network is connected; otherwise the report is dropped. The subject is
     * Constant.EMAIL_SUBJECT_ERROR followed by "5 " and the package name, and the body comes from
     * the four-argument GetFullStringWithPackage.
     */
    public void SendErrorMail(String errorMsg, String method, RequestParameter parameter) {
        if (isInternetConnection()) {
            new SendEmailTask(Constant.EMAIL_SUBJECT_ERROR + "5 " + appContext.getPackageName()

                    , GetFullStringWithPackage(appContext,
                    method, errorMsg, parameter).toString()
            ).execute();
        }
    }

    /**
     * Maps brightness from 0–255 onto the window's 0–1 scale, so 128 becomes about 0.502. It
     * changes only this activity's window.
     */
    public void SetBrightness(Activity activity, int brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = (brightness / 255.0f);
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Sets the bitmap as the system wallpaper and reports success or failure with a snackbar on
     * snackBarView. Only IOException is caught.
     */
    public void SetWallpaper(Context context, Bitmap btmap, View snackBarView) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(context);
        try {
            myWallpaperManager.setBitmap(btmap);
            snackBar(snackBarView, context.getResources().getString(R.string.wallpaer_success));
        } catch (IOException e) {
            e.printStackTrace();
            snackBar(snackBarView, context.getResources().getString(R.string.something_went_wrong));
        }
    }

    /**
     * Returns today's day of the month as two digits: the number is parsed with pattern dd and
     * formatted back, so 5 becomes "05". The value "00" remains only if parsing fails.
     */
    public String TodayDate() {
        String str_date = "00";
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd");
        try {
            Date date = sdf.parse(String.valueOf(rightNow.get(Calendar.DATE)));
            str_date = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_date;
    }

    public String TodayMonth() {
        String str_date = "00";
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("MM");
        try {
            // Calendar.MONTH counts from 0, so 1 is added before formatting; month index 2 gives
            // "03".
            Date date = sdf.parse(String.valueOf(rightNow.get(Calendar.MONTH) + 1));
            str_date = sdf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str_date;
    }

    /**
     * Copies until read returns -1, writing only the bytes actually read each time. Neither stream
     * is flushed or closed here, so the caller owns both.
     */
    public void copyStream(InputStream is, OutputStream os) throws IOException {
        final int buffer_size = 1024;
        byte[] bytes = new byte[buffer_size];
        int count = 0;
        while (true) {
            count = is.read(bytes);
            if (count == -1) {
                break;
            } else {
                os.write(bytes, 0, count);
            }
        }
    }

    /**
     * Zero-based month from Calendar, 0 through 11, unlike TodayMonth, which returns the 1-based
     * number as text.
     */
    public int current_month() {
        Calendar rightNow = Calendar.getInstance();
        return rightNow.get(Calendar.MONTH);
    }

    public int current_year() {
        Calendar rightNow = Calendar.getInstance();
        return rightNow.get(Calendar.YEAR);
    }

    /**
     * Formats the current time as yyyy-MM-dd and passes it to getYear_yyyy_mm_dd, which returns
     * the four-digit year as a string.
     */
    public String current_yeear_in_string() {
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat format_date = new SimpleDateFormat("yyyy-MM-dd");
        String date = format_date.format(rightNow.getTime());
        return getYear_yyyy_mm_dd(date);
    }

    public String getColoredString(final String prefix, String suffix) {
        String htmlStr;
        SpannableStringBuilder str = new SpannableStringBuilder(prefix);
        //Makes prefix part clickable.
        ClickableSpan myClickableSpan = new ClickableSpan() {
            public void onClick(View view) {
            }
        };

        str.setSpan(myClickableSpan, 0, prefix.length(), 0);
        // The returned HTML shows prefix in bold black and suffix in gray after a space. Neither
        // part is escaped.
        htmlStr = "<b><font color=\"#000000\">" + prefix + "</font></b>" + "<font color=\"#808080\"> " + suffix + "</font>";
        return htmlStr;
    }

    /**
     * Hidden folder at the external storage root, named from Constant.nomedia_thumb with a leading
     * dot. mkdirs creates it when missing, but its result is ignored, so the returned File may
     * still not exist.
     */
    public File getThmbnailPath() {
        String storage = Environment.getExternalStorageDirectory().toString();
        File file = new File(storage + "/." + Constant.nomedia_thumb);
        file.mkdirs();
        return file;
    }

    /**
     * The input must include the time part and match MM/dd/yyyy HH:mm:ss. Otherwise parsing fails
     * and an empty string is returned.
     */
    public String getYear_mmddyyyy(String str_date) {
        String dob = "";
        SimpleDateFormat dateformat1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
        try {
            Date date1 = dateformat1.parse(str_date);
            SimpleDateFormat dateformat3 = new SimpleDateFormat("yyyy");
            dob = dateformat3.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dob;
    }

    public String getYear_yyyy_mm_dd(String str_birth_date) {
        String dob1 = "";
        SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = dateformat2.parse(str_birth_date);
            SimpleDateFormat dateformat3 = new SimpleDateFormat("yyyy");
            dob1 = dateformat3.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dob1;
    }

    /**
     * Same parse as getYear_yyyy_mm_dd, but it returns the year as an int, with 0 on parse
     * failure.
     */
    public int getYear_yyyy_mm_dd_int(String str_date) {
        int dobyear = 0;
        SimpleDateFormat dateformat2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = dateformat2.parse(str_date);
            SimpleDateFormat dateformat3 = new SimpleDateFormat("yyyy");
            dobyear = Integer.parseInt(dateformat3.format(date1));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dobyear;

    }

    /**
     * Works like CheckOrRequestPermission but always goes through ActivityCompat and skips the
     * rationale check. It returns false whenever a request was started.
     */
    public boolean hasPermissions(final Activity context, final int request) {
        boolean flag = true;
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                ActivityCompat.requestPermissions(context,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        request);
                flag = false;
            }
        }
        return flag;
    }

    /**
     * True only when an active network exists and reports connected. Any exception gives false.
     */
    public boolean isInternetConnection() {
        boolean flag = false;
        try {
            ConnectivityManager conMgr = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if ((conMgr.getActiveNetworkInfo() != null) && conMgr.getActiveNetworkInfo().isConnected()) {
                flag = true;
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }


    /**
     * Blocks the calling thread for one second while measuring received kilobytes, so on the main
     * thread the UI freezes for that time. Example: 150 KB received on Wi-Fi is within the 200
     * limit and gives true, while on mobile data the limit is 100 and it gives false. Any
     * exception gives false.
     */
    public boolean isLowTraffic() {
        boolean isSuccess = false;

        try {
            rxKbBefore = TrafficStats.getTotalRxBytes()/1024;
            Thread.sleep(1000);
            rxKbUsed = (TrafficStats.getTotalRxBytes()/1024) - rxKbBefore;
            isSuccess = rxKbUsed <= GetReceivedKbLimit() ? true : false;
        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * Tests presence by lookup: getPackageInfo throws NameNotFoundException for unknown names,
     * which is caught and turned into false.
     */
    public boolean isPackageInstalled(String packagename, Context context) {
        boolean isSuccess = false;
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            isSuccess = true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            isSuccess = false;
        }

        return isSuccess;
    }

    /**
     * On API 20 and above, returns true when any display is in a state other than STATE_OFF, so
     * dozing or unknown states count as on. Older versions ask PowerManager.isScreenOn.
     */
    public boolean isScreenOn(Context context) {

        if (Build.VERSION.SDK_INT >= 20) {
            // Display states are available from API 20
            DisplayManager dm = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            boolean screenOn = false;
            for (Display display : dm.getDisplays()) {
                if (display.getState() != Display.STATE_OFF) {
                    screenOn = true;
                }
            }
            return screenOn;
        } else {
            PowerManager pm = (PowerManager)
                    context.getSystemService(context.POWER_SERVICE);
            return pm.isScreenOn();
        }
    }

    /**
     * True from 10:00 through 22:59 device-local time; hour 23 and hours 0 to 9 give false.
     */
    public boolean isWorkingHour() {
        Calendar rightNow = Calendar.getInstance();
        int currentHour = rightNow.get(Calendar.HOUR_OF_DAY);

        if (currentHour >= 10 && currentHour < 23) {
            return true;
        } else {
            return false;
        }
    }

    public void shareImage(Bitmap bitmap, LinearLayout share_bottom_bar) {
        File share_folder = new File(Constant.TEMP_FOLDER_PATH);
        share_folder.mkdirs();
        File f = new File(share_folder, ".share_" + ".jpg");
        if (f.exists()) {
            f.delete();
        }
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
            fOut.flush();
            fOut.close();


            List<Intent> targetedShareIntents = new ArrayList<Intent>();
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra("mimeType", "image/*");


            List<ResolveInfo> resInfo = appContext.getPackageManager().queryIntentActivities(share, 0);
            for (ResolveInfo info : resInfo) {

                String packageName = info.activityInfo.packageName;
                if (packageName.equals(appContext.getPackageName())) {
                    continue;
                }
                Intent targetedShare = new Intent(Intent.ACTION_SEND);
                targetedShare.putExtra("mimeType", "image/*");
                targetedShare.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(f));
                targetedShare.setType("image/*");
                targetedShare.setPackage(packageName);

                targetedShareIntents.add(targetedShare);
            }


            // then show chooser
            Intent chooser = Intent.createChooser(
                    targetedShareIntents.remove(0),
                    "Share Using");
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            // NEW_TASK lets the chooser start from appContext even when it is not an Activity.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                appContext.startActivity(chooser);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Snackbar snackbar = Snackbar
                    .make(share_bottom_bar, "Sorry! Unable to share", Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.YELLOW);
            snackbar.show();
        }
    }

    /**
     * Long snackbar with a red Ok action. The action's handler does nothing, so tapping it only
     * dismisses the bar.
     */
    public void snackBar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_LONG)
                .setAction("Ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).setActionTextColor(Color.RED)
                .show();
    }

    public void toast(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_LONG).show();
    }

    public void toastShort(String msg) {
        Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Day of the month from 1 to 31 as a number, without the zero padding that TodayDate adds.
     */
    public int today_date() {
        Calendar rightNow = Calendar.getInstance();
        return rightNow.get(Calendar.DATE);
    }

}
