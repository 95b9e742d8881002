/*
 * Turns an uncaught exception into a text report holding its full stack trace and logs it. It then
 * relaunches SplashScreenActivity in a fresh task, carrying the report in the "error" extra and
 * true in "is_error", and ends the current process.
 */
package com.ValviBex.Govinda.Utility;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.ValviBex.Govinda.Activity.SplashScreenActivity;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
    private final Activity myContext;
    private Utill utill;
    private final String LINE_SEPARATOR = "\n";

    public ExceptionHandler(Activity context) {
        myContext = context;
        utill = new Utill(context);
    }

    public void uncaughtException(Thread thread, Throwable exception) {
        StringWriter stackTrace = new StringWriter();
        exception.printStackTrace(new PrintWriter(stackTrace));
        StringBuilder errorReport = new StringBuilder();
        errorReport.append("************ CAUSE OF ERROR ************\n\n");
        errorReport.append(stackTrace.toString());

        String temp = errorReport.toString();
        Log.e("@@@@@@@", temp);
        Intent intent = new Intent(myContext, SplashScreenActivity.class);
        intent.putExtra("error", temp);
        intent.putExtra("is_error",true);
        // CLEAR_TOP and NEW_TASK, plus CLEAR_TASK from API 11 up, start the splash screen as the
        // root of a new task instead of on top of the crashed activities.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        myContext.startActivity(intent);

        // The process is killed after the start request and then exits with status 1, so the
        // crashed state does not keep running.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
    }
}
