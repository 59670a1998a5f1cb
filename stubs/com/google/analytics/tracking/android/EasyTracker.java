// STAND-IN for Google Analytics for Android SDK v2 (EasyTracker), which no package registry serves:
// nothing is sent anywhere; the tracker keeps what it is sent in memory.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;

public class EasyTracker
{
    private static final EasyTracker instance = new EasyTracker();
    private static final Tracker tracker = new Tracker();

    Context context;

    public static EasyTracker getInstance ()
    {
        return instance;
    }

    public static Tracker getTracker ()
    {
        return tracker;
    }

    public void setContext (Context context)
    {
        this.context = context;
    }

    public void activityStart (Activity activity)
    {
        tracker.record("activityStart", activity.getClass().getName(), null, null);
    }

    public void activityStop (Activity activity)
    {
        tracker.record("activityStop", activity.getClass().getName(), null, null);
    }
}
