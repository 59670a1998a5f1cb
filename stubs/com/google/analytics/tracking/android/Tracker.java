// STAND-IN for Google Analytics for Android SDK v2 (Tracker), which no package registry serves:
// nothing is sent anywhere; the events are kept in memory.
package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

public class Tracker
{
    /** Each event as {category, action, label, value}. */
    public final List<String[]> events = new ArrayList<String[]>();

    public void sendEvent (String category, String action, String label, Long value)
    {
        record(category, action, label, value);
    }

    synchronized void record (String category, String action, String label, Long value)
    {
        events.add(new String[] {category, action, label, String.valueOf(value)});
    }
}
