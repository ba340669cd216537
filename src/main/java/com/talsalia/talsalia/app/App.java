/*
 * Application subclass that fills static fields in onCreate for the rest of the app to read.
 */
package com.talsalia.talsalia.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: process-wide state that the screens share.
 */
public class App extends Application {

    /**
     * Null until onCreate runs; after that it holds the application context, not an activity.
     */
    public static Context context;
    /**
     * Runnables posted here run on the main thread.
     */
    public static Handler handler;
    /** the user whose IM token was fetched last; 0 = none */
    public static int userID;
    public static String city;
    public static double latitude;
    public static double longitude;
    public static List<Activity> activityLists = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }
}
