// STAND-IN for Google Analytics for Android SDK v1 (GoogleAnalyticsTracker), which no package
// registry serves: nothing is sent anywhere; the events are kept in memory.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker
{
    private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

    String accountId;
    /** Each event as {category, action, label, value}. */
    public final List<String[]> events = new ArrayList<String[]>();

    public static GoogleAnalyticsTracker getInstance ()
    {
        return instance;
    }

    /**
     * The context is ignored here, unlike the real tracker, which stores events through it.
     */
    public void startNewSession (String accountId, Context context)
    {
        this.accountId = accountId;
    }

    public synchronized void trackEvent (String category, String action, String label, int value)
    {
        events.add(new String[] {category, action, label, String.valueOf(value)});
    }
}
